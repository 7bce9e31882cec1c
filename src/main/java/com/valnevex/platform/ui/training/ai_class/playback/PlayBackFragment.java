/*
 * Plays back a recorded AI class: a host video acts as the clock, and a courseware area beside it
 * shows either a second video player or a web game linked to the page's JavaScript. The fragment
 * reads the class JSON and a resource path from its arguments, then makes sure the courseware
 * files are local before the presenter calls back onFileInfoReady with the folder. From then on,
 * each new whole second of host progress goes to time(). time() switches sections by start time,
 * replays recorded speech audio and choice answers, and runs Handler countdowns. Each score then
 * passes through a three-step animation chain that adds it to the star total, while network
 * broadcasts pause and resume both players.
 */
package com.valnevex.platform.ui.training.ai_class.playback;

import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.NetBroadcastReceiver;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.training.ai_new.ResJsonNew;
import com.valnevex.platform.custom.EmptyControlVideo;
import com.valnevex.platform.custom.GifLoadOneTimeGif;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.study_ai.ChoiceQuestionAdapter;
import com.valnevex.platform.ui.training.TrainingActivity;
import com.valnevex.platform.ui.training.ai.AINetworkFailedDialog;
import com.valnevex.platform.ui.training.ai_class.live.LiveFragment;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;

import pl.droidsonroids.gif.GifImageView;

import wendu.dsbridge.DWebView;

/**
 * Shared state (playingPage, starsNumber, the countdown counters) is written by time(), the
 * Handler runnables and the JsApi callbacks; all of them read the current section through
 * playingPage.
 */
public class PlayBackFragment extends BaseFragment implements PlayBackContract.View, NetBroadcastReceiver.NetChangeListener {

    @BindView(R.id.image_camera)
    ImageView imageCamera;
    @BindView(R.id.image_camera_close)
    ImageView imageCameraClose;
    @BindView(R.id.surface_view_camera)
    SurfaceView surfaceViewCamera;
    @BindView(R.id.webView)
    DWebView webView;
    @BindView(R.id.video_player)
    EmptyControlVideo videoPlayer;
    @BindView(R.id.video_player_wb)
    EmptyControlVideo videoPlayerWB;
    @BindView(R.id.cv_choice_question)
    CardView cvChoiceQuestion;
    @BindView(R.id.rl_choice_question)
    RecyclerView rlChoiceQuestion;
    @BindView(R.id.pb_choice_question)
    ProgressBar pbChoiceQuestion;
    @BindView(R.id.image_wait_teacher)
    ImageView imageWaitTeacher;
    @BindView(R.id.image_courseware_load)
    ImageView imageCoursewareLoad;
    @BindView(R.id.image_finish)
    ImageView imageFinish;
    @BindView(R.id.tv_opening_number)
    TextView tvOpeningNumber;
    @BindView(R.id.tv_persist_study)
    TextView tvPersistStudy;
    @BindView(R.id.tv_cumulative_class)
    TextView tvCumulativeClass;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_stars_number)
    TextView tvStarsNumber;
    @BindView(R.id.tv_sentence)
    TextView tvSentence;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.tv_class_time)
    TextView tvClassTime;
    @BindView(R.id.tv_answer_number)
    TextView tvAnswerNumber;
    @BindView(R.id.tv_exchange_time)
    TextView tvExchangeTime;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.iv_play_record)
    GifImageView ivPlayRecord;
    @BindView(R.id.pb_left)
    ProgressBar pbLeft;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.view_record)
    View viewRecord;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.ll_add_score)
    LinearLayout llAddScore;
    @BindView(R.id.pb_right)
    ProgressBar pbRight;
    @BindView(R.id.tv_add_score)
    TextView tvAddScore;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;
    /**
     * Used as the log tag and as the base of the play tags, so the host player ("…0") and the
     * courseware player get distinct tags.
     */
    private static final String TAG = "AIPlayBackActivity";
    /**
     * Local folder prefix set in onFileInfoReady; video paths are this prefix plus "/" plus the
     * MD5 of the file name.
     */
    private String mResHead;
    /**
     * Stays false until the first network callback that is not a disconnect; that first one only
     * sets it, so resuming and dismissing the dialog happen on later reconnects only.
     */
    private boolean isFirstNet;
    private AINetworkFailedDialog aiNetworkFailedDialog;
    /**
     * Game type of the section after the one just switched to, set in time() and read by
     * preloadingNextCourseware in the same pass; it is left unchanged when the current section is
     * the last one.
     */
    String gameTypeQ;
    /**
     * Lets the host progress listener run its one-time setup on the first callback only.
     */
    private boolean isOnce = true;
    /**
     * Lets the courseware progress listener resume the host and hide the waiting images on its
     * first callback only.
     */
    private boolean isOnceWB = true;
    /**
     * Set when a Video or Speak section shows the loading image; the next courseware progress
     * callback hides the image and clears the flag.
     */
    private boolean isLoadNextVideo;
    private ChoiceQuestionAdapter mChoiceQuestionAdapter;
    /**
     * Index into the current section's content and playbackQuestion lists for the question now on
     * screen; reset to 0 when the card slides away.
     */
    private int mQuestionPosition;
    // 从 0 开始，点到第几个页数字就是多少
    private int playingPage = 0;
    private NetBroadcastReceiver netBroadcastReceiver;
    /**
     * Last whole second passed to time(); its starting value only needs to differ from the first
     * second the host reports.
     */
    int playTime = 999;
    /**
     * Parsed class script: ordered sections, each with a startTime and a games object holding its
     * type, media and recorded results.
     */
    private ResJsonNew playbackJson;
    private String mRes;
    // 选择题总倒计时时间
    private int choiceQuestionTime;
    // 选择题隐藏展示倒计时时间
    private int choiceQuestionEndTime;

    /**
     * Injected through setPresenter; initData and the downloader callback assume it is already
     * set.
     */
    private PlayBackContract.Presenter mPresenter;

    @Override
    public void setPresenter(PlayBackContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * The two argument keys written here are the ones onCreate reads back, so the fragment must be
     * created through this factory.
     */
    public static PlayBackFragment newInstance(String playBackJson, String mRes) {
        Bundle bundle = new Bundle();
        bundle.putString("PLAY_BACK", playBackJson);
        bundle.putString("RES", mRes);
        PlayBackFragment fragment = new PlayBackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Parses the JSON once; every later lookup works on this object.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //------拿数据---------
        playbackJson = new Gson().fromJson(getArguments().getString("PLAY_BACK"), ResJsonNew.class);
        mRes = getArguments().getString("RES");
    }

    /**
     * Binds views, registers the connectivity receiver (only on API 24 and above), then sets up
     * views, starts loading data and configures the WebView, in that order.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playback, container, false);
        ButterKnife.bind(this, view);
        //注册广播监听,注意不要重复注册
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            netBroadcastReceiver = new NetBroadcastReceiver(this);
            getActivity().registerReceiver(netBroadcastReceiver, filter);
        }
        initView();
        initData();
        webViewSetting();
        return view;
    }

    /**
     * Sets the horizontal option list, records the screen height for the question card slide, and
     * configures both players.
     */
    private void initView() {
        // 选择题选项横向排列
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlChoiceQuestion.setLayoutManager(linearLayoutManager);

        // 屏幕高
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // Real display height including system bars; the question card's y position is computed
        // from this value.
        heightPixel = dm.heightPixels;

        // 视频播放插件
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        // Position 0 and position 1 give the host and courseware players separate identities
        // inside the player library.
        videoPlayer.setPlayTag(TAG + "0");
        videoPlayer.setPlayPosition(0);
        videoPlayerWB.setPlayTag(TAG);
        videoPlayerWB.setPlayPosition(1);

        // 点击关闭按钮
        imageFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    /**
     * 下载或解压课件数据
     */
    private void initData() {
        // Returns the zip path at index 0 and the unpacked folder path at index 1. Three cases
        // follow: download and unzip when neither exists, unzip when the zip exists, otherwise
        // read the existing folder.
        String[] splitNames = FileUtil.splitFileNameForAI(mRes);
        String strSrcZip = splitNames[0];
        String strDescFolder = splitNames[1];
        if (!FileUtil.isExist(strSrcZip) && !FileUtil.isExist(strDescFolder)) {
            // 下载(下载+解压)
            MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                @Override
                // 通知presenter文件地址已经准备
                public void readyPathToGetFileInfo(String fileInfoPath) {
                    mPresenter.getFileInfo(fileInfoPath);
                }
            });
            MyDownloader.getInstance().executeDownload(this, mRes, strSrcZip, strDescFolder);

        } else if (FileUtil.isExist(strSrcZip)) {
            // 解压
            mPresenter.uncompressedZIP(strSrcZip, strDescFolder);
        } else {
            // 获取课件
            mPresenter.getFileInfo(strDescFolder);
        }
    }

    @Override
    public void onFileInfoReady(String resHead, String fileInfo) {
        mResHead = resHead;

        // 默认加载视频
        String videoLaunch = mResHead + "/" + ToMD5.md5(playbackJson.getVideo());
        videoPlayer.setUp(videoLaunch, true, "");

        if (playbackJson.getSection().get(0).getGames().getGameType().equals("Game")) {
            webView.setVisibility(View.VISIBLE);
            videoPlayerWB.setVisibility(View.GONE);
            // 第一个课件是 Game，加载网页
            webView.loadUrl(playbackJson.getSection().get(0).getGames().getWeb());
        } else {
            webView.setVisibility(View.GONE);
            videoPlayerWB.setVisibility(View.VISIBLE);
            videoPlayerWB.setUp(launchVideo(playbackJson.getSection().get(0).getGames().getVideo()), true, "");
        }
        if (playbackJson.getSection().get(1).getGames().getGameType().equals("Game")) {
            // 第二个课件是 Game，预加载网页
            webView.loadUrl(playbackJson.getSection().get(1).getGames().getWeb());
        }


        // The host starts here, but its first progress callback pauses it until the courseware
        // player also reports progress.
        videoPlayer.startPlayLogic();


        // On the first callback the lesson length is fixed as the last section's start plus its
        // video length: a last section at 600 s with a 45 s video gives 645. The host is then
        // paused while the courseware starts.
        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // 第一个视频播放的时候执行，包括初始化
                if (isOnce) {
                    isOnce = false;
                    // 课程课件总时长（课件流转过程中不变）
                    mLessonTotalDuration = playbackJson.getSection().get(playbackJson.getSection().size() - 1).getStartTime() + playbackJson.getSection().get(playbackJson.getSection().size() - 1).getGames().getVideoLength();

                    videoPlayer.onVideoPause();
                    // 开始播放课件视频
                    videoPlayerWB.startPlayLogic();
                }
                // 秒表时间
                if (playTime != TrainingActivity.timeParse(currentPosition) && TrainingActivity.timeParse(currentPosition) != 0) {
                    playTime = (int) TrainingActivity.timeParse(currentPosition);
                    time(playTime);
                }
                // 播放到结尾时结束
                if (TrainingActivity.timeParse(currentPosition) == TrainingActivity.timeParse(duration) ||
                        (TrainingActivity.timeParse(currentPosition) == TrainingActivity.timeParse(duration) - 1
                                &&
                                TrainingActivity.timeParse(duration) < mLessonTotalDuration)) {
                    getActivity().finish();
                }
            }
        });

        // The first courseware callback resumes the paused host, so both start together once the
        // courseware is actually playing.
        videoPlayerWB.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                if (isOnceWB) {
                    videoPlayer.onVideoResume(false);
                    imageWaitTeacher.setVisibility(View.GONE);
                    imageCoursewareLoad.setVisibility(View.GONE);
                    isOnceWB = false;
                }
                if (isLoadNextVideo) {
                    imageCoursewareLoad.setVisibility(View.GONE);
                    isLoadNextVideo = false;
                }
            }
        });
    }

    // 课程总时长（秒）
    private int mLessonTotalDuration;


    /**
     * Sets up the DSBridge view the games run in and registers JsApi under the default (null)
     * namespace, so the page calls gameLoaded and gameOver directly.
     */
    private void webViewSetting() {
        DWebView.setWebContentsDebuggingEnabled(true);
        //支持js
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setSavePassword(false);

        webView.addJavascriptObject(new JsApi(), null);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //支持插件
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        //设置是否允许访问文件数据
        webView.getSettings().setAllowFileAccess(true);
        //自适应手机屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        //自适应手机屏幕
        webView.getSettings().setUseWideViewPort(true);
        //设置缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置 缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //重写WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link into this same view and returns true, so navigation never
                // leaves the fragment.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webView, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
    }


    /**
     * Running star total from speech, questions and games; it is shown in tvScore only when the
     * last animation ends.
     */
    private int starsNumber;

    /**
     * Runs once per whole second of host time. A section switch happens only on the exact second
     * equal to its startTime. Events inside a section fire when the offset from that start equals
     * an item's beginInterval.
     */
    private void time(int time) {
        //当前时间小于课程总时长的时候进入
        if (mLessonTotalDuration > time) {
            // 课件课间流转
            for (int i = 0; i < playbackJson.getSection().size(); i++) {
                if (time == playbackJson.getSection().get(i).getStartTime()) {
                    playingPage = i;
                    // Guarded so the last section does not read past the end of the list.
                    if (i + 1 < playbackJson.getSection().size()) {
                        gameTypeQ = playbackJson.getSection().get(i + 1).getGames().getGameType();
                    }
                    // Clears a game page that is showing before the new section's content takes
                    // over.
                    if (webView.getVisibility() == View.VISIBLE) {
                        webView.loadUrl("");
                    }
                    // Video and Speak show the loading image until the courseware reports
                    // progress. Question_Single swaps the video without it. Game pauses the
                    // courseware video and hands the section's data to the page.
                    switch (playbackJson.getSection().get(i).getGames().getGameType()) {
                        case "Video":
                            // 切换到不是 Game 的课件，显示视频
                            isLoadNextVideo = true;
                            imageCoursewareLoad.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                            videoPlayerWB.setVisibility(View.VISIBLE);
                            videoPlayerWB.setPlayPosition(1);
                            videoPlayerWB.setPlayTag(TAG);
                            videoPlayerWB.setUp(launchVideo(playbackJson.getSection().get(i).getGames().getVideo()), true, "");
                            videoPlayerWB.startPlayLogic();
                            // 预加载下一课件
                            preloadingNextCourseware(i);
                            break;
                        case "Speak":
                            // 切换到不是 Game 的课件，显示视频
                            isLoadNextVideo = true;
                            imageCoursewareLoad.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                            videoPlayerWB.setVisibility(View.VISIBLE);
                            videoPlayerWB.setPlayPosition(1);
                            videoPlayerWB.setPlayTag(TAG);
                            videoPlayerWB.setUp(launchVideo(playbackJson.getSection().get(i).getGames().getVideo()), true, "");
                            videoPlayerWB.startPlayLogic();
                            // 预加载下一课件
                            preloadingNextCourseware(i);
                            break;
                        case "Question_Single":
                            // 隐藏 WebView，播放选择题视频
                            videoPlayerWB.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                            videoPlayerWB.setUp(launchVideo(playbackJson.getSection().get(i).getGames().getVideo()), true, "");
                            videoPlayerWB.startPlayLogic();
                            // 预加载下一课件
                            preloadingNextCourseware(i);
                            break;
                        case "Game":
                            // 暂停播放视频
                            videoPlayerWB.onVideoPause();
                            imageCoursewareLoad.setVisibility(View.GONE);
                            videoPlayerWB.setVisibility(View.GONE);
                            // 显示页面
                            webView.setVisibility(View.VISIBLE);
                            // 调用 js 传入游戏数据
                            webView.callHandler("gameStart", new String[]{new Gson().toJson(playbackJson.getSection().get(i).getGames())}, null);
                            // 预加载下一课件
                            preloadingNextCourseware(i);
                            break;
                    }
                }
            }
            // 减去每页开始时间
            int differenceTime = time - playbackJson.getSection().get(playingPage).getStartTime();
            // 课件内部播放（说，选择题）
            // 1-说
            if (playbackJson.getSection().get(playingPage).getGames().getGameType().equals("Speak")) {
                for (int i = 0; i < playbackJson.getSection().get(playingPage).getGames().getContent().size(); i++) {
                    if (differenceTime == Integer.parseInt(playbackJson.getSection().get(playingPage).getGames().getContent().get(i).getBeginInterval())) {
                        // 录音的时间
                        timePb = Integer.parseInt(playbackJson.getSection().get(playingPage).getGames().getContent().get(i).getDuration()) * 10;
                        pbRight.setMax(timePb);
                        pbRight.setProgress(timePb);
                        pbLeft.setMax(timePb);
                        pbLeft.setProgress(timePb);
                        // 启动录音倒计时
                        mHandlerPb.post(mRunnalePb);
                        rlRecord.setVisibility(View.VISIBLE);
                        viewRecord.setVisibility(View.VISIBLE);
                        // Only items with a recording play audio; mYuYinPosition is kept so the
                        // countdown's end can read the same item's score.
                        if (playbackJson.getSection().get(playingPage).getGames().getPlaybackSpeak().get(i) != null) {
                            // 2、播放录音
                            String finallyYuYin = com.valnevex.platform.download.OkhttpManager.storage("https://media-bucket.example/") + playbackJson.getSection().get(playingPage).getGames().getPlaybackSpeak().get(i).getAudio();
                            mYuYinPosition = i;
                            MediaPlayerManager.playSound(finallyYuYin, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                }
                            });
                        }
                    }
                }
            }
            // 2-选择题
            if (playbackJson.getSection().get(playingPage).getGames().getGameType().equals("Question_Single")) {
                for (int i = 0; i < playbackJson.getSection().get(playingPage).getGames().getContent().size(); i++) {
                    if (differenceTime == Integer.parseInt(playbackJson.getSection().get(playingPage).getGames().getContent().get(i).getBeginInterval())) {
                        // 选择题的位置
                        mQuestionPosition = i;
                        // 选择题
                        cvChoiceQuestion.setVisibility(View.VISIBLE);
                        // 选项 key
                        String aiKey = playbackJson.getSection().get(playingPage).getGames().getContent().get(i).getAiKey();
                        // 选项个数
                        String aiOptionNum = playbackJson.getSection().get(playingPage).getGames().getContent().get(i).getAiOptionNum();
                        mChoiceQuestionAdapter = new ChoiceQuestionAdapter(getActivity(), aiKey, Integer.parseInt(aiOptionNum), false);
                        rlChoiceQuestion.setAdapter(mChoiceQuestionAdapter);
                        // Posted so the card's height is measured first; y = screen height minus
                        // card height rests the card on the bottom edge.
                        cvChoiceQuestion.post(() -> cvChoiceQuestion.animate().y(heightPixel - cvChoiceQuestion.getHeight()).start());
                        choiceQuestionTime = Integer.parseInt(playbackJson.getSection().get(playingPage).getGames().getContent().get(i).getDuration());
                        // Hide delay is half the duration by integer division: a duration of 7
                        // gives 3 seconds.
                        choiceQuestionEndTime = Integer.parseInt(playbackJson.getSection().get(playingPage).getGames().getContent().get(i).getDuration()) / 2;
                        // 进度条总时间
                        pbChoiceQuestion.setMax(choiceQuestionTime);
                        pbChoiceQuestion.setProgress(0);
                        choiceTime = 0;
                        // 开始倒计时
                        mHandleChoiceQuestionPb.removeCallbacksAndMessages(null);
                        mHandleChoiceQuestionPb.post(mRunnaleChoiceQuestionPb);
                    }
                }
            }
        } else {
            // Reaching or passing the lesson length ends the playback.
            getActivity().finish();
        }
    }

    /**
     * Depends on gameTypeQ from the same time() pass; for the last section the index check fails
     * first, so gameTypeQ is not read.
     */
    private void preloadingNextCourseware(int i) {
        // 预加载下一课件
        if (i + 1 < playbackJson.getSection().size() && gameTypeQ.equals("Game")) {
            webView.loadUrl(playbackJson.getSection().get(i + 1).getGames().getWeb());
        }
    }

    /**
     * Returns null once the fragment is detached. Otherwise it builds the same MD5-named local
     * path that the host video uses.
     */
    private String launchVideo(String videoName) {
        if (getActivity() == null) {
            return null;
        }
        return mResHead + "/" + ToMD5.md5(videoName);
    }

    /**
     * Methods called by the game page through DSBridge; each acts only when the current section is
     * a Game and returns the message with a suffix.
     */
    class JsApi {
        //带返回值的同步方法
        @JavascriptInterface
        public String gameLoaded(Object msg) {
            // gameLoaded 事件是游戏已经加载完毕，需要 APP 传值
            if (playbackJson.getSection().get(playingPage).getGames().getGameType().equals("Game")) {
                // Resends the start data once the page reports it has loaded, so a preloaded page
                // still receives it.
                webView.callHandler("gameStart", new String[]{new Gson().toJson(playbackJson.getSection().get(playingPage).getGames())}, null);
            }
            return msg + "［  call］";
        }

        // 游戏结束显示分数
        @JavascriptInterface
        public String gameOver(Object msg) {
            if (playbackJson.getSection().get(playingPage).getGames().getGameType().equals("Game")) {
                // The score comes from the stored playback result; it is applied on the UI thread
                // and starts at the floating label, skipping the star GIF.
                int score = playbackJson.getSection().get(playingPage).getGames().getPlaybackGameScore();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        starsNumber = starsNumber + score;
                        tvAddScore.setText("+ " + score);
                        addScoreAnimation2();
                    }
                });
            }
            return msg + "［syn call］";
        }

    }

    /**
     * Releases both players before super; the WebView is destroyed once and nulled so the null
     * check skips a repeat.
     */
    @Override
    public void onDestroy() {
        videoPlayer.release();
        videoPlayerWB.release();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


    /**
     * 网络状态改变
     */
    @Override
    public void onChangeListener(int status) {
        Log.i("netType", "netType:" + status);
        if (!LiveFragment.isNetConnect(status)) {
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
                    // Opens the system Wi-Fi settings; the dialog stays until a later reconnect
                    // callback dismisses it.
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
        } else if (isFirstNet) {
            // 网络恢复，继续播放
            videoPlayer.onVideoResume();
            if (videoPlayerWB.getVisibility() == View.VISIBLE) {
                videoPlayerWB.onVideoResume();
            }
            if (aiNetworkFailedDialog != null) {
                aiNetworkFailedDialog.dismiss();
            }
        } else {
            isFirstNet = true;
        }
    }


    // 选择题已进行的秒数
    private int choiceTime;
    // 录音倒计时，单位 100 毫秒
    private int timePb;


    /**
     * Runs the delayed slide-out of the question card after scoring.
     */
    private Handler handler = new Handler();
    private Handler mHandleChoiceQuestionPb = new Handler();
    // 选择题倒计时
    private Runnable mRunnaleChoiceQuestionPb = new Runnable() {
        @Override
        public void run() {
            choiceTime = choiceTime + 1;
            // 未超过选择题总时间，继续倒计时
            if (choiceQuestionTime >= choiceTime) {
                // 执行任务
                mHandleChoiceQuestionPb.postDelayed(mRunnaleChoiceQuestionPb, 1000);
                pbChoiceQuestion.setProgress(choiceTime);
            } else {
                // 答案对错
                if (playbackJson.getSection().get(playingPage).getGames().getPlaybackQuestion().get(mQuestionPosition) != null) {
                    // 选择题选择的答案
                    String choose_answer = playbackJson.getSection().get(playingPage).getGames().getPlaybackQuestion().get(mQuestionPosition).getChoose_answer();
                    // 标准答案
                    String answer = playbackJson.getSection().get(playingPage).getGames().getPlaybackQuestion().get(mQuestionPosition).getAnswer();
                    if (mChoiceQuestionAdapter.checkAnswerPlayBack(choose_answer, answer)) {
                        // 加3分
                        starsNumber = starsNumber + 3;
                        tvAddScore.setText("+ 3");
                        addScoreAnimation(3);
                    } else {
                        tvAddScore.setText("+ 0");
                        addScoreAnimation(0);
                    }
                }
                // choiceQuestionEndTime 秒之后隐藏
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 移到屏幕底部
                        cvChoiceQuestion.post(() -> {
                            // 隐藏选择题
                            mQuestionPosition = 0;
                            cvChoiceQuestion.animate().y(heightPixel).start();
                        });
                    }
                }, choiceQuestionEndTime * 1000);
            }
        }
    };

    /**
     * Both skin hooks are empty; this screen does not change with the skin.
     */
    @Override
    protected void onChangeSkin(String currentSkinPackageName) {

    }

    @Override
    protected void onResetSkin() {

    }


    //获取高度
    int heightPixel;
    //录音倒计时
    private Handler mHandlerPb = new Handler();
    private int mYuYinPosition;
    /**
     * Counts timePb down by one every 100 ms, keeping both bars in step. At zero it hides the
     * recording views and adds the item's recorded score, or 0 when there is none, then resets the
     * item index.
     */
    private Runnable mRunnalePb = new Runnable() {
        @Override
        public void run() {
            timePb = timePb - 1;
            // 1、设置定时任务
            if (timePb > 0) {
                // 1.1、如果继续录音
                // 执行任务
                mHandlerPb.postDelayed(mRunnalePb, 100);
                pbLeft.setProgress(timePb);
                pbRight.setProgress(timePb);
            } else {
                // 1.2、如果结束录音
                rlRecord.setVisibility(View.GONE);
                viewRecord.setVisibility(View.GONE);
                // 分数设置
                int score;
                // 分数
                if (playbackJson.getSection().get(playingPage).getGames().getPlaybackSpeak().get(mYuYinPosition) != null) {
                    score = playbackJson.getSection().get(playingPage).getGames().getPlaybackSpeak().get(mYuYinPosition).getScore();
                } else {
                    score = 0;
                }
                starsNumber = starsNumber + score;
                // 评分
                tvAddScore.setText("+ " + score);
                addScoreAnimation(score);
                mYuYinPosition = 0;

            }
        }
    };

    /**
     * Maps 0 to 3 stars to a GIF (other values leave resid null) and plays it once. When it
     * finishes, the chain continues: the star flies off, the "+n" label rises, then the label
     * moves to the total.
     */
    private void addScoreAnimation(int score) {
        Integer resid = null;
        switch (score) {
            case 0:
                resid = R.drawable.ai_zero_star;
                break;
            case 1:
                resid = R.drawable.ai_one_star;
                break;
            case 2:
                resid = R.drawable.ai_two_star;
                break;
            case 3:
                resid = R.drawable.ai_three_star;
                break;
        }
        viewRecord.setVisibility(View.VISIBLE);
        ivStar.setVisibility(View.VISIBLE);
        GifLoadOneTimeGif.loadOneTimeGif(MyApplication.application.getApplicationContext(), resid, ivStar, 1, new GifLoadOneTimeGif.GifListener() {
            @Override
            public void gifPlayComplete() {
                addScoreAnimation1();
            }

        });
    }

    /**
     * Posted to the star view so its measured size is available. It shrinks the star from full
     * size to nothing around its center while shifting it by two dimension offsets, both over 1500
     * ms.
     */
    private void addScoreAnimation1() {
        ivStar.post(new Runnable() {
            @Override
            public void run() {
                //处理相关UI控件属性的代码
                int[] location1 = new int[2];
                llAddScore.getLocationOnScreen(location1);
                int[] location2 = new int[2];
                ivStar.getLocationOnScreen(location2);
                AnimationSet animationSet = new AnimationSet(true);
                Animation animation = new TranslateAnimation(0, getResources().getDimensionPixelSize(R.dimen.y264), 0, getResources().getDimensionPixelSize(R.dimen.x85));
                ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, ivStar.getWidth() / 2.0f, ivStar.getHeight() / 2.0f);
                int animationTime = 1500;
                scaleAnimation.setDuration(animationTime);
                animation.setDuration(animationTime);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(animation);

                ivStar.startAnimation(animationSet);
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
     * Raises the "+n" label from 10 px below to 70 px above its place over 500 ms, visible only
     * while the animation runs.
     */
    private void addScoreAnimation2() {
        AnimationSet animationSet = new AnimationSet(true);
        Animation animation = new TranslateAnimation(0, 0, 10, -70);
        animation.setDuration(500);
        animationSet.addAnimation(animation);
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
     * Moves the label by the screen-position difference between it and tvScore. At the end tvScore
     * shows the updated starsNumber, the only place the total is displayed.
     */
    private void addScoreAnimation3() {
        tvScore.post(new Runnable() {
            @Override
            public void run() {
                //处理相关UI控件属性的代码
                int[] location1 = new int[2];
                tvScore.getLocationOnScreen(location1);
                int[] location2 = new int[2];
                llAddScore.getLocationOnScreen(location2);
                AnimationSet animationSet = new AnimationSet(true);
                Animation animation = new TranslateAnimation(0, location1[0] - location2[0], 0, location1[1] - location2[1]);
                animation.setDuration(700);
                animationSet.addAnimation(animation);
                llAddScore.startAnimation(animationSet);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tvScore.setText(starsNumber + "");
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });
    }
}
