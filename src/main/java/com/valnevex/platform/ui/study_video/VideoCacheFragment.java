/*
 * Plays one video in a VideoView through an HttpProxyCacheServer proxy, with a play/pause button,
 * seek bar, elapsed and total time labels, a back button, and skin-driven images and colors.
 * onCreateView binds views, marks the cache state on the seek bar, points the VideoView at the
 * proxy URL, wires listeners, and then clicks the play button once so playback starts immediately.
 * While playing, a Handler re-posts itself every second to refresh the seek bar and time labels;
 * pausing removes the pending message. The play button's selected flag holds the playing state and
 * is read by the click handler, the skin code and onPause.
 */
package com.valnevex.platform.ui.study_video;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.SrtParserUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class VideoCacheFragment extends BaseFragment implements  VideoContract.View, VideoTestFragment.JumpToResultListener, CacheListener {
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.iv_video_options)
    ImageView ivVideoOptions;
    @BindView(R.id.tv_currTime)
    TextView tvCurrTime;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.tv_totalTime)
    TextView tvTotalTime;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;


    /**
     * Both checkCachedState and initVideo read this field, so the cache check, listener
     * registration and proxy URL all refer to the same source.
     */
    String testVideoUrl="http://res.example/storage/e_Res/BS1/2938_f4dd6ac1/res/3ec1f4e6ac25813d6784a7951372e312.mp4";



    /**
     * Subtitle entries parsed from a local file in initVideo.
     */
    ArrayList<SRT> mSRTArrayList;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.iv_next)
    ImageView ivNext;

    @BindView(R.id.view_shadow)
    View viewShadow;
    /**
     * Skin image tails for the play icon, pause icon and background, filled by onChangeSkin. Until
     * that runs they are null, and the click handler passes them on as they are together with a
     * drawable fallback.
     */
    private String playTail;
    private String pauseTail;
    private String bgTail;
    private static final String CLASS_POS = "CLASS_POS";
    private int mClassPos;
    private String mLessonId;
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;
    private String mResHead;

    private VideoContract.Presenter mPresenter;

    private boolean mHasQue;


    /**
     * Stores the position and the list in the arguments under the same keys onCreate reads. As in
     * the activity, the list must be an ArrayList at runtime.
     */
    public static VideoCacheFragment newInstance(List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList, int mClassPos) {
        Bundle args = new Bundle();
        args.putInt(CLASS_POS, mClassPos);
        args.putParcelableArrayList("Lesson_List", (ArrayList<? extends Parcelable>) mLessonList);
        VideoCacheFragment videoFragment = new VideoCacheFragment();
        videoFragment.setArguments(args);
        return videoFragment;
    }

    @Override
    public void onsaveLessonWorkCount(StatusJson statusJson) {

    }

    @Override
    public void onsetUploadTimeResult(StatusJson videoJson) {

    }

    @Override
    public void showTestContent(String testContent) {

    }

    @Override
    public void showResultContent(int level) {

    }

    @Override
    public void jumpResult() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Needs the arguments set by newInstance; if none were set, getArguments returns null and
        // this line throws.
        mClassPos = arguments.getInt(CLASS_POS);
        mLessonList = arguments.getParcelableArrayList("Lesson_List");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_video_cache, container, false);
        ButterKnife.bind(this, root);
        // Order matters: views must be bound before these steps touch them. performClick runs last
        // so the listener installed by initUiOptions exists, and the single click switches to the
        // pause icon and starts playback.
        checkCachedState();
        initVideo();
        initUiOptions();
        ivVideoOptions.performClick();

        return root;
    }

    private void initUiOptions() {
        // 播放/暂停键
        ivVideoOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected flag stands for the playing state. When it is false, a click starts
                // playback and sets it to true; when it is true, a click pauses and clears it.
                if (!ivVideoOptions.isSelected()) {
                    //原来是准备状态 -- > 点击进入播放状态
                    SkinManager.loadTailToIv(pauseTail, ivVideoOptions, R.drawable.study_listen_playing);
                    ivVideoOptions.setSelected(true);
                    startVideo();
                } else {
                    //原来是播放状态 -->点击进入暂停状态
                    SkinManager.loadTailToIv(playTail, ivVideoOptions, R.drawable.study_listen_toplay);
                    ivVideoOptions.setSelected(false);
                    stopVideo();
                }
            }
        });

        // 点击滚动条，移动到对应位置
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeks only when the user releases the thumb, not on every progress change, so a drag
            // issues one seek.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekVideo();
            }
        });

        // 返回键
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the activity's back handling, so this button behaves like the
                // system back key.
                getActivity().onBackPressed();
            }
        });
    }

    private void seekVideo() {
        // 根据拖动的进度跳转到对应进度播放视频
        int duration = videoView.getDuration();
        int progress = seekBar.getProgress();
        // 目的值
        int seekTo = duration * progress / 100;
        // The progress is treated as a percentage, matching updateVideoProgress; for example, a
        // 200000 ms video at progress 25 seeks to 200000 * 25 / 100 = 50000 ms.
        videoView.seekTo(seekTo);


    }

    private void initVideo() {
        // 准备视频

        mSRTArrayList= SrtParserUtil.parseContentToSRTList(FileUtil.getFileInfo(new File("/storage/emulated/0/bigs3/lessonsCache/100003/270_3c341d39/1f229c09bf5b8774a9f2280f04aa1df5")));

        // Shows a short toast when the subtitle file is absent; video setup continues either way.
        if(!new File("/storage/emulated/0/bigs3/lessonsCache/100003/270_3c341d39/1f229c09bf5b8774a9f2280f04aa1df5").exists()){
            Toast.makeText(getContext(),"歌词文件不存在",Toast.LENGTH_SHORT).show();
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Only logs the first track's language. Starting playback is left to the play
                // button; if start was already requested, VideoView begins once it is prepared.
                MediaPlayer.TrackInfo[] trackInfo = mp.getTrackInfo();
                MediaPlayer.TrackInfo trackInfo1 = trackInfo[0];
                String language = trackInfo1.getLanguage();
                Log.d("TAG", "onPrepared: --->"+language);
            }
        });

        // 代理缓存服务器
        HttpProxyCacheServer proxy = MyApplication.getProxy(getActivity());
        // 监听
        proxy.registerCacheListener(this, testVideoUrl);
        // The listener is registered before the proxy URL reaches the VideoView, so progress from
        // the first bytes fetched is reported. The VideoView then reads through the local proxy,
        // which fills the cache as it serves.
        String proxyUrl = proxy.getProxyUrl(testVideoUrl);
        videoView.setVideoPath(proxyUrl);
    }

    private void startVideo() {
        // 开始播放视频
        videoView.start();
        // Also starts the Handler loop, which posts one message right away and then one every
        // second.
        updater.start();
    }

    private void stopVideo() {
        // 暂停视频
        videoView.pause();
        // Removing the pending message breaks the self-repost chain, so no progress updates run
        // while paused.
        updater.stop();

    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment,
     * normally the main thread, which is where view updates must run.
     */
    private class VideoProgressUpdater extends Handler{
        public void start(){
            // Each start begins one chain of messages. The play button's selected flag keeps start
            // and stop alternating, so only one chain runs at a time.
            sendEmptyMessage(0);
        }

        public void stop(){
            removeMessages(0);
        }

        /**
         * Each message refreshes the UI and schedules the next one a second later, so updates
         * continue until stop removes the pending message.
         */
        @Override
        public void handleMessage(Message msg) {
            // 更新视频界面刷新
            updateVideoProgress();

            // 隔一段时间发一个消息
            sendEmptyMessageDelayed(0,1000);
        }
    }

    /**
     * Formats milliseconds as minutes and seconds in UTC so that no local time-zone offset is
     * added; for example, 125000 ms shows as 02:05.
     */
    private String setTime(long time, TextView tvTime) {
        // 按 mm:ss 格式显示时间
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = sdf.format(new Date(time));
        tvTime.setText(date);
        return date;
    }

    /**
     * Initialized with the fragment, so it exists before any click can call startVideo.
     */
    private final VideoProgressUpdater updater = new VideoProgressUpdater();

    private void checkCachedState() {
        HttpProxyCacheServer proxy = MyApplication.getProxy(getActivity());
        boolean fullyCached = proxy.isCached(testVideoUrl);
        Log.d("TAG", "视频是否完全缓存: --->" + fullyCached);
        if (fullyCached) {
            // A fully cached file fills the secondary bar at once; otherwise onCacheAvailable
            // updates it as the download proceeds.
            seekBar.setSecondaryProgress(100);
        }

    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        // percentsAvailable is a percentage, the same scale the primary progress uses.
        seekBar.setSecondaryProgress(percentsAvailable);
        Log.d("TAG", "onCacheAvailable: ---> 视频缓存的路径:" + cacheFile.getPath() + " , 缓存程度:" + percentsAvailable);
    }


    private void notifyUpdateCurrLrc(String currLrc) {
        // 更新字幕
        tvSubtitle.setText(currLrc);
    }

    /**
     * Called every second by the updater. It computes the position as a whole percentage in long
     * arithmetic before the int cast, so 30000 ms of 120000 ms gives 25, then writes both times as
     * mm:ss.
     */
    private void updateVideoProgress() {
        //得到当前的播放位置
        long currentPosition = videoView.getCurrentPosition();
        //得到视频的总时长
        long duration = videoView.getDuration();

        //开始进度折算
        int pos = (int) (100 * currentPosition / duration);
        Log.d("TAG", "视频进度: --->" + pos);
        seekBar.setProgress(pos);

        setTime(currentPosition, tvCurrTime);
        Log.d("TAG", "beginTime: --->" + currentPosition);
        setTime(duration, tvTotalTime);

    }

    @Override
    public void setPresenter(VideoContract.Presenter presenter) {

    }

    /**
     * Applies skin images and colors, or falls back to the built-in drawables when there is no
     * skin map. It also records playTail and pauseTail, which the play button uses on later
     * clicks.
     */
    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        //1. 没有皮肤数据
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        //2. 公共界面
        //2.1 图片
        SkinMapJson.CommonBean.ImageBean common_image = skinMap.getCommon().getImage();
        String backTail = common_image.getReturnX().getUp(); //返回键
        String nextTail = common_image.getNext().getUp(); //下一步
        SkinManager.loadTailToIv(backTail, ivBack, R.drawable.common_return);
        SkinManager.loadTailToIv(nextTail, ivNext, R.drawable.common_next);

        //3. 视频主界面
        //3.1 图片
        SkinMapJson.StudyVideoBean studyVideo = skinMap.getStudyVideo();
        SkinMapJson.StudyVideoBean.ImageBean image = studyVideo.getImage();
        bgTail=image.getBg();

        playTail = image.getMainVideo().getPlay();
        pauseTail = image.getMainVideo().getPause();

        //判断当前需要选择的播放状态图片(播放中 or 准备播放)
        String tail=ivVideoOptions.isSelected()?pauseTail:playTail;
        // The icon follows the selected state, so a skin change during playback keeps the pause
        // icon.
        //加载播放状态的图片
        SkinManager.loadTailToIv(tail,ivVideoOptions,this.ivVideoOptions.isSelected()?R.drawable.study_listen_playing:R.drawable.study_listen_toplay);

        //主界面背景
        SkinManager.loadTailToBg(bgTail,prlRoot,R.drawable.study_video_bg);

        // Color.parseColor throws IllegalArgumentException on an empty or malformed string. Only
        // the two progress colors fall back to resource colors when they are empty.
        SkinMapJson.StudyVideoBean.ColorBean color = studyVideo.getColor();
        String title = color.getTitle(); //课程标题
        color.getTextBg(); //文字背景底色
        String time = color.getTime(); //文字时间颜色
        tvVideoTitle.setTextColor(Color.parseColor(title));
        tvCurrTime.setTextColor(Color.parseColor(time));
        tvTotalTime.setTextColor(Color.parseColor(time));
        String processActive = color.getProcessActive(); //进度条的颜色
        String processBg = color.getProcessBg(); //进度条背景的颜色
        // The cast requires the seek bar's progress drawable to be a LayerDrawable. Layer 2 takes
        // the active color and layer 0 the background color, and SRC mode replaces each layer's
        // pixels with that color.
        LayerDrawable progressDrawable = (LayerDrawable) seekBar.getProgressDrawable();
        //设置颜色
        progressDrawable.getDrawable(2).setColorFilter(TextUtils.isEmpty(processActive) ? getResources().getColor(R.color.progressColor) : Color.parseColor(processActive), PorterDuff.Mode.SRC);
        progressDrawable.getDrawable(0).setColorFilter(TextUtils.isEmpty(processBg) ? getResources().getColor(R.color.progressBgColor) : Color.parseColor(processBg), PorterDuff.Mode.SRC);

    }

    /**
     * Restores the built-in drawables, choosing the play button image from the selected flag so
     * the icon still matches the playing state.
     */
    @Override
    protected void onResetSkin() {
        //1.公共界面
        //1.1图片
        ivNext.setImageResource(R.drawable.common_next);
        ivBack.setImageResource(R.drawable.common_return);
        //2. 主界面背景
        prlRoot.setBackgroundResource(R.drawable.study_video_bg);
        // 设置状态图片
        ivVideoOptions.setImageResource(ivVideoOptions.isSelected()?R.drawable.study_listen_playing:R.drawable.study_listen_toplay);
    }

    @Override
    public void onFileInfoReady(String filePath, String fileInfo) {

    }



    /**
     * Pausing through performClick rather than stopVideo keeps the icon, the selected flag, the
     * video and the updater changing together along one path.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(ivVideoOptions.isSelected()){
            ivVideoOptions.performClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the player and unregisters this listener so the proxy no longer calls back into a
        // destroyed fragment.
        videoView.stopPlayback();
        HttpProxyCacheServer proxy = MyApplication.getProxy(getActivity());
        proxy.unregisterCacheListener(this);
    }
}
