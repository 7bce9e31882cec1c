/*
 * Image view that loads its picture from a URL with Glide and, when tapped, opens
 * PicDisplayActivity for that same URL.
 */
package com.valnevex.platform.custom;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.utils.PicDisplayActivity;

public class MagnifyImageView extends AppCompatImageView implements View.OnClickListener {

    private String mImgUrl;

    public MagnifyImageView(Context context){
        super(context);
    }

    public MagnifyImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrlForInit(String url){
        // Loaded through the application context, so the request is not tied to an activity's
        // lifecycle.
        Glide.with(MyApplication.application).load(url).into(this);
        this.mImgUrl = url;
        // The tap handler is attached only here, so a view that is never given a URL does not
        // react to taps.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = PicDisplayActivity.getStartIntent(getContext(), mImgUrl);
        getContext().startActivity(intent);
    }
}
