/*
 * A plain view that draws only its background, which is set on each draw pass to the
 * read_test_need_cover color resource.
 */
package com.valnevex.platform.ui.study_read;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.valnevex.platform.R;

public class MyCoverView extends View {


    public MyCoverView(Context context) {
        super(context);
    }

    public MyCoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor(getResources().getColor(R.color.read_test_need_cover));
    }
}
