/*
 * onCreate reads the lesson list, position and video time. initData gets the lesson file to the
 * presenter, by unpacking a zip, reading a folder or downloading first, and onFileInfoReady parses
 * it and starts a one-second clock on the main looper. Each tick calls onTime, which starts
 * sections, opens and closes questions, starts recordings and finally calls end. Every answer goes
 * through addStars into starsNumber, while each item adds its possible stars to starsPossible. end
 * reports the score, or the time spent when a work id is set; showResultContent or
 * onsaveLessonWorkCount then shows the result.
 */
package com.valnevex.platform.ui.study_ai;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecordListener;
import com.stkouyu.setting.RecordSetting;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.KouYuResultJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.personal.UserInfoJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.bean.study_ai.StudyAIJson;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.assignment.loadwork.CustomCourseReviewResult;
import com.valnevex.platform.ui.assignment.loadwork.StudentWorkActivity;
import com.valnevex.platform.ui.study.StudyDialog;
import com.valnevex.platform.ui.study.StudyFragment;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;
import com.zhy.android.percent.support.PercentRelativeLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

import wendu.dsbridge.DWebView;

/**
 * The AI video lesson of a book (lesson type 13). The lesson file (1.JSON, a StudyAIJson) lists
 * sections by start time, in seconds on the lesson clock; the clock runs for the lesson's video
 * time. Each section plays its video on the surface, or (type "Game") runs its page in the web
 * view. Inside a section, items start at their beginInterval: a "Speak" item records the learner
 * for its duration and scores the recording against its standard key; a "Question_Single" item
 * shows a choice question for its duration and then marks it. Each answer earns 0 to 3 stars. At
 * the end the score (stars earned against stars possible) is reported and the result is shown.
 */
public class StudyAIFragment extends BaseFragment implements StudyAIContract.View {

    private static final String LESSON_LIST = "LESSON_LIST";
    private static final String CLASS_POS = "CLASS_POS";
    private static final String VIDEO_TIME = "VIDEO_TIME";
    /**
     * Each Speak item, question and Game section adds this to starsPossible, and no single answer
     * earns more.
     */
    private static final int MAX_STARS = 3;

    @BindView(R.id.webView)
    DWebView webView;
    @BindView(R.id.pb_left)
    ProgressBar pbLeft;
    @BindView(R.id.iv_play_record)
    GifImageView ivPlayRecord;
    @BindView(R.id.pb_right)
    ProgressBar pbRight;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;
    @BindView(R.id.view_record)
    View viewRecord;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.iv_alter)
    ImageView ivAlter;
    @BindView(R.id.rv_choice_question)
    RecyclerView rvChoiceQuestion;
    @BindView(R.id.pb_choice_question)
    ProgressBar pbChoiceQuestion;
    @BindView(R.id.rl_choice_question)
    RelativeLayout rlChoiceQuestion;
    @BindView(R.id.sv_main_surface)
    SurfaceView svMainSurface;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view_shadow)
    View viewShadow;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;

    private StudyAIContract.Presenter mPresenter;
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;
    /**
     * Index into mLessonList of the lesson being played; it must lie within the list.
     */
    private int mClassPos;
    /**
     * Milliseconds from the arguments; zero or less makes lessonLength work the length out from
     * the sections.
     */
    private int mVideoTime;
    private String mLessonId;
    /**
     * Wall-clock milliseconds at onCreate; used for the work-time count and the time upload.
     */
    private long mStartTime;
    /**
     * Folder of the unpacked lesson; resPath resolves media names under it.
     */
    private String mResHead;
    private StudyAIJson mLesson;
    private List<StudyAIJson.ContentBeanX> mSections = new ArrayList<>();

    /** Lesson clock, in seconds. */
    private int mPlayTime;
    /**
     * Lesson length in seconds; the clock ends the lesson when it reaches this.
     */
    private int mTotalTime;
    /**
     * -1 before the first section; it only grows, because onTime searches after it.
     */
    private int mSectionIndex = -1;
    /**
     * Set once the lesson is parsed; onResume restarts the clock only after that.
     */
    private boolean isStarted;
    /**
     * Once true, the clock, onTime and end all stop doing anything.
     */
    private boolean isEnded;
    private boolean isDeductRecorded;

    /**
     * Stars earned so far; lessonScore sets it against starsPossible.
     */
    private int starsNumber;
    private int starsPossible;
    /**
     * Recordings that finished, whatever they scored; passed to the result dialog.
     */
    private int speakCount;

    private MediaPlayer mPlayer;
    private SurfaceHolder mSurfaceHolder;

    private ChoiceQuestionAdapter mChoiceQuestionAdapter;
    /**
     * Both -1 while no question is open; mQuestionEnd is the clock second at which the open
     * question is marked.
     */
    private int mQuestionStart = -1;
    private int mQuestionEnd = -1;

    private boolean isRecording;
    /**
     * Remaining 100 ms steps of the current recording.
     */
    private int mRecordTicks;
    /**
     * Separate handlers let one kind of work be cleared alone: end clears the clock and recording
     * steps but leaves the pending hide-view runnables.
     */
    private final Handler mClockHandler = new Handler(Looper.getMainLooper());
    private final Handler mRecordHandler = new Handler(Looper.getMainLooper());
    private final Handler mViewHandler = new Handler(Looper.getMainLooper());

    private final Runnable mClockRunnable = new Runnable() {
        @Override
        public void run() {
            // Incremented before onTime, so the first tick reports second 1; second 0 is handled
            // in onFileInfoReady.
            mPlayTime++;
            onTime(mPlayTime);
            // Reschedules only while the lesson runs; end also removes any pending tick.
            if (!isEnded) {
                mClockHandler.postDelayed(this, 1000);
            }
        }
    };

    /** Counts the recording bars down in 100 ms steps; at zero the recording stops. */
    private final Runnable mRecordRunnable = new Runnable() {
        @Override
        public void run() {
            // A 5-second item gives 50 ticks, so the bars shrink every 100 ms for about 5 s.
            mRecordTicks--;
            if (mRecordTicks > 0) {
                pbLeft.setProgress(mRecordTicks);
                pbRight.setProgress(mRecordTicks);
                mRecordHandler.postDelayed(this, 100);
            } else {
                stopRecordViews();
                // The result then arrives through the listener's onRecordEnd.
                SkEgnManager.getInstance(getActivity()).stopRecord();
            }
        }
    };

    /**
     * videoTime is the length of the lesson's video, in milliseconds; it sets the lesson clock.
     */
    public static StudyAIFragment newInstance(List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList, int classPos, int videoTime) {
        Bundle args = new Bundle();
        // The caller must pass an ArrayList, since the cast fails on any other List.
        args.putParcelableArrayList(LESSON_LIST, (ArrayList<? extends Parcelable>) lessonList);
        args.putInt(CLASS_POS, classPos);
        args.putInt(VIDEO_TIME, videoTime);
        StudyAIFragment fragment = new StudyAIFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(StudyAIContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLessonList = getArguments().getParcelableArrayList(LESSON_LIST);
        mClassPos = getArguments().getInt(CLASS_POS);
        mVideoTime = getArguments().getInt(VIDEO_TIME);
        // The lesson id comes from the entry at mClassPos.
        mLessonId = String.valueOf(mLessonList.get(mClassPos).getLessonId());
        mStartTime = Calendar.getInstance().getTimeInMillis();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_study_ai, container, false);
        ButterKnife.bind(this, root);
        // initView runs first because the data callbacks use the views it sets up.
        initView();
        initData();
        return root;
    }

    private void initView() {
        rlRecord.setVisibility(View.GONE);
        viewRecord.setVisibility(View.GONE);
        ivAlter.setVisibility(View.GONE);
        ivStar.setVisibility(View.GONE);
        rlChoiceQuestion.setVisibility(View.GONE);
        viewShadow.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        // Options are laid out in one horizontal row.
        rvChoiceQuestion.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.addJavascriptObject(new JsApi(), null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this web view.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        // The surface and the player may appear in either order: this callback attaches an
        // existing player, and playVideo attaches to an existing surface.
        svMainSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceHolder = holder;
                if (mPlayer != null) {
                    mPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Dropping the holder keeps a later player from being given a destroyed surface.
                mSurfaceHolder = null;
                if (mPlayer != null) {
                    mPlayer.setDisplay(null);
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the lesson has ended, back leaves at once; before that it asks for
                // confirmation.
                if (isEnded) {
                    getActivity().finish();
                    return;
                }
                final StudyDialog studyDialog = StudyDialog.newInstance("课程正在进行中，确定要退出？");
                // Not cancelable, so the learner must choose one of its two buttons.
                studyDialog.setCancelable(false);
                studyDialog.show(getActivity().getSupportFragmentManager(), "StudyDialog");
                studyDialog.setOnBtnClickListener(new StudyDialog.onBtnClickListener() {
                    @Override
                    public void onBtnCancel() {
                        studyDialog.dismiss();
                    }

                    @Override
                    public void onBtnDetermine() {
                        studyDialog.dismiss();
                        getActivity().finish();
                    }
                });
            }
        });
    }

    private void initData() {
        // strings[0] is used as the zip and strings[1] as the unpacked folder: a zip on disk is
        // unpacked, else an existing folder is read, else the lesson is downloaded and read when
        // ready.
        String[] strings = FileUtil.splitFileNameForClass(mLessonList.get(mClassPos).getRes());
        String zipPath = strings[0];
        String resPath = strings[1];
        if (FileUtil.isExist(zipPath)) {
            mPresenter.uncompressedZIP(zipPath, resPath);
        } else if (FileUtil.isExist(resPath)) {
            mPresenter.getFileInfo(resPath);
        } else {
            // The listener is set before the download starts so a fast completion is not missed.
            MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                @Override
                public void readyPathToGetFileInfo(String path) {
                    mPresenter.getFileInfo(path);
                }
            });
            MyDownloader.getInstance().executeDownload(this, mLessonList.get(mClassPos).getRes(), zipPath, resPath);
        }
    }

    private String resPath(String name) {
        // Media names are stored under their MD5, e.g. "a.mp4" is looked up as mResHead plus "/"
        // plus the MD5 of "a.mp4".
        return mResHead + "/" + ToMD5.md5(name);
    }

    @Override
    public void onFileInfoReady(String filePath, String json) {
        mResHead = filePath;
        mLesson = new Gson().fromJson(json, StudyAIJson.class);
        // A lesson with no sections leaves isStarted false, so the clock never starts, not even on
        // resume.
        if (mLesson == null || mLesson.getContent() == null || mLesson.getContent().isEmpty()) {
            return;
        }
        mSections = mLesson.getContent();
        mTotalTime = lessonLength();
        isStarted = true;
        mPlayTime = 0;
        // Second 0 runs at once, so a section or item at 0 starts without waiting a tick.
        onTime(0);
        mClockHandler.postDelayed(mClockRunnable, 1000);
    }

    /**
     * The lesson's video time (milliseconds, as the lesson list gives it) in whole seconds when it
     * is given; otherwise the end of the last section's last item.
     */
    private int lessonLength() {
        if (mVideoTime > 0) {
            // Rounds up to whole seconds: 90500 ms gives (90500 + 999) / 1000 = 91, and 90000 ms
            // gives 90.
            return (mVideoTime + 999) / 1000;
        }
        int end = 0;
        for (StudyAIJson.ContentBeanX section : mSections) {
            int sectionEnd = section.getStartTime();
            List<StudyAIJson.ContentBeanX.GamesBean.ContentBean> items = section.getGames() == null ? null : section.getGames().getContent();
            if (items != null) {
                for (StudyAIJson.ContentBeanX.GamesBean.ContentBean item : items) {
                    // A section starting at 10 with an item of beginInterval 2, duration 5 and
                    // endInterval 3 ends at 20.
                    sectionEnd = Math.max(sectionEnd, section.getStartTime() + toInt(item.getBeginInterval())
                            + toInt(item.getDuration()) + toInt(item.getEndInterval()));
                }
            }
            end = Math.max(end, sectionEnd);
        }
        return end;
    }

    private static int toInt(String s) {
        try {
            // Null, empty or non-numeric text gives 0; " 5 " gives 5.
            return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * One step of the lesson clock.
     */
    private void onTime(int time) {
        if (isEnded) {
            return;
        }
        // With mTotalTime 125 at second 3, 122 seconds are left, shown as "02:02"; the count never
        // goes below zero.
        int left = Math.max(0, mTotalTime - time);
        tvCountDown.setText(String.format(Locale.US, "%02d:%02d", left / 60, left % 60));
        // The lesson ends here, so anything starting at or after mTotalTime never runs.
        if (time >= mTotalTime) {
            end();
            return;
        }
        // Only a section whose startTime equals this exact second starts; searching after the
        // current one makes each start once, and at most one starts per tick.
        for (int k = mSectionIndex + 1; k < mSections.size(); k++) {
            if (mSections.get(k).getStartTime() == time) {
                startSection(k);
                break;
            }
        }
        // A question opened at 30 for 5 s shows progress 1 to 4 at seconds 31 to 34 and is marked
        // at 35.
        if (mQuestionEnd >= 0 && time >= mQuestionEnd) {
            checkQuestion();
        } else if (mQuestionStart >= 0) {
            pbChoiceQuestion.setProgress(time - mQuestionStart);
        }
        if (mSectionIndex < 0) {
            return;
        }
        StudyAIJson.ContentBeanX section = mSections.get(mSectionIndex);
        StudyAIJson.ContentBeanX.GamesBean games = section.getGames();
        if (games == null || games.getContent() == null) {
            return;
        }
        // Items count from the section's start: with a start of 40 and a beginInterval of 3, the
        // item starts at second 43.
        int offset = time - section.getStartTime();
        for (int j = 0; j < games.getContent().size(); j++) {
            StudyAIJson.ContentBeanX.GamesBean.ContentBean item = games.getContent().get(j);
            if (toInt(item.getBeginInterval()) != offset) {
                continue;
            }
            // The game type belongs to the section, so all its items are of one kind.
            if ("Speak".equals(games.getGameType())) {
                startSpeak(item);
            } else if ("Question_Single".equals(games.getGameType())) {
                startQuestion(item, time);
            }
        }
    }

    private void startSection(int k) {
        mSectionIndex = k;
        StudyAIJson.ContentBeanX.GamesBean games = mSections.get(k).getGames();
        if (games == null) {
            return;
        }
        if ("Game".equals(games.getGameType())) {
            // The previous section's video stops before the page shows.
            releasePlayer();
            svMainSurface.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(games.getWeb())) {
                webView.loadUrl(games.getWeb());
            }
            // One result per section comes back through gameOver, so a Game section adds its
            // possible stars once.
            starsPossible += MAX_STARS;
        } else {
            webView.setVisibility(View.GONE);
            svMainSurface.setVisibility(View.VISIBLE);
            // An empty video name leaves no player, and the section still runs on the clock.
            playVideo(games.getVideo());
        }
    }

    private void playVideo(String video) {
        releasePlayer();
        if (TextUtils.isEmpty(video)) {
            return;
        }
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(resPath(video));
            if (mSurfaceHolder != null) {
                mPlayer.setDisplay(mSurfaceHolder);
            }
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // prepareAsync keeps the main thread free; playback starts in onPrepared.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // A section whose video can't be played still runs on the lesson clock.
            e.printStackTrace();
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            try {
                mPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nulled so every later null check skips the released player.
            mPlayer = null;
        }
    }

    private void startSpeak(StudyAIJson.ContentBeanX.GamesBean.ContentBean item) {
        // A skipped item adds nothing to starsPossible, so it doesn't lower the score.
        if (isRecording || item.getStandardKey() == null || item.getStandardKey().isEmpty()) {
            return;
        }
        // Only the first standard key is scored.
        String text = item.getStandardKey().get(0) == null ? "" : item.getStandardKey().get(0).trim();
        starsPossible += MAX_STARS;
        // Ten 100 ms ticks per second of duration, at least one second: a missing or zero duration
        // gives 10 ticks.
        mRecordTicks = Math.max(1, toInt(item.getDuration())) * 10;
        pbLeft.setMax(mRecordTicks);
        pbRight.setMax(mRecordTicks);
        pbLeft.setProgress(mRecordTicks);
        pbRight.setProgress(mRecordTicks);
        rlRecord.setVisibility(View.VISIBLE);
        viewRecord.setVisibility(View.VISIBLE);
        ivAlter.setVisibility(View.VISIBLE);
        // Pending ticks are removed before posting, so only one countdown runs.
        mRecordHandler.removeCallbacksAndMessages(null);
        mRecordHandler.post(mRecordRunnable);

        // Text with a space is scored as a sentence, other text as a word: "good morning" uses
        // sent.eval.pro and "apple" uses word.eval.pro.
        RecordSetting setting = new RecordSetting(text.contains(" ") ? "sent.eval.pro" : "word.eval.pro", text);
        setting.setNeedAttachAudioUrlInResult(false);
        setting.setNeedRequestParamsInResult(false);
        setting.setNeedSoundIntensity(false);
        // Set before recording starts and cleared only in onRecordEnd or end, so overlapping Speak
        // items are skipped.
        isRecording = true;
        SkEgnManager.getInstance(getActivity()).startRecord(setting, new OnRecordListener() {
            @Override
            public void onRecordStart() {
            }

            @Override
            public void onRecording(int vadStatus, int soundIntensity) {
                // 2: the speaker has stopped.
                if (vadStatus == 2) {
                    stopRecordViews();
                    SkEgnManager.getInstance(getActivity()).stopRecord();
                }
            }

            @Override
            public void onRecordEnd(String result) {
                isRecording = false;
                stopRecordViews();
                speakCount++;
                int overall = 0;
                // A null result, or one without "result", scores 0 and still shows the zero-star
                // image.
                if (result != null && result.contains("result")) {
                    KouYuResultJson resultJson = new Gson().fromJson(result, KouYuResultJson.class);
                    if (resultJson != null && resultJson.getResult() != null) {
                        overall = resultJson.getResult().getOverall();
                    }
                }
                addStars(starsForScore(overall));
            }
        });
    }

    private void stopRecordViews() {
        mRecordHandler.removeCallbacksAndMessages(null);
        // The views are touched only when bound, since this can run from a recorder callback at
        // any time.
        if (rlRecord != null) {
            rlRecord.setVisibility(View.GONE);
            viewRecord.setVisibility(View.GONE);
            ivAlter.setVisibility(View.GONE);
        }
    }

    /**
     * 81–100 gives 3 stars, 61–80 gives 2, 40–60 gives 1, anything else none.
     */
    private static int starsForScore(int overall) {
        // 85 gives 3 stars, 60 gives 1, and 39 or 101 give none.
        if (overall >= 81 && overall <= 100) {
            return 3;
        }
        if (overall >= 61 && overall <= 80) {
            return 2;
        }
        if (overall >= 40 && overall <= 60) {
            return 1;
        }
        return 0;
    }

    private void startQuestion(StudyAIJson.ContentBeanX.GamesBean.ContentBean item, int time) {
        // The option count is held to 0 to 7: "9" gives 7 and "-2" gives 0.
        int optionNum = Math.max(0, Math.min(toInt(item.getAiOptionNum()), 7));
        mChoiceQuestionAdapter = new ChoiceQuestionAdapter(getActivity(), item.getAiKey() == null ? "" : item.getAiKey(), optionNum, true);
        rvChoiceQuestion.setAdapter(mChoiceQuestionAdapter);
        int duration = Math.max(1, toInt(item.getDuration()));
        pbChoiceQuestion.setMax(duration);
        pbChoiceQuestion.setProgress(0);
        mQuestionStart = time;
        // onTime marks the question once the clock reaches this second.
        mQuestionEnd = time + duration;
        starsPossible += MAX_STARS;
        rlChoiceQuestion.setVisibility(View.VISIBLE);
        viewShadow.setVisibility(View.VISIBLE);
    }

    private void checkQuestion() {
        // The bounds are cleared first so the question is marked only once, whether from onTime or
        // end.
        mQuestionStart = -1;
        mQuestionEnd = -1;
        if (mChoiceQuestionAdapter == null) {
            return;
        }
        // All or nothing: a right answer earns 3 stars and a wrong one none.
        addStars(mChoiceQuestionAdapter.checkAnswer() ? MAX_STARS : 0);
        // The panel stays up 2 s before hiding.
        mViewHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rlChoiceQuestion != null) {
                    rlChoiceQuestion.setVisibility(View.GONE);
                    viewShadow.setVisibility(View.GONE);
                }
            }
        }, 2000);
    }

    private void addStars(int stars) {
        // Counted before the view check, so stars still count when the views are gone.
        starsNumber += stars;
        if (ivStar == null) {
            return;
        }
        // Any value other than 1 to 3 shows the zero-star image.
        switch (stars) {
            case 3:
                ivStar.setImageResource(R.drawable.ai_three_star);
                break;
            case 2:
                ivStar.setImageResource(R.drawable.ai_two_star);
                break;
            case 1:
                ivStar.setImageResource(R.drawable.ai_one_star);
                break;
            default:
                ivStar.setImageResource(R.drawable.ai_zero_star);
                break;
        }
        ivStar.setVisibility(View.VISIBLE);
        mViewHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ivStar != null) {
                    ivStar.setVisibility(View.GONE);
                }
            }
        }, 2000);
    }

    /**
     * Stars earned against stars possible, as a percentage; a lesson with nothing to answer
     * counts as complete.
     */
    private int lessonScore() {
        if (starsPossible <= 0) {
            return 100;
        }
        // Integer division floors the result: 7 stars earned of 9 gives 700 / 9 = 77.
        return Math.min(100, starsNumber * 100 / starsPossible);
    }

    private void end() {
        if (isEnded) {
            return;
        }
        isEnded = true;
        // The clock and the recording countdown stop; a recording still running is cancelled
        // rather than scored by this code.
        mClockHandler.removeCallbacksAndMessages(null);
        mRecordHandler.removeCallbacksAndMessages(null);
        if (isRecording) {
            SkEgnManager.getInstance(getActivity()).cancel();
            isRecording = false;
        }
        releasePlayer();
        // A question still open is marked before the score is worked out, so it counts.
        if (mQuestionEnd >= 0) {
            checkQuestion();
        }
        String score = String.valueOf(lessonScore());
        // A zero work id reports an ordinary lesson score; otherwise the elapsed seconds go to the
        // work record, e.g. a start at 1000 s and an end at 1300 s give 300.
        if (StudentWorkActivity.mCustomWorkId == 0) {
            mPresenter.uploadLessonProcess(mLessonId, score);
        } else {
            // Both ends are cut to whole seconds in the same way, so their difference is the time
            // spent.
            int startSecond = (int) (mStartTime / 1000);
            int endSecond = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
            mPresenter.saveLessonWorkCount(String.valueOf(StudentWorkActivity.mCustomWorkId), mLessonId, endSecond - startSecond);
        }
    }

    @Override
    public void showTestContent(String json) {
    }

    @Override
    public void showResultContent(int level) {
        StudyAIResultFragment resultFragment = StudyAIResultFragment.newInstance(level, starsNumber, speakCount, mLessonList, mClassPos);
        resultFragment.setCancelable(false);
        resultFragment.show(getFragmentManager(), "StudyAIResultFragment");
        // 13 is the lesson type of this AI lesson.
        mPresenter.uploadTimeProcess(mLessonId, mStartTime, 13);
    }

    @Override
    public void onsetUploadTimeResult(StatusJson result) {
    }

    /**
     * The signed-in user is confirmed once the lesson has loaded; a student whose hours are
     * deducted for this lesson has the hour recorded then, once.
     */
    @Override
    public void onsetUserInfo(UserInfoJson result) {
        // isDeductRecorded keeps the hours record to one per lesson even if user info arrives
        // again.
        if (StudyFragment.isDeduct && !isDeductRecorded) {
            isDeductRecorded = true;
            mPresenter.saveAiClassroomHoursRecord(String.valueOf(MyApplication.application.getSchoolId()), mLessonId);
        }
    }

    @Override
    public void onsaveLessonWorkCount(StatusJson result) {
        // On failure the work id stays set and no review result is shown.
        if ("Failed".equals(result.status)) {
            return;
        }
        // Cleared so later lessons report as ordinary ones until a new work id is set.
        StudentWorkActivity.mCustomWorkId = 0;
        CustomCourseReviewResult.result(this, String.valueOf(lessonScore()), mLessonList, mClassPos);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a running lesson resumes; removing the tick first keeps a single clock going.
        if (isStarted && !isEnded) {
            mClockHandler.removeCallbacks(mClockRunnable);
            mClockHandler.postDelayed(mClockRunnable, 1000);
            if (mPlayer != null) {
                try {
                    mPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the lesson clock, so lesson time doesn't pass while the fragment is
        // paused.
        mClockHandler.removeCallbacks(mClockRunnable);
        if (mPlayer != null) {
            try {
                mPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three handlers are cleared so no runnable touches the views afterwards; the web view
        // is destroyed and nulled so the bridge's checks see it gone.
        mClockHandler.removeCallbacksAndMessages(null);
        mRecordHandler.removeCallbacksAndMessages(null);
        mViewHandler.removeCallbacksAndMessages(null);
        releasePlayer();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }

    @Override
    protected void onChangeSkin(String type) {

    }

    @Override
    protected void onResetSkin() {

    }

    /**
     * The game page's bridge: it asks for its section when loaded and reports when done.
     */
    class JsApi {
        @JavascriptInterface
        public String gameLoaded(Object msg) {
            // The current section's games are serialised to JSON and passed to the page's
            // "gameStart" handler, posted onto the web view.
            if (mSectionIndex >= 0 && webView != null) {
                final String games = new Gson().toJson(mSections.get(mSectionIndex).getGames());
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.callHandler("gameStart", new String[]{games}, null);
                        }
                    }
                });
            }
            return msg + "［  call］";
        }

        /**
         * resultType 1: the playback scores summed; 2: the right answers against right plus
         * unselected; 3: correct against total. Accuracy bands ≤25, ≤50, ≤75, ≤100 give 0–3 stars.
         */
        @JavascriptInterface
        public String gameOver(Object msg) {
            int stars = 0;
            try {
                JSONObject score = new JSONObject(msg.toString());
                String resultType = score.getString("resultType");
                int total = 0;
                int correct = 0;
                switch (resultType) {
                    case "1":
                        JSONArray playback = new JSONArray(score.getString("playback"));
                        for (int i = 0; i < playback.length(); i++) {
                            // Playback scores are summed and capped: 1 + 2 + 1 gives 4, capped to
                            // 3.
                            stars += Integer.parseInt(playback.getJSONObject(i).get("score").toString());
                        }
                        stars = Math.min(stars, MAX_STARS);
                        break;
                    case "2":
                        JSONArray result = new JSONArray(score.getString("result"));
                        for (int i = 0; i < result.length(); i++) {
                            int right = Integer.parseInt(result.getJSONObject(i).getString("right"));
                            int unSelect = Integer.parseInt(result.getJSONObject(i).getString("unSelect"));
                            // Entries (right 3, unSelect 1) and (2, 2) give 5 correct of 8,
                            // accuracy 62, so 2 stars.
                            total += right + unSelect;
                            correct += right;
                        }
                        stars = starsForAccuracy(correct, total);
                        break;
                    case "3":
                        stars = starsForAccuracy(Integer.parseInt(score.getString("correct")), Integer.parseInt(score.getString("total")));
                        break;
                    default:
                        break;
                }
            } catch (JSONException | NumberFormatException e) {
                // A malformed message still ends the game, with the stars reached before the
                // error.
                e.printStackTrace();
            }
            final int earned = stars;
            // Stars are awarded on the UI thread, and only while the fragment is attached.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addStars(earned);
                    }
                });
            }
            return msg + "［syn call］";
        }
    }

    private static int starsForAccuracy(int correct, int total) {
        if (total <= 0) {
            return 0;
        }
        // 3 correct of 4 gives 75, which is not above 75, so 2 stars; a total of 0 gives none.
        int accuracy = correct * 100 / total;
        if (accuracy > 75) {
            return 3;
        }
        if (accuracy > 50) {
            return 2;
        }
        if (accuracy > 25) {
            return 1;
        }
        return 0;
    }
}
