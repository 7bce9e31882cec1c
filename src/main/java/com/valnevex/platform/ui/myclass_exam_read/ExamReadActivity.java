/*
 * Screen where a teacher marks exam answers one student result at a time. When setPresenter is
 * called with an assessment id from the intent, loading starts, and the presenter reports back
 * through onsetAssessmentAnswer, onUploadedAudio and onSaveAssessmentScore. Each result entry
 * shows its question content, a score slider, a text comment and an optional voice note.
 * mCurrPosInAnswers moves forward after each successful save, and the screen closes after the last
 * entry. Recording runs through AudioManager while a Timer posts ticks to mHandler, which enforces
 * a 120 second cap. A recording is uploaded as soon as it stops, and the returned file name goes
 * into the next saved comment.
 */
package com.valnevex.platform.ui.myclass_exam_read;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.example.baselibrary.custom.QAudioView;
import com.example.baselibrary.json.ContentBean;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.assignment_json.UploadFileJson;
import com.valnevex.platform.bean.message.Comment;
import com.valnevex.platform.bean.myclass_exam.AssessmentAnswer;
import com.valnevex.platform.bean.myclass_exam.SaveAssessmentScoreJson;
import com.valnevex.platform.custom.MagnifyImageView;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.myclass_homework_read.CommentDialog;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.AudioManager;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;
import java.util.UUID;

import javax.inject.Inject;

/**
 * 考试批阅
 */
public class ExamReadActivity extends BaseActivity implements ExamReadContract.View {

    /**
     * Intent extra key; getStartIntent writes it and onCreate reads it back into mAssessmentId.
     */
    public static final String ASSESSMENT_ID = "ASSESSMENT_ID";
    @BindView(R.id.iv_gif_recording)
    ImageView ivGifRecording;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.sb_score)
    AppCompatSeekBar sbScore;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_into_quick_comment)
    TextView tvIntoQuickComment;
    @BindView(R.id.et_input_comment)
    TextInputEditText etComment;
    @BindView(R.id.tv_next_q)
    TextView tvNextQ;
    @BindView(R.id.iv_start_record)
    ImageView ivStartRecord;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_action_tip)
    TextView tvActionTip;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.rv_sub_q_list)
    RecyclerView rvSubQList;
    @BindView(R.id.tv_q_title)
    TextView tvQTitle;
    @BindView(R.id.iv_topImg)
    MagnifyImageView ivTopImg;
    @BindView(R.id.iv_audio_title)
    QAudioView ivAudioTitle;
    @BindView(R.id.pll_root)
    PercentLinearLayout pllRoot;
    @BindView(R.id.tv_reRecord)
    TextView tvRerecord;

    /**
     * Both are created for each recording in mHandler's AUDIO_PREPARED branch and cancelled by
     * onRecordingStopState or releaseTimer; only releaseTimer also sets them to null.
     */
    Timer mTimer;
    TimerTask mTimerTask;

    private ProgressDialog mProgressDialog;
    private AudioManager mAudioManager;
    private CommentDialog mCommentDialog;
    private RequestOptions gifOption;
    private ReadAdapter mReadAdapter;

    private String mAssessmentId;// 作业id
    /**
     * Resource directory of the assessment, placed between the storage base and each question's
     * audio or image file name.
     */
    private String mRes;

    private List<AssessmentAnswer.QuestionListBean> mQuestionListBeans;// 总题
    /**
     * One entry per student answer to mark; mSize is its size and mCurrPosInAnswers indexes into
     * it.
     */
    private List<AssessmentAnswer.ResultListBean> mResultListBeans;
    // 用于判断当前作业批完没
    private int mSize;// 共多少份作业
    /**
     * Starts at 0 and only moves forward, in onSaveAssessmentScore.
     */
    private int mCurrPosInAnswers;// 当前position
    /**
     * Index captured when an upload starts, so onUploadedAudio can tell whether the reply still
     * belongs to the entry on screen.
     */
    private int mUploadPos;
    /**
     * File name from the last successful upload for the current entry; empty means playback uses
     * the local file and the save sends an empty audio list.
     */
    private String mCurrAudioUrl;
    /**
     * Set only by the seek bar listener; resetInfo returns it to 0 through setProgress(0).
     */
    private int mScore;// 给当前学生的分数

    @Inject
    ExamReadPresenter mPresenter;
    /**
     * Time of the last record, play or state change; checkTimeEnough measures from it.
     */
    private long startActTime;
    /**
     * Minimum gap in milliseconds between startActTime and a stop or play tap.
     */
    private int leastLimit = 1 * 1000;
    // 至少1S才能完成录音
    private long runTime;
    // 一次录音所用时间
    private String mAudioDir =
            "/storage/emulated/0/Android/data/com.valnevex.platform/files/"
                    + "valnevex/recordsCache/TeacherRead/";

    /**
     * Message codes for mHandler: AUDIO_PREPARED starts the tick timer, TIME_UPDATE handles one
     * tick.
     */
    final int AUDIO_PREPARED = 1;
    final int TIME_UPDATE = 2;
    /**
     * 120000 ms cap; a TIME_UPDATE tick stops the recording once runTime reaches it.
     */
    private int highLimit = 2 * 60 * 1000;
    // 120s限制
    SimpleDateFormat mTimeFormat = new SimpleDateFormat("mm:ss");

    /**
     * Builds the intent that opens this screen for one assessment id.
     */
    public static Intent getStartIntent(Context context,
                                        String assessmentId) {
        Intent intent = new Intent(context, ExamReadActivity.class);
        intent.putExtra(ASSESSMENT_ID, assessmentId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_read);
        ButterKnife.bind(this);
        mAssessmentId = getIntent().getStringExtra(ASSESSMENT_ID);
        // UTC keeps the mm:ss formatter from shifting millisecond durations by the device's
        // offset, so 15000 ms prints as 00:15.
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Building the component and injecting fills mPresenter, which every later upload and save
        // call uses.
        DaggerExamReadComponent.builder()
                .dataRepositoryComponent(
                        MyApplication.application.getDataRespositoryComponent())
                .examReadModule(new ExamReadModule(this))
                .build().inject(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * A Handler made without a Looper binds to the creating thread's looper, here the main thread,
     * so ticks from ScheduleTask's background thread update views on the UI thread.
     */
    Handler mHandler = new Handler() {
        // Start of the current recording, set when AUDIO_PREPARED arrives; runTime is measured
        // from it.
        private long preparedTime;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AUDIO_PREPARED:
                    preparedTime = System.currentTimeMillis();
                    mTimer = new Timer();
                    mTimerTask = new ScheduleTask();
                    // The first tick comes after 800 ms, then one every second.
                    mTimer.schedule(mTimerTask, 800, 1000);
                    tvActionTip.setVisibility(View.VISIBLE);
                    tvActionTip.setText(getString(R.string.recording));
                    break;
                case TIME_UPDATE:
                    // getRunTime -- doInMain
                    runTime = (System.currentTimeMillis() - preparedTime);
                    // Example: 106000 ms into a recording leaves 14000, under the 16000 threshold,
                    // so the countdown shows 00:14; at 120000 the remainder is 0 and the recording
                    // stops.
                    long remain = highLimit - runTime;
                    Log.d("TAG", "倒计时所剩时间: --->" + remain);
                    if (remain <= 16 * 1000) {
                        tvTimer.setVisibility(View.VISIBLE);
                        String formattedTime = mTimeFormat.format(remain);
                        tvTimer.setText(formattedTime);
                        // Reaching the cap stops and uploads the recording just as a stop tap
                        // would, but without the one-second guard.
                        if (remain <= 0) {
                            // 录音到最高限制时间 120S
                            onRecordingStopState();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Wires every control of the marking panel; it runs only after a load that returned at least
     * one entry.
     */
    private void initInfoView() {
        sbScore.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label and mScore both follow the slider, including changes made in code by
                // setProgress.
                tvScore.setText("" + progress);
                mScore = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        tvIntoQuickComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog();
            }
        });
        tvNextQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses a save when the index has reached the entry count.
                if (mCurrPosInAnswers == mSize) {
                    Toast.makeText(ExamReadActivity.this, "没有要评阅的作业了", Toast.LENGTH_SHORT).show();
                } else {
                    // Playback is stopped before saving so audio does not keep playing into the
                    // next entry.
                    if (MediaPlayerManager.soundIsPlaying()) {
                        MediaPlayerManager.stopSoundWithCompletion();
                    }
                    // A prepared AudioManager means a recording is still running, so the teacher
                    // must stop it before the entry can be saved.
                    if (mAudioManager != null) {
                        if (mAudioManager.isPrepared()) {
                            String tip = getString(R.string.please_end_the_recording);
                            Toast.makeText(ExamReadActivity.this, tip, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // 在结束阅卷时，优先检查一次分数是否为0
                    if (mScore == 0) {
                        // A zero score needs confirmation; cancel leaves the entry unsaved and on
                        // screen.
                        String message = getString(R.string.you_are_giving_a_zero);
                        String sure = getString(R.string.sure);
                        String cancel = getString(R.string.cancel);
                        new AlertDialog.Builder(ExamReadActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert)
                                .setTitle(message)
                                .setPositiveButton(sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Saves the entry at the current index when the teacher
                                        // confirms.
                                        saveAssessmentScore(mCurrPosInAnswers);
                                    }
                                })
                                .setNegativeButton(cancel, null)
                                .show();
                    } else {
                        saveAssessmentScore(mCurrPosInAnswers);
                    }
                }
            }
        });
        // 录音模块
        ivStartRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new recording with its own file.
                startRecord();
            }
        });
        ivGifRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within leastLimit of the last action are ignored, so a recording under one
                // second cannot be stopped.
                if (!checkTimeEnough()) {
                    return;
                }
                onRecordingStopState();
            }
        });
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same one-second guard blocks rapid play and stop toggling.
                if (!checkTimeEnough()) {
                    return;
                }
                String url;
                // A tap while sound plays stops it and returns to the playable state; otherwise it
                // starts playback.
                if (MediaPlayerManager.soundIsPlaying()) {
                    startActTime = System.currentTimeMillis();
                    MediaPlayerManager.stopSoundWithCompletion();
                    v.setSelected(false);
                    onAudioResPreparedState();
                } else {
                    startActTime = System.currentTimeMillis();
                    // Without an uploaded name the local recording from mAudioManager is played,
                    // which expects a recording to exist; otherwise the uploaded name is appended
                    // to the storage base.
                    url = TextUtils.isEmpty(mCurrAudioUrl) ? mAudioManager.getCurrFilePath() :
                            com.valnevex.platform.download.OkhttpManager.storage("http://download.platform-storage.example/storage/") + mCurrAudioUrl;
                    MediaPlayerManager.playSound(url, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // When playback ends on its own, the button is deselected and the
                            // playable controls return.
                            v.setSelected(false);
                            onAudioResPreparedState();
                        }
                    });
                    v.setSelected(true);
                    onResPlayingState();
                }
            }
        });
        tvRerecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the current voice note and goes back to the record button.
                onRecordPreparedState();
            }
        });
    }

    /**
     * Each recording gets a fresh random UUID file name under mAudioDir; the view switches to
     * recording only after AudioManager reports wellPrepared.
     */
    private void startRecord() {
        startActTime = System.currentTimeMillis();
        String audioName = UUID.randomUUID().toString() + ".m4a";
        mAudioManager = AudioManager.getInstance(mAudioDir, audioName);
        mAudioManager.setOnAudioStateListener(new AudioManager.AudioStateListener() {
            @Override
            public void wellPrepared() {
                onWellPreparedState();
            }
        });
        mAudioManager.prepareAudio();
    }

    /**
     * Example: startActTime 10000 and now 10800 give 800, which is not above 1000, so the tap is
     * ignored.
     */
    private boolean checkTimeEnough() {
        return (System.currentTimeMillis() - startActTime) > leastLimit;
    }

    // 播放中只显示播放按钮，隐藏其余录音控件
    private void onResPlayingState() {
        ivStartRecord.setVisibility(View.INVISIBLE);
        ivGifRecording.setVisibility(View.INVISIBLE);
        ivPlay.setVisibility(View.VISIBLE);
        tvActionTip.setVisibility(View.INVISIBLE);
        tvRerecord.setVisibility(View.INVISIBLE);
    }

    /**
     * Finishes the recording, stops the ticks and starts uploading it under the current entry's
     * question id; the view becomes playable at once while the upload runs.
     */
    private void onRecordingStopState() {
        mAudioManager.release();
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        String audioFilePath = mAudioManager.getCurrFilePath();
        // Recorded so a late upload reply can be matched to its entry.
        mUploadPos = mCurrPosInAnswers;
        mPresenter.uploadAudio(audioFilePath, mResultListBeans.get(mCurrPosInAnswers).getQuestionId());
        onAudioResPreparedState();
    }

    /**
     * 录音停止后的可播放状态，显示录音时长、播放和重新录制
     */
    private void onAudioResPreparedState() {
        // Resetting startActTime restarts the one-second guard, so an immediate play tap is
        // ignored.
        startActTime = System.currentTimeMillis();

        tvTimer.setVisibility(View.VISIBLE);
        // Shows the last recording's length from runTime; for example, 42000 ms prints as 00:42.
        tvTimer.setText(mTimeFormat.format(runTime));
        ivStartRecord.setVisibility(View.INVISIBLE);
        ivGifRecording.setVisibility(View.INVISIBLE);
        ivPlay.setVisibility(View.VISIBLE);
        tvActionTip.setVisibility(View.VISIBLE);
        tvActionTip.setText(getString(R.string.click_to_play_audio));
        tvRerecord.setVisibility(View.VISIBLE);
    }

    /**
     * Recording view: only the animated recording icon and the tip are shown.
     */
    private void onWellPreparedState() {
        ivStartRecord.setVisibility(View.INVISIBLE);
        ivPlay.setVisibility(View.INVISIBLE);
        ivGifRecording.setVisibility(View.VISIBLE);
        tvTimer.setVisibility(View.INVISIBLE);
        tvActionTip.setVisibility(View.VISIBLE);
        tvActionTip.setText(getString(R.string.recording));
        tvRerecord.setVisibility(View.INVISIBLE);
        // Starts the tick timer through mHandler, which also stamps the start time for runTime.
        mHandler.sendEmptyMessage(AUDIO_PREPARED);
    }

    /**
     * 回到可录音状态，清空音频URL
     */
    private void onRecordPreparedState() {
        // Stops any running tick timer before showing the record button.
        releaseTimer();
        ivStartRecord.setVisibility(View.VISIBLE);
        ivGifRecording.setVisibility(View.INVISIBLE);
        ivPlay.setVisibility(View.INVISIBLE);
        tvActionTip.setVisibility(View.VISIBLE);
        tvActionTip.setText(getString(R.string.click_to_start_recording));
        tvTimer.setVisibility(View.INVISIBLE);
        tvRerecord.setVisibility(View.INVISIBLE);
        // After this, the next save carries no audio unless a new recording uploads.
        mCurrAudioUrl = null;
    }

    /**
     * Cancels and clears both timer fields; it does nothing when they are already null.
     */
    private void releaseTimer() {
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
     * Loading starts only when the intent carried an assessment id; with none, no dialog shows and
     * nothing loads.
     */
    @Override
    public void setPresenter(ExamReadContract.Presenter presenter) {
        if (!TextUtils.isEmpty(mAssessmentId)) {
            showLoadingDialog("");
            presenter.loadAssessmentAnswer(mAssessmentId);
        }
    }

    @Override
    public void onsetAssessmentAnswer(AssessmentAnswer assessmentAnswer) {
        dismissLoadingDialog();
        // The status must equal Success exactly; any other value shows the server message and
        // leaves.
        if (assessmentAnswer.getStatus().equals("Success")) {
            initData(assessmentAnswer);
            // An empty result list leaves before initQueView and initInfoView, so those run only
            // with at least one entry.
            if (mSize == 0) {
                Toast.makeText(ExamReadActivity.this, "没有要评阅的作业了", Toast.LENGTH_SHORT).show();
                onBackPressed();
                return;
            }
            // The adapter must exist before performCurrPosition hands it the first entry.
            initQueView();
            initInfoView();
            performCurrPosition(mCurrPosInAnswers);
        } else {
            Toast.makeText(ExamReadActivity.this, assessmentAnswer.getMessage(),
                    Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }

    @Override
    public void onUploadedAudio(UploadFileJson uploadFileJson) {
        // A result for an earlier student, already saved without it, is dropped.
        if (mUploadPos != mCurrPosInAnswers) return;
        // On failure mCurrAudioUrl keeps its previous value and a toast asks for a new recording.
        if (uploadFileJson.getStatus().equals("Success")) {
            mCurrAudioUrl = uploadFileJson.getAnswerFile();
            Log.d("TAG", "onUploadedAudio: ---> 当前老师上传的留言: http://download" +
                    ".platform-storage.example/storage/" + mCurrAudioUrl);
        } else {
            Toast.makeText(ExamReadActivity.this, "录音上传失败，请重新录制", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each student's sub-answers are listed in a fixed-size, non-nested-scrolling list.
     */
    private void initQueView() {
        mReadAdapter = new ReadAdapter(this);
        rvSubQList.setAdapter(mReadAdapter);
        rvSubQList.setLayoutManager(new LinearLayoutManager(this));
        rvSubQList.setHasFixedSize(true);
        rvSubQList.setNestedScrollingEnabled(false);
    }

    /**
     * Caches the lists and resource directory that all later lookups use; mCurrPosInAnswers is
     * untouched, so it stays 0 on the first load.
     */
    private void initData(AssessmentAnswer assessmentAnswer) {
        mRes = assessmentAnswer.getAssessment().getResDir();
        mQuestionListBeans = assessmentAnswer.getQuestionList();
        mResultListBeans = assessmentAnswer.getResultList();
        mSize = mResultListBeans.size();

        // The recording GIF is loaded once here and is shown or hidden by the state methods.
        gifOption = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(MyApplication.application)
                .asGif()
                .load(R.drawable.recording_green)
                .apply(gifOption)
                .into(ivGifRecording);
    }

    /*
     * 改变当前position之后，需要加载该学生的答案和该题的题目
     * 题目是总体的内容，答案需要依照集合进行寻找
     */
    private void performCurrPosition(int position) {
        // Question content first, then the student name and reset marking fields.
        performQueAndAnswerByPosition(position);
        resetInfo(position);
    }

    /**
     * Shows the entry's student and clears the score, the comment and any voice note left from the
     * previous entry.
     */
    private void resetInfo(int position) {
        String name = mResultListBeans.get(position).getUserName();
        tvStudentName.setText(name);
        tvScore.setText("" + 0);
        sbScore.setProgress(0);
        etComment.setText("");
        // Only a non-empty URL triggers the reset to the record button.
        if (!TextUtils.isEmpty(mCurrAudioUrl)) {
            // 上一份留下的录音，回到可录音状态
            onRecordPreparedState();
        }
    }

    /**
     * 依照mCurrPosInAnswers去获取该题的学生答案和该题的题目
     */
    private void performQueAndAnswerByPosition(int position) {
        // If no question matches the entry's question id, the method returns and the previous
        // question and adapter contents stay on screen.
        AssessmentAnswer.ResultListBean resultBean = mResultListBeans.get(position);
        ContentBean contentBean = findQueByQueId(resultBean.getQuestionId());
        if (contentBean == null) return;
        // 题干
        String title = contentBean.getTitle();
        if (!TextUtils.isEmpty(title)) {
            tvQTitle.setVisibility(View.VISIBLE);
            // Question titles are always drawn in this fixed orange.
            tvQTitle.setTextColor(Color.parseColor("#FFB74D"));
            tvQTitle.setText(title);
        } else {
            tvQTitle.setVisibility(View.GONE);
        }
        String audio = contentBean.getAudio();
        if (!TextUtils.isEmpty(audio)) {
            ivAudioTitle.setVisibility(View.VISIBLE);
            // Question audio and image URLs join the storage base, mRes and the file name in that
            // order.
            ivAudioTitle.setAudioUrl(com.valnevex.platform.download.OkhttpManager.storage("http://download.platform-storage.example/storage/") + mRes + audio);
        } else {
            ivAudioTitle.setVisibility(View.GONE);
        }
        String imgTop = contentBean.getImgTop();
        if (!TextUtils.isEmpty(imgTop)) {
            ivTopImg.setVisibility(View.VISIBLE);
            String imgPath = com.valnevex.platform.download.OkhttpManager.storage("http://download.platform-storage.example/storage/") + mRes + imgTop;
            ivTopImg.setUrlForInit(imgPath);
        } else {
            ivTopImg.setVisibility(View.GONE);
        }

        // The adapter gets the question's sub-question list together with this student's result.
        mReadAdapter.switchNextStudentAnswer(contentBean.getQList(), resultBean);
    }

    /**
     * Linear scan; the first matching id wins if ids repeat, and null is returned when none
     * matches.
     */
    private ContentBean findQueByQueId(int questionId) {

        for (AssessmentAnswer.QuestionListBean question : mQuestionListBeans) {
            if (question.getQuestionId() == questionId) {
                return question.getContent();
            }
        }
        return null;
    }

    /**
     * The dialog is created once and reused; picking a quick comment replaces the comment text and
     * closes the dialog.
     */
    private void showCommentDialog() {
        if (mCommentDialog == null) {
            mCommentDialog = new CommentDialog();
            mCommentDialog.setItemClickListener(new CommentDialog.OnItemClickListener() {
                @Override
                public void onItemClick(String content) {
                    etComment.setText(content);
                    mCommentDialog.dismiss();
                }
            });
        }
        mCommentDialog.show(getSupportFragmentManager(), "Comment");
    }

    /**
     * 获取部分参数和把最终组合JSON交给P层 结束当前学生打分，跳转到下一份作业
     */
    private void saveAssessmentScore(int currPosInAnswers) {
        showLoadingDialog(getString(R.string.submitting));
        // Student and question ids come from the entry at the given index, not from what is on
        // screen.
        int studentId = mResultListBeans.get(currPosInAnswers).getUserId();
        int questionId = mResultListBeans.get(currPosInAnswers).getQuestionId();
        Comment comment = new Comment();
        comment.setText(etComment.getText().toString());
        // The comment goes as JSON holding the text and an audio list of zero or one uploaded file
        // name; without a recording the list is empty.
        List<String> audioJsonList = new ArrayList<>();
        if (!TextUtils.isEmpty(mCurrAudioUrl)) {
            audioJsonList.add(mCurrAudioUrl);
        }
        comment.setAudio(audioJsonList);
        String commentJson = new Gson().toJson(comment);
        Log.d("TAG", "教师要上传CommentJson了: --->" + commentJson);
        // All ids and the score are sent as strings; the reply comes back through
        // onSaveAssessmentScore.
        mPresenter.saveAssessmentScore(mAssessmentId,
                String.valueOf(studentId),
                String.valueOf(questionId),
                String.valueOf(mScore),
                commentJson);
    }

    @Override
    public void onSaveAssessmentScore(SaveAssessmentScoreJson saveAssessmentScoreJson) {
        dismissLoadingDialog();
        if (saveAssessmentScoreJson.getStatus().equals("Success")) {
            Log.d("TAG", "批阅完了一条: --->" + mCurrPosInAnswers);
            // With mSize 3, saving index 2 leaves the screen and saving index 0 or 1 shows the
            // next entry; on failure the index stays, so the same entry can be saved again.
            if (mCurrPosInAnswers == (mSize - 1)) {
                onBackPressed();
            } else {
                // 执行position自增，进行下一份的展示
                performCurrPosition(++mCurrPosInAnswers);
            }
        } else {
            Toast.makeText(ExamReadActivity.this, saveAssessmentScoreJson.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The skin is applied again on every resume.
        onChangeSkin();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }

    /**
     * Without a skin map the default back icon is used; otherwise the skin's return image is
     * loaded into the back button, with the default drawable passed along.
     */
    private void onChangeSkin() {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(),
                ivBack, R.drawable.common_return_selector);
    }

    private void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        // Stops playback and ticks, cancels an unfinished recording, and drops queued messages so
        // nothing updates views after destroy.
        MediaPlayerManager.stopSound();
        releaseTimer();
        if (mAudioManager != null) {
            if (mAudioManager.isPrepared()) {
                mAudioManager.cancel();
            }
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Presenter errors only show a toast; the screen stays as it is.
     */
    @Override
    public void onError(String message, int errorCode) {
        Toast.makeText(ExamReadActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void skipMain() {
        startActivity(MainActivity.getStartIntent(this));
    }

    /**
     * One ProgressDialog is reused, and each call replaces its message.
     */
    @Override
    public void showLoadingDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Runs on the Timer's own thread, so it only posts TIME_UPDATE and leaves view work to
     * mHandler.
     */
    class ScheduleTask extends TimerTask {

        @Override
        public void run() {
            if (mHandler != null) {
                // 启动计时器之后，时间通知类消息将进行更新
                mHandler.sendEmptyMessage(TIME_UPDATE);
            }
        }
    }

}
