/*
 * Runs a dubbing screen that finds or downloads a lesson's resource package, reads its info JSON,
 * subtitle file, original video and backing-track video from files named by the MD5 of their
 * source URLs, lists the subtitle lines in a DubbingSoundListAdapter, and plays the original video
 * in an ExoPlayer. fetchInitData hands the package to the presenter. onFileInfoReady, the contract
 * callback that receives the info JSON, wipes the recording directory and builds the list in
 * initSound and then the player in initView. List rows call playSoundtrack, playSoundPytrack and
 * pauseSoundtract, which cut each line's clip out of the original video with FFmpeg and play it
 * either looped with sound or once muted. The start button mixes every recorded line over the
 * backing track into one file with FFmpeg and, on success, passes that file's path to
 * StartDubbingActivity. While playback is on, a Handler polls the player every 500 ms to move the
 * seek bar and update the time labels.
 */
package com.valnevex.platform.ui.training.dubbing.start_dubbing;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.training.dubbing.DubbingDataJson;
import com.valnevex.platform.bean.training.dubbing.DubbingJson;
import com.valnevex.platform.bean.training.dubbing.DubbingRankingJson;
import com.valnevex.platform.bean.training.dubbing.SoundBean;
import com.valnevex.platform.download.mydownload.MyDownloader2;
import com.valnevex.platform.utils.DialogUtil;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.SrtParserUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.ToastUtil;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.valnevex.platform.utils.dubbing.FfmpegUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * One SimpleExoPlayer is reused for the full video and for every per-line clip, so whichever of
 * initView, playSound or the row callbacks ran last decides what the player shows and at what
 * volume.
 */
public class StartDubbingFragment extends BaseFragment2 implements StartDubbingContract.View, DubbingSoundListAdapter.AdapterTransmitter {

    private static final String TAG = "StartDubbingFragment";

    // 视频已全屏
    private static final int FULL = 1;

    // 更新视频信息
    private static final int UPDATE = 2;

    // 视频正在播放
    private static final int PLAY = 3;

    // 视频暂停
    private static final int PAUSE = 4;

    // 视频播放完成
    private static final int COMPLETE = 5;
    private static final int RESTORE = 0;

    /**
     * Bundle keys written by newInstance and read back in onCreate; both values travel as
     * Serializable.
     */
    public static final String DUBBINGDATA = "DubbingData";
    public static final String DUBBINGRANKINGDATA = "DubbingRankingData";

    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;

    @BindView(R.id.rv_dubbing_list)
    RecyclerView rvDubbingList;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.seek_bar)
    SeekBar seekBar;

    @BindView(R.id.iv_video_options)
    ImageView ivVideoOptions;
    // 播放按钮
    @BindView(R.id.dubbind_display_play)
    ImageView playImg;

    @BindView(R.id.dubbind_display_video_view)
    SimpleExoPlayerView exoPlayerView;

    @BindView(R.id.btn_dubbind_composs)
    Button btnDubbingStart;

    @BindView(R.id.tv_currTime)
    TextView tvCurrTime;
    @BindView(R.id.tv_totalTime)
    TextView tvTotalTime;
    @BindView(R.id.video_progress_ll)
    LinearLayout video_progress_ll;
    @BindView(R.id.view_shadow)
    View viewShadow;

    private StartDubbingContract.Presenter mPresenter;
    /**
     * Created only in initView and released and nulled in onDestroyView; the listeners and the
     * handler loop below all act on this one instance.
     */
    private SimpleExoPlayer mPlayer;
    /**
     * Built once in initView and reused by playSound for every clip's ExtractorMediaSource.
     */
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;
    private DubbingJson.DubbingListBean dubbingListBean;
    /**
     * Original video inside the unpacked package; every per-line clip is cut from this file.
     */
    private String videoPath;
    /**
     * Backing-track video; saveDubbing passes it to FfmpegUtil.mix as the base that the recordings
     * are laid over.
     */
    private String videoBgPath;
    private String mResHead;
    /**
     * Inner Handler that runs the UPDATE polling loop; onDestroyView removes its pending messages.
     */
    private MyHandler mHandler = new MyHandler();

    private boolean isFullScreen;
    private long startTime;
    private long endTime;
    /**
     * Player volume captured right after creation; it restores sound for looped clips because
     * muted previews set the volume to 0.
     */
    private float audioVolume;

    /**
     * Number of parsed subtitle lines, set in initSound.
     */
    private int totalCount;

    /**
     * Holds the text after the header, carriage returns and doubled newlines have been removed.
     */
    private String lrc; //字幕文件(srt)数据

    private CompositeDisposable mCompositeDisposable;

    /**
     * Working directory for cut clips (sound_N.mp4) and the merged output (dubbingMergeAudio.mp4);
     * it is handed to the adapter and deleted each time the package info loads.
     */
    private String mKouYuRecordPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/DubbingCache/dubbing/";

    private DubbingSoundListAdapter dubbingListAdapter;

    private DubbingRankingJson dubbingRankingJson;
    /**
     * Kept in a field so onDestroyView can dispose the running mix.
     */
    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;
    private String path = null;

    /**
     * Row index whose muted clip is loaded, or -1; playSoundtrack resets it so a later muted
     * preview always re-prepares.
     */
    private int mPlayingItem = -1;
    /**
     * Row index whose looping clip with sound is loaded, or -1; playSoundPytrack resets it for the
     * same reason.
     */
    private int mPlayingBgItem = -1;
    //主题色
    private String titleColor;
    private String timeColor;
    private String processBgColor;
    private String textBgColor;//字幕背景颜色
    //资源
    private String playTail;
    private String pauseTail;
    private String bgTail;

    /**
     * Plays row posItem's clip with sound, looping. If that clip is already loaded in the player,
     * it resumes where it stopped. Otherwise it loads the clip, cutting it first with FFmpeg if
     * the file does not exist yet.
     */
    @Override
    public void playSoundtrack(int posItem, SoundBean bean) {

        if (bean != null) {
            // For posItem 3 this is the recording directory plus "sound_3.mp4". playSoundPytrack
            // uses the same file name, so both modes share one cut clip.
            String cutpath = mKouYuRecordPath + "sound_" + posItem + ".mp4";
            File file = new File(cutpath);
            mPlayingItem = -1;
            if (file.exists()) {
                // Same clip as before, so it resumes without seeking, unlike the muted path, which
                // restarts from 0.
                if (mPlayingBgItem == posItem) {
                    mPlayer.setPlayWhenReady(true);
                    playImg.setVisibility(View.GONE);
                } else {
                    mPlayingBgItem = posItem;
                    playSound(cutpath, audioVolume, true);
                }
            } else {
                // Cuts the row's begin-to-end span out of the original video. The play decision is
                // repeated in onFinish because the file only exists after FFmpeg completes.
                String[] cmd = FfmpegUtil.cutAudio(videoPath, bean.getBeginTime(), bean.getEndTime(), cutpath);
                Log.i("ffmpeg--", "切割视频有声");
                RxFFmpegInvoke.getInstance().runCommandRxJava(cmd).subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        Log.i("ffmpeg--", "切割视频成功有声");
                        if (mPlayingBgItem == posItem) {
                            mPlayer.setPlayWhenReady(true);
                            playImg.setVisibility(View.GONE);
                        } else {
                            mPlayingBgItem = posItem;
                            playSound(cutpath, audioVolume, true);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(String s) {

                    }

                    @Override
                    public void onProgress(int i, long progressTime) {

                    }
                });

            }
        }

    }

    @Override
    public void playSoundPytrack(int posItem, SoundBean bean) {
        if (bean != null) {
            mPlayingBgItem = -1;
            String cutpath = mKouYuRecordPath + "sound_" + posItem + ".mp4";
            File file = new File(cutpath);
            if (file.exists()) {
                // The clip is already loaded, so it re-mutes, rewinds to 0 and plays it again from
                // the start.
                if (mPlayingItem == posItem) {
                    mPlayer.setVolume(0);
                    mPlayer.seekTo(0);
                    mPlayer.setPlayWhenReady(true);
                    playImg.setVisibility(View.GONE);
                } else {
                    mPlayingItem = posItem;
                    playSound(cutpath, 0, false);
                }
            } else {
                String[] cmd = FfmpegUtil.cutAudio(videoPath, bean.getBeginTime(), bean.getEndTime(), cutpath);
                Log.i("ffmpeg--", "切割视频无声");
                RxFFmpegInvoke.getInstance().runCommandRxJava(cmd).subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        Log.i("ffmpeg--", "切割视频成功无声");
                        if (mPlayingItem == posItem) {
                            mPlayer.setVolume(0);
                            mPlayer.seekTo(0);
                            mPlayer.setPlayWhenReady(true);
                            playImg.setVisibility(View.GONE);
                        } else {
                            mPlayingItem = posItem;
                            playSound(cutpath, 0, false);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(String s) {

                    }

                    @Override
                    public void onProgress(int i, long progressTime) {

                    }
                });

            }
        }
    }

    @Override
    public void pauseSoundtract() {
        if (mPlayer.getPlayWhenReady()) {
            mPlayer.setPlayWhenReady(false);
            playImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both arguments are required. onCreate reads them back, and the ranking data is later
     * forwarded unchanged to StartDubbingActivity after a successful merge.
     */
    public static StartDubbingFragment newInstance(@NonNull DubbingJson.DubbingListBean data, @NonNull DubbingRankingJson videodata) {
        Bundle args = new Bundle();
        args.putSerializable(DUBBINGDATA, data);
        args.putSerializable(DUBBINGRANKINGDATA, videodata);
        StartDubbingFragment fragment = new StartDubbingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dubbingListBean = (DubbingJson.DubbingListBean) getArguments().getSerializable(DUBBINGDATA);
            dubbingRankingJson = (DubbingRankingJson) getArguments().getSerializable(DUBBINGRANKINGDATA);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fargment_start_dubbing, container, false);
        ButterKnife.bind(this, view);
        // The adapter's pathMap is static, so entries from an earlier screen would otherwise carry
        // over into this one.
        if (DubbingSoundListAdapter.pathMap.size() > 0) {
            DubbingSoundListAdapter.pathMap.clear();
        }
        video_progress_ll.setVisibility(View.INVISIBLE);
        // Stops the player if it is still loading, then closes the host activity instead of
        // popping the fragment.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                tryCancelIfOnPlaying();
                // 返回直接关闭Activity
                StartDubbingActivity activity = FragmentKit.getActivity(StartDubbingFragment.this, StartDubbingActivity.class);
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts unselected (paused). initView switches it to selected once autoplay begins, and
        // the click handler treats selected as playing.
        ivVideoOptions.setSelected(false);

        fetchInitData(dubbingListBean);
        btnDubbingStart.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Disabled before merging so a second tap cannot start another mix. Only
                // showDialog, on success, and the early returns in saveDubbing turn it back on.
                btnDubbingStart.setEnabled(false);
                saveDubbing();
            }
        });

    }

    /**
     * Passes the merged file written by saveDubbing and the ranking data to the activity, if the
     * fragment is still attached to a StartDubbingActivity.
     */
    public void toStartBudding(DubbingRankingJson dubbingRankingJson) {
        StartDubbingActivity activity = FragmentKit.getActivity(StartDubbingFragment.this, StartDubbingActivity.class);
        if (activity != null) {
            activity.toStartDubbing(mKouYuRecordPath + "dubbingMergeAudio.mp4",dubbingRankingJson);

        }
    }

    /**
     * Collects every row that has a non-empty recording, then mixes them over the backing track
     * into dubbingMergeAudio.mp4. The outcome arrives through MyRxFFmpegSubscriber.
     */
    public void saveDubbing() {
        if (dubbingListAdapter == null) {
            btnDubbingStart.setEnabled(true);
            return;
        }
        // Pauses any preview first so the player is not playing while the mix runs.
        if (mPlayer.getPlayWhenReady()) {
            mPlayer.setPlayWhenReady(false);
            playImg.setVisibility(View.VISIBLE);
        }
        List<SoundBean> slist = dubbingListAdapter.getmContentBeans();
        if (slist != null) {
            try {
                // LinkedHashMap keeps the rows in list order for the mix and maps each recording
                // path to its audio time. A repeated path keeps its first position but takes the
                // later time.
                LinkedHashMap<String, String> pathmap = new LinkedHashMap<>();
                for (SoundBean bean : slist) {
                    // Skips rows whose path is empty, missing or zero bytes, so unrecorded lines
                    // are left out of the mix.
                    if (!TextUtils.isEmpty(bean.audioPath) && FileUtil.isExist(bean.audioPath)
                            && FileUtil.getTotalSizeOfFilesInDir(new File(bean.audioPath)) > 0) {
                        pathmap.put(bean.audioPath, String.valueOf(bean.getAudioTime()));
                        // Each kept recording goes through addVoiceToWav via runCommand with no
                        // listener, before the Rx-based mix command starts.
                        String[] cmd = FfmpegUtil.addVoiceToWav(bean.audioPath);
                        RxFFmpegInvoke.getInstance().runCommand(cmd, null);
                    }
                }
                // Nothing was recorded: shows a toast, re-enables the button and starts no FFmpeg
                // job.
                if (pathmap.keySet().size() == 0) {
                    ToastUtil.showToast("没有配音");
                    btnDubbingStart.setEnabled(true);
                    return;
                }
                String dubbimergepath = mKouYuRecordPath + "dubbingMergeAudio.mp4";
                try {
                    // The old output is deleted so the new mix writes to a fresh file.
                    File preFile = new File(dubbimergepath);
                    if (preFile.exists()) {
                        preFile.delete();
                    }
                    myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(this);

                    // Mixes the recordings over videoBgPath. The progress dialog opens after
                    // subscribing and is closed by the subscriber's finish, cancel or error
                    // callback.
                    String[] cmd = FfmpegUtil.mix(videoBgPath, pathmap, dubbimergepath);
                    RxFFmpegInvoke.getInstance().runCommandRxJava(cmd).subscribe(myRxFFmpegSubscriber);
                    openProgressDialog();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        exoPlayerView.removeAllViews();
        // Drops the queued UPDATE tick. Without this, the loop would run against the mPlayer that
        // was just nulled.
        mHandler.removeCallbacksAndMessages(null);
        if (myRxFFmpegSubscriber != null) {
            // Disposing the subscriber stops mix callbacks from reaching a view that has been
            // destroyed.
            myRxFFmpegSubscriber.dispose();
        }
        // Clears the download callback set in fetchInitData so the downloader no longer points at
        // this fragment.
        MyDownloader2.getInstance().setOnDataReadyListener(null);
    }

    @Override
    public void onFileInfoReady(String resHead, String jsonText) {
        Gson gson = new Gson();
        DubbingDataJson obj = gson.fromJson(jsonText, DubbingDataJson.class);
        onSetVideoResTail(resHead, obj);

    }

    private void onSetVideoResTail(String zipHead, DubbingDataJson obj) {
        this.mResHead = zipHead;
        // Files in the unpacked folder are named by the MD5 of their source URL, so each path is
        // the folder, a slash and that hash.
        String videoMd5 = ToMD5.md5(obj.getCoverContent().getOrigin().getVideo());
        videoPath = this.mResHead + "/" + videoMd5; //解压后的Video路径

        String backMd5 = ToMD5.md5(obj.getCoverContent().getBackingTrack().getVideo());
        videoBgPath = this.mResHead + "/" + backMd5; //伴奏视频路径

        //每次初始化，清空录音文件
        if (FileUtil.isExist(mKouYuRecordPath)) {
            FileUtil.delete(mKouYuRecordPath);
        }

        // initSound recreates the directory that was just deleted. A true result means creation
        // failed, in which case initView is skipped and mPlayer stays null.
        if (initSound(obj)) return;

        initView(obj);

    }

    /**
     * Returns true only when the recording directory cannot be created. Read or parse errors are
     * caught and still return false, so initView runs even with no list.
     */
    private boolean initSound(DubbingDataJson obj) {
        if (!FileUtil.createDirIfNotExist(mKouYuRecordPath)) {
            return true; //录音目录创建失败
        }
        String mVttMd5 = ToMD5.md5(obj.getCoverContent().getOrigin().getVtt());
        String mLrcPath = this.mResHead + "/" + mVttMd5;

        Log.d("TAG", "Lrc的路径: --->" + mLrcPath);
        try {

            lrc = FileUtil.getFileInfo(new File(mLrcPath));
            lrc = lrc.replace("WEBVTT\r\n\r\n", "");
            // The header is matched in its CRLF form because carriage returns are only stripped
            // afterwards. The doubled-newline pass then collapses blank lines, and since it makes
            // one non-overlapping pass, three newlines leave two.
            lrc = lrc.replace("\r", "");
            //替换手动回车符
            lrc = lrc.replace("\n\n", "\n");
            // Each SoundBean gives a line's begin and end times, which the play callbacks use to
            // cut clips.
            ArrayList<SoundBean> soundBeans = SrtParserUtil.parseContentToSRTList2(lrc);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    //禁止滚动
                    return false;
                }
            };
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            dubbingListAdapter = new DubbingSoundListAdapter(getActivity(), mResHead, mKouYuRecordPath);
            // totalCount comes from the parsed list size, 0 for an empty file.
            totalCount = soundBeans.size();
            dubbingListAdapter.setContentBeansData(soundBeans);
            rvDubbingList.setLayoutManager(mLayoutManager);
            dubbingListAdapter.setAdapterTransmitter(this);
            rvDubbingList.setAdapter(dubbingListAdapter);
            rvDubbingList.getItemAnimator().setChangeDuration(0);//关闭条目变化动画

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void updateVieoPlaying(boolean isplaying) {
        if (dubbingListAdapter != null) {
            dubbingListAdapter.setVideoPlaying(isplaying);
        }
    }

    @Override
    public void setPresenter(StartDubbingContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Chooses from the package's local state. If neither the zip nor the unpacked folder exists,
     * it downloads and then reads the info. If only the zip exists, it unpacks it. Otherwise it
     * reads the info from the folder. mPresenter must already be set, since every branch uses it.
     */
    private void fetchInitData(DubbingJson.DubbingListBean item) {

        String url = item.getRes();
        // Element 0 is the zip path and element 1 is the unpacked folder that later becomes
        // mResHead.
        String[] filePaths = FileUtil.splitFileNameForDubbing(url);
        String mZipPath = filePaths[0];
        String mZipHead = filePaths[1];
        boolean isExistZip = FileUtil.isExist(mZipPath);
        boolean isExistHead = FileUtil.isExist(mZipHead);
        if (!isExistZip && !isExistHead) {
            //不存在，下载ZIP，并在下载完成后回调
            MyDownloader2.getInstance().setOnDataReadyListener(new MyDownloader2.OnDataReadyListener() {
                @Override
                public void readyPathToGetFileInfo(String filePath) {
                    mPresenter.getFileInfo(filePath);
                }
            });
            MyDownloader2.getInstance().executeDownload(this, url, mZipPath, mZipHead);
        } else if (isExistZip) {
            //只存在ZIP,再解压ZIP并获取info信息
            mPresenter.uncompressedZIP(mZipPath, mZipHead);
        } else {
            //存在ResHead，解析info文件
            mPresenter.getFileInfo(mZipHead);
        }



    }


    /**
     * Sets up the title, the player, subtitle styling and all playback controls, then starts the
     * original video and the polling loop.
     */
    private void initView(DubbingDataJson dataJson) {
        Typeface msTypeface = TypefaceUtil.getMSTypeface(getActivity());
        tvVideoTitle.setTypeface(msTypeface);
        tvVideoTitle.setText(dataJson.getTitle());

        // 1. Create a default TrackSelector
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);

        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        // 2. Create the player
        mPlayer =
                ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);

        // Read before any mute so playSoundtrack can restore the normal volume later.
        audioVolume = mPlayer.getVolume();
        exoPlayerView.setPlayer(mPlayer);
        exoPlayerView.setUseController(false);

        // Make the DataSource
        dataSourceFactory = new DefaultDataSourceFactory(getActivity(),
                Util.getUserAgent(getActivity(), "big3"));

        // Make the ExtractorsFactory
        extractorsFactory = new DefaultExtractorsFactory();

        SubtitleView subtitleView = exoPlayerView.getSubtitleView();
        Typeface msTypeface2 = TypefaceUtil.getMSTypeface(getActivity());
        // Arguments are foreground, background, window colour, edge type and edge colour. Window 0
        // is transparent. The background is black at alpha 0x50, about 31%.
        CaptionStyleCompat style = new CaptionStyleCompat(
                Color.parseColor("#ffe698"), Color.parseColor("#50000000"),
                0, CaptionStyleCompat.EDGE_TYPE_NONE, Color.WHITE, msTypeface2);
        subtitleView.setStyle(style);
        //拼上本地的视频路径
        String mVideoFile = this.mResHead + "/" + ToMD5.md5(dataJson.getCoverContent().getOrigin().getVideo());
        Log.d("TAG", "VideoPath: ---> video路径:" + mVideoFile);

        // The same file as videoPath, built again from the same MD5 name.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(mVideoFile),
                dataSourceFactory, extractorsFactory, null, null);
        mPlayer.prepare(mediaSource);


        // Selected means playing. Each tap flips the icon, the selected state and play-when-ready,
        // and sends one UPDATE to refresh the labels. A pause ends the loop at its next check.
        ivVideoOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ivVideoOptions.isSelected()) {
                    // 播放
                    SkinManager.loadTailToIv(pauseTail, ivVideoOptions, R.drawable.dubbing_playing);
                    playImg.setVisibility(View.GONE);
                    ivVideoOptions.setSelected(true);
                    mPlayer.setPlayWhenReady(true);

                    // This first UPDATE starts the 500 ms polling loop in MyHandler.
                    Message msg = Message.obtain();
                    msg.what = UPDATE;
                    msg.arg1 = PLAY;
                    mHandler.sendMessage(msg);

                } else {
                    // 暂停
                    SkinManager.loadTailToIv(playTail, ivVideoOptions, R.drawable.dubbing_toplay);
                    ivVideoOptions.setSelected(false);
                    mPlayer.setPlayWhenReady(false);

                    Message msg = Message.obtain();
                    msg.what = UPDATE;
                    msg.arg1 = PAUSE;
                    mHandler.sendMessage(msg);

                }

            }
        });
        // The centre play image always resumes and restarts polling, whatever the current state.
        playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkinManager.loadTailToIv(pauseTail, ivVideoOptions, R.drawable.dubbing_playing);
                playImg.setVisibility(View.GONE);
                ivVideoOptions.setSelected(true);
                mPlayer.setPlayWhenReady(true);

                Message msg = Message.obtain();
                msg.what = UPDATE;
                msg.arg1 = PLAY;
                mHandler.sendMessage(msg);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Clears the disposables while the user drags.
                mCompositeDisposable.clear();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds because the UPDATE loop sets the bar's max to the
                // duration.
                mPlayer.seekTo(seekBar.getProgress());
                setTime(mPlayer.getCurrentPosition(), tvCurrTime);
                // Here the right label shows time remaining until the next UPDATE tick writes the
                // full duration back.
                setTime((mPlayer.getDuration() - mPlayer.getCurrentPosition()), tvTotalTime);
            }
        });
        exoPlayerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every action other than ACTION_UP toggles playback, so a single tap toggles on
                // its down event. Returning false leaves the event to the view's own handling.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    if (!mPlayer.getPlayWhenReady()) {
                        mPlayer.setPlayWhenReady(true);
                        playImg.setVisibility(View.GONE);
                    } else {
                        mPlayer.setPlayWhenReady(false);
                        playImg.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });

        // Starts the original video and sets the selected state that the toggle and onPause rely
        // on.
        mPlayer.setPlayWhenReady(true);
        ivVideoOptions.setSelected(true);
        mCompositeDisposable = new CompositeDisposable();
        //发送消息
        Message msg = Message.obtain();
        msg.what = UPDATE;
        msg.arg1 = PLAY;
        mHandler.sendMessage(msg);


    }

    /**
     * Loads path into the shared player at the given volume, wrapped in LoopingMediaSource when
     * islooping is set, and starts it. It does not change ivVideoOptions or start the UPDATE loop.
     */
    private void playSound(String path, float musicvoume, boolean islooping) {
        // A source that is still loading is stopped before the new one is prepared.
        if (mPlayer != null && mPlayer.isLoading()) {
            mPlayer.stop();
        }
        try {
            ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(path),
                    dataSourceFactory, extractorsFactory, null, null);
            if (islooping) {
                // 用LoopingMediaSource使MediaSource无限循环
                LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource);
                mPlayer.prepare(loopingSource);
            } else {
                mPlayer.prepare(mediaSource);
            }
            // The volume is set after prepare, so the caller's value (0 for muted previews)
            // applies to this clip.
            mPlayer.setVolume(musicvoume);
            playImg.setVisibility(View.GONE);
            mPlayer.setPlayWhenReady(true);

        }catch (Exception e){
            e.printStackTrace();
        }
        // Installs the same toggle-on-touch listener as initView, replacing the previous one.
        exoPlayerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    if (!mPlayer.getPlayWhenReady()) {
                        mPlayer.setPlayWhenReady(true);
                        playImg.setVisibility(View.GONE);
                    } else {
                        mPlayer.setPlayWhenReady(false);
                        playImg.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });

    }

    @Override
    protected void onResetSkin() {

    }

    @Override
    protected void onChangeSkin(String type) {

    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    /**
     * If the video is marked playing, it replays the options click, which pauses it, swaps the
     * icon and sends a final UPDATE.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (ivVideoOptions.isSelected()) {
            ivVideoOptions.performClick();
        }
    }

    @Override
    public void dismissLoadingDialog() {

    }


    @Override
    public void onError(String errorMsg, int code) {

    }

    @Override
    public void notifyAutoBtnClickable(boolean isCompleted) {

    }

    /**
     * Shows milliseconds as mm:ss through a Date in UTC, and minutes wrap at 60.
     * Example: 75000 ms shows as 01:15.
     */
    private String setTime(long timeMs, TextView textView) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        // UTC stops the local offset from leaking into the fields. In a +05:30 zone, 75000 ms
        // would otherwise show as 31:15.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date(timeMs);
        String format = sdf.format(date);

        textView.setText(format);

        return format;
    }

    /**
     * Stops the player only while it is loading, and does nothing before initView or after
     * release.
     */
    private void tryCancelIfOnPlaying() {
        if (mPlayer != null && mPlayer.isLoading()) {
            mPlayer.stop();
        }
    }

    /**
     * Runs the UPDATE and COMPLETE messages on the handler's looper. It switches only on msg.what.
     */
    class MyHandler extends Handler {
        // 重置宽度
        private int resetWidth;

        // 重置高度
        private int resetHeight;

        // 上边距
        private int marginTop;

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE:
                    try {
                        // The bar's max tracks the duration on every tick, so seek positions map
                        // directly to milliseconds.
                        seekBar.setMax((int) mPlayer.getDuration());
                        seekBar.setProgress((int) mPlayer.getCurrentPosition());
                        setTime(mPlayer.getCurrentPosition(), tvCurrTime);
                        setTime(mPlayer.getDuration(), tvTotalTime);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Reschedules itself every 500 ms only while play is requested. Once paused,
                    // the chain stops until a new UPDATE is sent.
                    if (mPlayer.getPlayWhenReady()) {
                        // The duration > 0 guard stops a not-yet-known duration from counting as
                        // finished. With duration 30000 and position 30000, COMPLETE fires.
                        if (mPlayer.getDuration() > 0 && mPlayer.getCurrentPosition() >= mPlayer.getDuration()) {
                            mHandler.sendEmptyMessage(COMPLETE);
                        } else {
                            mHandler.sendEmptyMessageDelayed(UPDATE, 500);
                        }

                    } else {
                        mCompositeDisposable.clear();
                    }

                    break;

                // Rewinds to 0 and returns the controls to paused, so the next play starts from
                // the beginning.
                case COMPLETE:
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

    /**
     * Static, and holds the fragment only through a WeakReference, so a long FFmpeg mix does not
     * keep a destroyed fragment alive. Each callback does nothing once it is collected.
     */
    public static class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {

        private WeakReference<StartDubbingFragment> mWeakReference;

        public MyRxFFmpegSubscriber(StartDubbingFragment fragment) {

            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onFinish() {
            // On success, showDialog closes the dialog, re-enables the button and hands the merged
            // file to the activity.
            StartDubbingFragment fragment = mWeakReference.get();
            if (fragment != null) {
                fragment.showDialog("处理成功");
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            StartDubbingFragment fragment = mWeakReference.get();
            if (fragment != null) {
                fragment.setProgressDialog(progress, progressTime);

            }
        }

        @Override
        public void onCancel() {
            StartDubbingFragment fragment = mWeakReference.get();
            if (fragment != null) {
                fragment.cancelProgressDialog("已取消");
            }
        }

        @Override
        public void onError(String message) {
            StartDubbingFragment fragment = mWeakReference.get();
            if (fragment != null) {
                fragment.cancelProgressDialog("出错了 onError：" + message);
            }
        }
    }

    /**
     * Opened once the mix is subscribed, and closed by showDialog or cancelProgressDialog.
     */
    private void openProgressDialog() {
        DialogUtil.showProDialog(getActivity(), "正在合成...");
    }

    private void setProgressDialog(int progress, long time) {

    }

    /**
     * Used for both cancel and error. It closes the dialog and shows the result as a toast, but
     * leaves btnDubbingStart as it is.
     */
    private void cancelProgressDialog(String result) {
        DialogUtil.dismissProDialog();
        ToastUtil.showToast(result);

    }

    /**
     * The success path: it re-enables the start button before handing off to StartDubbingActivity.
     */
    private void showDialog(String result) {
        btnDubbingStart.setEnabled(true);
        DialogUtil.dismissProDialog();
        toStartBudding(dubbingRankingJson);

    }

}
