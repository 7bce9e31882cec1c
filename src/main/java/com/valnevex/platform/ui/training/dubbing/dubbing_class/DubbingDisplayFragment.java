/*
 * Shows one dubbing exercise. It finds the exercise's media on disk, unzipping it or downloading
 * it when needed, then plays the video in an embedded ExoPlayer with its own play, pause and seek
 * controls, and lists the activity's ranking entries. The presenter from setPresenter does the
 * work and must be set before onActivityCreated, since that method calls it without a null check.
 * Results come back through onFileInfoReady, onsetActivityList and onLike. While the player is set
 * to play, a Handler loop refreshes the seek bar and time labels every 500 ms and rewinds the
 * video when it reaches the end.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_class;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.dubbing.DubbingDataJson;
import com.valnevex.platform.bean.training.dubbing.DubbingJson;
import com.valnevex.platform.bean.training.dubbing.DubbingRankingJson;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.ToastUtil;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DubbingDisplayFragment extends BaseFragment2 implements DubbingDisplayContract.View {

    /**
     * Message what codes for MyHandler. Only FULL, UPDATE and COMPLETE do any work. PLAY and PAUSE
     * are sent as arg1 on UPDATE messages, and the handler never reads arg1.
     */
    private static final int RESTORE = 0;
    private static final int FULL = 1;
    private static final int UPDATE = 2;
    private static final int PLAY = 3;
    private static final int PAUSE = 4;
    private static final int COMPLETE = 5;

    /**
     * Bundle key under which newInstance stores the list entry and onCreate reads it back.
     */
    public static final String DUBBINGDATA = "DubbingData";

    /**
     * The ivVideoOptions field below has a selected state that acts as the playing flag. The click
     * handlers, onPause, showVideo and COMPLETE all read or flip it, so it must stay in step with
     * the player's playWhenReady.
     */
    @BindView(R.id.btn_dubbind_start)
    Button btnDubbingStart;
    @BindView(R.id.no_ranking_img)
    ImageView no_ranking_img;
    @BindView(R.id.dubbind_display_video_view)
    SimpleExoPlayerView exoPlayerView;
    @BindView(R.id.dubbind_display_imageview)
    ImageView diaplayImg;
    @BindView(R.id.dubbind_display_play)
    ImageView playImg;
    @BindView(R.id.iv_video_options)
    ImageView ivVideoOptions;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.tv_currTime)
    TextView tvCurrTime;
    @BindView(R.id.tv_totalTime)
    TextView tvTotalTime;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view_shadow)
    View viewShadow;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.rv_dubbing_list)
    RecyclerView rvDubbingList;

    /**
     * Entry this screen was opened for, read from the arguments in onCreate. fetchInitData,
     * loadRanking and showVideo all dereference it.
     */
    private DubbingJson.DubbingListBean dubbingListBean;
    /**
     * Latest ranking response, kept so the start button can pass it on to the host activity.
     */
    private DubbingRankingJson dubbingRankingJson;
    private DubbingDisplayContract.Presenter mPresenter;
    private SimpleExoPlayer mPlayer;
    /**
     * Folder that holds the unpacked media. initView builds the video path from it, so it must be
     * set before initView runs, as onSetVideoResTail does.
     */
    private String mResHead;
    /**
     * Holds the subscription from timerToFullScreen. Clearing it disposes that subscription and
     * cancels a pending switch to full screen.
     */
    private CompositeDisposable mCompositeDisposable;

    private boolean isFullScreen;

    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;

    private MyHandler mHandler = new MyHandler();
    private String processBgColor;
    private String titleColor;
    private String timeColor;
    private String textBgColor;
    private String pauseTail;
    private String playTail;
    private String bgTail;
    private String lrc;

    /**
     * Passes the entry through the argument Bundle rather than a field, so it is still available
     * when the system re-creates the fragment.
     */
    public static DubbingDisplayFragment newInstance(DubbingJson.DubbingListBean data) {

        Bundle args = new Bundle();
        args.putSerializable(DUBBINGDATA, data);
        DubbingDisplayFragment fragment = new DubbingDisplayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dubbingListBean = (DubbingJson.DubbingListBean) getArguments().getSerializable(DUBBINGDATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.activity_dubbing_display, container, false);
        ButterKnife.bind(this, root);

        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Stops the player first if it is still loading, then closes the host only when it
                // is a DubbingDisplayActivity.
                tryCancelIfOnPlaying();
                DubbingDisplayActivity host = FragmentKit.getActivity(DubbingDisplayFragment.this, DubbingDisplayActivity.class);
                if (host != null) {
                    host.finish();
                }
            }
        });

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts in the not-playing state. initView flips it to selected once the media is ready
        // and playback starts on its own.
        ivVideoOptions.setSelected(false);
        // Starts media loading. initView does not run here; it runs only after onFileInfoReady
        // delivers the parsed data.
        fetchInitData(dubbingListBean);

        loadRanking();

        btnDubbingStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toStartBudding(dubbingRankingJson);
            }
        });
    }

    public void toStartBudding(DubbingRankingJson dubbingRankingJson) {
        DubbingDisplayActivity host = FragmentKit.getActivity(DubbingDisplayFragment.this, DubbingDisplayActivity.class);
        if (host != null) host.toStartDubbing(dubbingRankingJson);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks for the ranking of the entry's activity. The answer arrives in onsetActivityList.
     * Nothing is requested before both the entry and the presenter exist.
     */
    public void loadRanking() {
        if (dubbingListBean != null && mPresenter != null) {
            mPresenter.getActivityList(dubbingListBean.getActivity_id());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses through performClick rather than on the player directly, so the icon, the
        // selected flag and the handler loop all take the pause path together.
        if (ivVideoOptions.isSelected()) {
            ivVideoOptions.performClick();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player and sets the field to null so tryCancelIfOnPlaying skips it later.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        // Drops any pending UPDATE or COMPLETE message, since those would call into the released
        // player and the unbound views.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onsetActivityList(DubbingRankingJson dubbingRankingJson) {
        this.dubbingRankingJson = dubbingRankingJson;
        // Any status other than "Success" leaves the start button, the list and the placeholder
        // image as they were.
        if (dubbingRankingJson.getStatus().equals("Success")) {
            btnDubbingStart.setVisibility(View.VISIBLE);

            // A null or empty list shows the placeholder image instead of the list. The adapter is
            // still built with that list just below.
            if (dubbingRankingJson.getRankingList() == null || dubbingRankingJson.getRankingList().size() == 0) {
                no_ranking_img.setVisibility(View.VISIBLE);
                rvDubbingList.setVisibility(View.GONE);
            } else {
                no_ranking_img.setVisibility(View.GONE);
                rvDubbingList.setVisibility(View.VISIBLE);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            DubbingRankingListAdapter dubbingContentListAdapter = new DubbingRankingListAdapter(getActivity(), dubbingRankingJson.getRankingList());
            dubbingContentListAdapter.setOnDubbingItemClickListenerr(new DubbingRankingListAdapter.OnDubbingItemClickListener() {
                @Override
                public void onDubbingItemClick(int positioin, DubbingRankingJson.RankingBean rankingBean) {
                    // Tapping a ranking entry opens its work in a dialog.
                    showVideo(rankingBean);
                }
            });
            rvDubbingList.setLayoutManager(layoutManager);
            rvDubbingList.setAdapter(dubbingContentListAdapter);
        }

    }

    public void showVideo(final DubbingRankingJson.RankingBean rankingBean) {
        // Pauses the main video through the same toggle before the dialog opens over it.
        if (ivVideoOptions.isSelected()) {
            ivVideoOptions.performClick();
        }
        ShowWorksDialog dialog = ShowWorksDialog.newInstance(rankingBean, dubbingListBean.getTitle());
        dialog.show(getActivity().getSupportFragmentManager(), "buddingwork");
        dialog.setOnBtnClickListener(new ShowWorksDialog.onBtnClickListener() {
            @Override
            public void onBtnOk() {
                // Confirming in the dialog sends a like for this entry. onLike then reloads the
                // ranking when the like succeeds.
                mPresenter.userLike(rankingBean);
            }
        });
    }

    @Override
    public void onFileInfoReady(String path, String data) {
        // Parses the JSON text into DubbingDataJson and hands it on together with the folder path.
        // Malformed JSON throws out of Gson here.
        onSetVideoResTail(path, new Gson().fromJson(data, DubbingDataJson.class));
    }

    @Override
    public void onLike(StatusJson data) {
        // On success shows a short toast and reloads the ranking, so the list shows the updated
        // entries.
        if (data.status.equals("Success")) {
            ToastUtil.showToast("点赞成功");
            loadRanking();
        }
    }


    private void onSetVideoResTail(String resHead, DubbingDataJson data) {
        mResHead = resHead;
        initView(data);
    }

    @Override
    public void setPresenter(DubbingDisplayContract.Presenter presenter) {
        mPresenter = presenter;
    }

    private void fetchInitData(DubbingJson.DubbingListBean dubbingListBean) {
        // Index 0 of the split is the zip file path and index 1 is the folder it unpacks into.
        String[] fileName = FileUtil.splitFileNameForDubbing(dubbingListBean.getRes());
        String zipPath = fileName[0];
        String folderPath = fileName[1];

        // A zip already on disk wins and is unpacked again, even when the folder also exists. A
        // folder with no zip is read directly. When neither exists, the resource is downloaded.
        if (FileUtil.isExist(zipPath) || FileUtil.isExist(folderPath)) {
            if (FileUtil.isExist(zipPath)) {
                mPresenter.uncompressedZIP(zipPath, folderPath);
            } else {
                mPresenter.getFileInfo(folderPath);
            }
        } else {
            MyDownloader downloader = MyDownloader.getInstance();
            // The listener is registered before executeDownload starts, so the ready callback can
            // reach getFileInfo once the folder path is known.
            downloader.setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                @Override
                public void readyPathToGetFileInfo(String folderPath) {
                    mPresenter.getFileInfo(folderPath);
                }
            });
            downloader.executeDownload(this, dubbingListBean.getRes(), zipPath, folderPath);
        }

    }

    private void initView(DubbingDataJson data) {

        Typeface mSTypeface = TypefaceUtil.getMSTypeface(getActivity());
        tvVideoTitle.setTypeface(mSTypeface);
        tvVideoTitle.setText(data.getTitle());

        // Builds a player whose track selector adapts to the measured bandwidth.
        BandwidthMeter bandwidthMeterA = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeterA);
        TrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);
        mPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
        exoPlayerView.setPlayer(mPlayer);

        // Hides ExoPlayer's built-in controller, because playback is driven by ivVideoOptions,
        // playImg and the seek bar.
        exoPlayerView.setUseController(false);

        dataSourceFactory = new DefaultDataSourceFactory(getActivity(),
                Util.getUserAgent(getActivity(), "big3"));
        extractorsFactory = new DefaultExtractorsFactory();

        SubtitleView subtitleView = exoPlayerView.getSubtitleView();
        Typeface mSTypeface1 = TypefaceUtil.getMSTypeface(getActivity());
        // Subtitles use the app typeface, a light yellow foreground and a translucent dark
        // background, with no window and no edge colour.
        subtitleView.setStyle(new CaptionStyleCompat(Color.parseColor("#ffe698"), Color.parseColor("#50000000"), Color.TRANSPARENT, Color.TRANSPARENT, Color.WHITE, mSTypeface1));

        // The local video file is named by the MD5 digest of the origin video address inside the
        // media folder. For example, resHead "/x/y" gives "/x/y/" followed by 32 hex digits.
        String VideoPath = mResHead + "/" + ToMD5.md5(data.getCoverContent().getOrigin().getVideo());
        Log.d("TAG", "VideoPath: ---> video路径:" + VideoPath);

        // The two null arguments are the event handler and listener, so load errors from this
        // source are not reported here.
        ExtractorMediaSource videoMediaSource = new ExtractorMediaSource(Uri.parse(VideoPath),
                dataSourceFactory, extractorsFactory, null, null);
        mPlayer.prepare(videoMediaSource);

        ivVideoOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not selected means paused. This branch starts playback, hides the cover and the
                // big play image, and starts the UPDATE loop. The else branch pauses, and its
                // UPDATE message stops the loop because playWhenReady is then false.
                if (!ivVideoOptions.isSelected()) {
                    SkinManager.loadTailToIv(pauseTail, ivVideoOptions, R.drawable.dubbing_playing);
                    diaplayImg.setVisibility(View.GONE);
                    playImg.setVisibility(View.GONE);
                    ivVideoOptions.setSelected(true);
                    mPlayer.setPlayWhenReady(true);
                    Message obtain = Message.obtain();
                    obtain.what = UPDATE;
                    obtain.arg1 = PLAY;
                    mHandler.sendMessage(obtain);
                } else {
                    SkinManager.loadTailToIv(playTail, ivVideoOptions, R.drawable.dubbing_toplay);
                    ivVideoOptions.setSelected(false);
                    mPlayer.setPlayWhenReady(false);
                    Message obtain = Message.obtain();
                    obtain.what = UPDATE;
                    obtain.arg1 = PAUSE;
                    mHandler.sendMessage(obtain);
                }

            }
        });

        // The big play image always starts playback and does not toggle; it is shown again only by
        // COMPLETE.
        playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkinManager.loadTailToIv(pauseTail, ivVideoOptions, R.drawable.dubbing_playing);
                diaplayImg.setVisibility(View.GONE);
                playImg.setVisibility(View.GONE);
                ivVideoOptions.setSelected(true);
                mPlayer.setPlayWhenReady(true);
                Message obtain = Message.obtain();
                obtain.what = UPDATE;
                obtain.arg1 = PLAY;
                mHandler.sendMessage(obtain);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the seek bar disposes the full-screen timer, so the player is not
                // enlarged while the user is dragging.
                mCompositeDisposable.clear();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds because UPDATE sets the maximum to the duration.
                // After a seek, the right-hand label shows the remaining time, not the total.
                mPlayer.seekTo(seekBar.getProgress());
                setTime(mPlayer.getCurrentPosition(), tvCurrTime);
                setTime(mPlayer.getDuration() - mPlayer.getCurrentPosition(), tvTotalTime);
            }
        });

        // Starts playing as soon as the media is prepared, matching the selected icon state.
        mPlayer.setPlayWhenReady(true);
        ivVideoOptions.setSelected(true);
        // The composite must exist before the UPDATE message below, because UPDATE can clear it
        // and the seek listener clears it too.
        mCompositeDisposable = new CompositeDisposable();

        Message obtain = Message.obtain();
        obtain.what = UPDATE;
        obtain.arg1 = PLAY;
        mHandler.sendMessage(obtain);
    }

    /**
     * Formats milliseconds as minutes and seconds, writes the text to the view and returns it. UTC
     * keeps the local offset out: 65,000 ms shows "01:05". Minutes wrap each hour, so 3,725,000 ms
     * (1 h 2 min 5 s) shows "02:05".
     */
    private String setTime(long posiTion, TextView view) {
        SimpleDateFormat mmss = new SimpleDateFormat("mm:ss");
        mmss.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date(posiTion);
        String mmssTime = mmss.format(date);
        view.setText(mmssTime);
        return mmssTime;
    }

    // After five seconds of running, asks the handler to switch the player to full screen
    private void timerToFullScreen() {
        // intervalRange emits 0 to 5, the first at once and then one per second, so the value 5
        // arrives after five seconds. The size check skips the message once the composite has been
        // emptied.
        Disposable disposable = Observable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (mCompositeDisposable.size() != 0 && aLong == 5) {
                            Message message = mHandler.obtainMessage();
                            message.what = FULL;
                            mHandler.sendMessage(message);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    class MyHandler extends Handler {

        /**
         * Width, reduced height and top margin of the player view, recorded on the first FULL
         * message. Once they are nonzero they are not measured again.
         */
        private int resetWidth;
        private int resetHeight;
        private int marginTop;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RESTORE:
                    break;
                case FULL:
                    viewShadow.setVisibility(View.VISIBLE);
                    PercentRelativeLayout.LayoutParams relaParams1 = (PercentRelativeLayout.LayoutParams) exoPlayerView.getLayoutParams();
                    // Measures only once. For example, a screen 1920 px tall gives resetHeight =
                    // (int)(1920 × 77.22 / 100) = 1482.
                    if (resetWidth == 0 || resetHeight == 0) {
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                        resetWidth = exoPlayerView.getWidth();
                        resetHeight = (int) (outMetrics.heightPixels * 77.22 / 100);
                        marginTop = exoPlayerView.getTop();
                    }
                    // Full screen fills the parent in both directions with no top margin.
                    // Fixed-height resize mode scales the video to the view's height.
                    relaParams1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    relaParams1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    relaParams1.topMargin = 0;
                    exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                    exoPlayerView.setLayoutParams(relaParams1);
                    isFullScreen = true;
                    break;
                case UPDATE:
                    // Sets the bar's maximum to the duration and its position to the current time.
                    // ExoPlayer reports an unknown duration as a negative constant, so these calls
                    // are wrapped to log and continue instead of crashing.
                    try {
                        seekBar.setMax((int) mPlayer.getDuration());
                        seekBar.setProgress((int) mPlayer.getCurrentPosition());
                        setTime(mPlayer.getCurrentPosition(), tvCurrTime);
                        setTime(mPlayer.getDuration(), tvTotalTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reschedules itself every 500 ms while the player is set to play. The
                    // duration > 0 check keeps an unknown duration from counting as finished. When
                    // paused, the loop ends here and the full-screen timer is cancelled.
                    if (mPlayer.getPlayWhenReady()) {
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
                    // Rewinds to the start, resets the bar and label, switches the icon to play,
                    // stops playback and shows the big play image again, so the next tap replays
                    // from the start.
                    mPlayer.seekTo(0);
                    setTime(mPlayer.getCurrentPosition(), tvCurrTime);
                    seekBar.setProgress(0);
                    ivVideoOptions.setSelected(false);
                    SkinManager.loadTailToIv(playTail, ivVideoOptions, R.drawable.dubbing_toplay);
                    mPlayer.setPlayWhenReady(false);
                    playImg.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    private void tryCancelIfOnPlaying() {
        // Stops only while the player reports it is loading. A player that is just playing is left
        // running until onDestroyView releases it.
        if (mPlayer != null && mPlayer.isLoading()) {
            mPlayer.stop();
        }
    }

    @Override
    public void onError(String errorMsg, int code) {

    }

    @Override
    protected void onChangeSkin(String resHead) {

    }

    @Override
    protected void onResetSkin() {

    }


    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }
}
