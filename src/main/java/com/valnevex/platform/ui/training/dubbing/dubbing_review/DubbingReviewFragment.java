/*
 * Plays back a recorded dubbing video, saves it as an activity work through the presenter, and
 * then lets the user share the saved work. The ExoPlayer instance is built in initView from the
 * path argument and starts playing at once. A main-thread Handler re-posts UPDATE every 500 ms to
 * move the seek bar and time labels, and posts COMPLETE at the end to rewind. Saving sets an
 * in-flight flag that the presenter callbacks clear. Only a successful save fills workInfoBean and
 * shows the share row that the share buttons rely on. Tearing down the view releases the player,
 * drops pending handler messages and deletes the dubbing cache directory.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_review;

import android.app.Activity;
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

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.DeleteActivityWorkJson;
import com.valnevex.platform.bean.training.SaveActivityWorkJson;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.bean.training.dubbing.DubbingDataJson;
import com.valnevex.platform.bean.training.dubbing.DubbingJson;
import com.valnevex.platform.bean.training.dubbing.DubbingRankingJson;
import com.valnevex.platform.utils.DialogUtil;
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
 * View side of DubbingReviewContract: the presenter is injected through setPresenter and answers
 * through the on... callbacks below.
 */
public class DubbingReviewFragment extends BaseFragment2 implements DubbingReviewContract.View {
    /**
     * Message codes for MyHandler; handleMessage switches on what, and only UPDATE and COMPLETE
     * have cases there.
     */
    private static final int RESTORE = 0;
    private static final int FULL = 1;
    private static final int UPDATE = 2;
    private static final int PLAY = 3;
    private static final int PAUSE = 4;
    private static final int COMPLETE = 5;
    /**
     * Bundle keys used by newInstance and read back in onCreate; the video path travels under the
     * literal key "path".
     */
    public static final String DUBBINGDATA = "DubbingData";
    public static final String DUBBINGRANKINGDATA = "DubbingRankingData";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.dubbind_display_imageview)
    ImageView diaplayImg;
    @BindView(R.id.tv_currTime)
    TextView tvCurrTime;
    @BindView(R.id.dubbind_display_play)
    ImageView playImg;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.tv_totalTime)
    TextView tvTotalTime;
    @BindView(R.id.dubbind_display_video_view)
    SimpleExoPlayerView exoPlayerView;
    @BindView(R.id.iv_video_options)
    ImageView ivVideoOptions;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.view_shadow)
    View viewShadow;
    @BindView(R.id.share_works_ll)
    LinearLayout shareWorksLL;
    @BindView(R.id.save_dubbing)
    ImageView saveDubbing;
    @BindView(R.id.share_wx_img)
    ImageView shareWX;
    @BindView(R.id.share_wxcircle_img)
    ImageView shareWXCircle;
    @BindView(R.id.share_app_img)
    ImageView shareApp;

    private SimpleExoPlayer mPlayer;
    private DubbingReviewContract.Presenter mPresenter;
    private String path;
    private DubbingJson.DubbingListBean dubbingListBean;
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;
    private DubbingRankingJson dubbingRankingJson;
    private String processBgColor, titleColor, timeColor, textBgColor;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Handler created with the fragment, so it runs on the looper of the thread that constructs
     * it; all player and view updates in handleMessage depend on that being the UI thread.
     */
    private MyHandler mHandler = new MyHandler();
    private boolean isFullScreen;
    /**
     * Directory removed in onDestroyView whenever FileUtil reports that it exists.
     */
    private String mKouYuRecordPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/DubbingCache/dubbing/";
    private String lrc;
    private String bgTail, playTail, pauseTail;
    /**
     * Together these two flags gate the save button: the first is true only while a save request
     * is outstanding, the second becomes true after a "Success" reply and never resets.
     */
    private boolean isSaveDubbing = false;//是否正在保存配音
    private boolean isSavedDubbing = false;//是否已经保存配音
    /**
     * Filled only by a successful save; the share buttons read its work id and access URL.
     */
    private SaveActivityWorkJson.WorkInfoBean workInfoBean;
    /**
     * Cached after the first successful share-info reply, so later share taps reuse it without
     * another request.
     */
    private ShareInfoJson shareInfoJson;
    /**
     * Set by the share button just before getShare, then read in toshareWX, possibly after an
     * asynchronous presenter reply.
     */
    private int shareType = 1;//1为微信好友 2为朋友圈


    /**
     * Builds the fragment with its inputs stored as arguments, so they are restored by onCreate
     * when the system recreates the fragment.
     */
    public static DubbingReviewFragment newInstance(String path, DubbingJson.DubbingListBean dubbingListBean, DubbingRankingJson dubbingRankingJson) {
        Bundle args = new Bundle();
        args.putSerializable(DUBBINGDATA, dubbingListBean);
        args.putSerializable(DUBBINGRANKINGDATA, dubbingRankingJson);
        args.putString("path",path);
        DubbingReviewFragment fragment = new DubbingReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null, and initView would then fail on
        // dubbingRankingJson.
        if (getArguments() != null) {
            dubbingListBean = (DubbingJson.DubbingListBean) getArguments().getSerializable(DUBBINGDATA);
            dubbingRankingJson = (DubbingRankingJson) getArguments().getSerializable(DUBBINGRANKINGDATA);
            path=getArguments().getString("path");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fargment_dubbing_review, container, false);
        ButterKnife.bind(this, view);

        // Back handling finishes the hosting DubbingReviewActivity with RESULT_OK on both paths;
        // an unsaved work only adds a confirmation dialog first.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Stops the player only while it is still loading media; playback that is already
                // buffered is left alone here.
                tryCancelIfOnPlaying();
                final DubbingReviewActivity activity = FragmentKit.getActivity(DubbingReviewFragment.this, DubbingReviewActivity.class);
                if (activity != null) {
                    // A saved work exits straight away, while an unsaved one needs the confirm
                    // button of the dialog.
                    if (isSavedDubbing) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    } else {
                        DialogUtil.displayDlg(getActivity(), "您还未保存作品，是否退出？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtil.dismissAlgDialog();
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();

                            }
                        });
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resets the play toggle before initView, which starts playback and marks the toggle
        // selected again.
        ivVideoOptions.setSelected(false);
        initView(dubbingRankingJson, path);

        saveDubbing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects taps while a save is running or after one succeeded, so the same
                // recording is never submitted twice.
                if (isSaveDubbing) {
                    ToastUtil.showToast("配音正在保存中");
                    return;
                }
                if (isSavedDubbing) {
                    ToastUtil.showToast("配音已保存");
                    return;
                }
                // Pauses through the toggle's own click handler, which also swaps the icon and
                // posts the PAUSE update.
                if (mPlayer.getPlayWhenReady()) {
                    if (ivVideoOptions.isSelected()) {
                        ivVideoOptions.performClick();
                    }
                }
                // The flag is set before the request, and onsetSaveDubbingWork or onError(flag 0)
                // clears it.
                isSaveDubbing = true;
                DialogUtil.showProDialog(getActivity(), "正在保存录音...");
                mPresenter.saveActivityWork(dubbingListBean.getActivity_id(), path);
            }
        });
        shareWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 selects the friend share and type 2 the circle share; both do nothing
                // until a save has succeeded.
                shareType = 1;
                if (workInfoBean != null) {
                    getShare(workInfoBean.getWorkId() + "");
                }
            }
        });
        shareWXCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 2;
                if (workInfoBean != null) {
                    getShare(workInfoBean.getWorkId() + "");
                }
            }
        });
        shareApp.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Reports an in-app share of the saved work, identified by its work id and access
                // URL, under the "dubbing" type.
                mPresenter.updateShareInAppInfo("dubbing", String.valueOf(workInfoBean.getWorkId()), workInfoBean.getAccessUrl());
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the player marks it released; the handler messages are removed right after, so
        // no queued UPDATE can reach it.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        exoPlayerView.removeAllViews();
        // Passing null removes every pending message, which ends the 500 ms UPDATE loop.
        mHandler.removeCallbacksAndMessages(null);

        // The cache directory is deleted whether or not the work was saved.
        if (FileUtil.isExist(mKouYuRecordPath)) {
            FileUtil.delete(mKouYuRecordPath);
        }
    }

    /**
     * The first share tap asks the presenter for share info, and onsetShareInfo then performs the
     * share; later taps share straight from the cache.
     */
    private void getShare(String workId) {
        if (shareInfoJson != null) {
            toshareWX(shareInfoJson);
        } else {
            mPresenter.getShareInfo("dubbing", workId);
        }
    }

    /**
     * Presenter reply to saveActivityWork; it always closes the progress dialog and clears the
     * in-flight flag, so the user can try again after a failure.
     */
    @Override
    public void onsetSaveDubbingWork(SaveActivityWorkJson json) {
        DialogUtil.dismissProDialog();
        isSaveDubbing = false;
        // Success reveals the share row and keeps the work info the share buttons need.
        if (json.getStatus().equals("Success")) {
            isSavedDubbing = true;
            shareWorksLL.setVisibility(View.VISIBLE);
            workInfoBean = json.getWorkInfo();
            ToastUtil.showToast("保存录音成功");
        } else if (json.getMessage().equals("Work_TooMany")) {
            Toast.makeText(getActivity(), "作品数量超过最大限制，需要先删除作品", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onsetShareInfo(ShareInfoJson shareInfoJson) {
        // Only a successful reply is cached, so a failed lookup is retried on the next share tap.
        if (shareInfoJson.getStatus().equals("Success")) {
            this.shareInfoJson = shareInfoJson;
            toshareWX(shareInfoJson);
        } else {
            ToastUtil.showToast("获取分享信息失败");
        }
    }

    @Override
    public void onUpdateShareInAppInfo(StatusJson json) {
        if (json.status.equals("Success")) {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), json.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDeletedActivityWork(DeleteActivityWorkJson json) {

    }

    /**
     * Maps shareType to the scene argument of shareWebPage2: type 1 gives 0, and any other value
     * gives 1.
     */
    private void toshareWX(ShareInfoJson shareInfoJson) {
        if (shareType == 1) {
            WXShareManager.shareWebPage2(getActivity(), shareInfoJson, 0);
        } else {
            WXShareManager.shareWebPage2(getActivity(), shareInfoJson, 1);
        }

    }

    @Override
    public void setPresenter(DubbingReviewContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoadingDialog(String msg) {
    }

    @Override
    public void dismissLoadingDialog() {
    }

    /**
     * Flag 0 marks a failed save and restores the save button; for other flags only the progress
     * dialog is closed.
     */
    @Override
    public void onError(String msg, int flag) {
        DialogUtil.dismissProDialog();
        if (flag == 0) {
            isSaveDubbing = false;
            ToastUtil.showToast("保存录音失败，请重试");
        }
    }

    /**
     * 初始化视频
     */
    private void initView(DubbingRankingJson dubbingRankingJson, String path) {
        Typeface mTypeface = TypefaceUtil.getMSTypeface(getActivity());
        tvVideoTitle.setTypeface(mTypeface);
        tvVideoTitle.setText(dubbingRankingJson.getActivity().getTitle());

        // Adaptive track selection driven by a default bandwidth meter, which is the player setup
        // this ExoPlayer version expects.
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        /**
         * 创建player
         */
        mPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
        exoPlayerView.setPlayer(mPlayer);
        exoPlayerView.setUseController(false);
        // Data source and extractor factories are kept in fields and used to build the media
        // source below.
        dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(),"big3"));
        extractorsFactory = new DefaultExtractorsFactory();

        SubtitleView subtitleView = exoPlayerView.getSubtitleView();
        Typeface mTypeface2 = TypefaceUtil.getMSTypeface(getActivity());
        // Subtitles get a fixed foreground and background color, a transparent window, no edge and
        // the same typeface as the title.
        subtitleView.setStyle(new CaptionStyleCompat(Color.parseColor("#ffe698"), Color.parseColor("#50000000"), Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.WHITE, mTypeface2));

        String videoPath =path;
        Log.d("TAG", "VideoPath: ---> video路径:" + videoPath);
        // The path is parsed as a URI, so a plain file path or a URL both work; the null handler
        // and listener mean no load events are reported.
        MediaSource videSource = new ExtractorMediaSource(Uri.parse(videoPath),
                dataSourceFactory,
                extractorsFactory,
                null,
                null);

        mPlayer.prepare(videSource);

        // The selected state of ivVideoOptions mirrors playWhenReady: selecting starts playback,
        // hides the cover and play overlay, and posts UPDATE to restart the polling loop.
        ivVideoOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ivVideoOptions.isSelected()) {
                    SkinManager.loadTailToIv(pauseTail, ivVideoOptions, R.drawable.dubbing_playing);
                    diaplayImg.setVisibility(View.GONE);
                    playImg.setVisibility(View.GONE);
                    ivVideoOptions.setSelected(true);
                    mPlayer.setPlayWhenReady(true);

                    Message message = Message.obtain();
                    message.what = UPDATE;
                    message.arg1 = PLAY;
                    mHandler.sendMessage(message);

                } else {
                    SkinManager.loadTailToIv(playTail, ivVideoOptions, R.drawable.dubbing_toplay);
                    ivVideoOptions.setSelected(false);
                    mPlayer.setPlayWhenReady(false);

                    Message message = Message.obtain();
                    message.what = UPDATE;
                    message.arg1 = PAUSE;
                    mHandler.sendMessage(message);

                }
            }
        });
        // The centre play overlay only ever starts playback, using the same steps as the play
        // branch of the toggle.
        playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkinManager.loadTailToIv(pauseTail, ivVideoOptions, R.drawable.dubbing_playing);
                diaplayImg.setVisibility(View.GONE);
                playImg.setVisibility(View.GONE);
                ivVideoOptions.setSelected(true);
                mPlayer.setPlayWhenReady(true);

                Message message = Message.obtain();
                message.what = UPDATE;
                message.arg1 = PLAY;
                mHandler.sendMessage(message);

            }
        });
        // Seek bar units are milliseconds, because the handler sets its max to the duration and
        // its progress to the position.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Clears the shared disposable set when a drag begins.
                mCompositeDisposable.clear();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // After a seek the right-hand label shows the remaining time, e.g. duration 60,000
                // and progress 15,000 show "00:15" and "00:45", until the next UPDATE writes the
                // full duration ("01:00") back.
                mPlayer.seekTo(seekBar.getProgress());
                setTime(mPlayer.getCurrentPosition(), tvCurrTime);
                setTime(mPlayer.getDuration() - mPlayer.getCurrentPosition(), tvTotalTime);
            }
        });

        // Playback starts as soon as the source is prepared, and the toggle is marked selected to
        // match.
        mPlayer.setPlayWhenReady(true);
        ivVideoOptions.setSelected(true);

        // Right after prepare the duration may not be known yet, so these labels are first values
        // that the UPDATE loop overwrites.
        setTime(mPlayer.getCurrentPosition(), tvCurrTime);
        setTime(mPlayer.getDuration(), tvTotalTime);
        mCompositeDisposable = new CompositeDisposable();

        // The first UPDATE starts the 500 ms polling loop.
        Message message = Message.obtain();
        message.what = UPDATE;
        message.arg1 = PLAY;
        mHandler.sendMessage(message);
    }

    /**
     * 根据传入毫秒设置当前时间
     */
    private String setTime(long l, TextView tv) {
        // Formats milliseconds as minutes:seconds in UTC, so no local zone offset is added, e.g.
        // 83,500 ms gives "01:23"; hours are not part of the pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String time = simpleDateFormat.format(new Date(l));
        tv.setText(time);
        return time;
    }


    /**
     * isLoading is true while the player is still fetching media, which is the only case in which
     * stop is called.
     */
    private void tryCancelIfOnPlaying() {
        if (mPlayer != null && mPlayer.isLoading()) {
            mPlayer.stop();
        }
    }

    private void onSetVideoResTail(String result, DubbingDataJson dubbingDataJson) {
    }


    @Override
    protected void onChangeSkin(String skinPackageName) {

    }

    @Override
    protected void onResetSkin() {

    }

    /**
     * Leaving the foreground pauses through the toggle, and onResume does not start playback
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (ivVideoOptions.isSelected()) {
            ivVideoOptions.performClick();
        }
    }

    /**
     * Drives the progress UI: UPDATE keeps re-posting itself while playing, and COMPLETE returns
     * the player to its start state.
     */
    class MyHandler extends Handler {

        private int resetWidth;
        private int resetHeight;
        private int marginTop;

        public MyHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE:
                    try {
                        // The casts to int hold for any duration under about 24 days of
                        // milliseconds; a failed update is logged and the loop still goes on.
                        seekBar.setMax((int) mPlayer.getDuration());
                        seekBar.setProgress((int) mPlayer.getCurrentPosition());
                        setTime(mPlayer.getCurrentPosition(), tvCurrTime);
                        setTime(mPlayer.getDuration(), tvTotalTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The loop continues only while playWhenReady is true, so pausing ends it
                    // after at most one more tick.
                    if (mPlayer.getPlayWhenReady()) {
                        // The duration > 0 check keeps an unknown duration from counting as the
                        // end, e.g. position 0 is never taken as complete before the media length
                        // is known.
                        if (mPlayer.getDuration() > 0 && mPlayer.getCurrentPosition() >= mPlayer.getDuration()) {
                            mHandler.sendEmptyMessage(COMPLETE);
                        } else {
                            mHandler.sendEmptyMessageDelayed(UPDATE, 500);
                        }
                    } else {
                        // When paused, the disposable set is cleared and no further UPDATE is
                        // posted.
                        mCompositeDisposable.clear();
                    }
                    break;
                case COMPLETE:
                    // Rewinds to 0, resets the seek bar and toggle, stops playback and shows the
                    // play overlay; the cover image stays hidden.
                    mPlayer.seekTo(0);
                    setTime(mPlayer.getCurrentPosition(), tvCurrTime);
                    seekBar.setProgress(0);
                    ivVideoOptions.setSelected(false);
                    SkinManager.loadTailToIv(playTail, ivVideoOptions, R.drawable.dubbing_toplay);
                    mPlayer.setPlayWhenReady(false);
                    playImg.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }
}
