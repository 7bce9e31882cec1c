/*
 * Plays a ranking entry's submitted video inside a dialog fragment. The ranking bean and a title
 * travel through the fragment arguments and are read back in onCreate. onCreateDialog inflates and
 * binds the layout and wires the like and close buttons. On each start, onStart sets the like icon
 * and heading, then initView builds an ExoPlayer from the bean's work path and starts playing.
 * Playback controls post UPDATE messages to the inner handler, which keeps the seek bar and time
 * labels current every 500 ms while playback is requested. On reaching the end it posts COMPLETE,
 * which rewinds the video and shows the play image again.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_class;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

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
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.dubbing.DubbingRankingJson;
import com.valnevex.platform.ui.message.dialog.BaseDialog;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.skin.SkinManager;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 显示作品
 */
public class ShowWorksDialog extends BaseDialog {
    /**
     * The title is stored with putSerializable, but onCreate can still read it with getString
     * because the stored object is a String.
     */
    public static ShowWorksDialog newInstance(DubbingRankingJson.RankingBean rankingBean, String title) {

        Bundle args = new Bundle();
        ShowWorksDialog fragment = new ShowWorksDialog();
        args.putSerializable("rankingData",rankingBean);
        args.putSerializable("title",title);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.iv_video_options)
    ImageView ivVideoOptions;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.tv_currTime)
    TextView tvCurrTime;
    @BindView(R.id.tv_totalTime)
    TextView tvTotalTime;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;

    @BindView(R.id.dubbind_display_video_view)
    SimpleExoPlayerView exoPlayerView;
    @BindView(R.id.dubbind_display_play)
    ImageView playImg;

    /**
     * Stays null when no arguments were supplied; onStart then skips all setup, including player
     * creation.
     */
    DubbingRankingJson.RankingBean rankingBean;

    /**
     * Created in initView, then released and set to null in onDestroy.
     */
    private SimpleExoPlayer mPlayer;
    private CompositeDisposable mCompositeDisposable;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this fragment, so
     * its messages run on that thread and can touch views.
     */
    private MyHandler mHandler = new MyHandler();

    @BindView(R.id.dubbind_display_imageview)
    ImageView diaplayImg;

    private String pauseTail,playTail,teacheName,bgTail,lrc;
    private String mResHead;
    private boolean isFullScreen;

    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;

    private String title;

    @BindView(R.id.like_btn)
    ImageView likeBtn;

    /**
     * One-shot guard: it becomes false after the first like is sent from this dialog, so any later
     * tap does nothing.
     */
    private boolean isLike = true;

    /**
     * Callback invoked when the user likes the work; the like button calls it without a null
     * check, so it must be set before the user taps.
     */
    public interface onBtnClickListener {
        void onBtnOk();
    }
    private onBtnClickListener mBtnClickListener;

    public void setOnBtnClickListener(onBtnClickListener mBtnClickListener) {
        this.mBtnClickListener = mBtnClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            rankingBean = (DubbingRankingJson.RankingBean) getArguments().getSerializable("rankingData");
            title = getArguments().getString("title");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with no parent because the AlertDialog supplies the container.
        // ButterKnife.bind fills the @BindView fields, so it must run before any listener below
        // touches them.
        View view = getActivity().getLayoutInflater().inflate(R.layout.video_dialog, null);
        ButterKnife.bind(this, view);
        likeBtn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // A like is sent only if the bean is not already liked and this dialog has not sent
               // one yet. The filled icon is shown before the listener runs.
               if (!rankingBean.getIs_liked()&&isLike) {
                   isLike = false;
                   likeBtn.setImageResource(R.drawable.dub_like_icon);
                   mBtnClickListener.onBtnOk();
               }
           }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so the like icon follows the bean's liked flag and initView
        // builds the player again. The heading is name_zh, a full-width colon, then the title.
        if (rankingBean != null) {
            if (rankingBean.getIs_liked()) {
                likeBtn.setImageResource(R.drawable.dub_like_icon);
            } else {
                likeBtn.setImageResource(R.drawable.no_like_icon);
            }
            tvVideoTitle.setText(rankingBean.getName_zh()+"："+title);
            initView(rankingBean);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Setting the field to null after release lets later checks see that no player is held.
        if (null != mPlayer) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        exoPlayerView.removeAllViews();
        // Passing null drops every pending UPDATE and COMPLETE message, so the handler does not
        // keep touching a released player.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds the player with adaptive track selection and attaches it to the view with the
     * built-in controller hidden. It styles subtitles and prepares a media source from the work
     * path. It then wires the custom play, pause and seek controls and starts playback together
     * with the handler's refresh loop.
     */
    private void initView(DubbingRankingJson.RankingBean rankingBean) {

        Typeface mTypefaceMS = TypefaceUtil.getMSTypeface(getActivity());
        tvVideoTitle.setTypeface(mTypefaceMS);

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(); //监听网络
        //设置视频轨道选择器
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter); //自适应轨道
        //跟踪选择器
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);//设置视频轨道选择器
        //创建player
        mPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
        //设置video的player对象
        exoPlayerView.setPlayer(mPlayer);  //设置显示视图
        exoPlayerView.setUseController(false);  //默认隐藏底部进度就是是否显示控制器

        // 创建the MediaSource
        dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "big3"));
        // Supplies extractors that detect the container format of the downloaded file.
        extractorsFactory = new DefaultExtractorsFactory();

        SubtitleView subtitleView = exoPlayerView.getSubtitleView();
        Typeface mTypefaceMSVideo = TypefaceUtil.getMSTypeface(getActivity());
        // Caption text is #ffe698 on #50000000, which is black at alpha 0x50 = 80/255, about 31%
        // opaque. Window colour 0 is transparent, and no outline is drawn, so the white edge
        // colour never shows.
        subtitleView.setStyle(new CaptionStyleCompat(Color.parseColor("#ffe698"), Color.parseColor("#50000000"), 0, CaptionStyleCompat.EDGE_TYPE_NONE, Color.WHITE, mTypefaceMSVideo));

        // The two nulls mean no event handler or listener is attached to the media source.
        ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(rankingBean.getWork_path()),
                dataSourceFactory,
                extractorsFactory,
                null ,
                null
        );

        // Preparing starts loading in the background; frames play only once playWhenReady is true.
        mPlayer.prepare(videoSource);
        ivVideoOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state of this button mirrors playback: unselected means paused, so
                // a tap starts playing. It hides the cover and overlay images and restarts the
                // UPDATE loop.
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
                    // When paused, the next UPDATE sees playWhenReady false and does not
                    // reschedule itself, which stops the 500 ms loop.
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
        // The centre play image always starts playback, with the same steps as the play branch
        // above.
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

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mCompositeDisposable.clear();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds because the handler sets the bar's max to the
                // duration; dragging to 30000 seeks to 30 s. Here the right label shows remaining
                // time (duration minus position), while the handler writes the full duration
                // there.
                mPlayer.seekTo(seekBar.getProgress());
                setTime(mPlayer.getCurrentPosition(),tvCurrTime);
                setTime(mPlayer.getDuration()-mPlayer.getCurrentPosition(),tvTotalTime);
            }
        });
        // Playback starts on its own, and marking the button selected makes the first tap pause.
        mPlayer.setPlayWhenReady(true);
        ivVideoOptions.setSelected(true);
        setTime(mPlayer.getCurrentPosition(),tvCurrTime);
        setTime(mPlayer.getDuration(),tvTotalTime);
        // This must exist before the user touches the seek bar or the handler reaches its paused
        // branch, since both call clear on it.
        mCompositeDisposable = new CompositeDisposable();//初始化
        // The first UPDATE starts the refresh loop run by MyHandler.
        Message message = Message.obtain();
        message.what = UPDATE;
        message.arg1 = PLAY;
        mHandler.sendMessage(message);
    }

    /**
     * 时间格式化
     */
    private String setTime(long mesc, TextView tv) {
        // Formatting in UTC treats the millisecond count as elapsed time, not a local clock time;
        // for example, 75000 ms gives "01:15". Minutes wrap at an hour, so 3600000 ms shows
        // "00:00". The text is written to tv and also returned.
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String time = formatter.format(new Date(mesc));
        tv.setText(time);
        return time;
    }

    /**
     * Codes carried in Message.what and arg1 for the messages sent to MyHandler.
     */
    private final static int RESTORE = 0;
    private final static int FULL = 1;
    private final static int UPDATE = 2; //更新进度条
    private final static int PLAY = 3; //播放
    private final static int PAUSE = 4; //暂停
    private final static int COMPLETE = 5; //播放完成


    class MyHandler extends Handler {

        private int resetWidth, resetHeight;
        private int marginTop;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // UPDATE refreshes the bar and labels, and the try/catch keeps a failing refresh from
            // stopping the loop. While playback is requested, it posts COMPLETE once the position
            // reaches a known positive duration, or else schedules itself again after 500 ms.
            // Requiring duration > 0 keeps an unknown or zero length from counting as finished.
            switch (msg.what) {
                case UPDATE: // 更新
                    try {
                        seekBar.setMax((int) mPlayer.getDuration()); //设置最大
                        seekBar.setProgress((int) mPlayer.getCurrentPosition());
                        setTime(mPlayer.getCurrentPosition(),tvCurrTime);
                        setTime(mPlayer.getDuration(),tvTotalTime);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (mPlayer.getPlayWhenReady() == true) {
                        if (mPlayer.getDuration() > 0 && mPlayer.getCurrentPosition() >= mPlayer.getDuration()) {
                            mHandler.sendEmptyMessage(COMPLETE);
                        } else {
                            mHandler.sendEmptyMessageDelayed(UPDATE, 500);
                        }
                    } else {
                        mCompositeDisposable.clear();
                    }
                    break;
                case COMPLETE://结束
                    // COMPLETE rewinds to the start, resets the bar and current-time label, and
                    // unselects the button so the next tap plays. It then pauses and shows the
                    // play image, without scheduling another UPDATE.
                    mPlayer.seekTo(0);
                    setTime(mPlayer.getCurrentPosition(),tvCurrTime);
                    seekBar.setProgress(0); //设置位置
                    ivVideoOptions.setSelected(false);
                    SkinManager.loadTailToIv(playTail, ivVideoOptions, R.drawable.dubbing_toplay);
                    mPlayer.setPlayWhenReady(false);
                    playImg.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
