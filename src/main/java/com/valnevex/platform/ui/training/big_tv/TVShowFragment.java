/*
 * Plays one video at a time for the host BiGTVActivity. The activity hands over a VideoInfoJson
 * through onsetVideoBean, which sets the title and background image, wires the player listeners
 * and starts playback through a local caching proxy, whose progress fills the seek bar's secondary
 * track. While playing, a Handler ticks every 500 ms to refresh the time labels and the seek bar,
 * and to hide the top and bottom bars after five seconds without interaction. A single tap on the
 * video toggles the bars, and a second tap within 260 ms toggles play and pause. On completion the
 * watch window, in epoch seconds, is reported to the activity, and a result dialog offers leaving,
 * replaying or requesting the next video.
 */
package com.valnevex.platform.ui.training.big_tv;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.training.tv.VideoInfoJson;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 视频播放界面
 */

public class TVShowFragment extends BaseFragment2 implements CacheListener, SeekBar.OnSeekBarChangeListener,
        MediaPlayer.OnCompletionListener, View.OnClickListener, View.OnTouchListener, MediaPlayer.OnErrorListener {
    /**
     * The log tag is the runtime class's simple name.
     */
    String TAG = this.getClass().getSimpleName();

    @BindView(R.id.iv_back)
    ImageView                 ivBack;
    @BindView(R.id.tv_video_title)
    TextView                  tvVideoTitle;
    @BindView(R.id.videoView)
    VideoView                 videoView;
    @BindView(R.id.iv_video_options)
    ImageView                 ivOptions;
    @BindView(R.id.tv_currTime)
    TextView                  tvCurrTime;
    @BindView(R.id.seekBar)
    SeekBar                   seekBar;
    @BindView(R.id.tv_duration)
    TextView                  tvDuration;
    @BindView(R.id.title_bar)
    RelativeLayout            titleBar;
    @BindView(R.id.action_bar)
    RelativeLayout            actionBar;

    /**
     * Seek target in milliseconds. It is written only when the user releases the seek bar, so
     * onResume seeks to that position, or to 0 if no drag has happened.
     */
    private int  mLastVideoProgress;
    /**
     * Time of the last ACTION_UP on the video, compared with the next one to detect a double tap.
     */
    private long mLastVideoClickTime;

    String mVideoUrl;
    private String         mVideoBackground;
    /**
     * Epoch seconds when the current video was set; toUploadProcess pairs it with the end time.
     */
    private int            mBegin;//开始这个视频的标志点
    /**
     * Stays false until the first onResume, so the first resume does not seek.
     */
    private boolean        mIsResumed;
    /**
     * Tracks whether playVideo has started playback; it guards play and pause and keeps the
     * progress updater reposting.
     */
    private boolean        mIsPlaying;
    /**
     * Starts true because the bars are laid out visible; the hideBars call posted in onCreateView
     * flips it.
     */
    private boolean        mIsBarShowing = true; //顶部和底部bar的样式初始化
    /**
     * Formats a millisecond count as minutes:seconds, with UTC so the local offset does not shift
     * it; e.g. 95000 ms gives "01:35", and 3725000 ms (62 min 5 s) gives "02:05" because the mm
     * field wraps at an hour.
     */
    private SimpleDateFormat mDateFormat         = new SimpleDateFormat("mm:ss");
    {
        mDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * Time of the last interaction that keeps the bars up; the auto-hide check measures 5000 ms
     * from it.
     */
    private long             mBarsShowedTime;
    private long             mToPlayTime;
    /**
     * True while the title bar's show or hide animation runs; single taps are ignored meanwhile so
     * relative translations do not stack.
     */
    private boolean          mIsAnimating;
    private BarsAnimatorListener mAnimatorListener = new BarsAnimatorListener();
    /**
     * Drives updateVideoProgress while playing.
     */
    private final VideoProgressUpdater updater = new VideoProgressUpdater();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_tv_show, container, false);
        // Fills the @BindView fields from the inflated root.
        ButterKnife.bind(this, rootView);

        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Runs the base listener's click handling first, then removes this fragment
                // through FragmentKit.
                FragmentKit.removeFragmentWithShow(TVShowFragment.this);
            }
        });

        //初始隐藏顶部和底部的bar
        titleBar.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the bars are measured first; before layout getHeight returns 0 and the
                // hide translation would move nothing.
                hideBars();
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks the host activity for a video with getFirst true; playback begins only once
        // onsetVideoBean is called.
        requestVideoBean(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes follow onPause, which paused playback; seekVideoToPlay(true) only seeks
        // and does not restart playing.
        if (mIsResumed) { // 非第一次 onResume
            seekVideoToPlay(true);
        }
        mIsResumed = true;
    }

    private void requestVideoBean(boolean getFirst) {
        Log.d(TAG, "requestVideoBean: --->");
        // Returns silently when the fragment is not attached to a BiGTVActivity.
        BiGTVActivity activity = FragmentKit.getActivity(this, BiGTVActivity.class);
        if (activity == null) {
            return;
        }
        activity.onRequestVideoBean(getFirst);
    }

    private void toUploadProcess() {
        BiGTVActivity activity = FragmentKit.getActivity(this, BiGTVActivity.class);
        if (activity == null) {
            return;
        }
        // End time in epoch seconds, cast to int like mBegin, so the reported window is (mBegin,
        // end).
        int end = (int) (System.currentTimeMillis() / 1000);
        activity.onResultToUploadProcess(mBegin, end);
    }

    /**
     * 视频播放初始化
     */
    public void onsetVideoBean(VideoInfoJson bean) {
        // The start stamp is reset for every video, including one fetched through onNext.
        mBegin = (int) (System.currentTimeMillis() / 1000);

        mVideoUrl = bean.getUrl();
        initTitleAndBg(bean);
        // The listener setters replace earlier listeners, so calling this again for each video
        // does not stack them.
        initVideoViewListeners(); //初始化videoView的监听器们
        // A file the proxy already holds in full gets a full secondary track at once.
        checkCachedState(bean.getUrl()); //标记已缓存的视频
        launchVideo(bean.getUrl());
    }

    private void initVideoViewListeners() {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // The background image acts as a placeholder until the first frame
                        // renders.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) { //开始渲染:隐藏背景图
                            videoView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        // Returning true marks every info event as handled.
                        return true;
                    }
                });
            }
        });

        seekBar.setOnSeekBarChangeListener(this);
        videoView.setOnCompletionListener(this);
        ivOptions.setOnClickListener(this);
        videoView.setOnTouchListener(this);
        videoView.setOnErrorListener(this);
    }

    private void initTitleAndBg(VideoInfoJson bean) {
        String videoImgUrl = bean.getIcon();
        String title = bean.getTitle();
        tvVideoTitle.setText(title);
        // The background URL is the storage base joined with the icon path.
        this.mVideoBackground = com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + videoImgUrl;
        setVideoBackground(mVideoBackground);
    }

    private void setVideoBackground(String videoBg) {
        // Loading with the application context ties the Glide request to the application rather
        // than to this fragment; the drawable becomes the VideoView background.
        Glide.with(MyApplication.application)
                .load(videoBg)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        videoView.setBackground(resource);
                    }
                });
    }

    private void checkCachedState(String videoUrl) {
        Log.d(TAG, "checkCachedState: --->");
        HttpProxyCacheServer proxy = MyApplication.getProxy(getActivity());
        // Progress in this fragment is a percentage, so 100 fills the secondary track.
        boolean fullyCached = proxy.isCached(videoUrl); //判断是否完全缓存
        if (fullyCached) {
            seekBar.setSecondaryProgress(100);
        }
    }

    private void launchVideo(String videoUrl) {
        // The dialog stays up until updateVideoProgress sees progress above 0, or until onError.
        showLoadingDialog("loading...");
        HttpProxyCacheServer proxy = MyApplication.getProxy(getActivity());
        // Cache percentages arrive in onCacheAvailable; release unregisters the listener.
        proxy.registerCacheListener(this, videoUrl); //注册缓存进度监听
        String proxyUrl = proxy.getProxyUrl(videoUrl); //获取代理URL
        Log.d(" ","---> Use proxy url " + proxyUrl + " instead of original url " + videoUrl);
        // The player reads from the local proxy, which fetches and caches the original URL.
        videoView.setVideoPath(proxyUrl); // 用代理URL播放
        playVideo();
    }

    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) { //缓存进度回调
        // seekBar becomes null once the bindings are cleared, so late callbacks are skipped.
        if (seekBar != null) {
            seekBar.setSecondaryProgress(percentsAvailable);
        }
        Log.d("TVShow", String.format("---> onCacheAvailable. percents: %d, file: %s, url: %s", percentsAvailable, file, url));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video_options:
                // Chooses based on the player's own state, not mIsPlaying.
                if (videoView.isPlaying()) {
                    pauseVideo();
                } else {
                    playVideo();
                }
                break;
        }
    }

    /**
     * 显示顶部和底部的视图
     */
    private void showBars() {
        // Only the title bar's animator carries the listener, so mIsAnimating follows it; both
        // animators run for the same 300 ms.
        ViewPropertyAnimator animator1 = titleBar.animate();
        animator1.setListener(mAnimatorListener);
        ViewPropertyAnimator animator2 = actionBar.animate();

        // The translations are relative and undo hideBars: the title bar moves down by its height
        // and the action bar up by its height.
        animator1.translationYBy(titleBar.getHeight())
                .setDuration(300)
                .start();
        animator2.translationYBy(-actionBar.getHeight())
                .setDuration(300)
                .start();

        ivBack.setVisibility(View.VISIBLE);

        mIsBarShowing = true;
        // Restarts the five-second auto-hide clock.
        mBarsShowedTime = System.currentTimeMillis();
    }

    /**
     * 隐藏bars
     */
    private void hideBars() {
        ViewPropertyAnimator animator1 = titleBar.animate();
        animator1.setListener(mAnimatorListener);
        ViewPropertyAnimator animator2 = actionBar.animate();

        // The title bar moves up by its height and the action bar down by its height, out of view.
        animator1.translationYBy(-titleBar.getHeight())
                .setDuration(300)
                .start();
        animator2.translationYBy(actionBar.getHeight())
                .setDuration(300)
                .start();

        // INVISIBLE keeps the back button's layout space.
        ivBack.setVisibility(View.INVISIBLE);

        mIsBarShowing = false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any user drag pauses playback; onStopTrackingTouch resumes it.
        if (fromUser) {
            pauseVideo();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Resets the auto-hide clock so the bars stay up while dragging.
        mBarsShowedTime = System.currentTimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mBarsShowedTime = System.currentTimeMillis();
        seekVideoToPlay(false);
    }

    /**
     * With isResumed false, the stored position is recomputed from the percentage, e.g. duration
     * 200000 ms at progress 25 gives 50000 ms, and playback restarts; with true, the stored value
     * is reused and playback is not started.
     */
    private void seekVideoToPlay(boolean isResumed) {
        // seekBar is null once the bindings are cleared, which also covers a late onResume.
        if (seekBar == null) { //界面已销毁
            return;
        }

        if (!isResumed) {
            int progress = seekBar.getProgress();
            int duration = videoView.getDuration();
            mLastVideoProgress = (duration * progress / 100);
        }
        videoView.seekTo(mLastVideoProgress);
        if (!isResumed) {
            playVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears mIsPlaying, so the next onResume only seeks.
        pauseVideo();
    }

    private void playVideo() {
        // The guard turns repeated calls into no-ops, so the updater never gets two message loops.
        if (!mIsPlaying) {
            updater.start();
            videoView.start();
            // The options icon is selected while playing.
            ivOptions.setSelected(true);
            mBarsShowedTime = System.currentTimeMillis();
            mIsPlaying = true;
        }
    }

    private void pauseVideo() {
        if (mIsPlaying) {
            // Removes the pending tick; handleMessage also stops reposting once mIsPlaying is
            // false.
            updater.stop();
            videoView.pause();
            ivOptions.setSelected(false);
            mIsPlaying = false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP counts as a tap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long clickTime = System.currentTimeMillis();
            long interval = clickTime - mLastVideoClickTime;
            mLastVideoClickTime = clickTime;
            // E.g. taps ending at 1000 ms and 1200 ms: the first toggles the bars, and the second
            // (200 ms later) toggles playback. The stamp is updated before this check, so each tap
            // is measured against the one just before it.
            if (interval < 260) { //双击
                if (mIsPlaying) {
                    pauseVideo();
                } else {
                    playVideo();
                }
            } else {
                if (mIsAnimating) {
                    return true;
                }
                if (mIsBarShowing) {
                    hideBars();
                } else {
                    showBars();
                }
            }
        }
        // Consumes every event on the video.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player stopped on its own, so the play state is cleared by hand instead of through
        // pauseVideo.
        updater.stop();
        ivOptions.setSelected(false);
        mIsPlaying = false;

        popResultDialog();
    }

    private void popResultDialog() {
        // Hides the bars before the dialog covers the screen.
        if (mIsBarShowing) {
            hideBars();
        }
        // The watch window is reported before the dialog opens.
        toUploadProcess();
        TVResultDialog tvResultDialog = new TVResultDialog();
        tvResultDialog.setCallback(new TVResultDialog.Callback() {
            @Override
            public void onLeave() {
                tvResultDialog.dismiss();
                FragmentKit.removeFragmentWithShow(TVShowFragment.this);
            }

            @Override
            public void onAgain() {
                tvResultDialog.dismiss();
                // Replays through the same onClick path as the options button, and only when
                // nothing is playing and the icon shows the paused state.
                if (!videoView.isPlaying() && !ivOptions.isSelected()) {
                    ivOptions.performClick();
                }
            }

            @Override
            public void onNext() {
                tvResultDialog.dismiss();
                // getFirst false asks the activity for the next video, which again arrives through
                // onsetVideoBean.
                requestVideoBean(false);
            }
        });
        tvResultDialog.show(getFragmentManager(), "TV_Result");
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true tells MediaPlayer the error is handled, so onCompletion is not called and
        // no result dialog opens.
        mIsPlaying = false;
        dismissLoadingDialog();
        Toast.makeText(getActivity(), "视频播放失败", Toast.LENGTH_SHORT).show();
        return true;
    }


    private void updateVideoProgress() {
        int currentPosition = videoView.getCurrentPosition();
        int totalVideoDuration = videoView.getDuration();
        String totalDuration = mDateFormat.format(totalVideoDuration);
        String currDuration = mDateFormat.format(currentPosition);
        tvCurrTime.setText(currDuration);
        tvDuration.setText(totalDuration);

        // Integer percentage, e.g. 30000 of 120000 ms gives 25.
        int videoProgress = currentPosition * 100 / totalVideoDuration;
        Log.d(TAG, "videoProgress: --->" + videoProgress);

        // Under 1% the result is 0, so the loading dialog stays until the position passes a
        // hundredth of the duration.
        if (videoProgress > 0) { //开始播放:隐藏加载框
            dismissLoadingDialog();
        }

        seekBar.setProgress(videoProgress);

        // Runs on each tick, and ticks only repeat while playing, so bars hide automatically only
        // during playback.
        if (mIsBarShowing) {
            long duration = System.currentTimeMillis() - mBarsShowedTime;
            if (duration > 5000) {
                hideBars();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        release();
    }

    private void release() {
        // A null token removes every pending message, so no tick reaches the views once they are
        // destroyed.
        updater.removeCallbacksAndMessages(null);
        // stopPlayback runs only when the view's activated state is set.
        if (videoView.isActivated()) {
            videoView.stopPlayback();
        }
        // The proxy lookup needs an activity, so the listener is left registered when detached.
        if (getActivity() != null) {
            MyApplication.getProxy(getActivity()).unregisterCacheListener(this);
        }
    }

    @Override
    protected void onChangeSkin(String content) {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        // With no skin map, the default return icon is restored.
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        // Loads the skinned return image into the back button, with the selector drawable as the
        // fallback resource.
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
    }

    /**
     * Attached only to the title bar animator; it keeps mIsAnimating true between start and end.
     */
    private final class BarsAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            mIsAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            mIsAnimating = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * A Handler on the Looper of the thread that constructs the fragment; message 0 is its only
     * message, and each one triggers an update that reposts itself every 500 ms while mIsPlaying
     * stays true.
     */
    private final class VideoProgressUpdater extends Handler {

        public void start() {
            sendEmptyMessage(0);
        }

        public void stop() {
            removeMessages(0);
        }

        @Override
        public void handleMessage(Message msg) {
            updateVideoProgress();
            if (mIsPlaying) {
                sendEmptyMessageDelayed(0, 500);
            }
        }
    }

}
