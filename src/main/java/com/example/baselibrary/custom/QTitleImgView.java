package com.example.baselibrary.custom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.baselibrary.R;
import com.example.baselibrary.util.PicDisplayActivity;

public class QTitleImgView extends AppCompatImageView {

    private RequestOptions options = new RequestOptions().error(R.drawable.bg).placeholder(R.drawable.rotate_pro);


    public QTitleImgView(Context context) {
        this(context, null);
    }

    public QTitleImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    public void setScaleType1(ImageView.ScaleType scaleType) {
        setScaleType(scaleType);
    }

    public void loadUrl(Context context, String url) {
        Log.d("TAG", "loadUrl: --->" + url);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(this);

            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent startIntent = PicDisplayActivity.getStartIntent(context, url);
                    context.startActivity(startIntent);
                }
            });
        }
    }

}
