/*
 * Play button for an audio clip: an AudioPlayView filling the frame does the playback, with a
 * small icon laid over its start edge. Taps toggle between play and stop, but isPlaying changes
 * only in the sound start and stop callbacks, which also switch the icon between a still image and
 * an animated GIF. Taps within a second of the last start or stop are ignored.
 */
package com.valnevex.platform.custom;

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
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;

public class MyAudioPlayLayout extends FrameLayout implements View.OnClickListener, AudioPlayView.SoundStateListener {

    boolean isPlaying;
    ImageView mImageView;
    AudioPlayView mTextView;
    int pngRes ;
    int gifRes;

    private long startActTime;//开始播放的当前时间
    private int leastLimit = 1000;//默认两次点击间隔为一秒

    public MyAudioPlayLayout(@NonNull Context context) {
        this(context, null);
    }

    public MyAudioPlayLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyAudioPlayLayout);
        // Attributes are read by their position in the styleable array: index 1 gives the still
        // icon and index 0 the playing animation, each falling back to a default drawable.
        pngRes = typedArray.getResourceId(1, R.drawable.play_voice_icon);
        gifRes  = typedArray.getResourceId(0, R.drawable.voice_playing);
        typedArray.recycle();

        setOnClickListener(this);

        mTextView = new AudioPlayView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView, layoutParams);

        mImageView = new ImageView(getContext());
        LayoutParams voiceLayoutParams = new LayoutParams((int)getResources().getDimension(R.dimen.x12), (int)getResources().getDimension(R.dimen.x12));
        voiceLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        voiceLayoutParams.setMarginStart((int)getResources().getDimension(R.dimen.y10));
        mImageView.setLayoutParams(voiceLayoutParams);
        mImageView.setImageResource(pngRes);
        addView(mImageView);

    }

    /**
     * The view registers for sound callbacks only here, so until this is called, isPlaying and the
     * icon never change.
     */
    public void setAudioUrl(String audioUrl){
        mTextView.setOnSoundStopListener(this);
        mTextView.setAudioUrl(audioUrl);
    }

    @Override
    public void onClick(View v) {
        if (!checkTimeEnough()) {
            return;
        }
        if (!isPlaying){
            start();
        }else {
            stop();
        }
    }

    //设置时间间隔的逻辑
    private  boolean checkTimeEnough (){
        // startActTime starts at 0, so the first tap always passes. After a start at 5000 ms, a
        // tap at 5800 ms gives 800, which is not above 1000, so it is dropped.
        return System.currentTimeMillis() - startActTime > leastLimit;
    }

    private void start(){
        startActTime = System.currentTimeMillis();
        mTextView.playAudio();
    }
    private void stop(){
        startActTime = System.currentTimeMillis();
        mTextView.stopAudio();
    }


    @Override
    public void onSoundStart() {
        Glide.with(MyApplication.application).asGif().load(gifRes).into(mImageView);
        // Set here rather than in start(), so a tap that arrives before playback actually begins
        // still sees false and calls start again once the second has passed.
        isPlaying = true;
    }

    @Override
    public void onSoundStop() {
        mImageView.setImageResource(pngRes);
        isPlaying = false;
    }
}
