package com.example.baselibrary.custom;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.example.baselibrary.util.SoundManager;

public class QAudioView extends AppCompatImageView implements View.OnClickListener {
    private String mAudioUrl;
    String TAG = this.getClass().getSimpleName();

    MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            setSelected(false);
            Log.d(TAG, "onCompletion: --->"+mp.getDuration());
        }
    };

    public QAudioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QAudioView(Context context) {
        this(context, null);
    }

    public void setAudioUrl(String audioUrl) {
        mAudioUrl = audioUrl;
        setOnClickListener(this);
    }

    public void setPlaying(boolean playing){
        setSelected(playing);
    }


    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(mAudioUrl)) {
            Toast.makeText(getContext(), "没有音频资源", Toast.LENGTH_SHORT).show();
        } else {
            if (SoundManager.getInstance().isPlaying()) {
                SoundManager.getInstance().stopSoundWithCompletion();
            } else {
                setSelected(true);
                SoundManager.getInstance().playWithCompListener(mAudioUrl, listener, getContext());
            }
        }

    }
}
