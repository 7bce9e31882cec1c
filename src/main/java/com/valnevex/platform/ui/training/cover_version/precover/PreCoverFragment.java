/*
 * Plays a lesson song before cover practice, showing lyrics in step with the audio and offering
 * play-order controls. The resource string from the arguments or from onsetSong leads to a local
 * zip or unpacked folder. The presenter downloads, unzips or reads it and returns JSON through
 * onFileInfoReady, which builds MD5-named media paths and asks for the lyrics. Playback starts
 * only from setLrcList, which calls resetMp3; the player's prepared callback then starts audio,
 * and the static LrcHandler refreshes time, progress and the highlighted lyric every 200 ms while
 * playing. The play button's selected state is the shared "should be playing" flag read by the
 * seek bar, stop and skin code.
 */
package com.valnevex.platform.ui.training.cover_version.precover;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.LrcBean;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.training.CoveringJson;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.study_listen.SongLrcAdapter;
import com.valnevex.platform.ui.training.cover_version.CoverActivity;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.ModouInfoManager;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PreCoverFragment extends BaseFragment2 implements PreCoverContract.View {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String ITEM_POS = "ITEM_POS";
    public static final String ACTIVITY_ID = "ACTIVITY_ID";
    public static final String RES = "RES";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_part_title)
    TextView tvTitle;
    @BindView(R.id.iv_into_cover)
    ImageView ivIntoCover;
    @BindView(R.id.iv_pre)
    ImageView ivPreSong;
    @BindView(R.id.iv_next)
    ImageView ivNextSong;
    @BindView(R.id.iv_looper)
    ImageView ivLooper;
    @BindView(R.id.iv_listen_pic)
    ImageView ivListenPic;
    @BindView(R.id.rv_libretto)
    RecyclerView rvLibretto;
    @BindView(R.id.tv_currTime)
    TextView tvCurrTime;
    @BindView(R.id.seekBar)
    AppCompatSeekBar seekBar;
    @BindView(R.id.tv_totalTime)
    TextView tvTotalTime;
    @BindView(R.id.iv_options)
    ImageView ivOptions;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    /**
     * Skin image keys set by onChangeSkin; playTail and pauseTail are reloaded whenever the play
     * button switches between its two icons.
     */
    private String bgTail;
    private String playTail;
    private String pauseTail;
    private String loopTail;
    private String loopingTail;

    private String titleColor;
    private String timeColor;

    /**
     * Built in onSetListenContent as basePath plus the MD5 of the JSON audio string; mp3Path is
     * the file resetMp3 plays.
     */
    private String mp3Path,dubPath;
    private MediaPlayer mediaPlayer;
    /**
     * mItemPos is -1 when the arguments lack it, and it is passed to the switch listener on every
     * previous or next click.
     */
    private int mItemPos;
    private int mActivityId;

    private String mRes;

    private PreCoverPresenter mPresenter;

    /**
     * Handler message codes: PREPARED resets the time display and lyric focus, PLAYING refreshes
     * them and re-posts itself, PAUSE has no case body.
     */
    static final int PREPARED = 0;
    static final int PLAYING = 1;
    static final int PAUSE = 2;
    private LrcHandler mHandler;
    private RequestOptions options;
    /**
     * The fragment's own copy of the lyric lines, shared with lrcAdapter and read by seekLrc and
     * the handler; it is refilled in place for each song.
     */
    private List<LrcBean> mLrcBeans;
    private SongLrcAdapter lrcAdapter;
    private LinearLayoutManager layoutManager;

    private OnSwitchItemListener mSwitchItemListener;

    /**
     * Puts the values into the fragment arguments, which Android keeps across fragment recreation;
     * onCreate reads them back.
     */
    public static PreCoverFragment newInstance(int itemPos, String res, int activityId) {
        Bundle args = new Bundle();
        args.putInt(ITEM_POS, itemPos);
        args.putString(RES, res);
        args.putInt(ACTIVITY_ID, activityId);

        PreCoverFragment fragment = new PreCoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments mRes stays null, while fetchInitData later needs a non-null string to
        // split.
        if (bundle != null) {
            mItemPos = bundle.getInt(ITEM_POS, -1);
            mRes = bundle.getString(RES);
            mActivityId = bundle.getInt(ACTIVITY_ID);
        }
        // The presenter is created here; setPresenter ignores its argument.
        mPresenter = new PreCoverPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_precover, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is forwarded to the host only when the lookup yields a CoverActivity.
                CoverActivity activity = FragmentKit.getActivity(PreCoverFragment.this, CoverActivity.class);
                if (activity!=null){
                    activity.onBackPressed();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts the load chain once the views are already bound by onCreateView.
        fetchInitData(mRes);
    }

    private void fetchInitData(String res) {
        // Example: "a/b/song1.v2.zip" gives zipName "song1.v2.zip" and dirName "song1", since only
        // the text before the first dot names the folder.
        final String[] split = res.split("\\/");
        //zip文件
        final String zipName = split[split.length - 1];
        final String dirName = zipName.split("\\.")[0];
        final String zipPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/zip/" + zipName;
        final String outPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/lessonsCache/" + ModouInfoManager.getBookName() + "/" + dirName;
        //学习路径
        String basePath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/lessonsCache/" + ModouInfoManager.getBookName();
        final File file = new File(basePath);
        final File zip = new File(zipPath);
        File out = new File(outPath);
        if (!file.exists()) {//判断学习路径是否存在,不存在就创建一个
            file.mkdirs();
        }
        // Three cases: nothing local means download, then read; a zip present is unzipped into
        // outPath even if the folder also exists; only the folder means it is read directly.
        if (!zip.exists() && !out.exists()) {//判断zip是否存在,判断是否已经解压
            // The listener is set on the shared downloader before the download starts, so the
            // ready folder path reaches this fragment's presenter.
            MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                @Override
                public void readyPathToGetFileInfo(String out) {
                    mPresenter.getFileInfo(out);
                }
            });
            MyDownloader.getInstance().executeDownload(this, res, zipPath, outPath);
        } else {
            if (zip.exists()) {
                mPresenter.uncompressedZIP(zipPath,outPath);
            }else {
                mPresenter.getFileInfo(outPath);
            }
        }

    }

    @Override
    public void onFileInfoReady(String basePath, String s) {
        Gson gson = new Gson();
        // Gson fills CoveringJson from the text; onSetListenContent then reads the title, image
        // and cover content from it.
        CoveringJson json = gson.fromJson(s, CoveringJson.class);
        onSetListenContent(basePath,json);
    }

    private void onSetListenContent(String basePath, CoveringJson json) {
        //初始化View
        resetView(json.getTitle(),basePath + "/" + ToMD5.md5(json.getImage()));
        //mp3播放文件路径
        mp3Path = basePath + "/" +ToMD5.md5( json.getCoverContent().getOrigin().getAudio());
        Log.d("TAG", "原声播放资源: --->" + mp3Path);
        //伴奏播放资源
        dubPath = basePath + "/" + ToMD5.md5(json.getCoverContent().getBackingTrack().getAudio());
        Log.d("TAG", "翻唱播放资源: --->" + dubPath);

        //歌词路径
        String lrc = json.getCoverContent().getOrigin().getLrc();
        // The presenter answers with setLrcList or getLrcListError, and audio is prepared only
        // after the lyrics arrive.
        mPresenter.getLrcFile(lrc,basePath);
    }

    private void resetView(String titleStr, String picBase) {
        tvTitle.setText(titleStr);
        TypefaceUtil.getMSTypeface(getContext());
        // The 36 px rounded-corner options are built once and reused for every cover image.
        if (options == null){
            options = new RequestOptions()
                    .transform(new RoundedCorners(36));
        }
        // Glide is given the application context, so the load follows the application lifecycle
        // rather than this fragment's.
        Glide.with(MyApplication.application).load(picBase).apply(options).into(ivListenPic);
        // Refreshes the play-order icon for the current mode; the returned label is not needed
        // here.
        showOptionsType();
    }

    @Override
    public void setLrcList(final List<LrcBean> lrcBeans) {
        // With no lines the method returns before resetMp3, so nothing plays for this song.
        if (lrcBeans == null || lrcBeans.size() == 0) {
            Toast.makeText(getContext(), "未获取到歌词", Toast.LENGTH_SHORT).show();
            return;
        }

        // The list is cleared and refilled rather than replaced, so an adapter built on it keeps
        // seeing current data.
        if (mLrcBeans == null) {
            mLrcBeans = new ArrayList<>();
        }
        mLrcBeans.clear();
        mLrcBeans.addAll(lrcBeans);
        // Adapter and layout manager are created together on the first call, so layoutManager is
        // set before the scroll below; later calls only hand the new list over.
        if (lrcAdapter == null) {
            lrcAdapter = new SongLrcAdapter(mLrcBeans);
            rvLibretto.setAdapter(lrcAdapter);
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvLibretto.setLayoutManager(layoutManager);
        } else {
            lrcAdapter.onsetLrcBeans(mLrcBeans);
        }
        layoutManager.scrollToPosition(1);
        // Playback is started here, once there are lyric lines for the handler to track.
        resetMp3(mp3Path);
    }

    private void prepared() {
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_listen_toplay);

        Message message = mHandler.obtainMessage();
        message.what = PREPARED;
        mHandler.sendMessage(message);
        // Clearing the flag and letting start set it again keeps "selected" equal to "playing",
        // which the click toggle reads.
        ivOptions.setSelected(false);
        start();
        // Each call replaces the previous listener: a selected button pauses, an unselected one
        // starts.
        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isSelected()) {
                    start();
                } else {
                    pause();
                }
            }
        });
    }

    /**
     * Sending PLAYING starts the handler's self-repeating refresh, which continues only while the
     * player reports playing.
     */
    private void start() {
        mediaPlayer.start();
        SkinManager.loadTailToIv(pauseTail, ivOptions, R.drawable.study_listen_playing);

        Message message = mHandler.obtainMessage();
        message.what = PLAYING;
        mHandler.sendMessage(message);
        ivOptions.setSelected(true);
    }

    /**
     * The handler does nothing for PAUSE; the refresh chain ends because its next tick finds the
     * player not playing.
     */
    private void pause() {
        mediaPlayer.pause();
        SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_listen_toplay);

        Message message = mHandler.obtainMessage();
        message.what = PAUSE;
        mHandler.sendMessage(message);
        ivOptions.setSelected(false);
    }

    /**
     * Guards setOnViewListeners so view listeners are attached on the first song only; they read
     * mItemPos, mRes and mCurrTypePos at click time, so they still work after onsetSong.
     */
    private boolean isFirst = true;

    private void resetMp3( final String mp3Path) {
        // Handler and player are created lazily and reused for every later song.
        if (mHandler == null) {
            mHandler = new LrcHandler(this);
        }

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // Stopping and then resetting brings a reused player back to the idle state that
        // setDataSource requires.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(mp3Path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d("TAG", "onPrepared: --->");
                prepared();
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return true;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // LOOPING replays through prepared, whose start restarts a completed player from
                // the beginning; LIST and RANDOM act as a click on the next button.
                if (mTypeOrder[mCurrTypePos] == LOOPING) {
                    prepared();
                } else {
                    ivNextSong.performClick();
                }
            }
        });
        // Preparation is asynchronous; prepared runs from onPrepared once it finishes.
        mediaPlayer.prepareAsync();
        if (isFirst) {
            setOnViewListeners();
            isFirst = false;
        }
    }

    private void setOnViewListeners() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pauses during the drag without changing the button state, so onStopTrackingTouch
                // can tell from ivOptions whether to resume.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int currProgress = seekBar.getProgress();
                // Progress is a 0–100 share of the duration, as the handler sets it; e.g. progress
                // 50 on a 200000 ms track seeks to 99999 ms.
                mediaPlayer.seekTo(currProgress * mediaPlayer.getDuration() / 100 - 1);
                // Resumes only if the button still says playing; the PLAYING message restarts the
                // refresh that stopped during the drag.
                if (ivOptions.isSelected()) {
                    mediaPlayer.start();
                    Message message = mHandler.obtainMessage();
                    message.what = PLAYING;
                    mHandler.sendMessage(message);
                }
                // Re-syncs the highlight directly, since the handler only ever moves it forward
                // one line at a time.
                seekLrc();
            }
        });

        //进入封装
        ivIntoCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the preview, then hands the current resource and activity id to
                // CoverActivity.
                stopCurrIfPlaying();
                CoverActivity activity = FragmentKit.getActivity(PreCoverFragment.this, CoverActivity.class);
                if (activity!=null){
                    activity.intoCovering(mRes,mActivityId);
                }
            }
        });
        //切换播放顺序
        ivLooper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchType();
            }
        });
        //上一首
        ivPreSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopCurrIfPlaying();
                if (mSwitchItemListener != null) {
                    // The host receives the current position and whether random mode is active.
                    mSwitchItemListener.onPreSwitch(mItemPos, mTypeOrder[mCurrTypePos] == RANDOM);
                }
            }
        });
        //下一首
        ivNextSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopCurrIfPlaying();
                if (mSwitchItemListener != null) {
                    mSwitchItemListener.onNextSwitch(mItemPos, mTypeOrder[mCurrTypePos] == RANDOM);
                }
            }
        });
    }

    private void seekLrc() {
        int i = 0;
        for (LrcBean lrcBean : mLrcBeans) {
            if (lrcBean.beginTime > mediaPlayer.getCurrentPosition()) {
                i = mLrcBeans.indexOf(lrcBean);
                break;
            }
        }
        lrcAdapter.setCurrItemPos(i-1);
        // Scrolls so the highlighted line has two lines above it.
        moveToPosition(layoutManager,lrcAdapter.getCurrItemPos()- 2);
        lrcAdapter.focusLrc();
    }

    /**
     * Play-order modes, compared against mTypeOrder[mCurrTypePos] at completion and on previous or
     * next clicks.
     */
    private final byte LOOPING = 0;
    private final byte LIST = 1;
    private final byte RANDOM = 2;
    /**
     * The order in which switchType cycles the modes; mCurrTypePos indexes it and starts at
     * LOOPING.
     */
    private byte[] mTypeOrder = {LOOPING, LIST, RANDOM};
    private int mCurrTypePos = 0;

    /**
     * 切换播放顺序
     */
    private void switchType() {
        // Wraps from the last mode back to the first, so RANDOM is followed by LOOPING.
        if (mCurrTypePos == mTypeOrder.length - 1) {
            mCurrTypePos = 0;
        } else {
            mCurrTypePos++;
        }
        Toasty.info(MyApplication.application, "切换到了" + showOptionsType(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Updates the looper icon and returns the mode label; each value in mTypeOrder has a case, so
     * the label is never null.
     */
    private String showOptionsType() {
        String type = null;
        switch (mTypeOrder[mCurrTypePos]) {
            case LIST:
                type = "顺序播放";
                ivLooper.setImageResource(R.drawable.list_loop_ic);
                break;
            case LOOPING:
                ivLooper.setImageResource(R.drawable.one_loop_ic);
                type = "单曲循环";
                break;
            case RANDOM:
                ivLooper.setImageResource(R.drawable.random_ic);
                type = "随机播放";
                break;
        }
        return type;
    }

    /**
     * 停止播放
     */
    private void stopCurrIfPlaying() {
        // Both checks matter, because the button stays selected while a seek drag has the player
        // paused. The click goes through the toggle listener, so pause() also updates the icon and
        // the flag.
        if (ivOptions.isSelected() && mediaPlayer.isPlaying()) {
            ivOptions.performClick();
        }
    }

    @Override
    public void getLrcListError() {
        Toast.makeText(getContext(), "获取歌词失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Static with a weak reference, so queued messages do not keep a destroyed fragment reachable;
     * a message is dropped once the reference is cleared.
     */
    private static class LrcHandler extends Handler {

        private WeakReference<PreCoverFragment> mReference;

        public LrcHandler(PreCoverFragment fragment) {
            mReference = new WeakReference<PreCoverFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PreCoverFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case PREPARED:
                    String totalTime = formatToTime(fragment.mediaPlayer.getDuration());
                    fragment.tvTotalTime.setText(totalTime);
                    String ztime = formatToTime(0);
                    fragment.tvCurrTime.setText(ztime);
                    fragment.seekBar.setProgress(0);
                    fragment.moveToPosition(fragment.layoutManager,1);
                    fragment.lrcAdapter.setCurrItemPos(1);
                    fragment.lrcAdapter.focusLrc();
                    break;
                case PLAYING:
                    String currTime = formatToTime(fragment.mediaPlayer.getCurrentPosition());
                    fragment.tvCurrTime.setText(currTime);
                    // Percent of the track, e.g. 30000 ms of 200000 ms gives 15; multiplying
                    // before dividing keeps the integer result exact.
                    int currProgress = fragment.mediaPlayer.getCurrentPosition() * 100 / fragment.mediaPlayer.getDuration();
                    fragment.seekBar.setProgress(currProgress);

                    // Moves the highlight at most one line per tick, once the position passes the
                    // next line's begin time; the size check keeps get(pos + 1) inside the list.
                    if (fragment.lrcAdapter.getCurrItemPos() < fragment.mLrcBeans.size() - 1 &&
                            fragment.mediaPlayer.getCurrentPosition() > fragment.mLrcBeans.get(fragment.lrcAdapter.getCurrItemPos() + 1).beginTime) {
                        fragment.lrcAdapter.setCurrItemPos(fragment.lrcAdapter.getCurrItemPos() + 1);
                        if (fragment.lrcAdapter.getCurrItemPos() > 3) {
                            fragment.moveToPosition(fragment.layoutManager,fragment.lrcAdapter.getCurrItemPos() - 2);
                        }
                        fragment.lrcAdapter.focusLrc();
                    }

                    // Re-posts itself every 200 ms; the chain ends on the first tick after
                    // playback stops.
                    if (fragment.mediaPlayer.isPlaying()) {
                        fragment.mHandler.sendEmptyMessageDelayed(PLAYING, 200);
                    }
                    break;
                case PAUSE:

                    break;
            }
        }

        /**
         * Formats milliseconds as minutes and seconds in UTC so no local offset is added; an hour
         * or more wraps around, e.g. 3725000 ms shows as 02:05.
         */
        private String formatToTime(long time) {
            SimpleDateFormat format = new SimpleDateFormat("mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.format(new Date(time));
        }
    }

    /**
     * 滚动到指定歌词行
     * @param manager
     * @param n
     */
    private void moveToPosition(LinearLayoutManager manager, int n) {
        // Puts line n at the top of the visible list; stack-from-end is set again on every call.
        manager.scrollToPositionWithOffset(n,0);
        manager.setStackFromEnd(true);
    }

    /**
     * Loads another song into the same fragment, reusing the player, handler and adapter;
     * fetchInitData restarts the whole load chain.
     */
    public void onsetSong(final int itemPos, String res, int activityId) {
        mItemPos = itemPos;
        mRes = res;
        mActivityId = activityId;

        fetchInitData(res);
    }

    public void setSwitchListener(OnSwitchItemListener listener) {
        this.mSwitchItemListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes the presenter and removes every pending handler message, so no queued
        // refresh reaches views that are gone.
        mPresenter.unsubscribe();
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player outlives the view and is released only here; nulling it makes the skin code's
        // null checks treat it as not playing.
        if (mediaPlayer!=null){
            if (mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public interface OnSwitchItemListener {
        void onPreSwitch(int pos, boolean isRandom);

        void onNextSwitch(int pos, boolean isRandom);
    }

    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        // With no skin map the bundled defaults are restored instead.
        if (skinMap == null) {
            onResetSkin();
            return;
        }

        SkinMapJson.StudyListenBean.ImageBean image = skinMap.getStudyListen().getImage();
        //切换背景
        bgTail = image.getBg();
        SkinManager.loadTailToBg(bgTail, prlRoot, R.drawable.study_listen_bg);
        //切换播放按钮资源
        playTail = image.getMainAudio().getPlay();
        pauseTail = image.getMainAudio().getPause();
        //切换播放顺序资源
        loopTail = image.getLoopButton().getLoop();
        loopingTail = image.getLoopButton().getLooping();
        //按播放状态加载播放按钮资源
        String tail = mediaPlayer != null && mediaPlayer.isPlaying() ? pauseTail : playTail;
        SkinManager.loadTailToIv(tail, ivOptions, mediaPlayer != null && mediaPlayer.isPlaying() ? R.drawable.study_listen_playing : R.drawable.study_listen_toplay);
        //切换返回按钮资源
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
        //调整颜色
        SkinMapJson.StudyListenBean.ColorBean color = skinMap.getStudyListen().getColor();
        titleColor = color.getTitle();
        timeColor = color.getTime();
        SkinManager.loadColorToTV(titleColor, tvTitle, R.color.listen_title_color);
        SkinManager.loadColorToTV(timeColor, tvCurrTime, R.color.white);
        SkinManager.loadColorToTV(timeColor, tvTotalTime, R.color.white);
        String activeColor = color.getProcessActive();
        String bgColor = color.getProcessBg();
        // Layer 1 of the progress drawable is tinted as the filled part and layer 0 as the track;
        // empty colour strings fall back to app colours, and SRC mode replaces the layer's pixels
        // with the colour.
        LayerDrawable mlayerDrawable = (LayerDrawable) seekBar.getProgressDrawable();
        Drawable layer = mlayerDrawable.getDrawable(1);
        layer.setColorFilter(!TextUtils.isEmpty(activeColor) ? Color.parseColor(activeColor) : getResources().getColor(R.color.progressColor), PorterDuff.Mode.SRC);
        Drawable background = mlayerDrawable.getDrawable(0);
        background.setColorFilter(!TextUtils.isEmpty(bgColor) ? Color.parseColor(bgColor) : getResources().getColor(R.color.progressBgColor), PorterDuff.Mode.SRC);
    }

    @Override
    protected void onResetSkin() {
        // Restores the bundled images only; text colours and the seek bar tint are left as they
        // are.
        ivBack.setImageResource(R.drawable.common_return_selector);
        prlRoot.setBackgroundResource(R.drawable.study_listen_bg);
        ivOptions.setImageResource(ivOptions.isSelected() ? R.drawable.study_listen_playing : R.drawable.study_listen_toplay);
    }

    /**
     * Intentionally empty: the presenter is built in onCreate.
     */
    @Override
    public void setPresenter(PreCoverContract.Presenter presenter) {
    }
}
