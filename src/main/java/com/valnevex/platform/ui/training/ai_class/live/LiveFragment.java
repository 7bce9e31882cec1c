/*
 * Runs a timed AI live lesson screen. It loads or downloads the lesson package, then plays a main
 * timeline video whose progress ticks drive time(). time() switches the courseware area between a
 * section video and a WebView game, and opens speaking and single-choice tasks at set offsets.
 * Speech scores, choice answers and game results are added to starsNumber and written into
 * playbackJson, a JSON copy of the lesson's sections. end() sends that playback and the counters
 * through the presenter and shows the result panel. onDestroy saves everything per scheduleId, and
 * startAILive and onFileInfoReady read it back, so a re-entered lesson resumes.
 */
package com.valnevex.platform.ui.training.ai_class.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ai.camera.CameraView;
import com.ai.camera.decode.ResultCallBack;
import com.danikula.videocache.CacheListener;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecordListener;
import com.stkouyu.setting.RecordSetting;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valnevex.platform.AppConfigSp;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.NetBroadcastReceiver;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.KouYuResultJson;
import com.valnevex.platform.bean.KouYuSDKError;
import com.valnevex.platform.bean.KouYuServerError;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.bean.training.ai_new.LessonNew;
import com.valnevex.platform.bean.training.ai_new.ResJsonNew;
import com.valnevex.platform.bean.training.ai_new.SaveUserAiLessonStudyInfoJson;
import com.valnevex.platform.custom.EmptyControlVideo;
import com.valnevex.platform.custom.GifLoadOneTimeGif;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.study.StudyDialog;
import com.valnevex.platform.ui.study_ai.ChoiceQuestionAdapter;
import com.valnevex.platform.ui.training.TrainingActivity;
import com.valnevex.platform.ui.training.ai.AINetworkFailedDialog;
import com.valnevex.platform.utils.DateUtil;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.LogUtil;
import com.valnevex.platform.utils.PermissionTest;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.VersionUtil;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.valnevex.platform.wxapi.WXShareManager;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import wendu.dsbridge.DWebView;

/**
 * Acts as the LiveContract view, so presenter results come back through the on* callbacks below.
 * It also receives connectivity changes from NetBroadcastReceiver and implements CacheListener
 * with an empty body. setPresenter must be called before onCreateView, because initData calls
 * mPresenter at once.
 */
public class LiveFragment extends BaseFragment implements LiveContract.View, NetBroadcastReceiver.NetChangeListener, CacheListener {
    private static final String TAG = "LiveFragment";
    @BindView(R.id.rl_fillet_rectangle)
    LinearLayout rlFilletRectangle;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.tv_add_score)
    TextView tvAddScore;
    @BindView(R.id.ll_add_score)
    LinearLayout llAddScore;
    @BindView(R.id.image_camera)
    ImageView imageCamera;
    @BindView(R.id.image_camera_close)
    ImageView imageCameraClose;
    @BindView(R.id.surface_view_camera)
    CameraView surfaceViewCamera;
    @BindView(R.id.image_finish)
    ImageView imageFinish;
    @BindView(R.id.iv_play_record)
    GifImageView ivPlayRecord;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.pb_left)
    ProgressBar pbLeft;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.pb_right)
    ProgressBar pbRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;
    @BindView(R.id.view_record)
    View viewRecord;
    @BindView(R.id.view_shadow)
    View viewShadow;
    @BindView(R.id.video_player)
    EmptyControlVideo videoPlayer;
    @BindView(R.id.prl_root)
    RelativeLayout prlRoot;
    @BindView(R.id.image_wait_teacher)
    ImageView imageWaitTeacher;
    @BindView(R.id.image_courseware_load)
    ImageView imageCoursewareLoad;
    @BindView(R.id.video_player_wb)
    EmptyControlVideo videoPlayerWB;
    @BindView(R.id.webView)
    DWebView webView;
    @BindView(R.id.rl_live_countdown)
    RelativeLayout rlLiveCountdown;
    @BindView(R.id.tv_live_countdown)
    TextView tvLiveCountdown;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_opening_number)
    TextView tvOpeningNumber;
    @BindView(R.id.tv_answer_number)
    TextView tvAnswerNumber;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.tv_sentence)
    TextView tvSentence;
    @BindView(R.id.tv_stars_number)
    TextView tvStarsNumber;
    @BindView(R.id.tv_class_time)
    TextView tvClassTime;
    @BindView(R.id.tv_cumulative_class)
    TextView tvCumulativeClass;
    @BindView(R.id.tv_exchange_time)
    TextView tvExchangeTime;
    @BindView(R.id.rl_result)
    RelativeLayout rlResult;
    @BindView(R.id.rt_share)
    RTextView rtShare;
    @BindView(R.id.scv_result)
    ScrollView scvResult;
    @BindView(R.id.rl_choice_question)
    RecyclerView rlChoiceQuestion;
    @BindView(R.id.pb_choice_question)
    ProgressBar pbChoiceQuestion;
    @BindView(R.id.cv_choice_question)
    CardView cvChoiceQuestion;

    /**
     * Lesson description parsed from the RES_JSON argument. Each section has a startTime on the
     * lesson timeline and a games entry. Its gameType is handled as Video, Speak, Question_Single
     * or Game. onFileInfoReady later copies the video names from the unpacked package into this
     * object.
     */
    private ResJsonNew mResJson;
    private String appointmentType;
    private String type;
    private String title;
    private int scheduleId;
    /**
     * Scheduled start and end, in the same units as TrainingActivity.serverTime. startAILive
     * compares them with the server clock to choose between a countdown, an immediate start and a
     * mid-lesson join.
     */
    private int startTime;
    private int endTime;
    private String res;
    private Activity mActivity;
    /**
     * Last distinct nonzero tick reported by the main timeline video. time() is called only when
     * this value changes.
     */
    private int playTime;
    /**
     * Position inside the current section when joining midway. It is used to seek the section
     * video and to pick the game question in gameLoaded. time() resets it to 0 on each section
     * switch.
     */
    private int mOffsetTime;
    /**
     * End of the lesson timeline: the last section's startTime plus that section's video length.
     * Ticks at or past it trigger end().
     */
    private int mLessonTotalDuration;
    /**
     * Index of the section now playing. It selects which section in playbackJson is updated by
     * upLoad, saveQuestionBack and gameOver.
     */
    private int playingPage = 0;
    private LessonNew jsonFile;
    /**
     * Copy of the sections that accumulates per-section results: playbackSpeak, playbackQuestion,
     * playback and playbackGameScore. It is sent to the server in end(), saved in onDestroy, and
     * emptied once the presenter reports a save.
     */
    private JSONObject playbackJson = new JSONObject();
    private String mResHead;
    private int playedTime;
    private NetBroadcastReceiver netBroadcastReceiver;
    private LiveContract.Presenter mPresenter;
    private boolean currentIsGame;
    /**
     * Start and end of the game question found so far. gameLoaded keeps the running sum of
     * question spans in gameTotalTime.
     */
    private int gameTime;
    private int gameTotalTime;
    private Handler liveCountDownHandler = new Handler();
    private int liveCountDown;
    /**
     * Ticks once per second from the first post. Example: liveCountDown 3 shows 2, then 1 a second
     * later, and one more second later hides the countdown and calls startPlayLesson.
     */
    private Runnable liveCountDownRunnale = new Runnable() {
        @Override
        public void run() {
            liveCountDown--;
            if (liveCountDown > 0) {
                liveCountDownHandler.postDelayed(liveCountDownRunnale, 1000);
                rlLiveCountdown.setVisibility(View.VISIBLE);
                tvLiveCountdown.setText(DateUtil.generateTime1(liveCountDown) + " 秒");
            } else {
                rlLiveCountdown.setVisibility(View.GONE);
                startPlayLesson();
            }
        }
    };
    /**
     * Real screen height in pixels. The choice card is moved to this y to push it fully below the
     * screen, and to this height minus its own height to show it.
     */
    int heightPixel;

    /**
     * Argument keys here must match the ones read back in onCreate. resJson is expected in
     * JavaScript-escaped form, since onCreate unescapes it before parsing.
     */
    public static LiveFragment newInstance(String appointmentType, String type, String title, String res, String resJson, int scheduleId, int startTime, int endTime) {
        Bundle args = new Bundle();
        args.putString("appointment_type", appointmentType);
        args.putString("type", type);
        args.putString("TITLE", title);
        args.putString("RES", res);
        args.putString("RES_JSON", resJson);
        args.putInt("SCHEDULE_ID", scheduleId);
        args.putInt("startTime", startTime);
        args.putInt("endTime", endTime);

        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private AppConfigSp appConfigSp;
    /**
     * Per-lesson counters restored from AppConfigSp in startAILive and saved again in onDestroy.
     * classHour counts timeline ticks until end() turns it into whole minutes.
     */
    private int classHour, starsNumber, openingNumber, answerNumber;
    /**
     * Set when a section video is started. The section player's first progress callback clears it
     * and hides the courseware-loading image.
     */
    private boolean isLoadNextVideo;
    /**
     * One-shot flags for the first progress callback of each player. The reconnect path sets both
     * back to true, so the start-up handshake in startPlayLesson runs again.
     */
    private boolean isOnce = true, isOnceWP = true;
    /**
     * Speech recordings are written to this fixed directory as item_<contentPosition>.mp3.
     */
    private String mKouYuRecordPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/recordsCache/spoken";
    private RecordSetting mCurRecordSetting;
    private String mCoreType;
    private Handler handler = new Handler();
    /**
     * File path of the latest recording. handleRightResult passes it to the presenter together
     * with the star score.
     */
    private String pathMap;
    private int accuracy;
    private int playStarsNumber;
    private int totalCount;
    private int correctCount;
    /**
     * False until the first connected report arrives. That first report only sets this flag, and
     * later connected reports are treated as reconnections.
     */
    private boolean isFirstNet;
    private AINetworkFailedDialog aiNetworkFailedDialog;
    private Handler mHandleChoiceQuestionPb = new Handler();
    /**
     * choiceTime counts elapsed seconds. choiceQuestionTime is the answer window, and
     * choiceQuestionEndTime is half of it: the delay before the card slides away.
     */
    private int choiceTime, choiceQuestionTime, choiceQuestionEndTime;
    /**
     * Runs each second while a choice question is open. Example: duration 6 keeps posting while
     * choiceTime is 1 to 6 and scores on the run where it reaches 7, about six seconds after the
     * first post. A correct answer gives 3 stars, any other answer 0, and either result is written
     * into playbackQuestion.
     */
    private Runnable mRunnaleChoiceQuestionPb = new Runnable() {
        @Override
        public void run() {
            choiceTime++;
            if (choiceQuestionTime >= choiceTime) {
                mHandleChoiceQuestionPb.postDelayed(mRunnaleChoiceQuestionPb, 1000);
                pbChoiceQuestion.setProgress(choiceTime);
            } else {
                if (mChoiceQuestionAdapter.checkAnswer()) {
                    saveQuestionBack(mChoiceQuestionAdapter.getChooseAnswer(), mChoiceQuestionAdapter.getRightKey(), 3);
                    starsNumber = starsNumber + 3;
                    tvAddScore.setText("+ 3");
                    addScoreAnimation(3);
                } else {
                    saveQuestionBack(mChoiceQuestionAdapter.getChooseAnswer(), mChoiceQuestionAdapter.getRightKey(), 0);
                    tvAddScore.setText("+ 0");
                    addScoreAnimation(0);
                }

                // Waits choiceQuestionEndTime seconds before sliding the card off screen, for
                // example 3 s for a 6 s question or 2 s for 5 s, since the half is integer
                // division. mQuestionPosition is reset to 0 at the same time.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cvChoiceQuestion.post(() -> {
                            mQuestionPosition = 0;
                            cvChoiceQuestion.animate()
                                    .y(heightPixel)
                                    .start();
                        });
                    }
                }, choiceQuestionEndTime * 1000);
            }
        }
    };
    private ChoiceQuestionAdapter mChoiceQuestionAdapter;
    /**
     * Content index of the open choice question. saveQuestionBack writes the answer into this slot
     * of playbackQuestion.
     */
    private int mQuestionPosition = 0;
    /**
     * gameType of the section after the current one, set by time(). preloadingNextCourseware loads
     * that section's web page early only when this is Game.
     */
    String gameTypeQ;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so that the click handlers and the camera binding can use the host activity
        // directly.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appointmentType = getArguments().getString("appointment_type");
        type = getArguments().getString("type");
        title = getArguments().getString("TITLE");
        scheduleId = getArguments().getInt("SCHEDULE_ID");
        startTime = getArguments().getInt("startTime");
        endTime = getArguments().getInt("endTime");
        res = getArguments().getString("RES");
        // RES_JSON arrives JavaScript-escaped, so it is unescaped before Gson maps it onto
        // ResJsonNew.
        mResJson = new Gson().fromJson(StringEscapeUtils.unescapeJavaScript(getArguments().getString("RES_JSON")), ResJsonNew.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live, container, false);
        ButterKnife.bind(this, rootView);
        // The connectivity receiver is registered only on API level N and above. onChangeListener
        // reacts to what it reports.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netBroadcastReceiver = new NetBroadcastReceiver(this);
            getActivity().registerReceiver(netBroadcastReceiver, intentFilter);

        }
        //使用SystemPlayerManager内核
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        // The two players get different tags and positions, so the shared GSY player manager
        // treats the timeline video and the section video as separate players.
        videoPlayer.setPlayTag("LiveFragment0");
        videoPlayer.setPlayPosition(0);
        videoPlayerWB.setPlayTag("LiveFragment");
        videoPlayerWB.setPlayPosition(1);
        appConfigSp = AppConfigSp.getInstance();

        // initView and webViewSetting must run before initData, because loading can reach
        // onFileInfoReady, which uses the views and the WebView.
        initView();
        webViewSetting();
        initData();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only warns with a toast when the microphone permission is missing. The lesson still
        // runs, but Speak tasks need recording.
        boolean voicePermission = PermissionTest.isVoicePermission();
        if (!voicePermission) {
            Toast.makeText(getActivity(), "检测到您未允许访问麦克风，请开启权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal list for the answer options of a single-choice question.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlChoiceQuestion.setLayoutManager(layoutManager);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = getActivity().getWindowManager();
        // getRealMetrics includes system bars, so heightPixel is the full physical height used for
        // the card's off-screen position.
        wm.getDefaultDisplay().getRealMetrics(dm);
        heightPixel = dm.heightPixels;

        // Binds the camera preview to the activity; decoded results are only logged.
        surfaceViewCamera.bind(mActivity).subscribe(new ResultCallBack() {
            @Override
            public void onResult(String s) {
                Log.i(TAG, "onResult:" + s);
            }
        });
        // Toggles the camera cover: the visibility of imageCameraClose decides the icon and is
        // flipped on each tap.
        imageCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageCameraClose.getVisibility() == View.VISIBLE) {
                    imageCamera.setImageResource(R.drawable.ai_camera_open);
                    imageCameraClose.setVisibility(View.GONE);
                } else {
                    imageCamera.setImageResource(R.drawable.ai_camera_close);
                    imageCameraClose.setVisibility(View.VISIBLE);
                }
            }
        });
        imageFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the result panel is hidden the lesson is still running, so leaving asks
                // for confirmation. Once results are shown, the activity finishes at once.
                if (rlResult.getVisibility() != View.VISIBLE) {
                    StudyDialog studyDialog = StudyDialog.newInstance("课程正在进行中，确定要退出？");
                    studyDialog.setCancelable(false);
                    studyDialog.show(getActivity().getSupportFragmentManager(), "StudyDialog");
                    studyDialog.setOnBtnClickListener(new StudyDialog.onBtnClickListener() {
                        @Override
                        public void onBtnCancel() {
                            studyDialog.dismiss();
                        }

                        @Override
                        public void onBtnDetermine() {
                            mActivity.finish();
                            studyDialog.dismiss();
                        }
                    });
                } else {
                    mActivity.finish();
                }
            }
        });
        // Asks the presenter for share data for this schedule; onsetShare then opens the share
        // dialog.
        rtShare.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mPresenter.onShare(scheduleId, appointmentType);
            }
        });
    }

    private void webViewSetting() {
        // Remote WebView debugging is enabled only when the app is a debug build.
        DWebView.setWebContentsDebuggingEnabled(VersionUtil.isApkInDebug(mActivity));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        // Registers JsApi in the default DSBridge namespace, so the page can call gameLoaded and
        // gameOver.
        webView.addJavascriptObject(new JsApi(), null);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);//设置插件开启
        webView.getSettings().setAllowFileAccess(true); //设置可以访问文件
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setUseWideViewPort(true);
        // Of the two cache-mode calls, the later one wins, so LOAD_DEFAULT is in effect.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // 设置固定字体大小
        webView.getSettings().setDefaultFixedFontSize(13);
        // 设置字符编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.getSettings().setSupportZoom(true);// 页面是否可以缩放
        // 不保存表单数据
        webView.getSettings().setSaveFormData(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs on the same scheme, host and port as some section's game page stay in the
                // WebView. Any other URL is handed to an external ACTION_VIEW activity, and an
                // ActivityNotFoundException is only printed. Returning true in both cases keeps
                // the WebView from loading the URL itself.
                if (isLessonPage(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(LiveFragment.this.webView, s);
            }
        });

        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Returns true only when the URL's scheme, host and port all match those of at least one
     * section's non-empty web address. Empty URLs, or a lesson with no sections loaded, give
     * false. Paths are not compared, so any page on a lesson origin counts.
     */
    private boolean isLessonPage(String url) {
        if (TextUtils.isEmpty(url) || mResJson == null || mResJson.getSection() == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        for (int i = 0; i < mResJson.getSection().size(); i++) {
            String web = mResJson.getSection().get(i).getGames().getWeb();
            if (TextUtils.isEmpty(web)) {
                continue;
            }
            Uri page = Uri.parse(web);
            if (TextUtils.equals(page.getScheme(), target.getScheme())
                    && TextUtils.equals(page.getHost(), target.getHost())
                    && page.getPort() == target.getPort()) {
                return true;
            }
        }
        return false;
    }

    class JsApi {
        @JavascriptInterface
        public String gameLoaded(Object msg) {
            if (currentIsGame) {
                for (int j = 0; j < mResJson.getSection().get(playingPage).getGames().getContent().size(); j++) {
                    int beginInterval = Integer.parseInt(mResJson.getSection().get(playingPage).getGames().getContent().get(j).getBeginInterval());
                    int gameDuration = Integer.parseInt(mResJson.getSection().get(playingPage).getGames().getContent().get(j).getDuration());
                    int endInterval = Integer.parseInt(mResJson.getSection().get(playingPage).getGames().getContent().get(j).getEndInterval());
                    gameTime = gameTotalTime;
                    gameTotalTime = gameTotalTime + beginInterval + gameDuration + endInterval;
                    // Each question spans beginInterval + duration + endInterval. Example: spans
                    // 2+10+3 and 1+8+2 cover 0–15 and 15–26. With mOffsetTime 18 the second
                    // question is chosen, with questionSN 1 and offsetTime 18−15 = 3.
                    if (mOffsetTime < gameTotalTime) {
                        try {
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(mResJson.getSection().get(playingPage).getGames()));
                            jsonObject.put("offsetTime", mOffsetTime - gameTime);
                            jsonObject.put("questionSN", j);
                            webView.callHandler("gameStart", new String[]{jsonObject.toString()}, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                // The timeline was paused by the first-progress handshake in startPlayLesson. For
                // a joined game it resumes here, because isOnceWP was cleared in currentLivePage.
                videoLoadFinishedStartPlaying();
            } else {
                if (mResJson.getSection().get(playingPage).getGames().getGameType().equals("Game")) {
                    webView.callHandler("gameStart", new String[]{new Gson().toJson(mResJson.getSection().get(playingPage).getGames())}, null);
                }
            }
            currentIsGame = false;
            // The return value is what the page receives from this synchronous bridge call.
            return msg + "［  call］";
        }

        @JavascriptInterface
        public String gameOver(Object msg) {
            // Clears the results of any earlier game before this one is scored.
            playStarsNumber = totalCount = accuracy = correctCount = 0;
            try {
                JSONObject score = new JSONObject(msg.toString());
                String resultType = score.getString("resultType");
                switch (resultType) {
                    case "1":
                        // resultType 1: stars are the sum of the score field of every playback
                        // entry.
                        JSONArray JsonArray = new JSONArray(score.getString("playback"));
                        for (int i = 0; i < JsonArray.length(); i++) {
                            JSONObject data = JsonArray.getJSONObject(i);
                            String points = data.get("score").toString();
                            playStarsNumber = playStarsNumber + Integer.valueOf(points);
                        }
                        break;
                    case "2":
                        // resultType 2: every right and unSelect count adds to the total, and
                        // right counts add to the correct number.
                        JSONArray resultJsonArray = new JSONArray(score.getString("result"));
                        for (int i = 0; i < resultJsonArray.length(); i++) {
                            JSONObject jsonObject = resultJsonArray.getJSONObject(i);
                            int right = Integer.parseInt(jsonObject.getString("right"));
                            int unSelect = Integer.parseInt(jsonObject.getString("unSelect"));

                            totalCount = totalCount + right + unSelect;
                            correctCount = correctCount + right;
                        }

                        // The percentage is cut to its integer part by splitting the decimal
                        // string, e.g. 5 of 7 gives 71.42… and then 71. A total of 0 gives
                        // accuracy 0 before parsing, since double division by zero yields NaN or
                        // Infinity instead of throwing.
                        double choicePercent = correctCount * 100.0 / totalCount;
                        String[] choicePercentParts = String.valueOf(choicePercent).split("\\.");
                        accuracy = totalCount == 0 ? 0 : Integer.parseInt(choicePercentParts[0]);

                        // Bands: up to 25 gives 0 stars, 26–50 gives 1, 51–75 gives 2 and 76–100
                        // gives 3. For example, 71 gives 2 stars.
                        if (accuracy <= 25) {
                            playStarsNumber = 0;
                        }
                        if (accuracy > 25 && accuracy <= 50) {
                            playStarsNumber = 1;
                        }
                        if (accuracy > 50 && accuracy <= 75) {
                            playStarsNumber = 2;
                        }
                        if (accuracy > 75 && accuracy <= 100) {
                            playStarsNumber = 3;
                        }
                        break;
                    case "3":
                        // resultType 3 reports total and correct directly and uses the same
                        // truncation and star bands.
                        int total = Integer.parseInt(score.getString("total"));
                        int correct = Integer.parseInt(score.getString("correct"));
                        double correctPercent = correct * 100.0 / total;
                        String[] correctPercentParts = String.valueOf(correctPercent).split("\\.");
                        accuracy = total == 0 ? 0 : Integer.parseInt(correctPercentParts[0]);

                        if (accuracy <= 25) {
                            playStarsNumber = 0;
                        }
                        if (accuracy > 25 && accuracy <= 50) {
                            playStarsNumber = 1;
                        }
                        if (accuracy > 50 && accuracy <= 75) {
                            playStarsNumber = 2;
                        }
                        if (accuracy > 75 && accuracy <= 100) {
                            playStarsNumber = 3;
                        }
                        break;
                }

                starsNumber = starsNumber + playStarsNumber;
                // JavaScript interface calls arrive off the UI thread, so the view updates are
                // posted to it. Game results start the score animation at its float-up step and
                // skip the star GIF.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvAddScore.setText("+ " + playStarsNumber);
                        addScoreAnimation2();
                    }
                });
                appConfigSp.saveAILiveStarsNumber(String.valueOf(scheduleId), starsNumber);
                // This reads the playback key of the page's message whatever the resultType. If
                // the key is absent, the JSONException skips the rest, and playbackJson keeps its
                // previous content.
                JSONArray jsonArray = new JSONArray(playbackJson.getString("section"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject games = (JSONObject) jsonArray.getJSONObject(i).get("games");
                    if (i == playingPage) {
                        JSONObject scoreJson = new JSONObject(msg.toString());
                        games.put("playback", new JSONArray(scoreJson.getString("playback")));
                        games.put("type", "1");
                        games.put("playbackGameScore", playStarsNumber);
                    }
                }

                playbackJson.put("section", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return msg + "［syn call］";
        }
    }

    /**
     * Chooses the loading path from the resource name. An existing zip is unpacked, an existing
     * folder is read directly, and otherwise the package is downloaded and read once the
     * downloader reports the path.
     */
    private void initData() {
        String[] split = FileUtil.splitFileNameForAI(res);
        String zipPath = split[0];
        String filePath = split[1];
        if (FileUtil.isExist(zipPath)) {
            mPresenter.uncompressedZIP(zipPath, filePath);
        } else if (FileUtil.isExist(filePath)) {
            mPresenter.getFileInfo(filePath);
        } else {
            MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                @Override
                public void readyPathToGetFileInfo(String filePath) {
                    mPresenter.getFileInfo(filePath);
                }
            });
            MyDownloader.getInstance().executeDownload(this, res, zipPath, filePath);
        }
    }

    @Override
    public void onFileInfoReady(String resHead, String json) {
        mResHead = resHead;
        jsonFile = new Gson().fromJson(json, LessonNew.class);
        mResJson.setVideo(jsonFile.getVideo());
        // Content index i in the lesson file is assumed to line up with section i. Only Speak,
        // Video and Question_Single sections get a video copied.
        for (int i = 0; i < mResJson.getSection().size(); i++) {
            if (mResJson.getSection().get(i).getGames().getGameType().equals("Speak") || mResJson.getSection().get(i).getGames().getGameType().equals("Video") || mResJson.getSection().get(i).getGames().getGameType().equals("Question_Single")) {
                mResJson.getSection().get(i).getGames().setVideo(jsonFile.getContent().get(i).getGames().getVideo());
            }
        }
        String playBackJson = appConfigSp.getPlayBackJson(String.valueOf(scheduleId));
        try {
            // A stored playback shorter than 5 characters counts as none, so a fresh skeleton is
            // built from mResJson.
            if (TextUtils.isEmpty(playBackJson) || playBackJson.length() < 5) {
                JSONObject mResJsonJSONObj = new JSONObject(new Gson().toJson(mResJson));
                JSONArray jsonArray = new JSONArray(mResJsonJSONObj.getString("section"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject games = (JSONObject) jsonArray.getJSONObject(i).get("games");
                    String gameType = games.getString("gameType");
                    JSONArray questionArray = new JSONArray();
                    // Speak and Question_Single sections get an array holding one null slot per
                    // content item. upLoad and saveQuestionBack later fill those slots by index.
                    if (gameType.equals("Speak") || gameType.equals("Question_Single")) {
                        JSONArray jsonArray1 = new JSONArray(games.getString("content"));
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            questionArray.put(j, null);
                        }
                        if (gameType.equals("Speak"))
                            games.put("playbackSpeak", questionArray);
                        if (gameType.equals("Question_Single"))
                            games.put("playbackQuestion", questionArray);
                    }
                    // Game sections start with a score of 0 until gameOver records one.
                    if (gameType.equals("Game")) {
                        games.put("playbackGameScore", 0);
                    }
                }


                mResJsonJSONObj.put("section", jsonArray);
                playbackJson = mResJsonJSONObj;
                StringEscapeUtils.unescapeJavaScript(playbackJson.toString());
            } else {
                playbackJson = new JSONObject(playBackJson);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Local media files are named by the MD5 of their original address under mResHead, the
        // same scheme launchVideo uses for section videos.
        String videoUrl = mResHead + "/" + ToMD5.md5(mResJson.getVideo());
        videoPlayer.setUp(videoUrl, true, "");
        // Example: a last section starting at 300 with a videoLength of 60 gives a lesson length
        // of 360.
        mLessonTotalDuration = mResJson.getSection().get(mResJson.getSection().size() - 1).getStartTime() + mResJson.getSection().get(mResJson.getSection().size() - 1).getGames().getVideoLength();

        startAILive();
    }

    @Override
    public void onsetSaveSpeakWork(String audio, int score, int contentPosition) {
        upLoad(audio, score, contentPosition);
    }

    @Override
    public void onSaveUserAiLessonStudyInfo(SaveUserAiLessonStudyInfoJson saveUserAiLessonStudyInfoJson) {
        if (saveUserAiLessonStudyInfoJson.getStatus().equals("Success")) {
            tvClassTime.setText("" + saveUserAiLessonStudyInfoJson.getUserAiLessonStudyInfo().getHours());
            for (Iterator<String> it = playbackJson.keys(); it.hasNext() && !playbackJson.toString().equals("{}"); ) {
                playbackJson.remove(playbackJson.keys().next());
            }
        }
    }

    @Override
    public void onsetUpdateUserAiStarNumber(int days, int hours) {
        tvClassTime.setText("" + hours);
        for (Iterator<String> it = playbackJson.keys(); it.hasNext() && !playbackJson.toString().equals("{}"); ) {
            playbackJson.remove(playbackJson.keys().next());
        }
    }

    @Override
    public void onsetShare(ShareInfoJson json) {
        share(json);
    }

    @Override
    public void setPresenter(LiveContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * RELEARN always plays from the start. Otherwise the saved counters are restored and the
     * server time is compared with the schedule to end the lesson, count down, start now or join
     * midway.
     */
    private void startAILive() {
        if (type.equals("RELEARN")) {
            playedTime = 0;
            setLiveContent();
            startPlayLesson();
        } else {
            // Counters are restored from the values onDestroy saved for this scheduleId.
            classHour = appConfigSp.getAILiveClassHour(String.valueOf(scheduleId));
            starsNumber = appConfigSp.getAILiveStarsNumber(String.valueOf(scheduleId));
            openingNumber = appConfigSp.getAILiveOpeningNumber(String.valueOf(scheduleId));
            answerNumber = appConfigSp.getAILiveAnswerNumber(String.valueOf(scheduleId));
            // When more time has passed since the start than the lesson lasts, the lesson is
            // finished straight away.
            if ((TrainingActivity.serverTime - startTime) > mLessonTotalDuration) {
                end();
            }
            // Before the start, the countdown runnable is started and the first courseware is
            // prepared so it is ready when playback begins.
            if (TrainingActivity.serverTime < startTime) {
                liveCountDown = startTime - TrainingActivity.serverTime;
                liveCountDownHandler.post(liveCountDownRunnale);
                setLiveContent();
            }
            if (TrainingActivity.serverTime == startTime) {
                setLiveContent();
                startPlayLesson();
            }

            // Joining midway: playedTime is how far the timeline should be, and the loop finds the
            // section that contains it.
            if (TrainingActivity.serverTime > startTime && TrainingActivity.serverTime < endTime) {
                playedTime = TrainingActivity.serverTime - startTime;
                // Example: sections starting at 0, 30 and 90 with playedTime 45. The first start
                // above 45 is at index 2, so playingPage is 1 and mOffsetTime is 15.
                for (int i = 0; i < mResJson.getSection().size(); i++) {
                    if (playedTime < mResJson.getSection().get(i).getStartTime()) {
                        playingPage = i - 1;
                        mOffsetTime = playedTime - mResJson.getSection().get(playingPage).getStartTime();
                        currentLivePage(playingPage);
                        // When the following section is a game, its page is loaded into the
                        // WebView ahead of time.
                        if (mResJson.getSection().get(playingPage + 1).getGames().getGameType().equals("Game"))
                            webView.loadUrl(mResJson.getSection().get(playingPage + 1).getGames().getWeb());
                        break;
                    }
                    // Past the last section's start but before the lesson's end, the last section
                    // is the one playing.
                    if (mLessonTotalDuration > playedTime && playedTime >= mResJson.getSection().get(mResJson.getSection().size() - 1).getStartTime()) {
                        playingPage = mResJson.getSection().size() - 1;
                        mOffsetTime = playedTime - mResJson.getSection().get(playingPage).getStartTime();
                        currentLivePage(playingPage);
                        break;
                    }
                }
                // Both players start from the computed positions: setSeekOnStart takes
                // milliseconds, so seconds are multiplied by 1000.
                if (playedTime > 0) {
                    videoPlayer.setSeekOnStart(playedTime * 1000);
                    videoPlayerWB.setSeekOnStart(mOffsetTime * 1000);
                }
                startPlayLesson();
            }
        }
        // Title and star score are shown for every path, including RELEARN, where starsNumber is
        // not restored.
        tvTitle.setText(title);
        tvScore.setText("" + starsNumber);
    }

    /**
     * Prepares section 0: a Game shows the WebView with its page, and anything else shows the
     * section player with its local video. When section 1 is a game, its page is loaded as a
     * preload. At least two sections are needed.
     */
    private void setLiveContent() {
        if (mResJson.getSection().get(0).getGames().getGameType().equals("Game")) {
            webView.setVisibility(View.VISIBLE);
            videoPlayerWB.setVisibility(View.GONE);
            webView.loadUrl(mResJson.getSection().get(0).getGames().getWeb());
        } else {
            webView.setVisibility(View.GONE);
            videoPlayerWB.setVisibility(View.VISIBLE);
            videoPlayerWB.setUp(launchVideo(mResJson.getSection().get(0).getGames().getVideo()), true, "");
        }
        if (mResJson.getSection().get(1).getGames().getGameType().equals("Game"))
            webView.loadUrl(mResJson.getSection().get(1).getGames().getWeb());
    }

    /**
     * Starts the timeline video behind a loading dialog. The timeline drives all section changes
     * through its progress ticks.
     */
    private void startPlayLesson() {
        showLoadingDialog("课件正在加载,请稍等...");
        videoPlayer.startPlayLogic();
        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // On the first tick the timeline pauses until the courseware is ready. It resumes
                // through videoLoadFinishedStartPlaying, either after the section video's first
                // tick or after gameLoaded.
                if (isOnce) {
                    isOnce = false;
                    dismissLoadingDialog();
                    videoPlayer.onVideoPause();
                    if (videoPlayerWB.getVisibility() == View.VISIBLE) {
                        videoPlayerWB.startPlayLogic();
                    }
                }
                // Each new nonzero tick value counts toward classHour and advances the schedule
                // through time(). Repeated callbacks with the same value are ignored.
                long timeParse = TrainingActivity.timeParse(currentPosition);
                if (playTime != timeParse && timeParse != 0) {
                    playTime = (int) timeParse;
                    classHour++;
                    time(playTime);
                }

                // Ending is accepted at the last tick value or the one before it, since a callback
                // may not arrive exactly at the duration.
                if (TrainingActivity.timeParse(currentPosition) == TrainingActivity.timeParse(duration) || TrainingActivity.timeParse(currentPosition) == TrainingActivity.timeParse(duration) - 1) {
                    end();
                }
            }
        });
        videoPlayerWB.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // First progress of the section video means the courseware is playing, so the
                // timeline is resumed. Game sections skip this because their resume comes from
                // gameLoaded.
                if (isOnceWP && !currentIsGame) {
                    isOnceWP = false;
                    videoLoadFinishedStartPlaying();
                }
                if (isLoadNextVideo) {
                    imageCoursewareLoad.setVisibility(View.GONE);
                    isLoadNextVideo = false;
                }
            }
        });
    }

    /**
     * Shows the section being joined midway. A Game marks currentIsGame, so gameLoaded will seek
     * the game and resume the timeline. Other types set up the section video, which was already
     * given its seek offset.
     */
    private void currentLivePage(int playingPage) {
        if (mResJson.getSection().get(playingPage).getGames().getGameType().equals("Game")) {
            currentIsGame = true;
            // Clearing isOnceWP stops the section player's listener from resuming the timeline
            // before the game has loaded.
            isOnceWP = false;
            webView.loadUrl(mResJson.getSection().get(playingPage).getGames().getWeb());
            webView.setVisibility(View.VISIBLE);
        } else {
            videoPlayerWB.setUp(launchVideo(mResJson.getSection().get(playingPage).getGames().getVideo()), true, "");
            webView.setVisibility(View.GONE);
            videoPlayerWB.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 时间轴
     */
    private void time(int time) {
        // At or beyond the lesson length the lesson ends. Otherwise a tick equal to a section's
        // startTime switches to that section, and ticks inside a Speak or Question_Single section
        // open a task when they equal an item's beginInterval.
        if (mLessonTotalDuration > time) {
            // The search starts at the current section, so earlier sections are never revisited.
            for (int k = playingPage; k < mResJson.getSection().size(); k++) {
                int startLocation = mResJson.getSection().get(k).getStartTime();
                if (time == startLocation) {
                    playingPage = k;
                    if (playingPage + 1 < mResJson.getSection().size()) {
                        gameTypeQ = mResJson.getSection().get(playingPage + 1).getGames().getGameType();
                    }
                    // Loading an empty URL clears the game page of the section being left.
                    if (webView.getVisibility() == View.VISIBLE) {
                        //关闭
                        webView.loadUrl("");
                    }
                    // Video, Speak and Question_Single all start the section's local video behind
                    // the loading image; Game hides the player and starts the already loaded page.
                    switch (mResJson.getSection().get(playingPage).getGames().getGameType()) {
                        case "Video":
                            isLoadNextVideo = true;
                            imageCoursewareLoad.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                            videoPlayerWB.setVisibility(View.VISIBLE);
                            videoPlayerWB.setPlayPosition(1);
                            videoPlayerWB.setPlayTag("LiveFragment");
                            videoPlayerWB.setUp(launchVideo(mResJson.getSection().get(playingPage).getGames().getVideo()), true, "");
                            videoPlayerWB.startPlayLogic();
                            preloadingNextCourseware(playingPage);
                            break;
                        case "Speak":
                            isLoadNextVideo = true;
                            imageCoursewareLoad.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                            videoPlayerWB.setVisibility(View.VISIBLE);
                            videoPlayerWB.setPlayPosition(1);
                            videoPlayerWB.setPlayTag("LiveFragment");
                            videoPlayerWB.setUp(launchVideo(mResJson.getSection().get(playingPage).getGames().getVideo()), true, "");
                            videoPlayerWB.startPlayLogic();
                            preloadingNextCourseware(playingPage);
                            break;
                        case "Question_Single":
                            isLoadNextVideo = true;
                            imageCoursewareLoad.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                            videoPlayerWB.setVisibility(View.VISIBLE);
                            videoPlayerWB.setUp(launchVideo(mResJson.getSection().get(playingPage).getGames().getVideo()), true, "");
                            videoPlayerWB.startPlayLogic();
                            preloadingNextCourseware(playingPage);
                            break;
                        case "Game":
                            // Each game item counts toward answerNumber when the Game section
                            // starts.
                            for (int j = 0; j < mResJson.getSection().get(playingPage).getGames().getContent().size(); j++) {
                                answerNumber++;
                            }
                            videoPlayerWB.onVideoPause();
                            imageCoursewareLoad.setVisibility(View.GONE);
                            videoPlayerWB.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                            webView.callHandler("gameStart", new String[]{new Gson().toJson(mResJson.getSection().get(playingPage).getGames())}, null);
                            preloadingNextCourseware(playingPage);
                            break;
                    }

                    // A section reached by the timeline starts at its beginning.
                    mOffsetTime = 0;
                }
            }
            // Example: a section starting at 120 and a tick at 125 give offset 5, which opens the
            // item whose beginInterval is "5".
            int offsetInSection = time - mResJson.getSection().get(playingPage).getStartTime();
            if (mResJson.getSection().get(playingPage).getGames().getGameType().equals("Speak")) {
                for (int j = 0; j < mResJson.getSection().get(playingPage).getGames().getContent().size(); j++) {
                    int beginInterval = Integer.parseInt(mResJson.getSection().get(playingPage).getGames().getContent().get(j).getBeginInterval());
                    if (offsetInSection == beginInterval) {
                        // The bars count in tenths of a second: a duration of 4 gives 40 steps,
                        // one every 100 ms in mRunnalePb.
                        timePb = Integer.parseInt(mResJson.getSection().get(playingPage).getGames().getContent().get(j).getDuration()) * 10;
                        pbRight.setMax(timePb);
                        pbRight.setProgress(timePb);
                        pbLeft.setMax(timePb);
                        pbLeft.setProgress(timePb);
                        mHandlerPb.post(mRunnalePb);
                        rlRecord.setVisibility(View.VISIBLE);
                        viewRecord.setVisibility(View.VISIBLE);
                        // The first standard key of the item is the text the recording is
                        // evaluated against. j is kept so the result goes to that item's slot.
                        initRecord(String.valueOf(mResJson.getSection().get(playingPage).getGames().getContent().get(j).getStandardKey().get(0)), j);
                    }
                }
            }
            if (mResJson.getSection().get(playingPage).getGames().getGameType().equals("Question_Single")) {
                for (int j = 0; j < mResJson.getSection().get(playingPage).getGames().getContent().size(); j++) {
                    int beginInterval = Integer.parseInt(mResJson.getSection().get(playingPage).getGames().getContent().get(j).getBeginInterval());
                    if (offsetInSection == beginInterval) {
                        mQuestionPosition = j;
                        cvChoiceQuestion.setVisibility(View.VISIBLE);
                        String aiKey = mResJson.getSection().get(playingPage).getGames().getContent().get(j).getAiKey();
                        String aiOptionNum = mResJson.getSection().get(playingPage).getGames().getContent().get(j).getAiOptionNum();
                        mChoiceQuestionAdapter = new ChoiceQuestionAdapter(getActivity(), aiKey, Integer.parseInt(aiOptionNum),true);
                        rlChoiceQuestion.setAdapter(mChoiceQuestionAdapter);
                        // Posting waits for layout, so that getHeight is measured before the card
                        // slides up into view.
                        cvChoiceQuestion.post(()->{
                            cvChoiceQuestion.animate().y(heightPixel - cvChoiceQuestion.getHeight()).start();
                        });

                        choiceQuestionTime = Integer.parseInt(mResJson.getSection().get(playingPage).getGames().getContent().get(j).getDuration());
                        choiceQuestionEndTime = choiceQuestionTime / 2;
                        pbChoiceQuestion.setMax(choiceQuestionTime);
                        pbChoiceQuestion.setProgress(0);
                        choiceTime = 0;
                        // Any countdown still running from an earlier question is dropped before
                        // this one's countdown starts.
                        mHandleChoiceQuestionPb.removeCallbacksAndMessages(null);
                        mHandleChoiceQuestionPb.post(mRunnaleChoiceQuestionPb);
                    }
                }
            }
        } else {
            // Reaching the lesson length ends the lesson and shows the result panel.
            end();
        }
    }

    /**
     * Writes the chosen answer, the correct key and the score into slot mQuestionPosition of the
     * current section's playbackQuestion. An index outside the prepared array is not written.
     */
    public void saveQuestionBack(String choice_answer, String answer, int score) {
        try {
            JSONArray jsonArray = new JSONArray(playbackJson.getString("section"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject data = jsonArray.getJSONObject(i);
                JSONObject games = (JSONObject) data.get("games");
                if (i == playingPage) {
                    JSONArray questionArray = new JSONArray(games.getString("playbackQuestion"));
                    for (int j = 0; j < questionArray.length(); j++) {
                        if (mQuestionPosition == j) {
                            JSONObject json = new JSONObject();
                            json.put("choose_answer", choice_answer);
                            json.put("answer", answer);
                            json.put("score", score);
                            questionArray.put(mQuestionPosition, json);
                            games.put("playbackQuestion", questionArray);
                        }

                    }
                }

            }
            playbackJson.put("section", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the audio and score into slot contentPosition of the current section's playbackSpeak.
     * Positions outside the prepared array are not written.
     */
    public void upLoad(String audio, int score, int contentPosition) {
        try {
            JSONArray jsonArray = new JSONArray(playbackJson.getString("section"));
            for (int i = 0; i < jsonArray.length(); i++) {
                if (i == playingPage) {
                    JSONObject data = jsonArray.getJSONObject(i);
                    JSONObject games = (JSONObject) data.get("games");
                    JSONArray speakArray = new JSONArray(games.getString("playbackSpeak"));
                    for (int j = 0; j < speakArray.length(); j++) {
                        if (contentPosition == j) {
                            JSONObject json = new JSONObject();
                            json.put("audio", audio);
                            json.put("score", score);
                            speakArray.put(contentPosition, json);
                            games.put("playbackSpeak", speakArray);
                        }

                    }
                }

            }
            playbackJson.put("section", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void end() {
        // Ticks become whole minutes rounded up, e.g. 125 ticks become 3. A later call rounds the
        // already converted value again.
        classHour = (int) Math.ceil(classHour / 60.0);
        // self_appointment lessons and all others are saved through different presenter calls with
        // the same data.
        if (appointmentType.equals("self_appointment")) {
            mPresenter.onSaveUserAiPlayback(scheduleId, playbackJson.toString(), starsNumber, openingNumber, answerNumber, classHour);
        } else {
            mPresenter.onSaveUserAiPlaybackBackstage(scheduleId, playbackJson.toString(), starsNumber, openingNumber, answerNumber, classHour);
        }
        //展示结算界面
        tvWord.setText(mResJson.getWord());
        tvSentence.setText(mResJson.getSentence());
        tvOpeningNumber.setText("" + openingNumber);
        tvAnswerNumber.setText("" + answerNumber);
        tvScore.setText("" + starsNumber);
        tvStarsNumber.setText("" + starsNumber);
        tvExchangeTime.setText("" + classHour);
        // Only the timeline player is released here; the WebView is destroyed and nulled, so later
        // code must check it for null.
        videoPlayer.release();
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
        rlResult.setVisibility(View.VISIBLE);
    }

    /**
     * Resumes the timeline and hides the waiting images on the UI thread, because gameLoaded calls
     * this from the JavaScript bridge.
     */
    private void videoLoadFinishedStartPlaying() {
        videoPlayer.onVideoResume(false);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageWaitTeacher.setVisibility(View.GONE);
                imageCoursewareLoad.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Preloads the next section's page only when gameTypeQ, set in time(), says it is a Game and
     * such a section exists.
     */
    private void preloadingNextCourseware(int n) {
        if (n + 1 < mResJson.getSection().size()) {
            if (gameTypeQ.equals("Game"))
                webView.loadUrl(mResJson.getSection().get(n + 1).getGames().getWeb());
        }
    }

    /**
     * Drives the recording countdown bars in steps of 100 ms, counting timePb down from duration ×
     * 10.
     */
    private Handler mHandlerPb = new Handler();
    private int timePb;
    private Runnable mRunnalePb = new Runnable() {
        @Override
        public void run() {
            timePb--;
            if (timePb > 0) {
                mHandlerPb.postDelayed(mRunnalePb, 100);
                pbLeft.setProgress(timePb);
                pbRight.setProgress(timePb);
            } else {
                rlRecord.setVisibility(View.GONE);
                viewRecord.setVisibility(View.GONE);
                // When the bar runs out, the recording is stopped; its result then arrives in
                // MyRecordListener.onRecordEnd.
                SkEgnManager.getInstance(getActivity()).stopRecord();
            }
        }
    };

    private void initRecord(String text, int contentPosition) {
        // Text with a space is evaluated as a sentence, text without one as a single word.
        if (text.contains(" ")) {
            mCoreType = "sent.eval.pro";
        } else {
            mCoreType = "word.eval.pro";
        }

        mCurRecordSetting = new RecordSetting(mCoreType, text);
        mCurRecordSetting
                .setNeedAttachAudioUrlInResult(true)
                .setNeedRequestParamsInResult(true)
                .setNeedSoundIntensity(true);

        // Each content item gets its own file, so recordings within a section do not overwrite one
        // another.
        mCurRecordSetting.setRecordFilePath(mKouYuRecordPath); // 设置录音文件路径
        mCurRecordSetting.setRecordName("item_" + contentPosition + ".mp3");

        Log.d("录完一条口语的音频路径：", mKouYuRecordPath + "/item_" + contentPosition + ".mp3");
        pathMap = mKouYuRecordPath + "/item_" + contentPosition + ".mp3";
        // The listener remembers contentPosition, so the score goes to the right slot even if
        // another item starts later.
        SkEgnManager.getInstance(getActivity()).startRecord(mCurRecordSetting, new MyRecordListener(contentPosition));
    }


    /**
     * Plays the star GIF once for a 0–3 score, then continues the animation chain: the star flies
     * and shrinks, the "+n" label floats up, and it moves to the score text.
     */
    private void addScoreAnimation(int score) {

        Integer starId = null;
        switch (score) {
            case 0:
                starId = R.drawable.ai_zero_star;
                break;
            case 1:
                starId = R.drawable.ai_one_star;
                break;
            case 2:
                starId = R.drawable.ai_two_star;
                break;
            case 3:
                starId = R.drawable.ai_three_star;
                break;
        }
        viewRecord.setVisibility(View.VISIBLE);
        ivStar.setVisibility(View.VISIBLE);
        // The callback fires after one loop of the GIF, which starts the next animation step.
        GifLoadOneTimeGif.loadOneTimeGif(MyApplication.application.getApplicationContext(), starId, ivStar, 1, new GifLoadOneTimeGif.GifListener() {
            @Override
            public void gifPlayComplete() {
                addScoreAnimation1();
            }
        });


    }

    /**
     * 星星移动到云朵
     */
    private void addScoreAnimation1() {
        // Posted so that positions and sizes are read after layout.
        ivStar.post(new Runnable() {
            @Override
            public void run() {
                int[] locationNewStar = new int[2];
                llAddScore.getLocationOnScreen(locationNewStar);
                int newStarX = locationNewStar[0];
                int newStarY = locationNewStar[1];

                int[] locationOldStar = new int[2];
                ivStar.getLocationOnScreen(locationOldStar);
                int oldStarX = locationOldStar[0];
                int oldStarY = locationOldStar[1];

                float pivotXValue = ivStar.getX();
                float pivotYValue = ivStar.getY();

                AnimationSet animationSet = new AnimationSet(true);
                // The star moves by two fixed dimension offsets while shrinking about its centre
                // over 1500 ms.
                TranslateAnimation translateAnimation1 = new TranslateAnimation(
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, getResources().getDimensionPixelSize(R.dimen.y264),
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, getResources().getDimensionPixelSize(R.dimen.x85)
                );

                ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0,
                        ivStar.getWidth() / 2.0f, ivStar.getHeight() / 2.0f);
                scaleAnimation.setDuration(1500);
                translateAnimation1.setDuration(1500);

                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(translateAnimation1);

                // animationSet 动画开始
                ivStar.startAnimation(animationSet);
                // The listener is set after startAnimation; the end callback hides the star and
                // the overlay and starts the float-up step.
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewRecord.setVisibility(View.GONE);
                        ivStar.setVisibility(View.INVISIBLE);
                        addScoreAnimation2();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });
    }

    /**
     * 加分
     */
    private void addScoreAnimation2() {
        AnimationSet animationSet = new AnimationSet(true);
        // Floats the label from y 10 to y −70, 80 px up over 500 ms; it is visible only while the
        // animation runs.
        TranslateAnimation translateAnimation2 = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 10,
                Animation.ABSOLUTE, -70
        );
        translateAnimation2.setDuration(500);

        animationSet.addAnimation(translateAnimation2);
        llAddScore.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                llAddScore.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llAddScore.setVisibility(View.INVISIBLE);
                addScoreAnimation3();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 数字移动到获得星星数
     */
    private void addScoreAnimation3() {
        // Moves the label from its own screen position to that of tvScore over 700 ms. The shown
        // score is updated only when it arrives.
        tvScore.post(new Runnable() {
            @Override
            public void run() {
                int[] locationHistory = new int[2];
                tvScore.getLocationOnScreen(locationHistory);
                int historyX = locationHistory[0];
                int historyY = locationHistory[1];

                int[] locationNew = new int[2];
                llAddScore.getLocationOnScreen(locationNew);
                int newX = locationNew[0];
                int newY = locationNew[1];

                AnimationSet animationSet = new AnimationSet(true);
                // The difference of the two screen positions is the offset that lands the label on
                // tvScore.
                TranslateAnimation translateAnimation3 = new TranslateAnimation(
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, historyX - newX,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, historyY - newY
                );
                translateAnimation3.setDuration(700);
                animationSet.addAnimation(translateAnimation3);
                llAddScore.startAnimation(animationSet);

                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tvScore.setText("" + starsNumber);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    /**
     * Builds the local path of a media file as mResHead plus the MD5 of its address. It returns
     * null once the fragment is detached.
     */
    private String launchVideo(String url) {
        if (getActivity() == null) {
            return null;
        }
        return mResHead + "/" + ToMD5.md5(url);
    }

    /**
     * Opens a share dialog whose two buttons call WXShareManager.shareWebPage with target 0 or 1;
     * every button closes the dialog.
     */
    public void share(ShareInfoJson shareInfoJson) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.ActivateCodeDialogTheme);
        View shareView = LayoutInflater.from(getActivity()).inflate(R.layout.share_view, null, false);
        final AlertDialog shareDialog = builder.create();
        ImageView ivClose = (ImageView) shareView.findViewById(R.id.iv_close);
        ImageView iv_share_Friend = (ImageView) shareView.findViewById(R.id.iv_share_friend);
        ImageView iv_share_circle = (ImageView) shareView.findViewById(R.id.iv_share_circle);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        iv_share_Friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WXShareManager.shareWebPage(getActivity(), shareInfoJson, 0);
                shareDialog.dismiss();
            }
        });
        iv_share_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WXShareManager.shareWebPage(getActivity(), shareInfoJson, 1);
                shareDialog.dismiss();
            }
        });

        // The window size is set after show(): 40% of screen width and 30% of height, e.g. 768×324
        // on a 1920×1080 screen.
        shareDialog.show();
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //获取像素
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        params.width = (int) (screenWidth * 0.4); //自定义宽度
        params.height = (int) (screenHeight * 0.3); //自定义高度

        params.gravity = Gravity.CENTER; //设置位置
        window.setAttributes(params);

        // The content view is attached after show and sizing, replacing the empty dialog body.
        shareDialog.setContentView(shareView);
    }

    /**
     * Receives one recording's events. The recorder stops itself when vadStatus is 2; other
     * statuses are ignored.
     */
    class MyRecordListener implements OnRecordListener {
        int mContentPosition;

        public MyRecordListener(int contentPosition) {
            mContentPosition = contentPosition;
        }

        @Override
        public void onRecordStart() {
        }

        @Override
        public void onRecording(int vadStatus, int soundIntensity) {
            if (vadStatus == 2) {
                SkEgnManager.getInstance(getActivity()).stopRecord();
            }
        }

        @Override
        public void onRecordEnd(String s) {
            String str = s;
            // The engine's reply is told apart by substrings: "result" means a score,
            // "applicationId" a server error and "errId" an engine error. Error replies are parsed
            // but not acted on.
            if (str.contains("result")) {
                Log.e("打分结果：result：", str + "");
                Gson gson = new Gson();
                KouYuResultJson kouYuResultJson = gson.fromJson(str, KouYuResultJson.class);
                Log.e("打分结果：resultJson：", kouYuResultJson + "");
                if (kouYuResultJson == null) {
                    onException("Result类型转换失败");
                    return;
                }
                KouYuResultJson.ResultBean result_Bean = kouYuResultJson.getResult();
                if (result_Bean == null) {
                    onException("ResultBean为空");
                    return;
                }
                handleRightResult(result_Bean);
            } else if (str.contains("applicationId")) {
                Gson gson = new Gson();
                handleServerError(gson.fromJson(str, KouYuServerError.class));
            } else if (str.contains("errId")) {
                Gson gson = new Gson();
                handleSDKError(gson.fromJson(str, KouYuSDKError.class));
            }
        }

        private void onException(String msg) {
        }

        /**
         * 处理SDK出现的错误
         *
         * @param data SDK返回的错误信息
         */
        private void handleSDKError(KouYuSDKError data) {
            int errId = data.getErrId();
            String error = data.getError();
        }

        /**
         * 处理服务器返回的错误
         *
         * @param data 服务器返回的错误信息
         */
        private void handleServerError(KouYuServerError data) {
            int errId = data.getErrId();
            String error = data.getError();
        }

        /**
         * 处理成功获取到结果
         */
        private void handleRightResult(KouYuResultJson.ResultBean resultBean) {
            // Overall 81–100 gives 3 stars, 61–80 gives 2 and 40–60 gives 1; each of these also
            // counts toward openingNumber. Anything else gives 0 stars. The recording path and
            // score go to the presenter for saving.
            if (resultBean.getOverall() <= 100 && resultBean.getOverall() >= 81) {
                mPresenter.onSavedSpeakWorks("", "", pathMap, 3, mContentPosition);
                starsNumber = starsNumber + 3;
                tvAddScore.setText("+ 3");
                addScoreAnimation(3);
                openingNumber = openingNumber + 1;
            } else if (resultBean.getOverall() >= 61 && resultBean.getOverall() <= 80) {
                mPresenter.onSavedSpeakWorks("", "", pathMap, 2, mContentPosition);
                starsNumber = starsNumber + 2;
                tvAddScore.setText("+ 2");
                addScoreAnimation(2);
                openingNumber = openingNumber + 1;
            } else if (resultBean.getOverall() >= 40 && resultBean.getOverall() <= 60) {
                mPresenter.onSavedSpeakWorks("", "", pathMap, 1, mContentPosition);
                starsNumber = starsNumber + 1;
                tvAddScore.setText("+ 1");
                addScoreAnimation(1);
                openingNumber = openingNumber + 1;
            } else {
                mPresenter.onSavedSpeakWorks("", "", pathMap, 0, mContentPosition);
                tvAddScore.setText("+ 0");
                addScoreAnimation(0);
                starsNumber = starsNumber + 0;
            }
            // The star total is saved after each spoken answer.
            appConfigSp.saveAILiveStarsNumber(String.valueOf(scheduleId), starsNumber);

            if (VersionUtil.isApkInDebug(getActivity())) {
                //debug 环境，观察音频
                List<KouYuResultJson.ResultBean.WarningBean> warning = resultBean.getWarning();
                if (warning != null && warning.size() != 0) {
                    KouYuResultJson.ResultBean.WarningBean warningBean = warning.get(0);
                    String message = warningBean.getMessage();
                    if (message.contains("valid")) {
                        getActivity().getString(R.string.no_valid_audio_detected);
                    } else if (message.contains("low")) {
                        getActivity().getString(R.string.audio_volume_too_low);
                    } else if (message.contains("high")) {
                        getActivity().getString(R.string.audio_volume_too_high);
                    } else if (message.contains("noisy")) {
                        getActivity().getString(R.string.audio_noisy);
                    } else if (message.contains("complete")) {
                        getActivity().getString(R.string.audio_not_complete);
                    }
                }
            }
        }

    }

    @Override
    public void onChangeListener(int netType) {
        Log.i("netType", "netType:" + netType);
        if (!isNetConnect(netType)) {
            videoPlayer.onVideoPause();
            if (videoPlayerWB.getVisibility() == View.VISIBLE) {
                videoPlayerWB.onVideoPause();
            }
            aiNetworkFailedDialog = new AINetworkFailedDialog();
            aiNetworkFailedDialog.setCancelable(false);
            aiNetworkFailedDialog.show(getActivity().getSupportFragmentManager(), "AINetworkFailedDialog");
            aiNetworkFailedDialog.setOnBtnClickListener(new AINetworkFailedDialog.onBtnClickListener() {
                @Override
                public void onBtnQuitClass() {
                    getActivity().finish();
                }

                @Override
                public void onBtnReconnect() {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
        } else {
            // A later connected report resets the once-flags, resumes the players, re-runs the
            // schedule from server time and closes the dialog.
            if (isFirstNet) {
                isOnce = true;
                isOnceWP = true;
                videoPlayer.onVideoResume();
                if (videoPlayerWB.getVisibility() == View.VISIBLE) {
                    videoPlayerWB.onVideoResume();
                }
                startAILive();
                if (aiNetworkFailedDialog != null) {
                    aiNetworkFailedDialog.dismiss();
                }
            } else {
                isFirstNet = true;
            }
        }

    }

    /**
     * Only the values 0 and 1 return true.
     */
    public static boolean isNetConnect(int netMobile) {

        switch (netMobile) {
            case 1:
                return true;

            case 0:
                return true;

        }
        return false;
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {

    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        mHandlerPb.removeCallbacksAndMessages(null);
        // Counters and playbackJson are saved under scheduleId for startAILive and onFileInfoReady
        // to restore on the next entry.
        appConfigSp.saveAILiveOpeningNumber(String.valueOf(scheduleId), openingNumber);
        appConfigSp.saveAILiveAnswerNumber(String.valueOf(scheduleId), answerNumber);
        appConfigSp.saveAILiveClassHour(String.valueOf(scheduleId), classHour);
        appConfigSp.savePlayBackJson(String.valueOf(scheduleId), playbackJson.toString());
        LogUtil.i(TAG, "tester on destroy");
        // Unregistration here matches the registration in onCreateView.
        getActivity().unregisterReceiver(netBroadcastReceiver);
        SkEgnManager.getInstance(getActivity()).cancel();
        videoPlayer.release();
        videoPlayerWB.release();
        mHandleChoiceQuestionPb.removeCallbacksAndMessages(null);
        liveCountDownHandler.removeCallbacksAndMessages(null);
        // end() may already have destroyed the WebView and set it to null, hence the check.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onChangeSkin(String skinPackagePath) {
    }

    @Override
    protected void onResetSkin() {
    }
}
