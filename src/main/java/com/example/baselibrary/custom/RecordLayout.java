/*
 * Custom RelativeLayout that records an audio answer, shows a countdown near the time limit, and
 * plays either the recording or a preset URL. A tap on the record icon asks AudioManager to
 * prepare. Its wellPrepared callback swaps in the animated icon and sends PREPARE to
 * UpdateHandler, which starts a one-second Timer whose ScheduleTask posts UPDATE back to the
 * handler. Stopping, cancelling, deleting and playback completion move the same child views
 * between record, recording and playback states. startActTime is one shared clock that rate-limits
 * record, stop and play taps.
 */
package com.example.baselibrary.custom;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.baselibrary.R;
import com.example.baselibrary.util.AudioManager;
import com.example.baselibrary.util.SoundManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

public class RecordLayout extends RelativeLayout implements MediaPlayer.OnCompletionListener {

    /**
     * Message codes for UpdateHandler: PREPARE starts the timer, and UPDATE is sent on each timer
     * tick.
     */
    private final int PREPARE = 0;
    private final int UPDATE = 1;
    private AudioManager mAudioManager;
    /**
     * Recording cap in milliseconds (300000 ms is five minutes); UPDATE stops the recording once
     * elapsed time reaches it.
     */
    private int highLimit = 300000;
    /**
     * Minimum gap in milliseconds between actions, enforced by checkTimeEnough.
     */
    private int leastLimit = 1000;
    private UpdateHandler mHandler;
    private Timer mTimer;

    private ImageView ivRecord;
    private ImageView ivGifRecording;
    private ImageView ivPerform;
    private TextView tvDelete;
    private TextView tvTip;
    private TextView tvTimer;

    private ScheduleTask mScheduleTask;
    /**
     * Becomes true only on the first UPDATE tick, not when recording starts, so a tap on the
     * animated icon before that tick does nothing.
     */
    private boolean mIsRecording;
    private String mAudioPath;
    /**
     * Time of the last record, stop or play action or state change; checkTimeEnough measures from
     * it.
     */
    private long startActTime;
    private boolean mIsChecked;
    private OnActionListener mActionListener;
    private String mAudioUrl;

    public RecordLayout(Context context) {
        super(context);
    }

    public RecordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new UpdateHandler();
        // Names the recording after the current time in whole seconds, so layouts constructed in
        // different seconds get different file names.
        long l = System.currentTimeMillis() / 1000;
        String fileName = l + ".m4a";
        mAudioPath = "/storage/emulated/0/Android/data/com.example.platform/files/exampleapp/recordsCache/StudentRecords/"
                + File.separator + fileName;
        mAudioManager = AudioManager.getInstance(
                "/storage/emulated/0/Android/data/com.example.platform/files/exampleapp/recordsCache/StudentRecords/",
                fileName);
        // Formats a millisecond count as minutes and seconds; the UTC zone keeps a local offset
        // from shifting the minutes, so 90000 formats as 01:30.
        mTimeFormat = new SimpleDateFormat("mm:ss");
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Takes effect only if set before the view is attached. A non-empty URL makes
     * onAttachedToWindow open in playback state, and it is played instead of the local recording.
     */
    public void setAudioUrl(String audioUrl) {
        mAudioUrl = audioUrl;
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    /**
     * Must be called before the view is attached: onAttachedToWindow reads the flag to hide delete
     * and tip and to skip wiring the record and delete buttons.
     */
    public void setChecked() {
        mIsChecked = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(TAG, "onAttachedToWindow: --->");
        // onDetachedFromWindow nulls the handler, so it is rebuilt here when the view is attached
        // again.
        if (mHandler == null) {
            mHandler = new UpdateHandler();
        }
        // Child views are looked up here rather than in the constructor, so every method that
        // touches them depends on the view having been attached.
        ivRecord = findViewById(R.id.iv_record);
        ivGifRecording = findViewById(R.id.iv_gif_recording);
        ivPerform = findViewById(R.id.iv_perform);
        tvTimer = findViewById(R.id.tv_timer);
        tvTip = findViewById(R.id.tv_tip);
        tvDelete = findViewById(R.id.tv_delete);
        if (!TextUtils.isEmpty(mAudioUrl)) {
            Log.d(TAG, "音频不等于空呀: --->" + mAudioUrl);
            // Shows the playback state at once; the timer reads 00:00 from the initial runTime
            // until the duration arrives below.
            onsetAudioResState();
            String url = mAudioUrl;
            if (!TextUtils.isEmpty(url)) {
                // The duration comes from preparing a MediaPlayer for the URL. On success the
                // length is shown and play is wired; the player is released on both success and
                // error.
                SoundManager.getDuration(url, new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                int duration = mp.getDuration();
                                String timeS = mTimeFormat.format(duration);
                                tvTimer.setText(timeS);
                                setPlayAction();
                                mp.release();
                            }
                        },
                        new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                mp.release();
                                tvTimer.setText("--:--");
                                // On failure the play button is rewired so that it only shows a
                                // failure toast.
                                ivPerform.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Toast.makeText(getContext(), getContext().getString(R.string.audio_play_failed), Toast.LENGTH_SHORT).show();
                                    }
                                });
                                return true;
                            }
                        });
            }
        }
        // A checked layout is review only: it returns before the record, stop and delete buttons
        // get listeners, and play is wired only by the duration callback.
        if (mIsChecked) {
            tvDelete.setVisibility(GONE);
            tvTip.setVisibility(GONE);
            return;
        }

        ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsRecording) {
                    Toast.makeText(getContext(), "有录音未结束", Toast.LENGTH_SHORT).show();
                } else {
                    startRecord();
                }
            }
        });

        ivGifRecording.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsRecording) {
                    stopRecording();
                }
            }
        });

        // Wires playback for a local recording; with a URL, play is wired again once the duration
        // is known.
        setPlayAction();

        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the record state before the listener is told the audio was deleted.
                resetRecordPreparedState();
                if (mActionListener != null) {
                    mActionListener.onDeleteAudio();
                }
            }
        });
    }

    /**
     * The play button toggles. If SoundManager is playing, it stops with completion; otherwise it
     * plays the URL if set, or else the local file, with this layout as completion listener. Taps
     * within leastLimit of the last action are ignored.
     */
    private void setPlayAction() {
        ivPerform.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkTimeEnough()) {
                    return;
                }
                SoundManager instance = SoundManager.getInstance();
                if (instance.isPlaying()) {
                    Log.d(TAG, "要停掉了: --->");
                    startActTime = System.currentTimeMillis();
                    v.setSelected(false);
                    instance.stopSoundWithCompletion();
                } else {
                    startActTime = System.currentTimeMillis();
                    String targetPath;
                    if (!TextUtils.isEmpty(mAudioUrl)) {
                        targetPath = mAudioUrl;
                    } else {
                        targetPath = mAudioPath;
                    }
                    v.setSelected(true);
                    instance.playWithCompListener(targetPath, RecordLayout.this, getContext());
                    ivPerform.setSelected(true);
                    tvDelete.setVisibility(GONE);
                    tvTip.setVisibility(GONE);
                    Log.d(TAG, "要播放了: --->" + targetPath);
                }
            }
        });
    }

    /**
     * True only when more than leastLimit ms have passed since startActTime. With 1000, a tap 800
     * ms after the last action returns false, and one at 1001 ms returns true.
     */
    private boolean checkTimeEnough() {
        long runTime = System.currentTimeMillis() - startActTime;
        if (runTime > leastLimit) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 停止录音
     */
    public void stopRecording() {
        // A stop within leastLimit of the start is dropped, and recording continues.
        if (!checkTimeEnough()) {
            return;
        }
        // Stops the timer and finalizes through AudioManager.release before the listener is given
        // the file path.
        release(false);
        onsetAudioResState();
        if (mActionListener != null) {
            mActionListener.onStopRecording(mAudioManager.getCurrFilePath());
        }
        Log.d(TAG, "stopRecording: --->");
    }

    private void startRecord() {
        // A prepared AudioManager means a recording is still open, so a second start is refused.
        if (mAudioManager.isPrepared()) {
            Toast.makeText(getContext(), "请先结束上次录音", Toast.LENGTH_SHORT).show();
            return;
        }
        startActTime = System.currentTimeMillis();
        // The UI switch and timer start wait for wellPrepared, so without that callback the view
        // stays in record state.
        mAudioManager.setOnAudioStateListener(new AudioManager.AudioStateListener() {
            @Override
            public void wellPrepared() {
                ivRecord.setVisibility(GONE);
                ivGifRecording.setVisibility(VISIBLE);
                tvTimer.setVisibility(INVISIBLE);
                Glide.with(getContext()).asGif().load(R.drawable.recording_red).into(ivGifRecording);
                mHandler.sendEmptyMessage(PREPARE);
            }
        });
        mAudioManager.prepareAudio();
        if (mActionListener != null) {
            mActionListener.onStartRecord();
        }
    }

    /**
     * 取消录音
     */
    public void cancelRecording() {
        // Uses AudioManager.cancel instead of release, then returns the layout to the record
        // state.
        release(true);
        resetRecordPreparedState();
        Log.d(TAG, "cancelRecording: ---> isRecording:" + mIsRecording);
    }

    /**
     * Dereferences mScheduleTask and mTimer, which exist only after PREPARE has been handled, so
     * it is meant for an active recording.
     */
    private void release(boolean isCancel) {
        mScheduleTask.cancel();
        mScheduleTask = null;
        mTimer.cancel();
        mTimer = null;

        if (isCancel) {
            mAudioManager.cancel();
        } else {
            mAudioManager.release();
        }
    }

    /**
     * Playback state: hides both record icons and shows play, delete and the timer with the last
     * elapsed runTime. It also resets startActTime, so play cannot be tapped within a second.
     */
    private void onsetAudioResState() {
        startActTime = System.currentTimeMillis();
        mIsRecording = false;
        ivRecord.setVisibility(GONE);
        ivGifRecording.setVisibility(GONE);
        ivPerform.setVisibility(VISIBLE);
        ivPerform.setSelected(false);
        tvDelete.setVisibility(VISIBLE);
        tvTip.setVisibility(GONE);
        tvTimer.setVisibility(VISIBLE);
        tvTimer.setText(mTimeFormat.format(runTime));
        Log.d(TAG, "onsetAudioResState: --->");
    }

    /**
     * Record state: only the record icon and the start tip are shown.
     */
    private void resetRecordPreparedState() {
        // 重置状态
        mIsRecording = false;
        ivPerform.setVisibility(GONE);
        ivGifRecording.setVisibility(GONE);
        ivRecord.setVisibility(VISIBLE);
        tvTip.setVisibility(VISIBLE);
        tvTip.setText(getContext().getString(R.string.start_record));
        tvDelete.setVisibility(GONE);
        tvTimer.setVisibility(GONE);
    }

    /**
     * Runs on the Timer thread and only posts UPDATE, so that all view changes happen through
     * UpdateHandler.
     */
    private class ScheduleTask extends TimerTask {
        @Override
        public void run() {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(UPDATE);
            }
        }
    }

    /**
     * Elapsed milliseconds of the current recording, updated on each tick and shown when recording
     * stops.
     */
    private long runTime;
    String TAG = getClass().getSimpleName();
    private SimpleDateFormat mTimeFormat;

    private class UpdateHandler extends Handler {
        /**
         * Set when PREPARE is handled; elapsed time is measured from it rather than from
         * startActTime.
         */
        private long preparedTime;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PREPARE:
                    preparedTime = System.currentTimeMillis();
                    mScheduleTask = new ScheduleTask();
                    mTimer = new Timer();
                    // The first tick runs at once, then one follows every 1000 ms.
                    mTimer.schedule(mScheduleTask, 0, 1000);
                    tvTip.setText(getContext().getString(R.string.recording));
                    break;
                case UPDATE:
                    mIsRecording = true;
                    // At a runTime of 290000, the remaining 10000 ms is shown as 00:10; at 300000
                    // or later the remaining time is zero or negative and the recording is
                    // stopped.
                    runTime = System.currentTimeMillis() - preparedTime;
                    long timeLeft = highLimit - runTime;
                    Log.d(TAG, "倒计时所剩时间: --->" + timeLeft);

                    // 剩余不超过16秒时显示倒计时
                    if (timeLeft <= 16 * 1000) {
                        tvTimer.setVisibility(VISIBLE);
                        String timeS = mTimeFormat.format(timeLeft);
                        tvTimer.setText(timeS);
                        if (timeLeft <= 0) {
                            if (mIsRecording) {
                                stopRecording();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void setActionListener(OnActionListener actionListener) {
        mActionListener = actionListener;
    }

    public interface OnActionListener {
        void onDeleteAudio();

        void onStartRecord();

        void onStopRecording(String filePath);
    }


    /**
     * Called by SoundManager when playback ends. It restores the idle play button and shows delete
     * only in an unchecked layout.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        ivPerform.setSelected(false);
        if (mIsChecked) {
            tvDelete.setVisibility(GONE);
        } else {
            tvDelete.setVisibility(VISIBLE);
        }
        tvTimer.setVisibility(VISIBLE);

        Log.d(TAG, "onCompletion了: --->");
    }

    @Override
    protected void onDisplayHint(int hint) {
        super.onDisplayHint(hint);
        Log.d(TAG, "onDisplayHint: --->" + hint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "录音的布局的detached方法: --->");
        // Detaching discards any recording in progress and stops the timer and pending messages;
        // nulling mHandler stops a late ScheduleTask tick from posting.
        if (mAudioManager != null) {
            mAudioManager.cancel();
        }
        if (mScheduleTask != null) {
            mScheduleTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        SoundManager soundManager = SoundManager.getInstance();
        // Only playback started from this layout's button is stopped, and without the completion
        // callback.
        if (ivPerform.isSelected() && soundManager.isPlaying()) {
            soundManager.stopSoundNoCompletion();
        }
    }
}
