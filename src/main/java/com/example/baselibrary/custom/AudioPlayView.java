/*
 * Shows an audio clip's length as mm:ss and, while the clip plays through the shared SoundManager,
 * the live playback position. setAudioUrl stores the source and asks SoundManager for the length.
 * playAudio starts playback with this view as the completion listener, starts a Timer whose task
 * posts to mHandler every 200 ms, and notifies the SoundStateListener. onStop, reached on
 * completion, cancels the timer, restores the total length and reports the stop. mTimer also
 * serves as the running flag checked by the handler and by the detach cleanup.
 */
package com.example.baselibrary.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.baselibrary.R;
import com.example.baselibrary.util.SoundManager;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayView extends AppCompatTextView implements MediaPlayer.OnCompletionListener {
    private String audioUrl;
    String TAG = getClass().getSimpleName();

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat mFormat = new SimpleDateFormat("mm:ss");
    private Timer mTimer;
    private MyHandler mHandler = new MyHandler();
    private int mDuration;//时长

    public AudioPlayView(Context context) {
        this(context, null);
    }

    public AudioPlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // mFormat formats a millisecond count as if it were a date, so UTC keeps any zone offset
        // out of the minutes and seconds: 65000 ms gives 01:05.
        mFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
        SoundManager.getDuration(audioUrl, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Stores the length in ms for onStop to show again, displays it, then releases the
                // temporary player.
                mDuration = mp.getDuration();
                String formatDuration = mFormat.format(mDuration);
                AudioPlayView.this.setText(formatDuration);
                mp.release();
            }
        }, new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                AudioPlayView.this.setText("--:--");
                mp.release();
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // a completion listener.
                return true;
            }
        });
        Log.d(TAG, "时长: ---> 1:" + mDuration);
        // Runs as soon as getDuration returns and shows whatever mDuration holds at that moment,
        // which is 0 (shown as 00:00) before any prepared callback has set it.
        this.setText("  " + mFormat.format(mDuration));
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.x11));
    }

    public void playAudio() {
        //停止播放逻辑
        if (SoundManager.getInstance().isPlaying()) {
            SoundManager.getInstance().stopSoundWithCompletion();
            return;
        }
        //播放逻辑
        SoundManager.getInstance().playWithCompListener(audioUrl, this, getContext());
        onStart();
        if (mSoundStateListener != null) {
            mSoundStateListener.onSoundStart();
        }
    }

    private void onStart() {
        this.setText("  00:00");
        SchedulerTask schedulerTask = new SchedulerTask();
        mTimer = new Timer();
        // The first tick fires at once, then every 200 ms on the Timer's own thread. The ticks
        // only post messages, and mHandler is the one that changes the text.
        mTimer.schedule(schedulerTask, 0, 200);
    }

    public void stopAudio() {
        SoundManager.getInstance().stopSoundWithCompletion();
    }

    /**音频播放结束*/
    @Override
    public void onCompletion(MediaPlayer mp) {
        onStop();
    }

    public void onStop() {
        //播放结束时，取消计时器
        if (mTimer != null) {
            mTimer.cancel();
            // Clearing mTimer makes any tick message still queued in mHandler return without
            // touching the text.
            mTimer = null;
        }
        Log.d(TAG, "时长: ---> 2:" + mDuration);
        AudioPlayView.this.setText("  " + mFormat.format(mDuration));
        if (mSoundStateListener != null) {
            mSoundStateListener.onSoundStop();
        }
    }

    private SoundStateListener mSoundStateListener;

    public void setOnSoundStopListener(SoundStateListener soundListener) {
        this.mSoundStateListener = soundListener;
    }

    /**音频播放状态的回调*/
    public interface SoundStateListener {
        /**开始播放*/
        void onSoundStart();

        /**播放结束*/
        void onSoundStop();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            // Playback is stopped here only while a timer is running, that is, after playAudio and
            // before onStop. removeMessages(0) drops queued ticks, which carry the default what of
            // 0 from obtainMessage.
            SoundManager.getInstance().stopSoundNoCompletion();
        }
        mHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    class SchedulerTask extends TimerTask {
        @Override
        public void run() {
            Message msg = mHandler.obtainMessage();
            msg.sendToTarget();
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates this
     * view, so handleMessage runs there rather than on the Timer thread.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null timer means playback has ended or the view was detached, so late ticks are
            // ignored.
            if (mTimer == null) {
                return;
            }
            //获取播放的进度ms
            long currPosition = SoundManager.getInstance().getCurrPosition();
            String currTime = mFormat.format(currPosition);
            AudioPlayView.this.setText("  " + currTime);
        }
    }
}
