/*
 * Text view that shows an audio clip's length as mm:ss, toggles playback through
 * MediaPlayerManager and shows the current position while playing. playAudio starts a Timer that
 * posts a message every 200 ms to the handler, which reads the player position and updates the
 * text on the handler's thread. onStop cancels the timer, restores the duration text and tells the
 * SoundStateListener. setAudioUrl must be called before playAudio so the url and duration are set.
 */
package com.valnevex.platform.custom;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.valnevex.platform.R;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayView extends AppCompatTextView implements MediaPlayer.OnCompletionListener{

    private long mDuration;
    private SimpleDateFormat mFormat = new SimpleDateFormat("mm:ss");

    String TAG = "录音!!";

    private MyHandler mHandler = new MyHandler();
    private String audioUrl;    //音频地址信息


    public AudioPlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // UTC keeps the local offset out of the formatted millisecond count, so 75000 ms is shown
        // as 01:15.
        mFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public AudioPlayView(Context context) {
        this(context,null);
    }


    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
        // The duration in milliseconds is kept so that onStop can put it back on screen after
        // playback.
        mDuration = MediaPlayerManager.getResDuration(audioUrl);
        Log.d(TAG, "时长: ---> 1:" + mDuration);
        setText("  " + mFormat.format(mDuration));
        setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().getResources().getDimension(R.dimen.x11));
    }

    public void playAudio() {
        //设置播放状态,或者停止播放
        if (MediaPlayerManager.soundIsPlaying()) {
            MediaPlayerManager.stopSoundWithCompletion();
        } else {
            // Passing this view as the completion listener makes the end of playback run onStop.
            MediaPlayerManager.playSound(audioUrl,this);
            onStart();
            if (mSoundStateListener != null){
                mSoundStateListener.onSoundStart();
            }
        }
    }


    private void onStart() {
        setText("  00:00");
        // The timer runs on its own thread, so it only posts messages, and the handler does the
        // text update.
        mTimerTask = new SchedulerTask();
        mTimer = new Timer();
        // Starts immediately and then fires every 200 ms.
        mTimer.schedule(mTimerTask,0,200);
    }

    public void stopAudio(){
        MediaPlayerManager.stopSound();
        onStop();
    }

    // 播结束完成之后的操作
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        onStop();
    }


    /**
     * Fields are nulled after cancelling, so a repeated call skips the cancels; the duration text
     * and the listener's onSoundStop still run each time.
     */
    public void onStop(){
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (null!= mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        setText("  " + mFormat.format(mDuration));

        if (mSoundStateListener != null){
            mSoundStateListener.onSoundStop();
        }
    }

    public void setOnSoundStopListener(SoundStateListener mSoundStateListenerListener){
        this.mSoundStateListener = mSoundStateListenerListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (null!= mTimer) {
            mTimer.cancel();
            mTimer.purge();
        }
        // The timer's messages all use what 0, so this drops any queued position updates before
        // the sound is stopped.
        mHandler.removeMessages(0);
        MediaPlayerManager.stopSound();
        super.onDetachedFromWindow();
    }


    private Timer mTimer;
    private TimerTask mTimerTask;
    class SchedulerTask extends TimerTask{
        @Override
        public void run() {
            mHandler.obtainMessage().sendToTarget();
        }
    }

    private SoundStateListener mSoundStateListener;
    public interface SoundStateListener{
        void onSoundStart();
        void onSoundStop();
    }

    /**
     * 刷新当前播放进度的显示
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message queued before onStop can still arrive after it; with the timer gone it is
            // ignored, so the restored duration text is not overwritten.
            if (mTimer == null) {
                return;
            }
            long playTime = MediaPlayerManager.getCurrPosition();
            String time = mFormat.format(playTime);
            setText("  " + time);
        }
    }

}
