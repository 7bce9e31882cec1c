/*
 * Plays one media item in a VideoView, streamed through the application's HttpProxyCacheServer so
 * the file is cached while it plays. The host AudioVideoActivity is asked for media on view
 * creation and supplies it through onsetVideoBean, which installs listeners, checks the cache and
 * starts playback. While playing, a Handler ticks every 500 ms to refresh the time labels and seek
 * bar and to auto-hide the title and action bars after 5 seconds; the seek bar's secondary
 * progress shows the cached percentage. Taps toggle the bars, a quick double tap toggles playback,
 * and mBegin plus the current time are reported back to the host as the watch span.
 */
package com.valnevex.platform.ui.training.audio_video;

import android.animation.Animator;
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
import com.valnevex.platform.download.mydownload.DownloadProgressDialog;
import com.valnevex.platform.ui.training.big_tv.TVResultDialog;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class AudioVideoShowFragment extends BaseFragment2 implements
        CacheListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener,
        View.OnClickListener, View.OnTouchListener, MediaPlayer.OnErrorListener {

    String TAG = getClass().getSimpleName();

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.iv_video_options)
    ImageView ivOptions;
    @BindView(R.id.tv_currTime)
    TextView tvCurrTime;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.action_bar)
    RelativeLayout actionBar;

    private long mToPlayTime;
    /**
     * Unix time in seconds at which the current media was set; toUploadProcess sends it as the
     * start of the watch span.
     */
    private int mBegin;
    /**
     * Starts true because both bars are on screen after inflation; onCreateView then posts a
     * hideBars call.
     */
    private boolean mIsBarShowing = true;
    /**
     * Millisecond timestamp refreshed on show, play and seek-bar touch; updateVideoProgress hides
     * the bars once more than 5000 ms have passed since it.
     */
    private long mBarsShowedTime;
    private long mLastVideoClickTime;
    /**
     * Target position in ms for seekTo; computed from the seek bar on a user seek and reused
     * unchanged when the fragment resumes.
     */
    private int mLastVideoProgress;
    /**
     * Guards playVideo and pauseVideo so repeated calls neither start a second progress tick chain
     * nor pause twice; the updater also stops rescheduling once it is false.
     */
    private boolean mIsPlaying;
    /**
     * Stays false until the first onResume, so only later resumes restore the saved position.
     */
    private boolean mIsResumed;
    private boolean mIsAnimating;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("mm:ss");
    {
        // Formatting durations as Dates in UTC keeps the local zone offset out of the result, e.g.
        // 75000 ms prints as "01:15".
        mDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    private BarsAnimatorListener mAnimatorListener = new BarsAnimatorListener();
    String mVideoUrl;
    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment, so its
     * ticks run there and may touch views.
     */
    private final AudioVideoShowFragment.VideoProgressUpdater updater = new VideoProgressUpdater();
    /**
     * Stays null while the current media was already fully cached when it was set.
     */
    private DownloadProgressDialog downloadProgressDialog;
    private String mVideoBackground;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_tv_show, container, false);
        // Binding must precede every listener below, since the annotated fields are null until
        // then.
        ButterKnife.bind(this, root);

        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                FragmentKit.removeFragmentWithShow(AudioVideoShowFragment.this);
            }
        });

        // Posting defers hideBars until after layout; before layout getHeight returns 0 and the
        // bars would be translated by nothing.
        titleBar.post(new Runnable() {
            @Override
            public void run() {
                hideBars();
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requesting only after the view exists ensures the bound views are ready when the host
        // answers through onsetVideoBean.
        requestVideoBean(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsResumed) {
            // restore is true, so playback seeks back to mLastVideoProgress but stays paused, as
            // onPause left it.
            seekVideoToPlay(true);
        }
        mIsResumed = true;
    }

    private void requestVideoBean(boolean init) {
        Log.d(TAG, "requestVideoBean: --->");
        AudioVideoActivity activity = FragmentKit.getActivity(this, AudioVideoActivity.class);
        // Without an AudioVideoActivity host there is nobody to supply media, so the request is
        // dropped.
        if (activity == null) {
            return;
        }
        activity.onRequestVideoBean(init);
    }

    private void toUploadProcess() {
        AudioVideoActivity activity = FragmentKit.getActivity(this, AudioVideoActivity.class);
        if (activity == null) {
            return;
        }
        // Seconds since the epoch, truncated to int to match mBegin.
        int end = (int) (System.currentTimeMillis() / 1000);
        activity.onResultToUploadProcess(this.mBegin, end);
    }

    /**
     * Entry point for new media: mBegin is reset so the watch span starts now, and listeners and
     * the cache check are set up before launchVideo starts playback.
     */
    public void onsetVideoBean(String mediaAddress, String title, int mediaId) {
        tvVideoTitle.setText(title);
        mBegin = (int) (System.currentTimeMillis() / 1000);

        mVideoUrl = mediaAddress;
        initVideoViewListeners();
        checkCachedState(mVideoUrl);
        launchVideo(mVideoUrl, mediaId);
    }

    private void initVideoViewListeners() {

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The info listener is attached once the player is prepared because it needs the
                // MediaPlayer, which VideoView only exposes here.
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mediaPlayer, int arg1, int arg2) {
                        // When the first video frame renders the background is made transparent,
                        // so a poster set by setVideoBackground shows only until then.
                        if (arg1 == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            // video started
                            videoView.setBackgroundColor(0x00000000);
                        }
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

    private void initTitleAndBg(VideoInfoJson videoInfoJson) {
        String icon = videoInfoJson.getIcon();
        String title = videoInfoJson.getTitle();
        tvVideoTitle.setText(title);

        //设置视频背景和标题
        mVideoBackground = com.valnevex.platform.download.OkhttpManager.storage("http://download.media-host.example/storage/") + icon;
        setVideoBackground(mVideoBackground);
    }


    private void setVideoBackground(String mVideoBackground) {
        // Glide is given the application context, so the load is not tied to this fragment's
        // lifecycle; the drawable lands as the VideoView background.
        Glide.with(MyApplication.application)
                .load(mVideoBackground)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        videoView.setBackground(resource);
                    }
                });
    }

    private void checkCachedState(String videoUrl) {

        Log.d(TAG, "checkCachedState: --->");
        // A fully cached media needs no download dialog, so the secondary progress is filled to
        // 100 at once; otherwise the dialog tracks onCacheAvailable.
        if (MyApplication.getProxy(getActivity()).isCached(videoUrl)) {
            seekBar.setSecondaryProgress(100);
        } else {
            initDownloadProgressDialog();
        }
    }

    private void launchVideo(String videoUrl, int mediaId) {
        showLoadingDialog("loading...");
        HttpProxyCacheServer proxy = MyApplication.getProxy(getActivity());
        // The listener is registered before playback so cache progress for this URL reaches
        // onCacheAvailable; release unregisters it.
        proxy.registerCacheListener(this, videoUrl);
        String proxyUrl = proxy.getProxyUrl(videoUrl);
        Log.d("TVShow", "---> Use proxy url " + proxyUrl + " instead of original url " + videoUrl);
        videoView.setVideoPath(proxyUrl);
        // setVideoPath prepares asynchronously, and VideoView begins playback once prepared, so
        // calling start straight after is enough.
        playVideo();

        AudioVideoActivity activity = FragmentKit.getActivity(this, AudioVideoActivity.class);
        if (activity == null) {
            return;
        }
        // The host is told which media started only after playback was requested, and only when it
        // is an AudioVideoActivity.
        activity.playVideo(mediaId);
    }

    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
        // seekBar is null after the views are unbound, and the cache server can still report
        // progress then, so nothing is touched in that case.
        if (seekBar != null) {
            if (downloadProgressDialog != null) {
                downloadProgressDialog.setProgress(percentsAvailable, 100);
            }
            seekBar.setSecondaryProgress(percentsAvailable);
        }
        // At 100 percent the whole file is cached and the download dialog is closed.
        if (percentsAvailable == 100 && downloadProgressDialog != null) {
            downloadProgressDialog.dismiss();
        }

        Log.d("TVShow", String.format("---> onCacheAvailable. percents: %d, file: %s, url: %s", percentsAvailable, file, url));
    }

    private void initDownloadProgressDialog() {
        downloadProgressDialog = new DownloadProgressDialog();
        downloadProgressDialog.show(getFragmentManager(), "downloadFragmentDialog");
        downloadProgressDialog.setMax(100);
        downloadProgressDialog.setOnDownloadDismissListener(new DownloadProgressDialog.OnDownloadDialogDismissListener() {
            @Override
            public void onDownloadDialogDismiss() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the options button is handled; the choice follows VideoView's own isPlaying rather
        // than mIsPlaying.
        switch (v.getId()) {
            case R.id.iv_video_options:
                if (videoView.isPlaying()) {
                    pauseVideo();
                } else {
                    playVideo();
                }
                break;
        }
    }

    /**
     * translationYBy moves relative to the current position, so showBars must only follow
     * hideBars: the title bar slides down by its height and the action bar up by its height,
     * undoing the hide. Only the title animator carries mAnimatorListener, so mIsAnimating follows
     * that bar's 300 ms slide.
     */
    private void showBars() {
        ViewPropertyAnimator titleAnimator = titleBar.animate();
        titleAnimator.setListener(mAnimatorListener);
        ViewPropertyAnimator playAnimator = actionBar.animate();
        titleAnimator.translationYBy(titleBar.getHeight())
                .setDuration(300)
                .start();
        playAnimator.translationYBy(-actionBar.getHeight())
                .setDuration(300)
                .start();
        ivBack.setVisibility(View.VISIBLE);
        mIsBarShowing = true;
        mBarsShowedTime = System.currentTimeMillis();
    }

    private void hideBars() {
        ViewPropertyAnimator titleAnimator = titleBar.animate();
        titleAnimator.setListener(mAnimatorListener);
        // For a 120 px title bar at translationY 0, this ends at -120, just off the top; the
        // action bar moves the same way by its own height to below the screen.
        titleAnimator.translationYBy(-titleBar.getHeight())
                .setDuration(300)
                .start();
        actionBar.animate()
                .translationYBy(actionBar.getHeight())
                .setDuration(300)
                .start();
        ivBack.setVisibility(View.INVISIBLE);
        mIsBarShowing = false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Pausing during a drag stops the updater from overwriting the thumb position;
            // onStopTrackingTouch seeks and resumes.
            pauseVideo();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Refreshing the timestamp keeps the bars visible for a full 5 seconds after the drag.
        mBarsShowedTime = System.currentTimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mBarsShowedTime = System.currentTimeMillis();
        seekVideoToPlay(false);
    }

    private void seekVideoToPlay(boolean restore) {
        if (seekBar == null) {
            return;
        }
        if (!restore) {
            // Converts percent to ms, e.g. duration 200000 ms at progress 25 gives 50000 ms.
            mLastVideoProgress = videoView.getDuration() * seekBar.getProgress() / 100;
        }
        videoView.seekTo(mLastVideoProgress);
        if (!restore) {
            playVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    private void playVideo() {
        if (!mIsPlaying) {
            // The updater is started before the player so the first tick refreshes labels
            // immediately.
            updater.start();
            videoView.start();
            ivOptions.setSelected(true);
            mBarsShowedTime = System.currentTimeMillis();
            mIsPlaying = true;
        }
    }

    private void pauseVideo() {
        if (mIsPlaying) {
            // Removing the pending tick stops label and seek-bar updates while paused.
            updater.stop();
            videoView.pause();
            ivOptions.setSelected(false);
            mIsPlaying = false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only finger lifts count as taps; returning true for every event keeps VideoView's own
        // touch handling from running.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long time = System.currentTimeMillis();
            long interval = time - mLastVideoClickTime;
            mLastVideoClickTime = time;

            // Two lifts under 260 ms apart toggle playback, e.g. lifts at 1000 and 1200 ms give
            // 200; the first lift of the pair has already toggled the bars.
            if (interval < 260) {
                // double click
                if (mIsPlaying) {
                    pauseVideo();
                } else {
                    playVideo();
                }
                return true;
            }

            // A tap during the 300 ms slide is ignored so a second relative translation does not
            // start on top of the running one.
            if (mIsAnimating) {
                return true;
            }
            if (mIsBarShowing) {
                hideBars();
            } else {
                showBars();
            }
        }
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Clearing mIsPlaying lets the next playVideo start the updater and player again.
        updater.stop();
        ivOptions.setSelected(false);
        mIsPlaying = false;
    }

    private void popResultDialog() {
        if (mIsBarShowing) {
            hideBars();
        }
        // The watch span is reported before the dialog appears, ending at the current time.
        toUploadProcess();
        final TVResultDialog tvResultDialog = new TVResultDialog();
        tvResultDialog.setCallback(new TVResultDialog.Callback() {
            @Override
            public void onLeave() {
                tvResultDialog.dismiss();
                FragmentKit.removeFragmentWithShow(AudioVideoShowFragment.this);
            }

            @Override
            public void onAgain() {
                tvResultDialog.dismiss();
                // performClick routes through onClick, which calls playVideo; it is skipped when
                // the video already plays or the button already shows the playing state.
                if (!videoView.isPlaying() && !ivOptions.isSelected()) {
                    ivOptions.performClick();
                }
            }

            @Override
            public void onNext() {
                tvResultDialog.dismiss();
            }
        });
        tvResultDialog.show(getFragmentManager(), "TV_Result");
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mIsPlaying = false;
        dismissLoadingDialog();
        Toast.makeText(getActivity(), "视频播放失败", Toast.LENGTH_SHORT).show();
        // Returning true marks the error as handled, so VideoView shows no default error dialog
        // and OnCompletionListener is not called; a tick already queued runs once and then stops
        // rescheduling because mIsPlaying is false.
        return true;
    }

    /**
     * 更新VideoView进度
     */
    private void updateVideoProgress() {
        int currentPosition = videoView.getCurrentPosition();
        int totalDuration = videoView.getDuration();

        //更新播放总进度和当前进度
        String time = mDateFormat.format(new Date(totalDuration));
        String currTime = mDateFormat.format(new Date(currentPosition));

        tvCurrTime.setText(currTime);
        tvDuration.setText(time);

        // Integer percent, e.g. position 30000 ms of 120000 ms gives 25; the loading dialog is
        // closed only once at least 1 percent has played.
        int videoProgress = currentPosition * 100 / totalDuration;
        Log.d(TAG, "videoProgress: --->" + videoProgress);
        if (videoProgress > 0) {
            dismissLoadingDialog();
        }

        seekBar.setProgress(videoProgress);
        // Auto-hide fires only while the bars are showing and 5000 ms have passed since the last
        // show, play or seek.
        if (mIsBarShowing && System.currentTimeMillis() - mBarsShowedTime > 5000) {
            hideBars();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        release();
    }

    private void release() {
        // A null token removes every pending tick, so the handler cannot touch views after they
        // are gone.
        updater.removeCallbacksAndMessages(null);
        if (videoView.isActivated()) {
            videoView.stopPlayback();
        }
        // getProxy needs the activity, so the cache listener is only unregistered while one is
        // attached.
        if (getActivity() != null) {
            MyApplication.getProxy(getActivity()).unregisterCacheListener(AudioVideoShowFragment.this);
        }
    }

    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // Without a skin map the default return icon is restored.
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        String uri;
        // return icon.
        uri = skinMapJson.getCommon().getImage().getReturnX().getUp();
        // The return icon's up image from the skin map is loaded into ivBack, with the default
        // return selector drawable passed along.
        SkinManager.loadTailToIv(uri, ivBack, R.drawable.common_return_selector);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
    }

    /**
     * Tracks whether the title bar is sliding, so onTouch can ignore taps during a bar animation.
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
     * Posts message 0 at once on start, then re-posts it every 500 ms while mIsPlaying, giving two
     * progress refreshes per second; stop removes the pending message.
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
