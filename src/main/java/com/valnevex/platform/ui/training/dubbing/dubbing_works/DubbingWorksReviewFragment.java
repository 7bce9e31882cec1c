/*
 * Plays back a finished dubbing work in an ExoPlayer view and lets the user share it to WeChat or
 * inside the app. The work arrives as a serialized bean in the fragment arguments, and
 * onActivityCreated builds the player from its work URL, prepared but paused. The play buttons
 * start playback and post an UPDATE message to MyHandler, which refreshes the seek bar and time
 * labels every 500 ms until playback stops or reaches the end. Share clicks go through the
 * presenter, whose results come back through the contract callbacks, and the share info is cached
 * after the first success. onDestroyView releases the player and drops pending handler messages.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_works;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.DeleteActivityWorkJson;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.bean.training.dubbing.DubbingDataJson;
import com.valnevex.platform.bean.training.dubbing.DubbingWoksJson;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.ToastUtil;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.valnevex.platform.wxapi.WXShareManager;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 配音作品回顾页面
 */

public class DubbingWorksReviewFragment extends BaseFragment2 implements DubbingWorksReviewContract.View {

    /**
     * Argument key under which newInstance stores the work bean and onCreate reads it back.
     */
    public static final String DUBBINGDATA = "DubbingData";
    public static final String DUBBINGRANKINGDATA = "DubbingRankingData";

    /**
     * Message codes for MyHandler: handleMessage dispatches on UPDATE, COMPLETE and TIME in what,
     * while the play controls put PLAY or PAUSE in arg1.
     */
    private static final int RESTORE = 0;

    private static final int FULL = 1;

    private static final int UPDATE = 2;

    private static final int PLAY = 3;

    private static final int PAUSE = 4;

    private static final int COMPLETE = 5;

    private static final int TIME = 6;

    @BindView(R.id.dubbind_display_video_view)
    SimpleExoPlayerView exoPlayerView;

    @BindView(R.id.dubbind_display_imageview)
    ImageView diaplayImg;

    @BindView(R.id.view_shadow)
    View viewShadow;

    @BindView(R.id.seek_bar)
    SeekBar seekBar;

    @BindView(R.id.tv_totalTime)
    TextView tvTotalTime;

    @BindView(R.id.tv_currTime)
    TextView tvCurrTime;

    @BindView(R.id.dubbind_display_play)
    ImageView playImg;

    @BindView(R.id.share_works_ll)
    LinearLayout shareWorksLL;

    @BindView(R.id.share_wx_img)
    ImageView shareWX;

    @BindView(R.id.share_wxcircle_img)
    ImageView shareWXCircle;

    @BindView(R.id.share_app_img)
    ImageView shareApp;

    @BindView(R.id.save_dubbing)
    ImageView saveDubbing;

    @BindView(R.id.iv_video_options)
    ImageView ivVideoOptions;

    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Skin-related strings; pauseTail and playTail are passed to SkinManager.loadTailToIv together
     * with a fallback drawable to switch the play/pause icon.
     */
    private String textBgColor;
    private String timeColor;
    private DubbingWoksJson.WorksBean worksBean;
    private SimpleExoPlayer mPlayer;
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;
    /**
     * Guards the STATE_READY listener so the total-time label is filled from the player only the
     * first time it becomes ready.
     */
    private boolean durationSet;
    private DubbingWorksReviewContract.Presenter mPresenter;
    /**
     * Created at the end of initView; the seek bar and MyHandler call clear on it, so initView
     * must run before either can fire.
     */
    private CompositeDisposable mCompositeDisposable;
    private String processBgColor;
    private String lrc;
    private String pauseTail;
    private String playTail;
    private String mResHead;
    private String bgTail;
    private ShareInfoJson shareInfoJson;
    /**
     * Chosen by the share buttons before getShare and read later in toshareWX, which maps 1 to
     * scene 0 and any other value to scene 1.
     */
    private int shareType = 1;  //1代表微信好友 2代表朋友圈
    private boolean isFullScreen;
    /**
     * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
     * that constructs the fragment.
     */
    private MyHandler mHandler = new MyHandler();


    /**
     * Factory that stores the bean under DUBBINGDATA so it survives fragment re-creation through
     * the arguments bundle.
     */
    public static DubbingWorksReviewFragment newInstance(DubbingWoksJson.WorksBean worksBean) {
        Bundle args = new Bundle();
        args.putSerializable(DUBBINGDATA, worksBean);
        DubbingWorksReviewFragment fragment = new DubbingWorksReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments worksBean stays null, and initView would then fail on
        // worksBean.getTitle().
        if (getArguments() != null) {
            worksBean = (DubbingWoksJson.WorksBean) getArguments().getSerializable(DUBBINGDATA);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(
                R.layout.fargment_dubbing_review, container, false);
        ButterKnife.bind(this, root);

        // Stops the player if it is still loading before finishing the host activity; the activity
        // is looked up by type and nothing happens if the fragment is hosted elsewhere.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                tryCancelIfOnPlaying();
                DubbingWorksReviewActivity activity = FragmentKit.getActivity(DubbingWorksReviewFragment.this, DubbingWorksReviewActivity.class);
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        return root;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unselected means paused; the play/pause toggle and onPause both read this selected flag
        // as the playing state.
        ivVideoOptions.setSelected(false);
        initView(worksBean);
        saveDubbing.setVisibility(View.GONE);
        shareWorksLL.setVisibility(View.VISIBLE);

        shareWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1;
                // The work id is passed as the activity id to fetch share info; see getShare for
                // the caching.
                getShare(worksBean.getWork_id());
            }
        });

        shareWXCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 2;
                getShare(worksBean.getWork_id());
            }
        });

        shareApp.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Sends the share-in-app request; onUpdateShareInAppInfo shows the outcome as a
                // toast.
                mPresenter.updateShareInAppInfo("dubbing",worksBean.getWork_id(),worksBean.getWork());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 离开页面时若正在播放则暂停
        if (ivVideoOptions.isSelected()) {
            ivVideoOptions.performClick();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The player is released and nulled here, so any later handler message touching mPlayer
        // would fail; the removeCallbacksAndMessages call below drops pending UPDATE messages for
        // that reason.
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

    /**
     * First call asks the presenter and shares later from onsetShareInfo; once a successful result
     * is cached, later taps share immediately, using whatever shareType was set just before.
     */
    private void getShare(String activityId) {
        if (shareInfoJson == null)
            mPresenter.getShareInfo("dubbing", activityId);
        else {
            toshareWX(shareInfoJson);
        }
    }

    @Override
    public void onError(String message, int action) {

    }

    @Override
    public void onFileInfoReady(String resHead, String json) {
        //解析文件信息
        DubbingDataJson dubbingDataJson = new Gson().fromJson(json, DubbingDataJson.class);

        onSetVideoResTail(resHead, dubbingDataJson);
    }

    @Override
    public void onsetShareInfo(ShareInfoJson shareInfoJson) {
        // Only a status of exactly "Success" is cached; any other status shows a failure toast and
        // leaves the cache empty, so the next tap asks again.
        if (shareInfoJson.getStatus().equals("Success")) {
            this.shareInfoJson = shareInfoJson;
            toshareWX(shareInfoJson);
        } else {
            ToastUtil.showToast("获取分享信息失败");
        }
    }

    @Override
    public void onUpdateShareInAppInfo(StatusJson obj) {
        // On failure the server message is shown as the toast text.
        if (obj.status.equals("Success")) {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), obj.message, Toast.LENGTH_SHORT).show();
        }
    }

    private void toshareWX(ShareInfoJson shareInfoJson) {
        // Example: tapping the friends button sets shareType 1 and shares with scene 0; the
        // moments button sets 2 and shares with scene 1.
        if (shareType == 1) {
            WXShareManager.shareWebPage2(getActivity(), shareInfoJson, 0);
        } else {
            WXShareManager.shareWebPage2(getActivity(), shareInfoJson, 1);
        }
    }

    @Override
    public void onDeletedActivityWork(DeleteActivityWorkJson deleteActivityWorkJson) {

    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }


    //记录资源路径头
    private void onSetVideoResTail(String resHead, DubbingDataJson json) {
        this.mResHead = resHead;
    }


    @Override
    public void setPresenter(DubbingWorksReviewContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onResetSkin() {

    }

    @Override
    protected void onChangeSkin(String skin) {

    }

    /**
     * 获取文件信息。
     */
    private void fetchInitData(DubbingWoksJson.WorksBean worksBean) {
        String res = worksBean.getRes();

        final String[] file = FileUtil.splitFileNameForDubbing(res);
        final String fileHead = file[0];
        final String fileTail = file[1];

        if (!FileUtil.isExist(fileHead) && !FileUtil.isExist(
                fileTail)) {
            MyDownloader.getInstance().setOnDataReadyListener(
                    new MyDownloader.OnDataReadyListener() {
                        @Override
                        public void readyPathToGetFileInfo(String downloadPath) {
                            mPresenter.getFileInfo(downloadPath);
                        }
                    });

            MyDownloader.getInstance().executeDownload(this, res, fileHead,
                    fileTail);
        } else {
            if (FileUtil.isExist(fileHead)) {
                mPresenter.uncompressedZIP(fileHead, fileTail);
            } else {
                mPresenter.getFileInfo(fileTail);
            }
        }

    }

    /**
     * Builds the whole player pipeline and wires the controls; it must run once before any play,
     * seek or pause, because it creates mPlayer and mCompositeDisposable that the listeners and
     * MyHandler use.
     */
    private void initView(DubbingWoksJson.WorksBean worksBean) {
        Typeface msTypeface = TypefaceUtil.getMSTypeface(getActivity());
        tvVideoTitle.setTypeface(msTypeface);
        tvVideoTitle.setText(worksBean.getTitle());
        // 1. Create a default TrackSelector
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        // 2. Create the player
        mPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
        //Set  the mPlayer
        exoPlayerView.setPlayer(mPlayer);
        // The built-in controller is hidden; playback is driven only by the custom icons, the seek
        // bar and MyHandler.
        exoPlayerView.setUseController(false);

        dataSourceFactory = new DefaultDataSourceFactory(getActivity(),
                Util.getUserAgent(getActivity(), "big3"));

        extractorsFactory = new DefaultExtractorsFactory();

        SubtitleView subtitleView = exoPlayerView.getSubtitleView();
        //设置字体样式为微软雅黑
        Typeface mTypeface = TypefaceUtil.
                getMSTypeface(getActivity());
        // Subtitle text in a pale yellow on a half-transparent black background, with no edge and
        // the same typeface as the title.
        subtitleView.setStyle(new CaptionStyleCompat(
                Color.parseColor("#ffe698"),//字体颜色
                Color.parseColor("#50000000"),//半透明黑色是背景
                Color.TRANSPARENT, //边框
                CaptionStyleCompat.EDGE_TYPE_NONE,
                Color.WHITE,
                mTypeface));

        String VideoPath = worksBean.getWork();
        Log.d("TAG", "VideoPath: ---> video路径:" + VideoPath);

        // The work URL is read as a single progressive file through the default extractors; the
        // two null arguments leave out an event handler and listener.
        ExtractorMediaSource videoSource = new ExtractorMediaSource(
                Uri.parse(VideoPath), dataSourceFactory,
                extractorsFactory, null, null);

        // Prepare the mPlayer with the videoSource.
        mPlayer.prepare(videoSource);

        ivVideoOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected state is the source of truth: unselected means paused, so this branch
                // starts playback, hides the cover image and center play button, and starts the
                // UPDATE polling loop.
                if (!ivVideoOptions.isSelected()) {
                    SkinManager.loadTailToIv(pauseTail, ivVideoOptions, R.drawable.dubbing_playing);
                    diaplayImg.setVisibility(View.GONE);
                    playImg.setVisibility(View.GONE);
                    ivVideoOptions.setSelected(true);
                    mPlayer.setPlayWhenReady(true);

                    // 发送消息告诉Handler更新当前播放时间、时长和进度条
                    Message message = Message.obtain();
                    message.what = UPDATE;
                    message.arg1 = PLAY;
                    mHandler.sendMessage(message);
                } else {
                    // Pausing posts one more UPDATE; since playWhenReady is now false, MyHandler
                    // refreshes the labels once and does not reschedule.
                    SkinManager.loadTailToIv(playTail, ivVideoOptions, R.drawable.dubbing_toplay);
                    ivVideoOptions.setSelected(false);
                    mPlayer.setPlayWhenReady(false);

                    // 发送消息告诉Handler更新当前播放时间、时长和进度条
                    Message message = Message.obtain();
                    message.what = UPDATE;
                    message.arg1 = PAUSE;
                    mHandler.sendMessage(message);
                }
            }
        });

        // Center play button does the same as the start branch of the options toggle, so the
        // selected flag stays consistent for onPause.
        playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkinManager.loadTailToIv(pauseTail, ivVideoOptions, R.drawable.dubbing_playing);
                diaplayImg.setVisibility(View.GONE);
                playImg.setVisibility(View.GONE);
                ivVideoOptions.setSelected(true);
                mPlayer.setPlayWhenReady(true);

                // 发送消息告诉Handler更新当前播放时间、时长和进度条
                Message message = Message.obtain();
                message.what = UPDATE;
                message.arg1 = PLAY;
                mHandler.sendMessage(message);
            }
        });

        //手动拖动进度条
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Clears the disposables while the user drags; the polling in MyHandler is not
                // touched here.
                mCompositeDisposable.clear();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seek bar max is set to the duration in milliseconds by MyHandler, so progress is
                // already a position in ms; dragging to 30000 of 90000 seeks to 30 s.
                int progress = seekBar.getProgress();

                mPlayer.seekTo(progress);

                setTime(mPlayer.getCurrentPosition(), tvCurrTime);
                // After a seek this label shows the remaining time, e.g. 90000 - 30000 ms shows
                // 01:00, until the next UPDATE puts the full duration back.
                setTime(mPlayer.getDuration() - mPlayer.getCurrentPosition(), tvTotalTime);
            }
        });

        ExoPlayer.EventListener mEventListener = new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // 当视频可以播放的时候更新总的播放时长的控件
                if (playbackState == ExoPlayer.STATE_READY && !durationSet) {
                    long duration = mPlayer.getDuration();
                    setTime(duration, tvTotalTime);
                    durationSet = true;
                }

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
            }

            @Override
            public void onPositionDiscontinuity() {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }
        };
        mPlayer.addListener(mEventListener);

        // Starts paused, matching the unselected icon state set above.
        mPlayer.setPlayWhenReady(false);
        ivVideoOptions.setSelected(false);

        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * Formats milliseconds as minutes and seconds in UTC so no timezone offset shifts the value,
     * e.g. 83500 ms shows 01:23; only mm:ss is printed, so 3723000 ms (1 h 2 min 3 s) shows 02:03.
     */
    private String setTime(long milliseconds, TextView textView) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String currentTime = formatter.format(new Date(milliseconds));
        textView.setText(currentTime);
        return currentTime;
    }

    private void tryCancelIfOnPlaying() {
        // Only acts while the player is still loading; a fully buffered work is left as is and the
        // activity finishes anyway.
        if (mPlayer != null && mPlayer.isLoading()) {
            mPlayer.stop();
        }
    }

    /**
     * Drives the progress display from the main message queue: UPDATE refreshes and reschedules
     * itself, COMPLETE resets to the start, TIME refreshes once.
     */
    class MyHandler extends Handler {
        private int resetWidth;
        private int resetHeight;
        private int marginTop;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE:
                    // Refresh errors are only logged so the rescheduling below still runs.
                    try {
                        seekBar.setMax((int) mPlayer.getDuration());
                        seekBar.setProgress((int) mPlayer.getCurrentPosition());
                        setTime(mPlayer.getCurrentPosition(), tvCurrTime);
                        setTime(mPlayer.getDuration(), tvTotalTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Keeps polling every 500 ms while playback is requested; the duration > 0
                    // check stops an unknown duration from counting as finished, e.g. position
                    // 90000 of duration 90000 sends COMPLETE.
                    if (mPlayer.getPlayWhenReady()) {
                        if (mPlayer.getDuration() > 0 && mPlayer.getCurrentPosition() >= mPlayer.getDuration()) {
                            mHandler.sendEmptyMessage(COMPLETE);
                        } else {
                            mHandler.sendEmptyMessageDelayed(UPDATE, 500);
                        }
                    } else {
                        // Playback not requested, so no new UPDATE is posted and the loop ends
                        // here.
                        mCompositeDisposable.clear();
                    }
                    break;

                case COMPLETE:
                    // Rewinds to zero and restores the paused state and play icons, so the next
                    // press starts from the beginning.
                    mPlayer.seekTo(0);
                    setTime(mPlayer.getCurrentPosition(), tvCurrTime);
                    seekBar.setProgress(0);
                    ivVideoOptions.setSelected(false);
                    SkinManager.loadTailToIv(playTail, ivVideoOptions, R.drawable.dubbing_toplay);
                    mPlayer.setPlayWhenReady(false);
                    playImg.setVisibility(View.VISIBLE);
                    break;

                case TIME:
                    // Same refresh as UPDATE but without rescheduling, for a single update of the
                    // labels and seek bar.
                    try {
                        seekBar.setMax((int) mPlayer.getDuration());
                        seekBar.setProgress((int) mPlayer.getCurrentPosition());
                        setTime(mPlayer.getCurrentPosition(), tvCurrTime);
                        setTime(mPlayer.getDuration(), tvTotalTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
