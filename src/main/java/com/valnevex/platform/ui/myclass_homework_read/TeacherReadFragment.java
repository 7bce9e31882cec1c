/*
 * A teacher grades one reading question for each student in a list, in turn, and can leave a
 * score, a recommend flag, a text comment and a recorded voice comment. The presenter delivers the
 * answers to onSubAnswerLoaded, which builds the question view and wires the controls. A recording
 * passes through four states: ready, recording, recorded and playing. Each finished recording is
 * uploaded, and onUploadedAudio keeps the returned server path in mCurrAudioUrl. Saving calls
 * submitting, then saveScore; onSavedScore then moves mCurrPos to the next student or finishes the
 * activity. The question's title, media and IDs come from the static sCurr fields, which this
 * class reads but never writes.
 */
package com.valnevex.platform.ui.myclass_homework_read;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.assignment_json.UploadFileJson;
import com.valnevex.platform.bean.message.Comment;
import com.valnevex.platform.bean.myclass_homework.ReadAnswerJson;
import com.valnevex.platform.bean.myclass_homework.SaveScoreJson;
import com.valnevex.platform.custom.MagnifyImageView;
import com.valnevex.platform.ui.arrang_custom_work.MediaPlayerActivity;
import com.valnevex.platform.utils.AudioManager;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Serves as the View side of HomeworkReadContract: the presenter pushes answer lists, upload
 * results and save results here, and this class calls uploadAudio and saveScore on it.
 */
public class TeacherReadFragment extends BaseFragment implements HomeworkReadContract.View{

    /**
     * Touching this root layout takes focus away from the comment box and hides the soft keyboard.
     */
    @BindView(R.id.pll_root)
    PercentLinearLayout pllRoot;
    @BindView(R.id.tv_q_title)
    TextView tvQTitle;
    @BindView(R.id.iv_topImg)
    MagnifyImageView ivTopImg;
    @BindView(R.id.lin_que_imgs)
    LinearLayout linQueImgs;
    @BindView(R.id.rv_sub_q_list)
    RecyclerView rvSubQList;
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.tv_reRecord)
    TextView tvRerecord;
    @BindView(R.id.iv_start_record)
    ImageView ivStartRecord;
    @BindView(R.id.iv_gif_recording)
    ImageView ivGifRecording;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_action_tip)
    TextView tvActionTip;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    /**
     * The bar's progress is the score sent on save; its listener copies each change into tvScore
     * and mScore.
     */
    @BindView(R.id.sb_score)
    AppCompatSeekBar sbScore;
    @BindView(R.id.tv_score)
    TextView tvScore;
    /**
     * The selected state of this image and mIsRecommend are always flipped together by its click
     * listener.
     */
    @BindView(R.id.iv_recommend_selector)
    ImageView ivIsRecommend;
    @BindView(R.id.et_input_comment)
    TextInputEditText etComment;
    @BindView(R.id.tv_into_quick_comment)
    TextView tvIntoQuickComment;
    @BindView(R.id.tv_next_q)
    TextView tvNextQ;

    @BindView(R.id.rela_video_view)
    RelativeLayout relaVideoView;
    @BindView(R.id.que_video_times)
    TextView queVideoTimes;
    @BindView(R.id.iv_que_video)
    ImageView ivQueVideo;
    /**
     * Holds the video thumbnail and duration; tapping it opens the video in MediaPlayerActivity.
     */
    @BindView(R.id.que_whole_picture)
    RelativeLayout queWholePic;

    /**
     * gifOption is used only for the recording GIF. options is rebuilt each time a question video
     * thumbnail is loaded.
     */
    private RequestOptions gifOption, options;

    /**
     * Every recording gets a new random file name inside this directory, so recordings from
     * earlier students are not overwritten.
     */
    private String mAudioDir = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/recordsCache/TeacherRead/";
    /**
     * Stays null until startRecord first runs, which is why the save button and onDestroyView
     * check for null before using it.
     */
    private AudioManager mAudioManager;

    private long startActTime;//从开始录制，停止放置计时，到开始播放，再到停止播放，这些时间动作，不能太短，所以要记录按钮的时间

    /**
     * Passed to setTargetFragment so onActivityResult can recognize the quick comment dialog's
     * reply.
     */
    public static final int REQUEST_CODE = 1;
    private CommentDialog mCommentDialog;
    private SubQAdapter subQAdapter;
    private HomeworkReadContract.Presenter mPresenter;
    /**
     * These static values are read when the question is drawn, and sCurrStudentId and
     * sCurrQuestionId are also sent with uploads and saves. They must be set before
     * onSubAnswerLoaded runs.
     */
    public static int sCurrStudentId, sCurrQuestionId;
    public static String sCurrQTitle, sCurrQImg, sCurrQVideo, sCurrAudio;


    /**
     * Sent to saveScore as "1" when true and "0" when false.
     */
    private boolean mIsRecommend;
    /**
     * Server path of the current student's uploaded voice comment. While it is null or empty,
     * ivPlay plays the local file and submitting sends an empty audio list. onRecordPreparedState
     * clears it.
     */
    private String mCurrAudioUrl;
    private ReadAnswerJson mReadAnswerJson;
    private List<ReadAnswerJson.WorkResultListBean> mWorkResultList;
    /**
     * mCurrPos is the index in mWorkResultList of the student being graded. It starts at 0 and
     * only onSavedScore increases it. mWorkResultSize caches the list size, and mScore mirrors the
     * seek bar.
     */
    private int mCurrWorkId, mCurrPos, mWorkResultSize, mScore;
    /**
     * Records which student an upload was started for, so onUploadedAudio can ignore a result that
     * arrives after grading has moved on.
     */
    private int mUploadPos;

    /**
     * Message codes handled by mHandler. AUDIO_PREPARED starts the recording timer and TIME_UPDATE
     * is sent once per timer tick.
     */
    final int AUDIO_PREPARED = 1;
    final int TIME_UPDATE = 2;
    /**
     * Milliseconds since recording began, updated on every TIME_UPDATE. onAudioResPreparedState
     * shows it as the length of the recording.
     */
    private long runTime;

    Timer mTimer;
    TimerTask mTimerTask;

    /**
     * Longest allowed recording in milliseconds, which is two minutes. The countdown appears only
     * in the last 16 seconds.
     */
    private int highLimit = 120000;
    private int leastLimit = 1000;//两次动作的时间差距必须大于1秒

    /**
     * Formats millisecond durations as minutes and seconds. onCreateView sets its time zone to UTC
     * so that, for example, 75000 ms prints as "01:15" with no local offset added.
     */
    SimpleDateFormat mTimeFormat = new SimpleDateFormat("mm:ss");

    public String mCurrStudentName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_teacher_read, container, false);
        ButterKnife.bind(this, view);
        // Without UTC, formatting a duration as a date would add the device's time zone offset to
        // the minutes.
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // 评分
        sbScore.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change updates both the label and mScore, including changes made by code
                // such as setProgress in resetForOtherStudent.
                tvScore.setText(progress + "");
                mScore = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // 推荐==========
        ivIsRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivIsRecommend.isSelected()) {
                    ivIsRecommend.setSelected(false);
                    mIsRecommend = false;
                } else {
                    ivIsRecommend.setSelected(true);
                    mIsRecommend = true;
                }
            }
        });

        //留言弹出框
        tvIntoQuickComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog();
            }
        });

        pllRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Moving focus to the root takes it away from the comment input before the
                // keyboard is hidden.
                pllRoot.requestFocus();//把焦点给root
                //强制隐藏键盘
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);

                // Returning false leaves the touch unconsumed, so the usual handling of the event
                // still goes ahead.
                return false;
            }
        });

        //GIF动态图
        gifOption = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The GIF is loaded once into a view that stays hidden until onWellPreparedState shows it
        // during recording.
        Glide.with(MyApplication.application).asGif().load(R.drawable.green_recording).apply(gifOption).into(ivGifRecording);
        return view;
    }

    /**
     * Creates the dialog only on first use and reuses it afterwards. The target fragment makes its
     * reply arrive in onActivityResult.
     */
    private void showCommentDialog() {
        if (mCommentDialog == null) {
            mCommentDialog = new CommentDialog();
            mCommentDialog.setTargetFragment(this, REQUEST_CODE);
            //第一个是目标fragment；第二个为自己定义的请求码
        }
        mCommentDialog.show(getFragmentManager(), "Comment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //获取第二个fragment反馈的数据
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying this fragment's request code is used. The chosen text
        // replaces whatever is in the comment box, and the dialog is then dismissed.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            //将与第二个fragment中获取的value取出，并重新赋值给textview
            String commentStr = data.getStringExtra("Comment");
            etComment.setText(commentStr);
            mCommentDialog.dismiss();
        }
    }

    @Override
    public void setPresenter(HomeworkReadContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onSubAnswerLoaded(final ReadAnswerJson readAnswerJson) {
        if (readAnswerJson.getWorkResultList() == null || readAnswerJson.getWorkResultList().size() == 0) {
            Toast.makeText(getContext(), "没有要评阅的作业了，请刷新列表再进入", Toast.LENGTH_SHORT).show();
            return;
        }
        mReadAnswerJson = readAnswerJson;
        mWorkResultList = readAnswerJson.getWorkResultList();
        mWorkResultSize = readAnswerJson.getWorkResultList().size();
        mCurrWorkId = readAnswerJson.getRoomWork().getWorkId();

        subQAdapter = new SubQAdapter(getContext(),
                readAnswerJson.getQuestionList(),
                readAnswerJson.getWorkResultList());
        // The adapter gets the current index here, and resetForOtherStudent updates it each time
        // grading moves to the next student.
        subQAdapter.setCurrPos(mCurrPos);
        //recyclerView的布局管理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        rvSubQList.setAdapter(subQAdapter);
        rvSubQList.setLayoutManager(linearLayoutManager);
        rvSubQList.setHasFixedSize(true);
        rvSubQList.setNestedScrollingEnabled(false);//禁止recyclerview的惯性滑动

        tvQTitle.setText(sCurrQTitle);
        // If there is neither an image nor a video, the whole media row is hidden. Otherwise each
        // part is shown or hidden on its own, and each URL is built as the storage prefix, then
        // the work's resource folder, then the file name.
        if (TextUtils.isEmpty(sCurrQImg) && TextUtils.isEmpty(sCurrQVideo)){
            linQueImgs.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(sCurrQImg)) {
                String img = com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + readAnswerJson.getRoomWork().getWorkRes() + sCurrQImg;
                ivTopImg.setUrlForInit(img);
            } else {
                ivTopImg.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(sCurrQVideo)){
                queWholePic.setVisibility(View.VISIBLE);
                final String video = com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + readAnswerJson.getRoomWork().getWorkRes() + sCurrQVideo;
                options = new RequestOptions()
                        .error(R.drawable.bg)
                        .placeholder(R.drawable.rotate_pro);
                Glide.with(getActivity())
                        .load(video)
                        .apply(options)
                        .thumbnail(0.1f)
                        .into(ivQueVideo);
                // Fills queVideoTimes with the duration of the video at this URL.
                MediaPlayerManager.showResDuration(video, queVideoTimes);
                queWholePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getActivity(), "点击播放视频", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), MediaPlayerActivity.class);
                        if (video.contains("http://")){
                            intent.putExtra("videoPath", video);
                        } else {
                            intent.putExtra("videoPath", com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + video);
                        }
                        v.getContext().startActivity(intent);
                    }
                });
            }else {
                relaVideoView.setVisibility(View.GONE);
            }
        }

        // 播放老师出的题目
        if (!TextUtils.isEmpty(sCurrAudio)) {
            ivAudioPlay.setVisibility(View.VISIBLE);
            ivAudioPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!MediaPlayerManager.soundIsPlaying()) {
                        MediaPlayerManager.playSound(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/")
                                        + readAnswerJson.getRoomWork().getWorkRes() + sCurrAudio
                                , new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        // The completion callback can run later, so it checks that
                                        // the view field is still set before using it.
                                        if (ivAudioPlay != null) {
                                            ivAudioPlay.setSelected(false);
                                        }
                                    }
                                });
                        ivAudioPlay.setSelected(true);
                    } else {
                        MediaPlayerManager.stopSoundWithCompletion();
                    }
                }
            });
        } else {
            ivAudioPlay.setVisibility(View.GONE);
        }

        // Shows the name from the entry at mCurrPos, which is 0 on the first load.
        mCurrStudentName = mWorkResultList.get(mCurrPos).getUserName();
        tvStudentName.setText(mCurrStudentName);

        ivStartRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRecord();
            }
        });
        ivGifRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the recording GIF stops recording only if more than leastLimit has
                // passed since startRecord set startActTime. A tap 600 ms after starting is
                // ignored.
                if (!checkTimeEnough()) {
                    return;
                }
                onRecordingStopState();
            }
        });
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkTimeEnough()) {
                    return;
                }
                // Whichever branch runs, startActTime is reset, so the next tap on this button
                // within one second is ignored. Stopping returns to the recorded state; starting
                // plays the uploaded file if its path is known, otherwise the local file.
                if (MediaPlayerManager.soundIsPlaying()) {
                    startActTime = System.currentTimeMillis();

                    MediaPlayerManager.stopSoundWithCompletion();
                    v.setSelected(false);

                    onAudioResPreparedState();
                } else {
                    startActTime = System.currentTimeMillis();

                    MediaPlayerManager.playSound(
                            TextUtils.isEmpty(mCurrAudioUrl) ? mAudioManager.getCurrFilePath()
                                    : com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + mCurrAudioUrl,
                            new MediaPlayer.OnCompletionListener() { // 语音播放结束的监听器
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    v.setSelected(false);

                                    onAudioResPreparedState();
                                }
                            });
                    v.setSelected(true); // 播放按钮高亮
                    onResPlayingState();
                }
            }
        });
        // Rerecord returns to the ready state and clears mCurrAudioUrl, so the earlier recording
        // is no longer attached to the comment.
        tvRerecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRecordPreparedState();
            }
        });
        tvNextQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MediaPlayerManager.soundIsPlaying()) {
                    MediaPlayerManager.stopSound();
                }
                // While the recorder is prepared, meaning a recording is in progress, saving is
                // refused with a toast so the teacher has to stop recording first.
                if (mAudioManager != null && mAudioManager.isPrepared()) {
                    String tipText = getString(R.string.please_end_the_recording);
                    Toast.makeText(getContext(), tipText, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (MediaPlayerManager.soundIsPlaying()) {
                    MediaPlayerManager.stopSoundWithCompletion();
                }
                // A zero score, whether set or never changed, needs confirming in a dialog. Cancel
                // does nothing, and only the confirm button calls submitting.
                if (mScore == 0) {
                    AlertDialog.Builder warnZeroScore = new AlertDialog.Builder(getActivity()
                                    , R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    String warnStr = getString(R.string.you_are_giving_a_zero);
                    String positiveStr = getString(R.string.sure);
                    String negativeStr = getString(R.string.cancel);

                    warnZeroScore.setTitle(warnStr)
                            .setPositiveButton(positiveStr, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    submitting();
                                }
                            }).setNegativeButton(negativeStr, null);
                    warnZeroScore.show();
                } else {
                    submitting();
                }
            }
        });
    }

    // 下面四个动作状态，分别为：录音准备、开始录音、播放中、录音后回放
    private boolean checkTimeEnough() {
        // The gap must be strictly greater than 1000 ms, so a tap exactly 1000 ms after the last
        // action is still rejected.
        return System.currentTimeMillis() - startActTime > leastLimit;
    }

    /**
     * Resets the tap timer, creates a recorder for a new file with a random name, and calls
     * prepareAudio. The UI switches to the recording state only when the recorder reports
     * wellPrepared.
     */
    private void startRecord() {
        startActTime = System.currentTimeMillis();
        String fileName = UUID.randomUUID().toString() + ".m4a";//老师给学生的留言录音文件名
        mAudioManager = AudioManager.getInstance(mAudioDir, fileName);
        mAudioManager.setOnAudioStateListener(new AudioManager.AudioStateListener() {
            @Override
            public void wellPrepared() {
                onWellPreparedState();
            }
        });
        mAudioManager.prepareAudio();
    }

    /**
     * While playing, only the play button is visible, so recording and rerecording cannot start
     * during playback.
     */
    private void onResPlayingState() {
        ivStartRecord.setVisibility(View.INVISIBLE);
        ivGifRecording.setVisibility(View.INVISIBLE);
        ivPlay.setVisibility(View.VISIBLE);
        tvActionTip.setVisibility(View.INVISIBLE);
        tvRerecord.setVisibility(View.INVISIBLE);
    }

    /**
     * Reached from a tap on the recording GIF, or from the countdown reaching zero. It releases
     * the recorder, stops the timer, uploads the file for the current question and notes the
     * student index in mUploadPos. The upload result arrives later in onUploadedAudio.
     */
    private void onRecordingStopState() {
        mAudioManager.release();
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        String newFileUrl = mAudioManager.getCurrFilePath();
        mUploadPos = mCurrPos;
        mPresenter.uploadAudio(newFileUrl, sCurrQuestionId);//上传留言内容到服务器

        onAudioResPreparedState();
    }

    /**
     * Resetting startActTime means the first tap on play must come more than a second after
     * recording stops. The timer label shows the final runTime as the recording's length.
     */
    private void onAudioResPreparedState() {
        startActTime = System.currentTimeMillis();

        tvTimer.setVisibility(View.VISIBLE);
        tvTimer.setText(mTimeFormat.format(runTime));

        ivStartRecord.setVisibility(View.INVISIBLE);
        ivGifRecording.setVisibility(View.INVISIBLE);
        ivPlay.setVisibility(View.VISIBLE);
        tvActionTip.setVisibility(View.VISIBLE);
        tvActionTip.setText(getString(R.string.click_to_play_audio));
        tvRerecord.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the recorder is ready. Posting AUDIO_PREPARED makes the handler start the timer
     * and record the start time on its own thread.
     */
    private void onWellPreparedState() {//录音准备完成，显示录音中（动态图）
        ivStartRecord.setVisibility(View.INVISIBLE);
        ivPlay.setVisibility(View.INVISIBLE);

        ivGifRecording.setVisibility(View.VISIBLE);

        tvTimer.setVisibility(View.INVISIBLE);
        tvActionTip.setVisibility(View.VISIBLE);
        tvActionTip.setText(getString(R.string.recording)); // 文字说明改为录音中，并显示
        tvRerecord.setVisibility(View.INVISIBLE);

        mHandler.sendEmptyMessage(AUDIO_PREPARED);
    }

    /**
     * Returns the controls to their starting state: the timer is stopped and cleared, the record
     * button is shown, and the saved audio path is forgotten.
     */
    private void onRecordPreparedState() {
        releaseTimer();
        ivStartRecord.setVisibility(View.VISIBLE);

        ivGifRecording.setVisibility(View.INVISIBLE);

        ivPlay.setVisibility(View.INVISIBLE);
        tvActionTip.setVisibility(View.VISIBLE);
        tvActionTip.setText(getString(R.string.click_to_start_recording)); // 文字说明改为点击录音，并显示

        tvTimer.setVisibility(View.INVISIBLE);
        tvRerecord.setVisibility(View.INVISIBLE);

        mCurrAudioUrl = null;
    }

    /**
     * Unlike onRecordingStopState, this also sets both fields to null, so nothing left afterwards
     * refers to a cancelled timer.
     */
    private void releaseTimer(){
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment, so both
     * message types update views on that thread. preparedTime stays in the handler between
     * messages.
     */
    Handler mHandler = new Handler() {
        private long preparedTime;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case AUDIO_PREPARED:
                    preparedTime = System.currentTimeMillis();
                    mTimer = new Timer();
                    mTimerTask = new ScheduleTask();
                    // The first tick comes after 800 ms and then one comes every 1000 ms. Each
                    // tick only posts TIME_UPDATE back to this handler.
                    mTimer.schedule(mTimerTask, 800, 1000);
                    tvActionTip.setVisibility(View.VISIBLE);
                    tvActionTip.setText(getString(R.string.recording));
                    break;

                case TIME_UPDATE:
                    // For example, at runTime 105000 the remaining time is 15000, which is at most
                    // 16000, so the timer shows "00:15". When the remaining time reaches 0 or
                    // below, recording is stopped.
                    runTime = System.currentTimeMillis() - preparedTime;

                    long timeToLimit = highLimit - runTime;

                    Log.d("TAG", "倒计时所剩时间: --->" + timeToLimit);

                    if (timeToLimit <= 16000) { //只在最后16秒内显示倒计时
                        tvTimer.setVisibility(View.VISIBLE);
                        String showStr = mTimeFormat.format(timeToLimit);
                        tvTimer.setText(showStr);
                        if (timeToLimit <= 0) { //超过高限，强制停止录制
                            onRecordingStopState();
                        }
                    }

                    break;
            }
        }
    };

    /**
     * Runs on the Timer's own thread, so it touches no views and only sends TIME_UPDATE to
     * mHandler.
     */
    class ScheduleTask extends TimerTask {

        @Override
        public void run() {
            mHandler.sendEmptyMessage(TIME_UPDATE);
        }
    }

    /**
     * Disables the save button and changes its label until onSavedScore resets it. It builds a
     * Comment from the text box and the uploaded audio path, or an empty list when there is none,
     * turns it into JSON, and sends every value to saveScore as a string.
     */
    private void submitting() {
        String submittingText = getActivity().getString(R.string.submitting);
        tvNextQ.setText(submittingText);
        tvNextQ.setEnabled(false);

        Comment comment = new Comment();
        comment.setText(etComment.getText().toString());
        List<String> audiosLink = new ArrayList<>();
        if (!TextUtils.isEmpty(mCurrAudioUrl)) {
            audiosLink.add(mCurrAudioUrl);
        }
        comment.setAudio(audiosLink);

        Gson gson = new Gson();
        String commentJson = gson.toJson(comment);
        Log.d("TAG", "教师要上传CommentJson了: --->" + commentJson);

        mPresenter.saveScore(String.valueOf(mCurrWorkId), String.valueOf(sCurrStudentId),
                String.valueOf(sCurrQuestionId), String.valueOf(mScore),
                mIsRecommend ? "1" : "0", commentJson);
    }

    @Override
    public void onUploadedAudio(UploadFileJson uploadFileJson) {
        // On failure mCurrAudioUrl stays as it was and the teacher is told to record again. A
        // result for an earlier student, already saved without it, is dropped.
        if (uploadFileJson.getStatus().equals("Success") && mUploadPos == mCurrPos) {
            mCurrAudioUrl = uploadFileJson.getAnswerFile();
            Log.d("TAG", "onUploadedAudio: ---> 当前老师上传的留言: http://download.example/storage/" + mCurrAudioUrl);
        } else if (!uploadFileJson.getStatus().equals("Success")) {
            Toast.makeText(getContext(), "录音上传失败，请重新录制", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSavedScore(SaveScoreJson saveScoreJson) {
        mCurrPos++;
        if (mCurrPos < mWorkResultSize) { // 判断是否还有学生的答案需要评阅
            resetForOtherStudent();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Prepares the screen for the student at the new mCurrPos. It re-enables the save button,
     * redraws the question media and the student's name, and clears the score, recommend flag,
     * text and any recording.
     */
    private void resetForOtherStudent() {
        String saveScoreText = getActivity().getString(R.string.save_score);
        tvNextQ.setText(saveScoreText);
        tvNextQ.setEnabled(true);

        subQAdapter.setCurrPos(mCurrPos);

        tvQTitle.setText(sCurrQTitle);
        if (TextUtils.isEmpty(sCurrQImg) && TextUtils.isEmpty(sCurrQVideo)){
            linQueImgs.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(sCurrQImg)) {
                String img = com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + mReadAnswerJson.getRoomWork().getWorkRes() + sCurrQImg;
                ivTopImg.setUrlForInit(img);
            } else {
                ivTopImg.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(sCurrQVideo)){
                queWholePic.setVisibility(View.VISIBLE);
                final String video = com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + mReadAnswerJson.getRoomWork().getWorkRes() + sCurrQVideo;
                options = new RequestOptions()
                        .error(R.drawable.bg)
                        .placeholder(R.drawable.rotate_pro);
                Glide.with(getActivity())
                        .load(video)
                        .apply(options)
                        .thumbnail(0.1f)
                        .into(ivQueVideo);
                MediaPlayerManager.showResDuration(video, queVideoTimes);
                queWholePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getActivity(), "点击播放视频", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), MediaPlayerActivity.class);
                        if (video.contains("http://")){
                            intent.putExtra("videoPath", video);
                        } else {
                            intent.putExtra("videoPath", com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + video);
                        }
                        v.getContext().startActivity(intent);
                    }
                });
            }else {
                relaVideoView.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(sCurrAudio)) {
            ivAudioPlay.setVisibility(View.VISIBLE);
            ivAudioPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!MediaPlayerManager.soundIsPlaying()) {
                        MediaPlayerManager.playSound(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/")
                                        + mReadAnswerJson.getRoomWork().getWorkRes() + sCurrAudio
                                , new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        if (ivAudioPlay != null) {
                                            ivAudioPlay.setSelected(false);
                                        }
                                    }
                                });
                        ivAudioPlay.setSelected(true);
                    } else {
                        MediaPlayerManager.stopSoundWithCompletion();
                    }
                }
            });
        } else {
            ivAudioPlay.setVisibility(View.GONE);
        }

        mCurrStudentName = mWorkResultList.get(mCurrPos).getUserName();
        tvStudentName.setText(mCurrStudentName);

        // 以下重置评分、推荐、留言和录音
        tvScore.setText("0");
        // Changing the progress calls the seek bar listener, which sets mScore to 0. If the
        // progress was already 0, mScore is already 0.
        sbScore.setProgress(0);
        ivIsRecommend.setSelected(false);
        mIsRecommend = false;
        etComment.setText("");
        if (!TextUtils.isEmpty(mCurrAudioUrl)) {
            // Clicking rerecord runs onRecordPreparedState, which clears mCurrAudioUrl and resets
            // the recording controls. It happens only when the last student had an uploaded
            // recording.
            tvRerecord.performClick();
        }
    }

    /**
     * Skin changes need no work in this fragment, so both hooks are left empty.
     */
    @Override
    protected void onChangeSkin(String currSkinName) {}

    @Override
    protected void onResetSkin() {}

    @Override
    public void onDestroyView() {
        releaseTimer();

        if (mAudioManager != null && mAudioManager.isPrepared()) {
            mAudioManager.cancel();
        }

        mHandler.removeCallbacksAndMessages(null);

        MediaPlayerManager.stopSound();
        super.onDestroyView();
    }
}
