/*
 * Compound view for recording and replaying one voice clip. Tapping the record icon prepares
 * AudioManager; once it is ready, the UI switches to recording and a Handler starts a ticker
 * thread that updates an mm:ss counter once a second. Tapping the animated icon stops recording
 * and sets audioPath, the play icon toggles MediaPlayerManager playback of that path, and restart
 * deletes the file and records again. mIsRecording, mIsPlaying, startActTime and mThread are
 * shared by the click listeners, the ticker and the Handler, and startActTime with leastLimit
 * makes stop and play taps wait more than one second after the last start.
 */
package com.valnevex.platform.ui.arrang_custom_work;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.valnevex.platform.R;
import com.valnevex.platform.utils.AudioManager;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

public class AudioLayout extends FrameLayout {

    private AudioManager audioManager;
    //录音路径
    private String mAudioDir = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/recordsCache/";
    //录音文件名
    private String mAudioName = getSomeNum() + "teacher_record.m4a";
    private TextView tvRecordingTime;
    private ImageView ivRecord;
    private TextView tvTip;
    private ImageView ivPlay;
    private ImageView ivGifRecording;
    private Button btnRestart;
    private String mPhotoPath = "";

    private volatile boolean mIsRecording;
    private long startActTime;
    private int highLimit = 300000;
    /**
     * Minimum gap in milliseconds between startActTime and a stop or play tap.
     */
    private int leastLimit = 1000;
    private File mAudioFile;
    private boolean mIsPlaying;

    public AudioLayout(Context context) {
        this(context, null);
    }

    public AudioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_auido, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views come from the layout inflated in the constructor, and they must be found
        // before recordControl attaches listeners to them.
        tvRecordingTime = (TextView) findViewById(R.id.tv_recording_time);
        ivRecord = (ImageView) findViewById(R.id.iv_record);
        tvTip = (TextView) findViewById(R.id.tv_record_tip);
        ivPlay = (ImageView) findViewById(R.id.iv_play);
        ivGifRecording = (ImageView) findViewById(R.id.iv_gif_recording);
        ivPlay = (ImageView) findViewById(R.id.iv_play);
        btnRestart = findViewById(R.id.btn_restart);
        recordControl();
    }

    /**
     * Draws digits 0 to 9 until the set holds four distinct ones: draws 7, 3, 7, 1, 9 give {7, 3,
     * 1, 9}, because the second 7 is ignored. The string follows the HashSet's iteration order,
     * not the order of the draws.
     */
    public String getSomeNum() {
        // 随机产生4个不重复的0-9数字
        Random ran = new Random();
        // 0-9
        Set<Integer> set = new HashSet<Integer>();
        while (set.size() < 4) {
            int num = ran.nextInt(10);
            set.add(num);
        }
        StringBuffer sb = new StringBuffer();
        Iterator<Integer> iterator = set.iterator();
        while (iterator.hasNext()) {
            sb.append("" + iterator.next());
        }
        return sb.toString();
    }

    private long mTime;
    private String audioPath;

    private void recordControl() {
        ivRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap during recording first ends the current recording and releases the
                // recorder before preparing a fresh one.
                if (mIsRecording) {
                    stopRecord();
                    audioManager.release();

                }

                startActTime = System.currentTimeMillis();
                //初始化录制工具
                audioManager = AudioManager.getInstance(mAudioDir, mAudioName);

                audioManager.setOnAudioStateListener(new AudioManager.AudioStateListener() {
                    @Override
                    public void wellPrepared() {
                        // Recording UI and the timer start only after the recorder reports ready;
                        // AUDIO_PREPARED goes through mHandler so the timer is set up on the
                        // Handler's thread.
                        startRecord();
                        mHandler.sendEmptyMessage(AUDIO_PREPARED);
                    }
                });
                audioManager.prepareAudio();


            }
        });

        ivGifRecording.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignores a stop tap made within one second of the recording start.
                if (!checkTimeEnough()) {
                    return;
                }

                stopRecord();
                audioManager.release();

            }
        });

        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkTimeEnough()) {
                    return;
                }

                // Toggles playback. Both branches reset startActTime, so the next play or stop tap
                // must also wait more than one second.
                if (!mIsPlaying) {
                    startActTime = System.currentTimeMillis();
                    MediaPlayerManager.playSound(getQAudio(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Runs when playback ends on its own and restores the idle play icon
                            // and the restart button.
                            if (ivPlay != null) {
                                ivPlay.setImageResource(R.drawable.teacher_to_play);
                                mIsPlaying = false;
                                btnRestart.setVisibility(VISIBLE);
                            }
                        }
                    });
                    ivPlay.setImageResource(R.drawable.teacher_playing);
                    mIsPlaying = true;
                    btnRestart.setVisibility(GONE);

                } else {
                    startActTime = System.currentTimeMillis();
                    MediaPlayerManager.stopSoundWithCompletion();
                    ivPlay.setImageResource(R.drawable.teacher_to_play);
                    mIsPlaying = false;
                    btnRestart.setVisibility(VISIBLE);

                }
            }
        });
        btnRestart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteAudio reads audioPath, which stopRecord sets, so restart relies on a
                // recording having been stopped first.
                deleteAudio();
                reStartRecord();
                // reStartRecord has set mIsRecording to true, so this click runs stopRecord and
                // release first, then prepares a new recording that switches the UI back through
                // startRecord.
                ivRecord.performClick();
            }
        });

    }

    private static final int AUDIO_PREPARED = 1;
    private static final int TIME_UPDATE = 2;
    private volatile Thread mThread;
    /**
     * Formats the elapsed milliseconds in mTime as minutes and seconds; UTC keeps any zone offset
     * from shifting the value, so 65000 shows as 01:05.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
    {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private void startRecord() {
        mIsRecording = true;
        ivRecord.setVisibility(View.GONE);
        ivGifRecording.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(GONE);
        btnRestart.setVisibility(View.GONE);
        Glide.with(getContext())
                .load(R.drawable.teacher_recording)
                .into(ivGifRecording);
        tvRecordingTime.setVisibility(View.VISIBLE);
        tvTip.setText("点击结束录音");
        Toast.makeText(getContext(), "点击录音!", Toast.LENGTH_SHORT).show();
    }

    private void stopRecord() {
        mIsRecording = false;
        ivGifRecording.setVisibility(View.GONE);
        ivPlay.setVisibility(View.VISIBLE);
        btnRestart.setVisibility(View.VISIBLE);
        tvTip.setVisibility(View.GONE);
        tvRecordingTime.setVisibility(View.VISIBLE);
        Toast.makeText(getContext(), "停止录音!", Toast.LENGTH_SHORT).show();
         // audioPath is set only here, which is why play and restart work only after a recording
         // has been stopped.
         audioPath = mAudioDir + mAudioName;
    }

    private void playRecord() {
        mIsPlaying = true;
        ivPlay.setVisibility(View.GONE);
        ivGifRecording.setVisibility(View.GONE);
        btnRestart.setVisibility(View.VISIBLE);
        tvTip.setVisibility(View.GONE);
        tvRecordingTime.setVisibility(View.VISIBLE);
        Toast.makeText(getContext(), "点击播放!", Toast.LENGTH_SHORT).show();
    }

    private void stopPlayRecord() {
        mIsPlaying = false;
        ivPlay.setVisibility(View.VISIBLE);
        ivGifRecording.setVisibility(View.GONE);
        btnRestart.setVisibility(View.VISIBLE);
        tvTip.setVisibility(View.GONE);
        tvRecordingTime.setVisibility(View.VISIBLE);
        Toast.makeText(getContext(), "停止播放!", Toast.LENGTH_SHORT).show();
    }

    private void reStartRecord() {
        mIsRecording = true;
        btnRestart.setVisibility(GONE);
        tvTip.setVisibility(VISIBLE);
        tvTip.setText("点击结束录音");
        ivPlay.setVisibility(GONE);
        ivGifRecording.setVisibility(VISIBLE);
        Glide.with(getContext())
                .load(R.drawable.teacher_recording)
                .into(ivGifRecording);
        tvRecordingTime.setVisibility(VISIBLE);
        Toast.makeText(getContext(), "点击重录!", Toast.LENGTH_SHORT).show();
    }

    private boolean checkTimeEnough() {
        // True only when more than leastLimit ms have passed: a tap 800 ms after startActTime
        // returns false, and one after 1200 ms returns true.
        return System.currentTimeMillis() - startActTime > leastLimit;
    }

    private void deleteAudio() {
        // Also stores the file in mAudioFile, the value getQAudio places in the view tag.
        mAudioFile = new File(audioPath);
        Log.d("TAG", "deleteAudio: --->" + mAudioFile.getAbsolutePath());
        if (mAudioFile.exists()) {
            FileUtil.delete(mAudioFile);
        }
    }

    public String getQAudio(){
        // mAudioFile is assigned only in deleteAudio, so before any restart the tag holds null.
        setTag(mAudioFile);
        Log.d("TAG", "audioPath --->" + audioPath);
        return audioPath;
    }

    /**
     * 用于记录录音时间,单位毫秒
     */
    private Runnable mUpdateTimeRunnable = new Runnable() {
        @Override
        public void run() {

            // The loop runs only while recording and only while this thread is still mThread; a
            // new AUDIO_PREPARED replaces mThread, so an older ticker ends at its next check.
            while (mIsRecording && Thread.currentThread() == mThread) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Checked again after the sleep, so a stop during that second adds no extra second
                // to mTime.
                if (mIsRecording && Thread.currentThread() == mThread) {
                    mTime = mTime + 1000;
                    mHandler.sendEmptyMessage(TIME_UPDATE);
                }
            }
        }
    };

    /**
     * Created with no Looper argument, so it handles messages on the thread that built the view,
     * and it alone touches tvRecordingTime for timer updates.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AUDIO_PREPARED:
                    // Each new recording restarts the counter at 00:00 and starts a fresh ticker
                    // thread.
                    mTime = 0;
                    tvRecordingTime.setText(dateFormat.format(mTime));
                    mThread = new Thread(mUpdateTimeRunnable);
                    mThread.start();
                    break;
                case TIME_UPDATE:
                    tvRecordingTime.setText(dateFormat.format(mTime));
                    break;
            }
        }
    };

    /**
     * These accessors give outside code the recording flag, the recording icon, the Handler and
     * the current ticker thread.
     */
    public boolean ismIsRecording() {
        return mIsRecording;
    }

    public ImageView isGifRecoding() {
        return ivGifRecording;
    }
    public Handler ishandler(){
        return  mHandler;
    }
    public Thread isthread(){
        return  mThread;
    }

}
