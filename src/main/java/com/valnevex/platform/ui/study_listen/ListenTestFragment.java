/*
 * Runs a listening exercise that plays one MP3 with play/pause, seek and loop controls while a
 * pager that cannot be swiped steps through multiple-choice questions. onCreate reads the
 * arguments, prepares the MediaPlayer synchronously and works out each question's share of the top
 * progress bar; onCreateView binds the views and wires the controls. Playback position reaches the
 * UI through LrcHandler messages: what 1 refreshes the time and seek bar and repeats every 500 ms
 * while playing, and what 0 rewinds. Answers arrive through onAnswerChoose, which adds to the
 * score and reveals the next-question button or the final button. The final button reports the
 * score and the question count to the OnQuesFinishListener and removes the fragment.
 */
package com.valnevex.platform.ui.study_listen;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.study.LessonTestContent;
import com.valnevex.platform.custom.NoDragViewPager;
import com.valnevex.platform.ui.study.common.EachTestFragment;
import com.valnevex.platform.ui.study.common.LessonTestPagerAdapter;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 学习流程 —— 听力
 *
 * 听力故事+选择题
 */
public class ListenTestFragment extends BaseFragment implements LessonTestPagerAdapter.AnswerChooseListener {
    /**
     * Bundle keys shared by newInstance and onCreate; the fragment reads its data only from these
     * arguments.
     */
    private static final String LESSON_TEST_CONTENT = "LESSON_TEST_CONTENT";
    private static final String MP3_PATH = "MP3_PATH";
    private static final String RES_HEAD = "LESSON_RES_HEAD";
    @BindView(R.id.timer_progressbar)
    ProgressBar timerProgressBar;
    @BindView(R.id.tv_cur_pos)
    TextView tvCurrPos;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.vp_test_content)
    NoDragViewPager viewPager;
    @BindView(R.id.fl_next_test)
    FrameLayout flNextTest;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_options)
    ImageView ivOptions;

    @BindView(R.id.tv_currTime)
    TextView tvCurrTime;

    @BindView(R.id.tv_totalTime)
    TextView tvTotalTime;
    @BindView(R.id.seekBar)
    AppCompatSeekBar seekBar;
    @BindView(R.id.iv_looper)
    ImageView ivLooper;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;

    private LessonTestContent mLessonTestContent;
    private String mResHead;
    /**
     * Zero-based index of the question on screen, shared by the pager, the counter text,
     * stopTestSound and onAnswerChoose.
     */
    private int mCurTestPos;
    private LrcHandler lrcHandler;
    private MediaPlayer mediaPlayer;
    private String mp3Path;
    /**
     * Read by the completion listener to decide whether to restart playback; toggled only by the
     * loop button.
     */
    private boolean isLooping;
    /**
     * Set only after prepare succeeds; the play, seek-release and total-time code check it so they
     * never drive a player that has no source.
     */
    private boolean isPrepared;
    /**
     * Running total of the values passed to onAnswerChoose, reported at the end.
     */
    private int corrects;
    /**
     * Percent of the top bar per question, e.g. 4 questions gives 25.0.
     */
    private float progressBlock;
    private LessonTestPagerAdapter mLessonTestAdapter;
    private OnQuesFinishListener mQuesFinishListener;
    private String titleColor;
    private String timeColor;

    /**
     * 换肤对应参数
     */
    private String bgTail;
    private String playTail;
    private String pauseTail;
    private String loopTail;
    private String loopingTail;


    /**
     * Packs the resource head, the question content and the audio file path into the arguments, so
     * the same values come back when the system recreates the fragment.
     */
    public static ListenTestFragment newInstance(String resHead,LessonTestContent content, String mp3) {
        Bundle args = new Bundle();
        args.putString(RES_HEAD,resHead);
        args.putParcelable(LESSON_TEST_CONTENT, content);
        args.putString(MP3_PATH, mp3);
        ListenTestFragment fragment = new ListenTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is assumed non-null, which holds only when the fragment was built through
        // newInstance.
        mLessonTestContent = getArguments().getParcelable(LESSON_TEST_CONTENT);
        mResHead = getArguments().getString(RES_HEAD);
        mp3Path = getArguments().getString(MP3_PATH);

        //创建LrcHandler，用来更新UI
        lrcHandler = new LrcHandler();
        //初始化Player
        mediaPlayer = new MediaPlayer();
        // On completion the player is first rewound through message 0; with looping on it restarts
        // and message 1 resumes the progress updates.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Message msg0 = lrcHandler.obtainMessage();
                msg0.what = 0;
                lrcHandler.sendMessage(msg0);

                // 自动播放
                if(!isLooping){
                    // Deselecting makes the next tap on the play button start playback again.
                    ivOptions.setSelected(false);
                }else{
                    ivOptions.setSelected(true);
                    mediaPlayer.start();
                    Message msg = lrcHandler.obtainMessage();
                    msg.what = 1;
                    lrcHandler.sendMessage(msg);
                }
            }
        });
        //设置音乐数据源
        File mp3 = new File(mp3Path);
        // If the file is missing, the player is left without a source and only a toast is shown.
        // Missing or unreadable, the player stays unprepared and the controls leave it alone.
        if (mp3.exists()) {
            try {
                mediaPlayer.setDataSource(mp3Path);
                // prepare blocks until the file is ready, so getDuration is valid in onCreateView
                // as soon as isPrepared is true.
                mediaPlayer.prepare();
                isPrepared = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            Toast.makeText(MyApplication.application, "mp3资源不存在", Toast.LENGTH_SHORT).show();
        }

        // 进度条份数
        progressBlock = 100/(float)mLessonTestContent.Content.size();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listen_test, container, false);
        ButterKnife.bind(this, view);
        TypefaceUtil.getMSTypeface(getContext());

        //时间
        tvTotalTime.setText(formatToTime(isPrepared ? mediaPlayer.getDuration() : 0));

        // 拖拽控制器
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!isPrepared) {
                    return;
                }
                // Selected means the user was playing before the drag, so playback resumes and the
                // update loop restarts.
                if (ivOptions.isSelected()) {
                    mediaPlayer.start();
                    Message msg = lrcHandler.obtainMessage();
                    msg.what = 1;
                    lrcHandler.sendMessage(msg);
                }
                int dest = seekBar.getProgress();
                // Seek bar progress is a percent, so e.g. 50 on a 200000 ms track seeks to 100000
                // ms.
                mediaPlayer.seekTo(dest * mediaPlayer.getDuration() / 100);
            }
        });

        mLessonTestAdapter = new LessonTestPagerAdapter(this.getChildFragmentManager());
        mLessonTestAdapter.setTestContent(mLessonTestContent,mResHead);
        mLessonTestAdapter.setOnAnswerChooseListener(this);
        viewPager.setAdapter(mLessonTestAdapter);
        // Swiping is turned off so questions advance only through the next-question button.
        viewPager.setCouldScroll(false);

        prlRoot.setBackgroundResource(R.drawable.study_listen_q_bg);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap only shows a toast and counts; a second tap closes the activity.
                if(i>=1){
                    getActivity().finish();
                }else{
                    Toast.makeText(MyApplication.application,getString(R.string.back_to_study_list),Toast.LENGTH_SHORT).show();
                    i++;
                }
            }
        });

        // 播放暂停按钮
        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPrepared) {
                    return;
                }
                // The selected state of the button doubles as the play flag: unselected starts
                // playback and the update loop, selected pauses.
                if (!ivOptions.isSelected()) {
                    SkinManager.loadTailToIv(pauseTail, ivOptions,R.drawable.study_listen_playing);
                    mediaPlayer.start();
                    Message msg = lrcHandler.obtainMessage();
                    msg.what = 1;
                    lrcHandler.sendMessage(msg);
                    ivOptions.setSelected(true);
                } else {
                    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_listen_toplay);
                    mediaPlayer.pause();
                    ivOptions.setSelected(false);
                }
            }
        });

        flNextTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question's own sound must be stopped before mCurTestPos moves, because
                // stopTestSound looks it up by the current index.
                stopTestSound();
                mCurTestPos++;
                viewPager.setCurrentItem(mCurTestPos, true);
                // Hidden until onAnswerChoose shows it again, so a question must be answered
                // before moving on.
                flNextTest.setVisibility(View.GONE);
                // Fills one more block, e.g. with 4 questions, moving to index 1 sets the bar to
                // 50.
                timerProgressBar.setProgress((int)(progressBlock*(mCurTestPos+1)));
                tvCurrPos.setText(String.valueOf(mCurTestPos + 1));
            }
        });

        // 下一个场景按钮
        ivNext.setOnClickListener(new SoundPoolManager.OnNextClickListener(){
            @Override
            public void onClick(View v) {
                stopTestSound();
                super.onClick(v);
                // The listener is called without a null check, so setOnQuesFinishListener must be
                // called before this button can be tapped.
                mQuesFinishListener.onQuesFinish(corrects,mLessonTestContent.Content.size());
                getActivity().getSupportFragmentManager().beginTransaction().remove(ListenTestFragment.this).commit();
            }
        });

        //进度条初始进度
        timerProgressBar.setProgress((int)progressBlock);
        TypefaceUtil.getMSTypeface(getContext());
        tvCurrPos.setText(String.valueOf(mCurTestPos + 1));
        tvTotalCount.setText(String.valueOf(mLessonTestContent.Content.size()));

        // 控制循环
        ivLooper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ivLooper.isSelected()){
                    SkinManager.loadTailToIv(loopTail, ivLooper, R.drawable.study_listen_loop);
                    isLooping = false;
                    ivLooper.setSelected(false);
                }else{
                    SkinManager.loadTailToIv(loopingTail, ivLooper, R.drawable.study_listen_looping);
                    isLooping = true;
                    ivLooper.setSelected(true);
                }
            }
        });

        return view;
    }

    private void stopTestSound(){
        // The adapter's fragment list is indexed by question position, so this is the page now
        // showing.
        EachTestFragment eachTestFragment = mLessonTestAdapter.getTestFragmentList().get(mCurTestPos);
        eachTestFragment.stopMediaPlayerAndRelease();
    }

    // 主播放器时间显示格式化
    private String formatToTime(long time) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(time));
    }

    /**
     * 回调方法
     * @param corrects 回答是否正确
     */
    @Override
    public void onAnswerChoose(int corrects) {
        // Before the last question only the next-question button is shown; on the last one the
        // final button appears instead.
        if(mCurTestPos<mLessonTestContent.Content.size()-1){
            flNextTest.setVisibility(View.VISIBLE);
        }else{
            ivNext.setVisibility(View.VISIBLE);
        }
        // The argument is added, not stored, so the field keeps the total over all questions.
        this.corrects += corrects;
    }

    public void setOnQuesFinishListener(OnQuesFinishListener quesFinishListener){
        mQuesFinishListener = quesFinishListener;
    }

    /**
     * Receives the accumulated correct count and the number of questions when the learner leaves
     * through the final button.
     */
    public interface OnQuesFinishListener{
        void onQuesFinish(int corrects,int total);
    }

    /**
     * 更新播放进度显示
     */
    private class LrcHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: // 定位于初始状态
                    // Rewinds the player and then reads its position back for the bar and the time
                    // text.
                    mediaPlayer.seekTo(0);
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    tvCurrTime.setText(formatToTime(mediaPlayer.getCurrentPosition()));
                    break;

                case 1:// 同步播放进度
                    tvCurrTime.setText(formatToTime(mediaPlayer.getCurrentPosition()));
                    // Converts to the seek bar's percent scale, e.g. 30000 ms of 120000 ms gives
                    // 25.
                    int progress = mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration();
                    seekBar.setProgress(progress);
                    //每间隔500毫秒更新一下
                    if (mediaPlayer.isPlaying()) {
                        // The loop stops by itself once playback pauses or ends; starting playback
                        // again must send a new message 1.
                        lrcHandler.sendEmptyMessageDelayed(1, 500);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The player is stopped and released here while the view goes away; pending messages are
        // then dropped because they would read the field that was just nulled.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        lrcHandler.removeCallbacksAndMessages(null);
    }


    /**
     * 返回键点击次数
     */
    int i = 0;

    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        // With no skin map the default drawables and colors are put back instead.
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        // bg
        SkinMapJson.StudyListenBean.ImageBean image = skinMap.getStudyListen().getImage();
        bgTail = image.getBg();
        SkinManager.loadTailToBg(bgTail, prlRoot, R.drawable.study_listen_q_bg);
        // iv
        playTail = image.getMainAudio().getPlay();
        pauseTail = image.getMainAudio().getPause();
        loopTail = image.getLoopButton().getLoop();
        loopingTail = image.getLoopButton().getLooping();

        // The icon matches the current state: a playing player shows the pause image, anything
        // else shows the play image.
        String mainTail = mediaPlayer != null && mediaPlayer.isPlaying() ? pauseTail : playTail;
        SkinManager.loadTailToIv(mainTail, ivOptions, mediaPlayer != null && mediaPlayer.isPlaying() ? R.drawable.study_listen_playing : R.drawable.study_listen_toplay);
        String looperTail = isLooping ? loopingTail : loopTail;
        SkinManager.loadTailToIv(looperTail, ivLooper, isLooping ? R.drawable.study_listen_looping : R.drawable.study_listen_loop);
        String next = skinMap.getCommon().getImage().getNext().getUp();
        SkinManager.loadTailToIv(next, ivNext, R.drawable.common_next);
        String back = skinMap.getCommon().getImage().getReturnX().getUp();
        SkinManager.loadTailToIv(back, ivBack, R.drawable.common_return);
        // tv
        SkinMapJson.StudyListenBean.ColorBean color = skinMap.getStudyListen().getColor();
        titleColor = color.getTitle();
        timeColor = color.getTime();
        // tv
        SkinManager.loadColorToTV(timeColor,tvCurrTime, R.color.white);
        SkinManager.loadColorToTV(timeColor,tvTotalTime, R.color.white);
        // 播放条
        String playBarColor = color.getProcessActive();
        String playBarBgColor = color.getProcessBg();
        LayerDrawable playBar = (LayerDrawable) seekBar.getProgressDrawable();
        // Layer 1 is the played part and layer 0 the track; SRC mode paints each layer in the
        // solid color, falling back to the default color resource when the skin leaves the value
        // empty.
        playBar.getDrawable(1).setColorFilter(!TextUtils.isEmpty(playBarColor) ? Color.parseColor(playBarColor) : getResources().getColor(R.color.progressColor), PorterDuff.Mode.SRC);
        playBar.getDrawable(0).setColorFilter(!TextUtils.isEmpty(playBarBgColor) ? Color.parseColor(playBarBgColor) : getResources().getColor(R.color.progressBgColor), PorterDuff.Mode.SRC);

    }

    @Override
    protected void onResetSkin() {
        // Restores the same defaults that onChangeSkin uses as fallbacks, choosing icons by the
        // current play and loop state.
        prlRoot.setBackgroundResource(R.drawable.study_listen_q_bg);

        ivOptions.setImageResource(mediaPlayer != null && mediaPlayer.isPlaying() ? R.drawable.study_listen_playing : R.drawable.study_listen_toplay);
        ivLooper.setImageResource(isLooping ? R.drawable.study_listen_looping : R.drawable.study_listen_loop);

        tvCurrTime.setTextColor(getResources().getColor(R.color.white));
        tvTotalTime.setTextColor(getResources().getColor(R.color.white));


        ivNext.setImageResource(R.drawable.common_next);
        ivBack.setImageResource(R.drawable.common_return);
    }
}
