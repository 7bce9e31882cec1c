/*
 * Image view whose height is derived from the width at a 500:353 ratio.
 */
package com.valnevex.platform.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CertificateThumb extends AppCompatImageView{

    public CertificateThumb(Context context) {
        super(context);
    }

    public CertificateThumb(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes from the spec size, not from the measured width; multiplying before dividing
        // keeps precision, so 500 px gives 353 and 1000 px gives 706, truncated.
        int mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        //高度 = 宽度 * 353/500
        setMeasuredDimension(mWidth,mWidth*353/500);
    }
}
