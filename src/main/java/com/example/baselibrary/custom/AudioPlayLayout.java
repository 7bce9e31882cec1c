/*
 * Combines an audio text view and a play icon into one clickable control. Clicking the layout
 * tells the inner AudioPlayView to play or stop. That view reports back through the
 * SoundStateListener callbacks, which swap the icon between a static image and an animated GIF and
 * keep isPlaying in step. A click within one second of the last start or stop is ignored. No
 * callbacks reach this layout until setAudioUrl registers it as the listener, so the icon and
 * isPlaying stay unchanged before then.
 */
package com.example.baselibrary.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.example.baselibrary.R;

public class AudioPlayLayout extends FrameLayout implements View.OnClickListener, AudioPlayView.SoundStateListener {
    ImageView mImageView;
    AudioPlayView mTextView;
    private int leastLimit = 1000;//最小时间间隔

    public AudioPlayLayout(@NonNull Context context) {
        this(context, null);
    }

    int pngRes;
    int gifRes;

    public AudioPlayLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AudioPlayLayout);
        // Both icon resources fall back to library drawables when the attribute is absent. The
        // TypedArray is recycled as soon as they are read.
        pngRes = ta.getResourceId(R.styleable.AudioPlayLayout_png_res, R.drawable.play_voice_icon);
        gifRes = ta.getResourceId(R.styleable.AudioPlayLayout_gif_res, R.drawable.voice_playing);
        ta.recycle();
        //添加一个文本宽高自适应父布局，音频时长textview
        setOnClickListener(this);
        mTextView = new AudioPlayView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // The text view is added first and fills the whole layout, so the icon added afterwards
        // draws on top of it near the start edge.
        addView(mTextView, lp);
        //添加一个imageView
        mImageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams((int) getResources().getDimension(R.dimen.x12), (int) getResources().getDimension(R.dimen.x12));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.setMarginStart((int) getResources().getDimension(R.dimen.y10));
        mImageView.setLayoutParams(layoutParams);
        mImageView.setImageResource(pngRes);
        addView(mImageView);
    }

    /**
     * @param audioUrl 设置音频的url
     */
    public void setAudioUrl(String audioUrl) {
        mTextView.setOnSoundStopListener(this);
        mTextView.setAudioUrl(audioUrl);
    }

    @Override
    public void onClick(View v) {
        if (!checkTimeEnough()) return;
        // isPlaying is not flipped here. It changes only when the view's start and stop callbacks
        // arrive.
        if (!isPlaying) start();
        else stop();
    }

    //防止快速点击
    private boolean checkTimeEnough() {
        // startActTime starts at 0, so the first click always passes. After a start at time t, a
        // click at t+800 gives 800, which is not above 1000, so it is ignored; a click at t+1200
        // goes through.
        long checkTime = System.currentTimeMillis() - startActTime;
        return checkTime > leastLimit;
    }

    private long startActTime;

    private void start() {
        startActTime = System.currentTimeMillis();
        mTextView.playAudio();
    }

    private void stop() {
        startActTime = System.currentTimeMillis();
        mTextView.stopAudio();
    }

    boolean isPlaying;

    @Override
    public void onSoundStart() {
        // Glide animates the GIF resource in the icon while audio plays. onSoundStop puts the
        // static image back.
        Glide.with(getContext()).asGif().load(gifRes).into(mImageView);
        isPlaying = true;
    }

    @Override
    public void onSoundStop() {
        mImageView.setImageResource(pngRes);
        isPlaying = false;
    }
}
