/*
 * Plays one lesson's video from a locally unpacked resource package, with optional subtitles, a
 * custom play/pause button, a seek bar with time labels, and a tap-toggled full-screen layout.
 * fetchInitData finds, unpacks or downloads the package, and the presenter then calls
 * onFileInfoReady with the folder and JSON text, which builds the player in initView. MyHandler
 * drives the 500 ms progress loop, the layout switches and the end-of-playback reset, while an
 * RxJava interval posts FULL five seconds after start. The next button opens a quiz, uploads
 * progress or saves work time, and the presenter callbacks show the result screens.
 */
package com.valnevex.platform.ui.study_video;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.VideoJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.bean.study.LessonTestContent;
import com.valnevex.platform.custom.CommonResultFragment;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.assignment.loadwork.CustomCourseReviewResult;
import com.valnevex.platform.ui.assignment.loadwork.StudentWorkActivity;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 这是在讲授页面主逻辑中,选择观看"视频"类型展示的模块
 */
public class VideoFragment extends BaseFragment implements VideoContract.View, VideoTestFragment.JumpToResultListener {

    @BindView(R.id.exo_video_view)
    SimpleExoPlayerView exoPlayerView;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.tv_currTime)
    TextView tvCurrTime;
    @BindView(R.id.tv_totalTime)
    TextView tvTotalTime;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.view_shadow)
    View viewShadow;
    @BindView(R.id.iv_video_options)
    ImageView ivVideoOptions;


    /**
     * Both factories are created in initView and shared by the video source and the subtitle
     * source.
     */
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;

    /**
     * 当前课程下小节的pager位置
     */
    private int mClassPos;
    private SimpleExoPlayer mPlayer;
    private VideoContract.Presenter mPresenter;
    /**
     * Set in onSetVideoResTail from the lesson at mClassPos and sent with every progress, time and
     * work-count upload.
     */
    private String mLessonId;
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;

    /**
     * Folder that holds the unpacked files. Each media file in it is named by the MD5 of the name
     * given in the JSON.
     */
    private String mResHead;
    /**
     * 是否满屏
     */
    private boolean isFullScreen;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Values for Message.what. RESTORE, FULL, UPDATE and COMPLETE have handler branches. PLAY and
     * PAUSE are sent as arg1 of UPDATE, and their own cases do nothing.
     */
    private static final int RESTORE = 0; // 恢复普通大小
    private static final int FULL = 1; // 满屏
    private static final int UPDATE = 2; // 更新进度
    private static final int PLAY = 3; // 播放
    private static final int PAUSE = 4; // 暂停
    private static final int COMPLETE = 5; // 播放完成

    private static final String CLASS_POS = "CLASS_POS";
    /**
     * True when the JSON has a non-empty Que field, so the next button fetches a quiz instead of
     * uploading progress.
     */
    private boolean mHasQue;

    /**
     * Skin values filled in by onChangeSkin. playTail and pauseTail are also read by the play
     * button and by COMPLETE to pick the icon.
     */
    private String textBgColor;
    private String processBgColor;
    private String titleColor;
    private String timeColor;
    private String bgTail;
    private String playTail;
    private String pauseTail;
    /**
     * Text of the subtitle file, read in initView; only non-empty text turns subtitles on.
     */
    private String lrc;

    /**
     * The cast needs the list to really be an ArrayList, otherwise it throws ClassCastException.
     * onCreate reads both values back under the same keys.
     */
    public static VideoFragment newInstance(List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonListBean, int classPos) {

        Bundle args = new Bundle();
        args.putInt(CLASS_POS, classPos);
        args.putParcelableArrayList("Lesson_List", (ArrayList<? extends Parcelable>) lessonListBean);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(VideoContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only filled when the fragment was built through newInstance.
        mClassPos = getArguments().getInt(CLASS_POS);
        mLessonList = getArguments().getParcelableArrayList("Lesson_List");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_fragment, container, false);
        ButterKnife.bind(this, view);
        // Back finishes the whole hosting activity, not just this fragment.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                getActivity().finish();
            }
        });
        // The selected state means "playing", which matches the autoplay started at the end of
        // initView.
        ivVideoOptions.setSelected(true);
        // Loading starts once the views are bound, because the presenter callbacks end in
        // initView, which writes to those views.
        fetchInitData();

        return view;
    }

    private long mStartTime;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //记录进入当前页面时间
        Calendar instance = Calendar.getInstance();
        // Entry time, later used for the work-time count on next and for uploadTimeProcess;
        // onAgain in the result dialog resets it.
        mStartTime = instance.getTimeInMillis();
        Log.d("TAG", "进入视频页的时间戳: --->" + mStartTime);
    }

    private void fetchInitData() {
        //拿到json的下载保存的路径
        String[] paths = FileUtil.splitFileNameForClass(mLessonList.get(mClassPos).getRes());
        String path = paths[0];
        String fileSavePath = paths[1];

        if (FileUtil.isExist(path) | FileUtil.isExist(fileSavePath)) {
            if (FileUtil.isExist(path)) {
                //先解压,再获取到解压后文件的内容
                mPresenter.uncompressedZIP(path, fileSavePath);
            } else if (FileUtil.isExist(fileSavePath)) {
                mPresenter.getFileInfo(fileSavePath);
            }
        } else { //将压缩包下载到本地该路径下
            // The listener is registered before the download starts, so the presenter reads the
            // file info from the path the downloader reports when it is done.
            MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                @Override
                public void readyPathToGetFileInfo(String filePath) {
                    mPresenter.getFileInfo(filePath);
                }
            });
            MyDownloader.getInstance().executeDownload(VideoFragment.this,mLessonList.get(mClassPos).getRes(),path,fileSavePath);
        }
    }

    @Override
    public void onFileInfoReady(String path, String fileInfo) {
        Gson gson = new Gson();
        // The Title, video, Lrc and Que fields of the parsed JSON drive the whole screen.
        VideoJson videoJson = gson.fromJson(fileInfo, VideoJson.class);
        onSetVideoResTail(path, videoJson);
    }

    private void onSetVideoResTail(String filePath, VideoJson videoJson) {
        mResHead = filePath;
        mLessonId = String.valueOf(mLessonList.get(mClassPos).getLessonId());
        mHasQue = !TextUtils.isEmpty(videoJson.Que);
        initView(videoJson);
    }

    private void initView(VideoJson videoJson) {

        Typeface msTypeface = TypefaceUtil.getMSTypeface(getContext());

        tvVideoTitle.setTypeface(msTypeface);
        tvVideoTitle.setText(videoJson.Title);

        // Adaptive track selection backed by a bandwidth meter, passed to the player factory.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        mPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);

        exoPlayerView.setPlayer(mPlayer);
        exoPlayerView.setUseController(false);//不使用自带的控制器

        dataSourceFactory = new DefaultDataSourceFactory(getActivity(),
                Util.getUserAgent(getActivity(), "big3"));
        extractorsFactory = new DefaultExtractorsFactory();
        SubtitleView subtitleView = exoPlayerView.getSubtitleView();
        Typeface msTypeface1 = TypefaceUtil.getMSTypeface(getContext());
        // Yellow text on a black background with 0x50 alpha; window color 0 leaves no window.
        subtitleView.setStyle(new CaptionStyleCompat(Color.parseColor("#ffe698"), Color.parseColor("#50000000"), 0, CaptionStyleCompat.EDGE_TYPE_NONE, Color.WHITE, msTypeface1));


        // Media files are looked up by hashed name, for example mResHead + "/" + md5 of the video
        // field, never by their plain name.
        String videoPath = mResHead + "/" + ToMD5.md5(videoJson.video);
        Log.d("TAG", "VideoPath: ---> video路径:" + videoPath);
        // The null handler and listener mean this source reports no load events.
        ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(videoPath), dataSourceFactory, extractorsFactory, null, null);

        boolean hasLrc = false;
        if (!TextUtils.isEmpty(videoJson.Lrc)) {
            //加载字幕
            String logoPath = mResHead + "/" + ToMD5.md5(videoJson.Lrc);
            Log.d("TAG", "Lrc的路径: --->" + logoPath);
            // If the subtitle file can't be read, the whole unpacked folder is deleted and
            // initView returns before the player is prepared or any control listener is attached.
            try {
                String s = FileUtil.getFileInfo(new File(logoPath));
                lrc = s;
            } catch (Exception e) {
                FileUtil.delete(mResHead);
                return;
            }
            // An empty subtitle file counts as having no subtitles, so the video is prepared on
            // its own.
            if (!(TextUtils.isEmpty(lrc)||lrc.equals(""))) {
                hasLrc = true;
            }
        }
        if (!hasLrc) {
            mPlayer.prepare(videoSource);
        } else {
            // The subtitle file is read as a WebVTT text track with language "us". The last
            // SingleSampleMediaSource argument is a duration in microseconds.
            Format textFormat = Format.createTextSampleFormat(null, MimeTypes.TEXT_VTT, null,
                    Format.NO_VALUE, Format.NO_VALUE, "us", null);
            SingleSampleMediaSource textMediaSource = new SingleSampleMediaSource(Uri.parse(mResHead + "/" + ToMD5.md5(videoJson.Lrc)), dataSourceFactory, textFormat, 1L);
            // Plays the text content over the video.
            MergingMediaSource mergingMediaSource = new MergingMediaSource(videoSource, textMediaSource);
            mPlayer.prepare(mergingMediaSource);
        }

        /*
         * 点击播放图标
         * */
        ivVideoOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unselected means paused. Each click swaps the skin icon, with a drawable as
                // fallback, flips playWhenReady and posts UPDATE. When pausing, that UPDATE sees
                // playWhenReady false, clears the disposables and does not reschedule itself.
                if (!ivVideoOptions.isSelected()) {
                    //播放
                    SkinManager.loadTailToIv(pauseTail, ivVideoOptions, R.drawable.study_listen_playing);
                    ivVideoOptions.setSelected(true);
                    mPlayer.setPlayWhenReady(true);
                    Message message = Message.obtain();
                    message.what = UPDATE;
                    message.arg1 = PLAY;
                    mHandler.sendMessage(message);
                } else {
                    //停止播放
                    SkinManager.loadTailToIv(playTail, ivVideoOptions, R.drawable.study_listen_toplay);
                    ivVideoOptions.setSelected(false);
                    mPlayer.setPlayWhenReady(false);
                    Message message = Message.obtain();
                    message.what = UPDATE;
                    message.arg1 = PAUSE;
                    mHandler.sendMessage(message);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the bar clears the disposables, which cancels the pending full-screen
                // timer. The timer's own size check also ignores any later ticks.
                mCompositeDisposable.clear();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds, because UPDATE sets the bar's max to the duration.
                // The right label shows the remaining time here, until the next UPDATE resets it
                // to the total.
                mPlayer.seekTo(seekBar.getProgress());
                setTime(mPlayer.getCurrentPosition(), tvCurrTime);
                setTime(mPlayer.getDuration() - mPlayer.getCurrentPosition(), tvTotalTime);
            }
        });
        //屏幕滑动,显示控制按钮
        exoPlayerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each event other than ACTION_UP posts RESTORE or FULL, whichever is the opposite
                // of the current isFullScreen. Returning false lets the view keep handling the
                // event.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    if (isFullScreen) {
                        mHandler.sendEmptyMessage(RESTORE);
                    } else {
                        mHandler.sendEmptyMessage(FULL);
                    }
                }
                return false;
            }
        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A work id of 0 means the normal lesson flow: open the quiz if there is one, else
                // report 100% progress. Otherwise the seconds since mStartTime are saved. For
                // example, entering at 1,000,000 ms and clicking at 1,090,000 ms sends 1090 - 1000
                // = 90.
                if (StudentWorkActivity.mCustomWorkId == 0) {
                    if (mHasQue) {
                        mPresenter.getTestContent(videoJson.Que, mResHead);
                    } else {
                        mPresenter.uploadLessonProcess(mLessonId, "100");
                    }
                } else {
                    int mTimeS = (int) (mStartTime / 1000);
                    int startTimeS = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
                    Log.d("TAG", " 视频 ---> 开始时间：" + mTimeS + " , 结束时间：" + startTimeS);
                    mPresenter.saveLessonWorkCount(String.valueOf(StudentWorkActivity.mCustomWorkId), mLessonId, startTimeS - mTimeS);
                }
            }
        });

        // Autoplay starts here. The labels written now may show an unknown duration until the
        // UPDATE loop corrects them.
        mPlayer.setPlayWhenReady(true);
        ivVideoOptions.setSelected(true);
        setTime(mPlayer.getCurrentPosition(), tvCurrTime);
        setTime(mPlayer.getDuration(), tvTotalTime);
        // Created before the first UPDATE and before the timer, because both of them use it.
        mCompositeDisposable = new CompositeDisposable();
        Message message = Message.obtain();
        message.what = UPDATE;
        message.arg1 = PLAY;
        mHandler.sendMessage(message);
        timerToFullScreen();
    }

    /**
     * Created as a field, so it runs on the looper of the thread that builds the fragment. The
     * three fields keep the normal-size layout captured by the first FULL, so that RESTORE can put
     * it back.
     */
    class MyHandler extends Handler {

        private int resetWidth;
        private int resetHeight;
        private int marginTop;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RESTORE:
                    viewShadow.setVisibility(View.GONE);
                    PercentRelativeLayout.LayoutParams restoreLayoutParams = (PercentRelativeLayout.LayoutParams) exoPlayerView.getLayoutParams();
                    restoreLayoutParams.width = resetWidth;
                    restoreLayoutParams.height = resetHeight;
                    restoreLayoutParams.topMargin = marginTop;
                    exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                    exoPlayerView.setLayoutParams(restoreLayoutParams);
                    isFullScreen = false;
                    break;
                case FULL:
                    viewShadow.setVisibility(View.VISIBLE);
                    PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) exoPlayerView.getLayoutParams();
                    // The normal size is captured only once: the current width and top, plus a
                    // height of 77.22% of the screen height. For example, 1080 px gives (int)
                    // 833.976 = 833.
                    if (resetWidth == 0 || resetHeight == 0) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        resetWidth = exoPlayerView.getWidth();
                        resetHeight = (int) (displayMetrics.heightPixels * 77.22 / 100.0);
                        marginTop = exoPlayerView.getTop();
                    }
                    // Full screen fills the parent with no top margin, and the shadow view is
                    // shown behind it.
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.topMargin = 0;
                    exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                    exoPlayerView.setLayoutParams(layoutParams);
                    isFullScreen = true;
                    break;
                case UPDATE:
                    try {
                        // The bar's max and progress are the duration and position in
                        // milliseconds, cast to int. Any exception while updating is printed, and
                        // the loop still decides whether to go on.
                        seekBar.setMax((int) mPlayer.getDuration());
                        seekBar.setProgress((int) mPlayer.getCurrentPosition());
                        setTime(mPlayer.getCurrentPosition(), tvCurrTime);
                        setTime(mPlayer.getDuration(), tvTotalTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //如果在播放中,继续自循环
                    if (mPlayer.getPlayWhenReady()) {
                        // The end counts only when the duration is known and positive and the
                        // position has reached it. Otherwise the loop polls again every 500 ms
                        // while playing. When paused, the loop stops and the disposables are
                        // cleared, which cancels the full-screen timer.
                        if (mPlayer.getDuration() > 0 && mPlayer.getCurrentPosition() >= mPlayer.getDuration()) {
                            mHandler.sendEmptyMessage(COMPLETE);
                        } else {
                            mHandler.sendEmptyMessageDelayed(UPDATE, 500);
                        }
                    } else {
                        mCompositeDisposable.clear();
                    }
                    break;
                case PLAY:
                    break;
                case PAUSE:
                    break;
                case COMPLETE:
                    // Playback that reaches the end is rewound to 0, the bar and the current-time
                    // label are reset, the play icon is shown and playback is stopped.
                    mPlayer.seekTo(0);
                    setTime(mPlayer.getCurrentPosition(), tvCurrTime);
                    seekBar.setProgress(0);
                    ivVideoOptions.setSelected(false);
                    SkinManager.loadTailToIv(playTail, ivVideoOptions, R.drawable.study_listen_toplay);
                    mPlayer.setPlayWhenReady(false);
                    break;
            }
        }
    }

    private MyHandler mHandler = new MyHandler();


    private String setTime(long time, TextView tvTime) {
        // The milliseconds are formatted as a UTC date, so the local time zone does not shift
        // them. For example, 125000 gives "02:05". Values of an hour or more show only the minutes
        // past the hour: 3,725,000 also gives "02:05".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date(time);
        String s = simpleDateFormat.format(date);
        tvTime.setText(s);
        return s;
    }


    /**
     * 开始暂停倒计时
     */
    private void timerToFullScreen() {
        // Emits 0 to 5, the first at once and then one per second, so count 5 arrives five seconds
        // after start and posts FULL. The size check skips every tick once the composite has been
        // cleared.
        Disposable disposable = Observable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long count) throws Exception {
                        if (mCompositeDisposable.size() == 0) {
                            return;
                        }
                        if (count == 5) {
                            Message message = mHandler.obtainMessage();
                            message.what = FULL;
                            mHandler.sendMessage(message);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void showTestContent(String testContent) {
        // The quiz JSON is parsed and VideoTestFragment is added to frag_container while this
        // fragment is hidden. The quiz calls jumpResult back when it finishes.
        LessonTestContent lessonTestContent = new Gson().fromJson(testContent, LessonTestContent.class);
        VideoTestFragment testFragment = VideoTestFragment.newInstance(mResHead, lessonTestContent);
        testFragment.setOnJumpResultListener(this);
        getActivity().getSupportFragmentManager().beginTransaction().hide(VideoFragment.this).add(R.id.frag_container, testFragment, "VideoTestFragment").commit();
    }

    @Override
    public void jumpResult() {
        // A finished quiz reports 100% progress, the same as a lesson without a quiz.
        mPresenter.uploadLessonProcess(mLessonId, "100");
    }

    @Override
    public void onsetUploadTimeResult(StatusJson json) {

    }

    @Override
    public void showResultContent(int level) {
        // Presenter callbacks can arrive after detach, when the views and the fragment manager are
        // no longer usable.
        if (isDetached()) {
            return;
        }
        if (ivVideoOptions.isSelected()) { //必须播放中,跳转下个页面之前记得先暂停
            ivVideoOptions.performClick();
        }
        // The result dialog can't be cancelled. Its onAgain callback restarts the time measured
        // for this visit.
        CommonResultFragment resultFragment = CommonResultFragment.newInstance(level,0, 100, 0, mLessonList, mClassPos);
        resultFragment.setCancelable(false);
        resultFragment.show(getFragmentManager(), "ResultFragment");
        resultFragment.setCallbackListener(new CommonResultFragment.CallbackListener() {
            @Override
            public void onAgain() {
                Calendar instance = Calendar.getInstance();
                mStartTime = instance.getTimeInMillis();
                Log.d("TAG", "返回视频页的时间戳: --->" + mStartTime);
            }
        });
        // The time upload uses mStartTime as it is before any later onAgain.
        mPresenter.uploadTimeProcess(mLessonId, mStartTime, 5);
    }

    @Override
    public void onsaveLessonWorkCount(StatusJson json) {
        // A "Failed" status leaves the work id as it is, so the next click tries to save again.
        // Success clears the id, so later next clicks follow the normal lesson flow, and then the
        // review result is shown.
        if (json.status.equals("Failed")) {
            return;
        }
        StudentWorkActivity.mCustomWorkId = 0;
        CustomCourseReviewResult.result(this, "100", mLessonList, mClassPos);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The click goes through the normal pause path, so the icon and the UPDATE loop change
        // along with the player.
        if (ivVideoOptions.isSelected()) { //必须播放中,跳转下个页面之前记得先暂停
            ivVideoOptions.performClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released, the disposables are cleared, and queued handler messages are
        // removed, so no pending UPDATE or COMPLETE reaches the player after it has been set to
        // null.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        exoPlayerView.removeAllViews();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onChangeSkin(String s) {
        // Without a skin map, the default drawables are restored instead.
        SkinMapJson skinMap = SkinManager.getSkinMap();

        if (skinMap == null) {
            onResetSkin();
            return;
        }


        SkinMapJson.CommonBean.ImageBean image = skinMap.getCommon().getImage();

        String returnPath = image.getReturnX().getUp();
        String nextPath = image.getNext().getUp();

        SkinManager.loadTailToIv(returnPath, ivBack, R.drawable.common_return);
        SkinManager.loadTailToIv(nextPath, ivNext, R.drawable.common_next);


        SkinMapJson.StudyVideoBean.ImageBean studyVideo = skinMap.getStudyVideo().getImage();

        bgTail = studyVideo.getBg();
        playTail = studyVideo.getMainVideo().getPlay();
        pauseTail = studyVideo.getMainVideo().getPause();
        // The icon follows the selected state: the pause image while playing and the play image
        // while paused, with the matching drawable as fallback.
        String videoStateTail = ivVideoOptions.isSelected() ? pauseTail : playTail;
        SkinManager.loadTailToIv(videoStateTail, ivVideoOptions, ivVideoOptions.isSelected() ? R.drawable.study_listen_playing : R.drawable.study_listen_toplay);
        SkinManager.loadTailToBg(bgTail, prlRoot, R.drawable.study_video_bg);

        SkinMapJson.StudyVideoBean.ColorBean studyVideoColor = skinMap.getStudyVideo().getColor();
        titleColor = studyVideoColor.getTitle();
        textBgColor = studyVideoColor.getTextBg();
        processBgColor = studyVideoColor.getProcessBg();
        timeColor = studyVideoColor.getTime();

        tvVideoTitle.setTextColor(Color.parseColor(titleColor));
        tvCurrTime.setTextColor(Color.parseColor(timeColor));
        tvTotalTime.setTextColor(Color.parseColor(timeColor));
        //更改seekbar颜色
        String processActive = studyVideoColor.getProcessActive();
        String processBg = studyVideoColor.getProcessBg();
        // Layer 2 of the progress drawable is tinted with the active colour and layer 0 with the
        // background colour. Each falls back to a colour resource when its skin value is empty.
        LayerDrawable seekbarDrawable = (LayerDrawable) seekBar.getProgressDrawable();
        seekbarDrawable.getDrawable(2).setColorFilter(!TextUtils.isEmpty(processActive) ? Color.parseColor(processActive) : getResources().getColor(R.color.progressColor), PorterDuff.Mode.SRC);
        seekbarDrawable.getDrawable(0).setColorFilter(!TextUtils.isEmpty(processBg) ? Color.parseColor(processBg) : getResources().getColor(R.color.progressBgColor), PorterDuff.Mode.SRC);

    }

    @Override
    protected void onResetSkin() {

        // Only the images go back to their defaults; the play-button image follows the selected
        // state again.
        ivNext.setImageResource(R.drawable.common_next);
        ivBack.setImageResource(R.drawable.common_return);
        prlRoot.setBackgroundResource(R.drawable.study_video_bg);
        ivVideoOptions.setImageResource(ivVideoOptions.isSelected() ? R.drawable.study_listen_playing : R.drawable.study_listen_toplay);
    }
}
