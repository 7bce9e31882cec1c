/*
 * Runs a cover-song screen that loads a song package from app storage and plays its backing track
 * with scrolling lyrics while the user's voice is recorded. After a take, the user can preview,
 * save or discard it, and saved works are listed, deleted and shared. Loading and network work go
 * through the presenter: fetchInitData asks it to unzip or read the package, the package JSON that
 * arrives in onFileInfoReady sets up the player and start button, and setLrcList fills the lyric
 * list. A start tap begins backing playback, the PLAYING tick loop in LrcHandler and the recorder,
 * and the track's completion runs stopRecording, which sends COMPLETE and wires the preview, save
 * and discard buttons. setPresenter must run before onViewCreated, and the handler reads
 * mediaPlayer, mLrcBeans, lrcAdapter and layoutManager on every tick.
 */
package com.valnevex.platform.ui.training.cover_version.covering;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.LrcBean;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.ActivityWorkListJson;
import com.valnevex.platform.bean.training.CoveringJson;
import com.valnevex.platform.bean.training.DeleteActivityWorkJson;
import com.valnevex.platform.bean.training.SaveActivityWorkJson;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.ui.study_listen.SongLrcAdapter;
import com.valnevex.platform.ui.training.cover_version.CoverActivity;
import com.valnevex.platform.ui.training.cover_version.CoveredWorkBean;
import com.valnevex.platform.utils.AudioManager;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.ModouInfoManager;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.valnevex.platform.wxapi.WXShareManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;

public class CoveringFragment extends BaseFragment2 implements CoveringContract.View, CoveredAdapter.OnItemOptionListener {

    /**
     * COMPLETE and PLAYING are the Message.what values that LrcHandler switches on: COMPLETE
     * resets the lyric view, and PLAYING drives the 100 ms refresh loop.
     */
    public static final int COMPLETE = 0;
    public static final int PLAYING = 1;
    public static final int PAUSE = 2;

    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.tv_part_title)
    TextView tvTitle;
    @BindView(R.id.rv_libretto)
    RecyclerView rvLibretto;

    @BindView(R.id.tv_currTime)
    TextView tvCurrTime;
    @BindView(R.id.iv_noSongs_placeholder)
    ImageView ivNoSongsPlaceHolder;
    @BindView(R.id.iv_start_record)
    ImageView ivStartRecord;
    @BindView(R.id.iv_play_record)
    ImageView ivPlayRecorded;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_totalTime)
    TextView tvTotalTime;

    @BindView(R.id.rl_action)
    RelativeLayout rlAction;
    @BindView(R.id.rl_recording_perform)
    RelativeLayout rlRecordingPerform;
    @BindView(R.id.tv_curr_play_time)
    TextView tvCurrPlayTime;
    @BindView(R.id.tv_total_play_time)
    TextView tvTotalPlayTime;
    @BindView(R.id.iv_stop_record)
    ImageView ivStopRecord;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_not_save)
    Button btnNotSave;

    @BindView(R.id.rv_covered_songs)
    RecyclerView rvCoveredSongs;

    /**
     * Path or URL of the song package; fetchInitData takes its last path segment as the zip file
     * name.
     */
    private String mRes;
    /**
     * Local path of the backing track, built in onSetListenContent as the package folder plus the
     * MD5 of the track's audio field.
     */
    private String mp3Path;
    private MediaPlayer mediaPlayer;

    private LinearLayoutManager layoutManager;
    private SongLrcAdapter lrcAdapter;

    private LrcHandler lrcHandler;
    private List<LrcBean> mLrcBeans;
    private CoveringContract.Presenter mPresenter;

    /**
     * mWorkId and mAccessUrl hold the work last chosen for sharing, so the in-app share button in
     * the dialog can send them later.
     */
    private int mWorkId;
    private String mActivityId;
    /**
     * Every take is written into this fixed directory, and mAudioDir + mCurrAudioName is the path
     * used for preview, upload and delete.
     */
    private String mAudioDir = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/recordsCache/";

    private AudioManager mAudioManager;
    /**
     * Holds a fixed file name while a take exists; the discard button sets it to "", and the
     * preview and save buttons treat empty as "no take".
     */
    private String mCurrAudioName;
    private CoveredAdapter mCoveredAdapter;
    /**
     * Set true once the recorder is prepared and false in stopRecording; onDestroyView uses it to
     * decide whether the recorder must be cancelled.
     */
    private boolean mIsRecording;
    /**
     * Only one pending delete is tracked, so onDeletedActivityWork removes whichever position was
     * stored last.
     */
    private int mCurrRemovingItemPos;

    //分享要用到的字段
    private String mAccessUrl;

    /**
     * Packs the package path and the numeric activity id into the arguments; onCreate reads them
     * back and turns the id into a String for presenter calls.
     */
    public static CoveringFragment newInstance(String mRes, int activityId) {

        Bundle args = new Bundle();
        args.putString("RES", mRes);
        args.putInt("ACTIVITY_ID", activityId);

        CoveringFragment fragment = new CoveringFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRes = getArguments().getString("RES");
            mActivityId = String.valueOf(getArguments().getInt("ACTIVITY_ID"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound view is touched, such as ivBack on the next
        // line.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_covering, container, false);
        ButterKnife.bind(this, view);
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Recording and backing playback are stopped before leaving, so audio does not
                // keep running behind the previous screen.
                tryCancelIfOnPlaying();
                CoverActivity coverActivity = FragmentKit.getActivity(CoveringFragment.this, CoverActivity.class);
                if (coverActivity != null) {
                    coverActivity.returnPreCover();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Package loading is started here, once the views exist, because the presenter callbacks
        // write straight into the bound views.
        fetchInitData();
        // 获取该活动下用户的所有数据，控制两个功能按钮和显示
        mPresenter.getMyActivityWorkList(mActivityId);
    }

    /**
     * Reuses this fragment for another song: it hides the post-take action bar, shows the start
     * button again, and reloads both the package and the work list for the new activity.
     */
    public void onsetCoverSong(String res, int activityId) {
        mRes = res;
        mActivityId = String.valueOf(activityId);
        rlAction.setVisibility(View.GONE);
        ivStartRecord.setVisibility(View.VISIBLE);
        fetchInitData();
        mPresenter.getMyActivityWorkList(mActivityId);
    }

    /**
     * Only cancels or stops; the player is not released here, so it can be reset for the next
     * take.
     */
    private void tryCancelIfOnPlaying() {
        if (mAudioManager != null) {
            mAudioManager.cancel();
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    private void fetchInitData() {
        // Example: "a/b/song01.zip" gives zipName "song01.zip" and dirName "song01", which is the
        // text before the first dot.
        String[] split = mRes.split("\\/");
        String zipName = split[split.length - 1];
        String dirName = zipName.split("\\.")[0];
        String zipPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/zip/" + zipName;
        String destTPath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/lessonsCache/" + ModouInfoManager.getBookName() + "/" + dirName;
        String basePath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/lessonsCache/" + ModouInfoManager.getBookName();
        File baseDir = new File(basePath);
        File zipFile = new File(zipPath);
        File destFile = new File(destTPath);
        if (!baseDir.exists()) {
            // The parent folder for the book is created up front so the unzip target has an
            // existing parent.
            baseDir.mkdirs();
        }
        // zipFile points at the zip and destFile at the extracted folder. A present zip is
        // always unpacked first, even when the folder already exists. If neither exists, nothing
        // is loaded and the lyric and backing track stay unset.
        if (zipFile.exists() || destFile.exists()) {
            // 存在压缩资源，解压；
            // 直接读取地址，初始化内存；
            if (zipFile.exists()) {
                mPresenter.uncompressedZIP(zipPath, destTPath);
            } else {
                mPresenter.getFileInfo(destTPath);
            }
        }
    }

    private void onSetListenContent(String destPath, CoveringJson coveringJson) {
        // 播放MP3的资源
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        if (lrcHandler == null) {
            lrcHandler = new LrcHandler(this);
        }

        mp3Path = destPath + "/" + ToMD5.md5(coveringJson.getCoverContent().getBackingTrack().getAudio());
        initView(coveringJson, destPath);
    }

    private void resetMp3() {
        // reset, setDataSource and prepare are needed in that order because MediaPlayer must
        // return to its idle state before a new source is set; prepare is synchronous, so
        // getDuration is valid right after. On IOException the player stays unprepared.
        if (FileUtil.isExist(mp3Path)) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(mp3Path);
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(MyApplication.application, "mp3资源不存在", Toast.LENGTH_SHORT).show();
        }
    }

    private void initView(CoveringJson coveringJson, final String destPath) {
        tvTitle.setText(coveringJson.getTitle());
        Typeface msTypeface = TypefaceUtil.getMSTypeface(getContext());
        tvTitle.setTypeface(msTypeface);
        tvCurrTime.setTypeface(msTypeface);
        tvTotalTime.setTypeface(msTypeface);

        String lrc = coveringJson.getCoverContent().getBackingTrack().getLrc();
        // The lyric file is loaded through the presenter; the parsed lines come back in setLrcList
        // or, on failure, in getLrcListError.
        mPresenter.getLrcFile(lrc, destPath);

        rlRecordingPerform.setVisibility(View.GONE);
        ivStartRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any preview of an earlier take is stopped first, so it does not play over the
                // new recording.
                if (MediaPlayerManager.soundIsPlaying()) {
                    MediaPlayerManager.stopSoundWithCompletion();
                }

                // Blocks a new take once the list holds 10 works; the server can also refuse with
                // "Work_TooMany", which onSavedActivityWork handles.
                if (checkIfOverflow()) {
                    Toast.makeText(getActivity(), "作品数量超过最大限制，请先删除后再操作", Toast.LENGTH_SHORT).show();
                    return;
                }

                resetMp3();
                tvTotalTime.setText(formatToTime(mediaPlayer.getDuration()));
                // The take ends when the backing track finishes, so the recording's length follows
                // the song.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.d("TAG", "onCompletion: --->");
                        stopRecording();
                    }
                });
                mediaPlayer.start();
                // 开启计时
                Message message = lrcHandler.obtainMessage();
                message.what = PLAYING;
                // Sends the first PLAYING tick; the handler then re-posts itself every 100 ms
                // while the player plays.
                lrcHandler.sendMessage(message);

                // 开启录音
                mCurrAudioName = "翻唱的一个条目.m4a";
                mAudioManager = AudioManager.getInstance(mAudioDir, mCurrAudioName);
                mAudioManager.setOnAudioStateListener(new AudioManager.AudioStateListener() {
                    @Override
                    public void wellPrepared() {
                        // 只有准备好了，才能正常录音
                        ivStartRecord.setVisibility(View.GONE);
                        ivNoSongsPlaceHolder.setVisibility(View.GONE);
                        rvCoveredSongs.setVisibility(View.GONE);
                        rlRecordingPerform.setVisibility(View.VISIBLE);
                        Glide.with(MyApplication.application).load(R.drawable.cover_recording).into(ivStopRecord);
                    }
                });

                mAudioManager.prepareAudio();

                mIsRecording = true;
            }
        });

        ivStopRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops and rewinds the backing track only when it is playing.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.seekTo(0);
                }
            }
        });

    }

    private boolean checkIfOverflow() {
        // Returns false while the work list has not arrived yet (no adapter), and true only when
        // the count is exactly 10.
        return mCoveredAdapter != null && mCoveredAdapter.getItemCount() == 10;
    }

    private void stopRecording() {
        // The recorder is released before the UI changes, so the file is finished by the time
        // preview or save can use it.
        mAudioManager.release();
        mIsRecording = false;

        rlRecordingPerform.setVisibility(View.GONE);
        rvCoveredSongs.setVisibility(View.GONE);
        Message complete = lrcHandler.obtainMessage();
        complete.what = COMPLETE;
        // COMPLETE makes the handler move the lyric highlight back to the first line and show the
        // final playback time.
        lrcHandler.sendMessage(complete);

        rlAction.setVisibility(View.VISIBLE);
        ivPlayRecorded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the preview: a tap while a sound is playing stops it, otherwise it plays
                // the take, and the selected state marks the button as playing until playback
                // completes.
                if (MediaPlayerManager.soundIsPlaying()) {
                    view.setSelected(false);
                    MediaPlayerManager.stopSoundWithCompletion();
                } else {
                    view.setSelected(true);
                    if (!TextUtils.isEmpty(mCurrAudioName)) {
                        MediaPlayerManager.playSound(mAudioDir + mCurrAudioName, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                ivPlayRecorded.setSelected(false);
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), "无法播放，录音资源不存在了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MediaPlayerManager.soundIsPlaying()) {
                    // Clicking the preview button while it plays goes through its stop branch,
                    // which also clears its selected state.
                    ivPlayRecorded.performClick();
                }
                JSONArray jsonArray = new JSONArray();
                // Only non-empty lyric lines are uploaded; for example, contents ["", "line A",
                // "line B"] become the JSON text ["line A","line B"].
                for (int i = 0; i < mLrcBeans.size(); i++) {
                    if (!TextUtils.isEmpty(mLrcBeans.get(i).content)) {
                        jsonArray.put(mLrcBeans.get(i).content);
                    }
                }
                if (!TextUtils.isEmpty(mCurrAudioName)) {
                    mPresenter.saveActivityWork(mActivityId, mAudioDir + mCurrAudioName, jsonArray.toString());
                } else {
                    // With no take left, save behaves like discard, so the UI still returns to the
                    // idle state.
                    btnNotSave.performClick();
                }
            }
        });

        btnNotSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MediaPlayerManager.soundIsPlaying()) {
                    MediaPlayerManager.stopSoundWithCompletion();
                }
                // The take file is deleted and the name cleared, so the preview and save buttons
                // see that nothing is left.
                FileUtil.delete(new File(mAudioDir, mCurrAudioName));
                mCurrAudioName = "";

                // 设置不保存后，不再提交歌词和音频到资源服务器
                rlAction.setVisibility(View.GONE);
                ivStartRecord.setVisibility(View.VISIBLE);
                rvCoveredSongs.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onItemDelete(int position, int workId) {
        mCurrRemovingItemPos = position;
        mPresenter.deleteActivityWork(String.valueOf(workId));
    }

    @Override
    public void onItemShare(int workId, String accessUrl) {
        // 分享当前作品
        mAccessUrl = accessUrl;
        mWorkId = workId;
        // The dialog is built only after the presenter returns share info in onsetShareInfo.
        mPresenter.getShareInfo("cover", String.valueOf(workId));
    }

    private void popShareDialog(ShareInfoJson shareInfoJson) {
        final AlertDialog shareDialog = new AlertDialog.Builder(getActivity(), R.style.ActivateCodeDialogTheme).create();
        //初始化view
        View inflaterView;
        // Teacher users get a layout without the in-app share button; other users also get that
        // button, which reports the share with the stored work id and URL.
        if (MyApplication.getContext().isTeacher()) {
            inflaterView = LayoutInflater.from(getActivity()).inflate(R.layout.share_view, null, false);
        } else {
            inflaterView = LayoutInflater.from(getActivity()).inflate(R.layout.share_view_app, null, false);
            ImageView ivShareApp = (ImageView) inflaterView.findViewById(R.id.iv_share_app);
            ivShareApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.updateShareInAppInfo("cover", String.valueOf(mWorkId), mAccessUrl);
                    shareDialog.dismiss();
                }
            });
        }
        ImageView ivClose = (ImageView) inflaterView.findViewById(R.id.iv_close);
        ImageView ivShareFriend = (ImageView) inflaterView.findViewById(R.id.iv_share_friend);
        ImageView ivShareCircle = (ImageView) inflaterView.findViewById(R.id.iv_share_circle);
        //设置弹窗关闭点击事件
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        ivShareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument picks the share target: 0 for the friend button and 1 for the
                // circle button.
                WXShareManager.shareWebPage(getActivity(), shareInfoJson, 0);
                shareDialog.dismiss();
            }
        });
        ivShareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShareManager.shareWebPage(getActivity(), shareInfoJson, 1);
                shareDialog.dismiss();
            }
        });

        // The window attributes are changed after show(), and the custom view is set last,
        // replacing the dialog's own content layout.
        shareDialog.show();
        Window dialogWindow = shareDialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // Example: on a 1920×1200 screen the dialog becomes 768×360 pixels, 40% of the width and
        // 30% of the height.
        layoutParams.width = (int) (screenWidth * 0.4);
        layoutParams.height = (int) (screenHeight * 0.3);

        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);
        shareDialog.setContentView(inflaterView);
    }

    @Override
    public void setLrcList(List<LrcBean> lrcBeans) {
        this.mLrcBeans = lrcBeans;
        // The adapter and layout manager are created on the first call only; later calls swap the
        // lines in, so layoutManager is always set by the time scrollToPosition runs.
        if (lrcAdapter == null) {
            lrcAdapter = new SongLrcAdapter(mLrcBeans);
            rvLibretto.setAdapter(lrcAdapter);
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvLibretto.setLayoutManager(layoutManager);
        } else {
            lrcAdapter.onsetLrcBeans(lrcBeans);
        }
        layoutManager.scrollToPosition(1);
    }

    @Override
    public void getLrcListError() {
        Toast.makeText(getContext(), "获取歌词失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSavedActivityWork(SaveActivityWorkJson saveActivityWorkJson) {
        // A successful save inserts the new work into the list; a "Work_TooMany" message only
        // shows a notice. In every case the screen returns to the idle state with the list
        // scrolled to the top. This relies on mCoveredAdapter already existing from
        // onsetMyActivityWorkList.
        if (saveActivityWorkJson.getStatus().equals("Success")) {
            CoveredWorkBean coveredWorkBean = new CoveredWorkBean();
            coveredWorkBean.setWorkId(saveActivityWorkJson.getWorkInfo().getWorkId());
            coveredWorkBean.setSubmitTime(saveActivityWorkJson.getWorkInfo().getSubmitTime());
            coveredWorkBean.setAccessUrl(saveActivityWorkJson.getWorkInfo().getAccessUrl());
            mCoveredAdapter.insertBean(coveredWorkBean);
        } else if (saveActivityWorkJson.getMessage().equals("Work_TooMany")) {
            Toast.makeText(getActivity(), "作品数量超过最大限制，需要先删除作品", Toast.LENGTH_SHORT).show();
        }
        rlAction.setVisibility(View.GONE);
        rlRecordingPerform.setVisibility(View.GONE);
        ivStartRecord.setVisibility(View.VISIBLE);
        rvCoveredSongs.setVisibility(View.VISIBLE);

        rvCoveredSongs.scrollToPosition(0);
    }

    @Override
    public void setPresenter(CoveringContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onFileInfoReady(String destTPath, String jsonData) {
        // The package JSON is parsed into CoveringJson, whose backing track fields give the audio
        // and lyric file names.
        Gson gson = new Gson();
        CoveringJson coveringJson = gson.fromJson(jsonData, CoveringJson.class);
        onSetListenContent(destTPath, coveringJson);
    }

    @Override
    public void onDeletedActivityWork(DeleteActivityWorkJson deleteActivityWorkJson) {
        // Removes the stored row whatever the reply contains.
        mCoveredAdapter.removeItem(mCurrRemovingItemPos);
    }

    @Override
    public void onsetShareInfo(ShareInfoJson shareInfoJson) {
        popShareDialog(shareInfoJson);
    }

    @Override
    public void onUpdateShareInAppInfo(StatusJson statusJson) {
        if (statusJson.status.equals("Success")) {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), statusJson.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onsetMyActivityWorkList(ActivityWorkListJson activityWorkListJson) {
        // 根据结果是否为空控制按钮及提示作用的显示
        List<ActivityWorkListJson.WorkListBean> workList = activityWorkListJson.getWorkList();
        // The list is shown first and hidden again below when it is empty.
        rvCoveredSongs.setVisibility(View.VISIBLE);
        List<CoveredWorkBean> coveredWorkBeans = new ArrayList<>();
        // Each server entry is copied into a CoveredWorkBean with only its submit time, work id
        // and access URL.
        for (int i = 0; i < workList.size(); i++) {
            CoveredWorkBean coveredWorkBean = new CoveredWorkBean();
            ActivityWorkListJson.WorkListBean workListBean = workList.get(i);
            coveredWorkBean.setSubmitTime(workListBean.getSubmitTime());
            coveredWorkBean.setWorkId(workListBean.getWorkId());
            coveredWorkBean.setAccessUrl(workListBean.getAccessUrl());
            coveredWorkBeans.add(coveredWorkBean);
        }
        if (null == mCoveredAdapter) {
            mCoveredAdapter = new CoveredAdapter(coveredWorkBeans);
            mCoveredAdapter.setItemOptionListener(this);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            rvCoveredSongs.setAdapter(mCoveredAdapter);
            rvCoveredSongs.setLayoutManager(manager);
        } else {
            mCoveredAdapter.onsetCoveredBeans(coveredWorkBeans);
        }
        // An empty list shows the placeholder image and hides the list, the recording panel and
        // the action bar.
        if (workList.size() == 0) {
            ivNoSongsPlaceHolder.setVisibility(View.VISIBLE);
            rlRecordingPerform.setVisibility(View.GONE);
            rvCoveredSongs.setVisibility(View.GONE);
            rlAction.setVisibility(View.GONE);
        }
    }

    private String formatToTime(long ms) {
        // UTC is set so that formatting a duration as a date adds no time-zone offset. For
        // example, 83500 ms gives "01:23". "mm" is the minute of the hour, so 65 minutes
        // (3,900,000 ms) would show "05:00".
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(ms));
    }

    private void moveToPosition(LinearLayoutManager manager, int posToScroll) {
        // 将指定的项定位在顶部
        manager.scrollToPositionWithOffset(posToScroll, 0);
        manager.setStackFromEnd(true);
    }

    @Override
    public void onError(String content, int errorCode) {
        Toast.makeText(getContext(), "出错了: " + content, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void skipMain() {
        // The host activity is closed before the base class handles the jump.
        getActivity().finish();
        super.skipMain();
    }

    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // With no skin map loaded, the default images are used.
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        // Each load gets a drawable to fall back on; the fallback background differs from the one
        // onResetSkin sets.
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);
        SkinManager.loadTailToBg(skinMapJson.getTraining().getImage().getCoverBg(), prlRoot, R.drawable.study_listen_toplay);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
        prlRoot.setBackgroundResource(R.drawable.study_listen_bg);
    }

    @Override
    public void showLoadingDialog(String message) {
        super.showLoadingDialog(message);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is unsubscribed first, so no later result writes into views that are being
        // destroyed.
        mPresenter.unsubscribe();
        if (lrcHandler != null) {
            // Queued ticks are dropped so the PLAYING loop stops reading the player that is
            // released below.
            lrcHandler.removeCallbacksAndMessages(null);
        }
        if (mIsRecording) {
            mAudioManager.cancel();
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // After release the player is nulled, so onSetListenContent creates a new one if
            // content loads again.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 控制时间及歌词同步刷新
     */
    private static class LrcHandler extends Handler {

        /**
         * The weak reference lets the fragment be collected while ticks are still queued;
         * mFragment is re-read from it on every message.
         */
        WeakReference<CoveringFragment> mReference;
        CoveringFragment mFragment;

        public LrcHandler(CoveringFragment fragment) {
            mReference = new WeakReference<CoveringFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mFragment = mReference.get();
            if (mFragment == null) {
                return;
            }
            switch (msg.what) {
                case COMPLETE:
                    // 音频播放完毕
                    mFragment.lrcAdapter.setCurrItemPos(0);
                    mFragment.rvLibretto.smoothScrollToPosition(0);
                    mFragment.lrcAdapter.focusLrc();
                    mFragment.tvCurrTime.setText(mFragment.formatToTime(mFragment.mediaPlayer.getCurrentPosition()));
                    break;
                case PLAYING:
                    // 控制时间及歌词展示
                    mFragment.tvCurrTime.setText(mFragment.formatToTime(mFragment.mediaPlayer.getCurrentPosition()));
                    if ((mFragment.lrcAdapter.getCurrItemPos() < mFragment.mLrcBeans.size() - 1)
                            && mFragment.mediaPlayer.getCurrentPosition() > mFragment.mLrcBeans.get(mFragment.lrcAdapter.getCurrItemPos() + 1).beginTime) {
                        // 歌词开始移动
                        // 获取当前位置
                        int currVisibleItemPos = mFragment.lrcAdapter.getCurrItemPos() + 1;
                        // 根据当前播放的时间改变当前位置
                        mFragment.lrcAdapter.setCurrItemPos(currVisibleItemPos);
                        // 表明歌词更新的位置已经超出当前展示位置
                        if (mFragment.lrcAdapter.getCurrItemPos() > 3) {
                            mFragment.moveToPosition(mFragment.layoutManager, mFragment.lrcAdapter.getCurrItemPos() - 2);
                        }
                        mFragment.lrcAdapter.focusLrc();
                    }
                    if (mFragment.mediaPlayer.isPlaying()) {
                        // This re-posts the same tick every 100 ms. The loop ends on its own as
                        // soon as the player is no longer playing.
                        mFragment.lrcHandler.sendEmptyMessageDelayed(PLAYING, 100);
                    }
                    break;
            }
        }
    }
}
