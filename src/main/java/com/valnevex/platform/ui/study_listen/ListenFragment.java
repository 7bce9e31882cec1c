/*
 * Plays one lesson's listening audio with a lyric list that follows the playback position, and
 * hands off to a quiz, a result dialog or a progress upload. onCreate reads the lesson list and
 * index from the arguments. onCreateView calls fetchInitData, which downloads, unzips or directly
 * reads the lesson resource through MyDownloader and the presenter. Every route ends in
 * onFileInfoReady, which builds the MediaPlayer and controls and asks the presenter for the lyrics
 * and the optional test. LrcHandler drives the playback UI, and the static
 * StudentWorkActivity.mCustomWorkId decides which upload the next button makes.
 */
package com.valnevex.platform.ui.study_listen;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.ListenJson;
import com.valnevex.platform.bean.LrcBean;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.bean.study.LessonTestContent;
import com.valnevex.platform.custom.CommonResultFragment;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.assignment.loadwork.CustomCourseReviewResult;
import com.valnevex.platform.ui.assignment.loadwork.StudentWorkActivity;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.GlideRoundTransformation;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 听力页面
 */

public class ListenFragment extends BaseFragment implements ListenContract.View, SongLrcAdapter.OnLrcClickListener {
    /**
     * Values for LrcHandler's Message.what; a PLAYING message starts a 200 ms refresh loop, and
     * COMPLETE rewinds the player and the lyric focus.
     */
    public static final int COMPLETE = 0x000;
    public static final int PLAYING = 0x001;
    public static final int PAUSE = 0x002;
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String CLASS_POS = "CLASS_POS";
    private static final String LESSON_LIST = "LESSION_LIST";
    /**
     * Lyric lines in list order; the seek listener and LrcHandler compare each beginTime
     * (milliseconds) with the player position.
     */
    private List<LrcBean> mLrcBeans;
    /**
     * Quiz percentage from 0 to 100; it is reported only when the lesson has a quiz, and 100 is
     * sent otherwise.
     */
    private int mScore;
    /**
     * Directory of the unpacked lesson; every asset is read from mResHead + "/" + md5(name from
     * the lesson JSON).
     */
    private String mResHead;
    private ListenContract.Presenter mPresenter;
    private SongLrcAdapter lrcAdapter;
    private int mClassPos;
    private String loopTail;
    private String loopingTail;
    private boolean isLooping;
    /**
     * Set only after setDataSource and prepare both succeed; seeking, play/pause and lyric taps
     * check it before touching the player.
     */
    private boolean isPrepared;
    private String bgTail;
    private LinearLayoutManager layoutManager;
    /**
     * Wall-clock milliseconds when the page was entered or the result dialog's "again" was chosen;
     * elapsed seconds for uploads are measured from it.
     */
    private long mStartTime;
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;
    private MediaPlayer mediaPlayer;
    @BindView(R.id.tv_part_title)
    TextView tvTitle;
    @BindView(R.id.tv_currTime)
    TextView tvCurrTime;
    @BindView(R.id.tv_totalTime)
    TextView tvTotalTime;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_listen_pic)
    ImageView ivListenPic;
    @BindView(R.id.seekBar)
    AppCompatSeekBar seekBar;
    @BindView(R.id.iv_options)
    ImageView ivOptions;
    @BindView(R.id.iv_looper)
    ImageView ivLooper;
    @BindView(R.id.rv_libretto)
    RecyclerView rvLibretto;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    /**
     * Created in onSetListenContent, so it stays null until the lesson file info arrives, which is
     * why onDestroyView checks it.
     */
    private LrcHandler lrcHandler;
    /**
     * Correct and total answer counts from the quiz, passed on to the result dialog.
     */
    private int mCorrectCount;
    private int mTotalCount;
    /**
     * True when the lesson JSON has a non-empty Que entry, meaning a quiz exists and mScore is the
     * score to report.
     */
    private boolean mHasQue;
    private String titleColor;
    private String timeColor;
    private String pauseTail;
    private String playTail;
    private String mp3Path;
    private String mLessonId;

    public ListenFragment() {
        // Required empty public constructor
    }

    /**
     * The list is cast to ArrayList for the Bundle, so callers must pass an ArrayList of
     * Parcelable lesson beans or the cast throws.
     */
    public static ListenFragment newInstance(List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonLlist, int classPos) {
        Bundle args = new Bundle();
        args.putInt(CLASS_POS, classPos);
        args.putParcelableArrayList(LESSON_LIST, (ArrayList<? extends Parcelable>) lessonLlist);
        ListenFragment fragment = new ListenFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setPresenter(ListenContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; a fragment built with the bare constructor
        // has none to read here.
        mClassPos = getArguments().getInt(CLASS_POS);
        mLessonList = getArguments().getParcelableArrayList(LESSON_LIST);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_sing, container, false);
        ButterKnife.bind(this, root);

        // Default background; onChangeSkin may replace it later through SkinManager.
        prlRoot.setBackgroundResource(R.drawable.study_listen_bg);

        // Runs the base return-listener behaviour before finishing the host activity.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                getActivity().finish();
            }
        });
        // Called after ButterKnife.bind because the callbacks it starts write to the bound views.
        fetchInitData();


        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //获取进听力页时的时间戳
        mStartTime = Calendar.getInstance().getTimeInMillis();
        Log.d("TAG", "进入听力页的时间戳: --->" + mStartTime);
    }

    private void fetchInitData() {//设置歌词以及mp3专辑信息

        // Index 0 holds the lesson's zip path and index 1 its unpacked directory.
        String[] splitsArray = FileUtil.splitFileNameForClass(mLessonList.get(mClassPos).getRes());
        String zipPath = splitsArray[0];
        String filePath = splitsArray[1];

        Log.d("TAG", "zipPath: --->" + zipPath);
        Log.d("TAG", "filePath: --->" + filePath);


        // Three cases: nothing on disk means download and then read; a zip on disk means unzip,
        // even when the directory also exists; only the directory means read it directly. Each
        // case ends in onFileInfoReady.
        if (!FileUtil.isExist(zipPath) && !FileUtil.isExist(filePath)) {//如果文件不存在

            // The listener is set on the singleton before the download starts, so it is already in
            // place when the download reports the unpacked path.
            MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                @Override
                public void readyPathToGetFileInfo(String filePath) {
                    mPresenter.getFileInfo(filePath);
                }
            });

            MyDownloader.getInstance().executeDownload(ListenFragment.this, mLessonList.get(mClassPos).getRes(), zipPath, filePath);

        } else {
            if (FileUtil.isExist(zipPath)) {//如果压缩包存在,则解压
                mPresenter.uncompressedZIP(zipPath, filePath);
            } else {//如果压缩包不存在,但解压目录存在
                mPresenter.getFileInfo(filePath);
            }
        }

    }

    @Override
    public void onFileInfoReady(String filePath, String listenJson) {
        Gson gson = new Gson();
        // Parses the lesson JSON that the presenter read from the unpacked directory.
        ListenJson mListenJson = gson.fromJson(listenJson, ListenJson.class);
        onSetListenContent(filePath, mListenJson);
    }

    private void onSetListenContent(String filePath, ListenJson mListenJson) {
        mResHead = filePath;
        mLessonId = String.valueOf(mLessonList.get(mClassPos).getLessonId());
        mHasQue = !TextUtils.isEmpty(mListenJson.Que);
        mediaPlayer = new MediaPlayer();

        lrcHandler = new LrcHandler(ListenFragment.this);

        // Both messages are queued to the handler and run after this callback returns, COMPLETE
        // first. When looping, start() restarts playback before COMPLETE seeks to 0 and resets the
        // lyrics, and the later PLAYING restarts the refresh loop.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Message message = lrcHandler.obtainMessage();
                message.what = COMPLETE;
                lrcHandler.sendMessage(message);

                if (!isLooping) {
                    // Clearing the selected state makes the next tap on ivOptions start playback
                    // again.
                    ivOptions.setSelected(false);
                } else {//如果是循环播放
                    ivOptions.setSelected(true);
                    mediaPlayer.start();
                    Message handlerMsg = lrcHandler.obtainMessage();
                    handlerMsg.what = PLAYING;
                    lrcHandler.sendMessage(handlerMsg);
                }
            }
        });

        // The mp3 is stored under the MD5 of its name from the lesson json. If it is missing, only
        // a toast is shown and the player is left without a data source. Missing or unreadable,
        // the player stays unprepared and the controls leave it alone.
        mp3Path = mResHead + "/" + ToMD5.md5(mListenJson.Mp3);
        if (new File(mp3Path).exists()) {
            try {
                mediaPlayer.setDataSource(mp3Path);
                mediaPlayer.prepare();
                isPrepared = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(MyApplication.application, "mp3资源不存在", Toast.LENGTH_SHORT).show();
        }

        // The handler and this listener both treat seek bar progress as a percentage of the track
        // duration.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing during a drag makes isPlaying false, so the PLAYING loop stops reposting
                // and does not overwrite the thumb while the user moves it.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar sBar) {
                if (!isPrepared) {
                    return;
                }
                int progress = sBar.getProgress();
                int counter = 0;

                // Converts the percentage back to milliseconds; for example progress 50 on a
                // 180000 ms track seeks to 89999 ms.
                mediaPlayer.seekTo(progress * mediaPlayer.getDuration() / 100 - 1);

                // Playback resumes only if the play button was in its playing (selected) state
                // before the drag.
                if (ivOptions.isSelected()) {
                    mediaPlayer.start();
                    Message message = lrcHandler.obtainMessage();
                    message.what = PLAYING;
                    lrcHandler.sendMessage(message);
                }

                for (LrcBean bean : mLrcBeans) {
                    if (bean.beginTime > mediaPlayer.getCurrentPosition()) {
                        counter = mLrcBeans.indexOf(bean);
                        break;
                    }
                }
                lrcAdapter.setCurrItemPos(counter - 1);
                // Scrolls so that the focused line sits two rows below the top of the list.
                moveToPosition(layoutManager, lrcAdapter.getCurrItemPos() - 2);
                lrcAdapter.focusLrc();
            }
        });

        // The test is requested only when Que is present; the presenter answers through
        // showTestContent.
        if (mHasQue) {
            mPresenter.getTestContent(mListenJson.Que, mResHead);
        }
        initView(mListenJson);
    }

    private void initView(ListenJson mListenJson) {

        // The cover image is stored under the MD5 of its JSON name and is loaded as a local file
        // URI.
        Uri uri = Uri.parse("file://" + mResHead + "/" + ToMD5.md5(mListenJson.Img));

        RequestOptions options = new RequestOptions().optionalTransform(new GlideRoundTransformation(getContext()));

        Glide.with(MyApplication.application)
                .load(uri)
                .apply(options)
                .into(ivListenPic);

        tvTitle.setText(mListenJson.Title);
        TypefaceUtil.getMSTypeface(getContext());
        // Shows 00:00 as the total time when the mp3 could not be prepared.
        tvTotalTime.setText(LrcHandler.formatToTime(isPrepared ? mediaPlayer.getDuration() : 0));

        String lrcFileName = mListenJson.Lrc;
        // Asynchronous; the presenter answers with setLrcList or getLrcListError.
        mPresenter.getLrcFile(lrcFileName, mResHead);

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("TAG", "上传课程进度的lessonId: --->" + mLessonId + " , classId：" + mLessonId);
                // 0 means ordinary study, which uploads lesson progress with the quiz score or
                // 100. Otherwise the elapsed seconds since mStartTime go to saveLessonWorkCount,
                // for example 75 when started at 1000 s and tapped at 1075 s, and the reply
                // arrives in onsaveLessonWorkCount.
                if (StudentWorkActivity.mCustomWorkId == 0) {
                    mPresenter.uploadLessonProcess(mLessonId, String.valueOf(mHasQue ? mScore : 100));
                } else {
                    int startTime = (int) (mStartTime / 1000);
                    int endTime = (int) (Calendar.getInstance().getTimeInMillis() / 1000);

                    int diffTime = endTime - startTime;

                    Log.d("TAG", "听力: ---> 开始时间：" + startTime + " , 结束时间：" + endTime + "::::" + diffTime);
                    mPresenter.saveLessonWorkCount(String.valueOf(StudentWorkActivity.mCustomWorkId), mLessonId, diffTime);
                }
            }
        });

        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPrepared) {
                    return;
                }
                // The selected state of ivOptions is the play/pause toggle, and selected means
                // playing. One PLAYING message starts the refresh loop.
                if (!ivOptions.isSelected()) {//播放
                    mediaPlayer.start();

                    SkinManager.loadTailToIv(pauseTail, ivOptions, R.drawable.study_listen_playing);

                    Message message = lrcHandler.obtainMessage();
                    message.what = PLAYING;
                    lrcHandler.sendMessage(message);

                    ivOptions.setSelected(true);
                } else {//暂停
                    // The PAUSE message needs no work; the loop ends because PLAYING only reposts
                    // itself while the player is playing.
                    mediaPlayer.pause();

                    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_listen_toplay);

                    Message message = lrcHandler.obtainMessage();
                    message.what = PAUSE;
                    lrcHandler.sendMessage(message);
                    ivOptions.setSelected(false);
                }
            }
        });

        ivLooper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isLooping is read by the completion listener to decide whether to restart the
                // track.
                if (ivLooper.isSelected()) {//取消循环

                    isLooping = false;

                    SkinManager.loadTailToIv(loopTail, ivLooper, R.drawable.study_listen_loop);

                    ivLooper.setSelected(false);
                } else {

                    isLooping = true;

                    SkinManager.loadTailToIv(loopingTail, ivLooper, R.drawable.study_listen_looping);

                    ivLooper.setSelected(true);
                }
            }
        });
    }

    @Override
    public void setLrcList(List<LrcBean> lrcBeans) {
        // lrcAdapter and layoutManager are created only here, and the seek listener and LrcHandler
        // dereference both, so lyrics must load before those paths run.
        mLrcBeans = lrcBeans;
        lrcAdapter = new SongLrcAdapter(mLrcBeans);
        lrcAdapter.setOnLrcClickListener(this);
        rvLibretto.setAdapter(lrcAdapter);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvLibretto.setLayoutManager(layoutManager);
        layoutManager.scrollToPosition(1);//多走一行,首位变尾部
    }

    @Override
    public void getLrcListError() {
        Toast.makeText(getContext(), "获取歌词失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds only a weak reference, so queued messages do not keep a destroyed fragment alive.
     * Built with the no-argument Handler constructor, it uses the Looper of the thread that runs
     * onSetListenContent.
     */
    private static class LrcHandler extends Handler {
        private WeakReference<ListenFragment> mReference;

        public LrcHandler(ListenFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ListenFragment mWeakRefFrag = mReference.get();
            if (mWeakRefFrag == null) return;

            switch (msg.what) {
                case PLAYING:
                    mWeakRefFrag.tvCurrTime.setText(formatToTime(mWeakRefFrag.mediaPlayer.getCurrentPosition()));

                    // Position as a percentage of duration, for example 45000 ms of 180000 ms
                    // gives progress 25.
                    int cumProgress = mWeakRefFrag.mediaPlayer.getCurrentPosition() * 100 / mWeakRefFrag.mediaPlayer.getDuration();
                    mWeakRefFrag.seekBar.setProgress(cumProgress);

                    if (mWeakRefFrag.lrcAdapter.getCurrItemPos() < mWeakRefFrag.mLrcBeans.size() - 1) {
                        if (mWeakRefFrag.mediaPlayer.getCurrentPosition() > mWeakRefFrag.mLrcBeans.get(mWeakRefFrag.lrcAdapter.getCurrItemPos() + 1).beginTime) {
                            mWeakRefFrag.lrcAdapter.setCurrItemPos(mWeakRefFrag.lrcAdapter.getCurrItemPos() + 1);
                            if (mWeakRefFrag.lrcAdapter.getCurrItemPos() > 3) {
                                mWeakRefFrag.moveToPosition(mWeakRefFrag.layoutManager, mWeakRefFrag.lrcAdapter.getCurrItemPos() - 2);
                            }
                            mWeakRefFrag.lrcAdapter.focusLrc();
                        }
                    }
                    // Reposting only while playing is what stops the loop on pause, on completion
                    // and during a seek drag.
                    if (mWeakRefFrag.mediaPlayer.isPlaying()) {
                        mWeakRefFrag.lrcHandler.sendEmptyMessageDelayed(PLAYING, 200);

                    }
                    break;
                case COMPLETE:
                    // Returns the lyric focus, the list, the player, the seek bar and the time
                    // label to the start of the track.
                    mWeakRefFrag.lrcAdapter.setCurrItemPos(0);

                    mWeakRefFrag.rvLibretto.smoothScrollToPosition(0);
                    mWeakRefFrag.lrcAdapter.focusLrc();

                    mWeakRefFrag.mediaPlayer.seekTo(0);
                    //重置seekBar、显示的当前时间text
                    mWeakRefFrag.seekBar.setProgress(mWeakRefFrag.mediaPlayer.getCurrentPosition());
                    mWeakRefFrag.tvCurrTime.setText(formatToTime(mWeakRefFrag.mediaPlayer.getCurrentPosition()));

                    break;
                case PAUSE:

                    break;
            }
        }

        /**
         * Formats the milliseconds as a UTC time so that mm:ss reads as elapsed minutes and
         * seconds, for example 75000 gives "01:15". Hours are dropped, so 3725000 gives "02:05".
         */
        private static String formatToTime(long ms) {
            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            return formatter.format(new Date(ms));
        }

    }

    private void moveToPosition(LinearLayoutManager manager, int n) {//定位歌词行
        // Places line n at the top edge with no offset, then fills items from the bottom.
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);//item从底部开始填充
    }

    @Override
    public void onLrcClick(int position) {
        // A tapped line gets the focus even when the player is unprepared; the seek to its
        // beginTime happens only when the player is prepared.
        lrcAdapter.setCurrItemPos(position);
        if (isPrepared) {
            mediaPlayer.seekTo(lrcAdapter.getLrcBeanList().get(position).beginTime);
        }
        lrcAdapter.focusLrc();
    }

    @Override
    public void showTestContent(String testContent) {
        Gson gson = new Gson();
        // Parses the quiz JSON and adds the quiz fragment to the host activity's frag_container;
        // it shares the lesson directory and the mp3 path.
        LessonTestContent lessonTestContent = gson.fromJson(testContent, LessonTestContent.class);

        ListenTestFragment listenTestDialogFragment = ListenTestFragment.newInstance(mResHead, lessonTestContent, mp3Path);

        listenTestDialogFragment.setOnQuesFinishListener(new ListenTestFragment.OnQuesFinishListener() {
            @Override
            public void onQuesFinish(int finalCorrectCount, int finalTotalCount) {
                // Integer division, so 3 correct out of 4 gives 75 and 2 out of 3 gives 66.
                mScore = finalCorrectCount * 100 / finalTotalCount;
                mCorrectCount = finalCorrectCount;
                mTotalCount = finalTotalCount;
            }
        });

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frag_container, listenTestDialogFragment)
                .commit();
    }

    @Override
    public void showResultContent(int level) {
        // Pausing through performClick keeps the icon, the toggle state and the handler message
        // consistent with a manual pause.
        if (mediaPlayer.isPlaying()) {
            ivOptions.performClick();
        }

        CommonResultFragment commonResultFragment = CommonResultFragment.newInstance(level, mTotalCount, mScore, mCorrectCount, mLessonList, mClassPos);
        commonResultFragment.setCancelable(false);
        // The dialog cannot be dismissed by the user; choosing "again" only restarts the study
        // timer.
        commonResultFragment.show(getFragmentManager(), "ResultFragment");

        commonResultFragment.setCallbackListener(new CommonResultFragment.CallbackListener() {
            @Override
            public void onAgain() {

                mStartTime = Calendar.getInstance().getTimeInMillis();
                Log.d("TAG", "返回听力页的时间戳: --->" + mStartTime);
            }
        });

        // Runs right after the dialog is shown, so the time is measured up to the moment of the
        // result.
        uploadTimeProcess();
    }

    @Override

    public void onsetUploadTimeResult(StatusJson statusJson) {

    }

    /**
     * Uploads only when at least 10 whole seconds have passed, so 9 seconds sends nothing. The
     * start time is sent in milliseconds.
     */
    private void uploadTimeProcess() {
        int startTime = (int) (mStartTime / 1000);
        int endTime = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
        int diffTime = endTime - startTime;

        Log.d("TAG", "听力: ---> 开始时间：" + startTime + " , 结束时间：" + endTime);
        if (diffTime >= 10) {//获取时间 (如果花费时间达到10s就上传)
            mPresenter.uploadTimeProcess(mLessonId, mStartTime, 2);
        }
    }

    @Override
    public void onsaveLessonWorkCount(StatusJson statusJson) {
        // On a "Failed" status nothing follows. Otherwise the review result uses the quiz score,
        // or 100 for a lesson without a quiz.
        if (statusJson.status.equals("Failed")) {
            return;
        }
        CustomCourseReviewResult.result(this, String.valueOf(mHasQue ? mScore : 100), mLessonList, mClassPos);//不作答的除外
    }


    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
        } else {
            SkinMapJson.StudyListenBean mStudyListen = skinMapJson.getStudyListen();

            SkinMapJson.StudyListenBean.ImageBean imgBean = mStudyListen.getImage();

            bgTail = imgBean.getBg();
            //背景图
            SkinManager.loadTailToBg(bgTail, prlRoot, R.drawable.study_listen_bg);

            //播放按钮
            playTail = imgBean.getMainAudio().getPlay();
            pauseTail = imgBean.getMainAudio().getPause();

            //循环按钮
            loopTail = imgBean.getLoopButton().getLoop();
            loopingTail = imgBean.getLoopButton().getLooping();

            // The current icon follows the live player state, so a skin change during playback
            // keeps the pause image.
            String currOptTail = mediaPlayer != null && mediaPlayer.isPlaying() ? pauseTail : playTail;
            SkinManager.loadTailToIv(currOptTail, ivOptions, mediaPlayer != null && mediaPlayer.isPlaying() ? R.drawable.study_listen_playing : R.drawable.study_listen_toplay);

            String currLooperTail = isLooping ? loopingTail : loopTail;
            SkinManager.loadTailToIv(currLooperTail, ivLooper, isLooping ? R.drawable.study_listen_looping : R.drawable.study_listen_loop);


            //下一页、返回
            SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getNext().getUp(), ivNext, R.drawable.common_next);
            SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);

            SkinMapJson.StudyListenBean.ColorBean colorBean = mStudyListen.getColor();

            titleColor = colorBean.getTitle();
            timeColor = colorBean.getTime();
            //课程标题/时间显示
            SkinManager.loadColorToTV(titleColor, tvTitle, R.color.listen_title_color);
            SkinManager.loadColorToTV(timeColor, tvCurrTime, R.color.white);
            SkinManager.loadColorToTV(timeColor, tvTotalTime, R.color.white);

            String progressColor = colorBean.getProcessActive();
            String progressBgColor = colorBean.getProcessBg();

            // Assumes the seek bar's progress drawable is a layer list, with layer 0 as the track
            // background and layer 1 as the progress. Empty skin colours fall back to the app
            // colour resources.
            LayerDrawable layerDrawable = (LayerDrawable) seekBar.getProgressDrawable();
            layerDrawable.getDrawable(1).setColorFilter(!TextUtils.isEmpty(progressColor) ? Color.parseColor(progressColor) : getResources().getColor(R.color.progressColor), PorterDuff.Mode.SRC);
            layerDrawable.getDrawable(0).setColorFilter(!TextUtils.isEmpty(progressBgColor) ? Color.parseColor(progressBgColor) : getResources().getColor(R.color.progressBgColor), PorterDuff.Mode.SRC);

        }
    }

    @Override
    protected void onResetSkin() {
        prlRoot.setBackgroundResource(R.drawable.study_listen_bg);
        ivOptions.setImageResource(mediaPlayer != null && mediaPlayer.isPlaying() ? R.drawable.study_listen_playing : R.drawable.study_listen_toplay);
        ivLooper.setImageResource(isLooping ? R.drawable.study_listen_looping : R.drawable.study_listen_loop);

        tvTitle.setTextColor(getResources().getColor(R.color.listen_title_color));
        tvCurrTime.setTextColor(getResources().getColor(R.color.white));
        tvTotalTime.setTextColor(getResources().getColor(R.color.white));

        ivNext.setImageResource(R.drawable.common_next);
        ivBack.setImageResource(R.drawable.common_return);
    }

    @Override
    public void showLoadingDialog(String tips) {
        super.showLoadingDialog(tips);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears pending PLAYING and COMPLETE messages so that the handler cannot write to views
        // that have been unbound.
        if (lrcHandler != null) {
            lrcHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the player and drops the reference. Resetting the static
        // mCustomWorkId makes the next page treat its lesson as ordinary study.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mPresenter.unsubscribe();

        //销毁页面,作业Id置0
        StudentWorkActivity.mCustomWorkId = 0;
    }
}
