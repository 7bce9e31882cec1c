/*
 * Shows a reading lesson: it finds the lesson resource locally or downloads it, has the presenter
 * unzip or read it, then fills a list with the parsed title and content and, when the lesson names
 * an Mp3 track, sets up audio playback. The Next button either requests quiz content, which opens
 * ReadTestFragment over this page, or reports progress directly. Quiz results return through
 * jumpToResult, which turns them into a percentage and either uploads progress or, in custom-work
 * mode, saves a work count or shows a review. The static StudentWorkActivity.mCustomWorkId selects
 * ordinary mode (0) or work mode and is reset to 0 in onDestroy.
 */
package com.valnevex.platform.ui.study_read;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.ReadJson;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.bean.study.LessonTestContent;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.assignment.loadwork.CustomCourseReviewResult;
import com.valnevex.platform.ui.assignment.loadwork.StudentWorkActivity;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//阅读页
public class ReadFragment extends BaseFragment implements ReadContract.View,
        ReadTestFragment.JumpToResultListener {
    /**
     * Bundle key for the index of the shown lesson; the lesson list itself is stored under
     * "Lesson_List".
     */
    private static final String CLASS_POS = "CLASS_POS";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_listen_options)
    ImageView ivListenOptions;
    @BindView(R.id.rv_explain)
    RecyclerView rvExplain;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    private String mLessonId;
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean>
            mLessonList;
    /**
     * Index into mLessonList of the shown lesson; every lesson lookup in this class uses
     * mLessonList.get(mClassPos).
     */
    private int mClassPos;
    private String mp3Path;
    /**
     * Skin image tails for the background and the play and pause icons, set in onChangeSkin; the
     * audio button reads playTail and pauseTail each time it swaps its icon.
     */
    private String bgTail;
    private String playTail;
    private String pauseTail;
    /**
     * Created only when the lesson JSON has a non-empty Mp3 value; set back to null by doRelease.
     */
    private MediaPlayer mediaPlayer;
    private ReadContract.Presenter mPresenter;
    /**
     * Quiz reference from the lesson JSON; mHasQue records whether it is non-empty and decides
     * whether Next opens a quiz.
     */
    private String mQue;
    private boolean mHasQue;
    private List<ReadJson.ContentBean> mContentBeans;
    private String mResHead;
    private String mReadTitle;
    /**
     * Filled by jumpToResult and read later by showResultContent to build the result dialog.
     */
    private int mScore;
    private int mCorrectCount;
    private int mTotalCount;
    /**
     * Millisecond timestamp where the timed reading span starts; set in onActivityCreated and
     * again when the result dialog is dismissed.
     */
    private long mStartTime;

    public static ReadFragment newInstance(List<LessonInfoJson
            .UnitListBean.PartListBean.LessonListBean> LessonList, int
                                                   classPos) {
        Bundle args = new Bundle();
        args.putInt(CLASS_POS, classPos);
        // The raw cast means the caller must pass an ArrayList; any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList("Lesson_List", (ArrayList) LessonList);
        ReadFragment fragment = new ReadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(ReadContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads index and list back from the arguments, so both survive the fragment being
        // re-created.
        mClassPos = getArguments().getInt(CLASS_POS);
        mLessonList = getArguments().getParcelableArrayList("Lesson_List");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_read_fragment_c,
                container, false);
        ButterKnife.bind(this, root);
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                getActivity().finish();
            }
        });
        // Runs after binding because the presenter callbacks fill rvExplain and wire the buttons.
        fetchInitData();
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //记录阅读时长的起始时间戳
        mStartTime = Calendar.getInstance().getTimeInMillis();
        Log.d("TAG", "进入阅读页的时间戳: --->" + mStartTime);
    }

    private void fetchInitData() {
        // Element 0 is used as the zip path and element 1 as the unpacked folder path.
        String[] split = FileUtil.splitFileNameForClass(mLessonList.get
                (mClassPos).getRes());
        String zipPath = split[0];
        String filePath = split[1];
        Log.d("TAG", "zipPath: --->" + zipPath);
        Log.d("TAG", "filePath: --->" + filePath);
        // Neither path exists: download, then read the file info once the downloader reports the
        // folder ready. The zip exists: unzip it first. Only the folder exists: read it directly.
        if (!FileUtil.isExist(zipPath) && !FileUtil.isExist(filePath)) {
            MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader
                    .OnDataReadyListener() {
                @Override
                public void readyPathToGetFileInfo(String filePath) {
                    mPresenter.getFileInfo(filePath);
                }
            });
            MyDownloader.getInstance().executeDownload(this,
                    mLessonList.get(mClassPos).getRes(), zipPath, filePath);
        } else if (FileUtil.isExist(zipPath)) {
            mPresenter.uncompressedZIP(zipPath, filePath);
        } else {
            mPresenter.getFileInfo(filePath);
        }
    }

    @Override
    public void onFileInfoReady(String resHead, String json) {
        //解析本地保存的json
        ReadJson readJson = new Gson().fromJson(json, ReadJson.class);
        onSetReadContent(resHead, readJson);
    }

    /**
     * The parameter mResHead shadows the field, so the field is assigned through this.
     */
    private void onSetReadContent(String mResHead, ReadJson readJson) {
        mReadTitle = readJson.Title;
        mContentBeans = readJson.Content;
        this.mResHead = mResHead;
        // Lesson id as a string, as the presenter upload calls take it.
        mLessonId = String.valueOf(mLessonList.get(mClassPos).getLessonId());
        mQue = readJson.Que;
        mHasQue = !TextUtils.isEmpty(readJson.Que);
        //设置阅读内容
        ReadExplainAdapter explainAdapter = new ReadExplainAdapter(readJson
                .Title, readJson.Content, this.mResHead);
        LinearLayoutManager layoutManager = new LinearLayoutManager
                (getActivity(), LinearLayoutManager.VERTICAL, false);
        rvExplain.setLayoutManager(layoutManager);
        rvExplain.setAdapter(explainAdapter);
        //下一步
        ivNext.setOnClickListener(new SoundPoolManager.OnNextClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses audio through the audio button's own handler so its icon and selected
                // state stay in step with the player.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    ivListenOptions.performClick();
                }
                super.onClick(v);
                // A work id of 0 means ordinary study, where a lesson without a quiz is reported
                // as 100 percent done; in work mode without a quiz, elapsed whole seconds and a
                // score of 100 are saved instead, e.g. start 1000 s and now 1045 s gives 45.
                if (StudentWorkActivity.mCustomWorkId == 0) {
                    if (mHasQue) {
                        mPresenter.getTestContent(mQue, mResHead);
                    } else {
                        mPresenter.uploadLessonProcess(mLessonId, "100");
                    }
                } else {
                    if (mHasQue) {
                        mPresenter.getTestContent(mQue, mResHead);
                    } else {
                        int tstart = (int) (mStartTime / 1000);
                        int tend = (int) (Calendar.getInstance()
                                .getTimeInMillis() / 1000);
                        Log.d("TAG", " 阅读---> 开始时间：" + tstart + " , " +
                                "结束时间：" + tend);
                        mPresenter.saveLessonWorkCount(String.valueOf
                                        (StudentWorkActivity.mCustomWorkId),
                                mLessonId, tend - tstart, 100);
                    }
                }
            }
        });
        if (!TextUtils.isEmpty(readJson.Mp3)) {
            mediaPlayer = new MediaPlayer();
            // The track is read from the lesson folder under the MD5 of its Mp3 value and prepared
            // synchronously; a failed prepare is only printed.
            mp3Path = mResHead + "/" + ToMD5.md5(readJson.Mp3);
            try {
                mediaPlayer.setDataSource(mp3Path);
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Replaced on the first play by a listener that also reloads the play icon from the
            // skin.
            mediaPlayer.setOnCompletionListener(new MediaPlayer
                    .OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivListenOptions.setSelected(false);
                }
            });
        } else {
            // The button is hidden when there is no track, so its click handler, which uses
            // mediaPlayer, is not tapped in that case.
            ivListenOptions.setVisibility(View.GONE);
        }
        ivListenOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state tracks playback: unselected starts playing and shows the
                // pause icon, selected pauses and shows the play icon.
                if (!ivListenOptions.isSelected()) {
                    SkinManager.loadTailToIv(pauseTail, ivListenOptions,
                            R.drawable.study_listen_playing);
                    ivListenOptions.setSelected(true);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer
                            .OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            SkinManager.loadTailToIv(playTail, ivListenOptions,
                                    R.drawable.study_listen_toplay);
                            ivListenOptions.setSelected(false);
                        }
                    });
                    mediaPlayer.start();
                } else {
                    SkinManager.loadTailToIv(playTail, ivListenOptions, R
                            .drawable.study_listen_toplay);
                    ivListenOptions.setSelected(false);
                    mediaPlayer.pause();
                }
            }
        });
    }

    @Override
    public void showTestContent(String json) {
        // Audio is paused before the quiz is shown on top.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            ivListenOptions.performClick();
        }
        LessonTestContent lessonTestContent = new Gson().fromJson(json,
                LessonTestContent.class);
        // This fragment is hidden rather than removed, so its fields stay set for jumpToResult
        // when the quiz ends.
        ReadTestFragment fragment = ReadTestFragment.newInstance(mResHead,
                lessonTestContent);
        fragment.setOnJumpResultListener(this);
        // Gives the quiz the passage title and content so it can show the reading text.
        fragment.setViewTextNeedData(mReadTitle, mContentBeans);
        getActivity().getSupportFragmentManager().beginTransaction().hide
                (this).add(R.id.frag_container, fragment, "ReadTestFragment")
                .commit();
    }

    @Override
    public void jumpToResult(int corrects, int totals) {
        //score
        mScore = corrects * 100 / totals;
        mCorrectCount = corrects;
        mTotalCount = totals;
        String score = String.valueOf(mScore);
        if (StudentWorkActivity.mCustomWorkId == 0) {
            mPresenter.uploadLessonProcess(mLessonId, score);
        } else {
            // In work mode a score of 70 or more saves the work count with elapsed seconds and the
            // score; a lower score goes straight to the review result without saving.
            if (mScore >= 70) {
                //上传学习时长
                int tstart = (int) (mStartTime / 1000);
                int tend = (int) (Calendar.getInstance().getTimeInMillis()
                        / 1000);
                Log.d("TAG", " 阅读---> 开始时间：" + tstart + " , 结束时间：" +
                        tend);
                mPresenter.saveLessonWorkCount(String.valueOf(StudentWorkActivity
                        .mCustomWorkId), mLessonId, tend - tstart, mScore);
            } else {
                CustomCourseReviewResult.result(this, score, mLessonList,
                        mClassPos);
            }
        }
    }

    @Override
    public void showResultContent(int level) {
        // Uses the counts and score stored by jumpToResult.
        ReadResultFragment resultFragment = ReadResultFragment.newInstance
                (level, mTotalCount, mScore, mCorrectCount, mLessonList, mClassPos);
        resultFragment.setCancelable(false);
        resultFragment.setHasQues(!TextUtils.isEmpty(mQue));
        resultFragment.setOnDismissListener(new ReadResultFragment
                .OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restarts the reading timer so the next span is measured from the return to the
                // page.
                mStartTime = Calendar.getInstance().getTimeInMillis();
                Log.d("TAG", "返回阅读页的时间戳: --->" + mStartTime);
            }
        });
        resultFragment.show(getActivity().getSupportFragmentManager(),
                "ResultFragment");
        //如果做题的用时小于10秒 ，则认为该次作答非法 ，不记录时长
        int tStart = (int) (mStartTime / 1000);
        // Whole seconds since mStartTime, e.g. 1000 to 1012 gives 12, which passes the check and
        // uploads with the fixed value 3; 1000 to 1008 uploads nothing.
        int tEnd = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
        Log.d("TAG", " 阅读---> 开始时间：" + tStart + " , 结束时间：" + tEnd);
        if (tEnd - tStart >= 10) {
            mPresenter.uploadTimeProcess(mLessonId, mStartTime, 3);
        }
    }

    @Override
    public void onsetUploadTimeResult(StatusJson statusJson) {

    }

    @Override
    public void onsaveLessonWorkCount(StatusJson statusJson, int score) {
        // A status of "Failed" stops here; any other status shows the review result with the score
        // handed back by the presenter.
        if (statusJson.status.equals("Failed")) {
            return;
        }
        CustomCourseReviewResult.result(this, String.valueOf(score),
                mLessonList, mClassPos);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released with the view because onSetReadContent builds a new one whenever
        // content is set.
        doRelease();
    }

    private void doRelease() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
        // Puts the shared work id back to 0, the ordinary-study value, once this fragment is
        // destroyed.
        StudentWorkActivity.mCustomWorkId = 0;
    }

    @Override
    public void skipMain() {
        super.skipMain();
    }

    @Override
    public void onError(String errMsg, int which) {
        super.onError(errMsg, which);
    }

    @Override
    protected void onChangeSkin(String skinUrl) {
        // With no skin map, the bundled drawables are restored; otherwise the study-read tails are
        // stored for later icon swaps and each image loads with a bundled drawable as fallback.
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        SkinMapJson.StudyReadBean.ImageBean image = skinMap.getStudyRead()
                .getImage();
        bgTail = image.getBg();
        playTail = image.getMainAudio().getPlay();
        pauseTail = image.getMainAudio().getPause();
        SkinManager.loadTailToBg(bgTail, prlRoot, R.drawable.study_read_bg);
        SkinManager.loadTailToIv(playTail, ivListenOptions, R.drawable
                .study_listen_toplay);
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getNext()
                .getUp(), ivNext, R.drawable.common_next);
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX()
                .getUp(), ivBack, R.drawable.common_return);
    }

    @Override
    protected void onResetSkin() {
        // Restores the bundled drawables for the background and the three buttons.
        prlRoot.setBackgroundResource(R.drawable.study_read_bg);
        ivListenOptions.setImageResource(R.drawable.study_listen_toplay);
        ivNext.setImageResource(R.drawable.common_next);
        ivBack.setImageResource(R.drawable.common_return);
    }

}
