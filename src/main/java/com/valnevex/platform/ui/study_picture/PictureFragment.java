/*
 * Shows a picture-book lesson: it finds or fetches the lesson's resource folder, parses its JSON
 * into pages shown in a FlipView, and plays each page's narration through one MediaPlayer. Control
 * runs from fetchInitData to the presenter, which calls back onFileInfoReady to wire the adapter,
 * the listeners and the play button. Flipping past an end reveals the next button, which either
 * reports completion or loads a quiz shown by showTestContent. The static
 * StudentWorkActivity.mCustomWorkId chooses plain lesson progress (zero) or assigned-work
 * reporting, and onDestroyView sets it back to zero.
 */
package com.valnevex.platform.ui.study_picture;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.valnevex.platform.custom.CommonResultFragment;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.assignment.loadwork.CustomCourseReviewResult;
import com.valnevex.platform.ui.assignment.loadwork.StudentWorkActivity;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import se.emilsjolander.flipview.FlipView;
import se.emilsjolander.flipview.OverFlipMode;

public class PictureFragment extends BaseFragment implements PictureContract.View, FlipView.OnFlipListener,
        FlipView.OnOverFlipListener {
    /**
     * CLASS_POS is the argument key for the lesson index; the lesson list itself is stored under
     * the literal key "Lesson_List".
     */
    private static final String CLASS_POS = "CLASS_POS", PART_BEAN = "PART_BEAN";
    /**
     * mScore is the quiz percentage, and mCorrectCount and mTotalCount are the last quiz counts;
     * showResultContent reads all three.
     */
    private int mClassPos, mScore, mCorrectCount, mTotalCount;
    /**
     * mResHead is the resource folder given by the presenter and prefixes every audio path;
     * playTail and pauseTail are skin image tails, where an empty value means the built-in
     * drawables are used.
     */
    private String mLessonId, pauseTail, mResHead, playTail, mQue;
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;
    private MediaPlayer mMediaPlayer;
    private PicturePresenter mPresenter;
    private List<ReadJson.ContentBean> mContents;
    /**
     * Wall-clock milliseconds when the page opened; it is reset when the result dialog's retry is
     * chosen.
     */
    private long mStartTime;
    /**
     * True when the lesson JSON has a non-empty Que, meaning a quiz follows the pages.
     */
    private boolean mHasQue;

    @BindView(R.id.flip_view) FlipView flipView;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.iv_next) ImageView ivNext;
    @BindView(R.id.iv_options) ImageView ivOptions;

    /**
     * Only a PicturePresenter is stored; any other presenter type is ignored and leaves mPresenter
     * unset.
     */
    @Override public void setPresenter(PictureContract.Presenter presenter) {
        if (presenter instanceof PicturePresenter) {
            this.mPresenter = (PicturePresenter) presenter;
        }
    }

    /**
     * The cast requires the caller to pass an ArrayList of Parcelable items; any other List type
     * throws ClassCastException here.
     */
    public static PictureFragment newInstance(List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList,
                                              int classPosition) {
        Bundle args = new Bundle();
        args.putInt(CLASS_POS, classPosition);
        args.putParcelableArrayList("Lesson_List", (ArrayList<? extends Parcelable>) lessonList);
        PictureFragment fragment = new PictureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        mClassPos = getArguments().getInt(CLASS_POS);
        mLessonList = getArguments().getParcelableArrayList("Lesson_List");
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture, container, false);
        ButterKnife.bind(this, view);
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override public void onClick(View v) {
                // The base listener's own click handling runs before the hosting activity is
                // finished.
                super.onClick(v);
                getActivity().finish();
            }
        });
        // Loading starts only after binding, because every later callback writes to the bound
        // views.
        fetchInitData();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Start time for the elapsed seconds sent with assigned-work results.
        mStartTime = Calendar.getInstance().getTimeInMillis();
        Log.d("TAG", "进入绘本页的时间戳: --->" + mStartTime);
    }

    /**
     * Splits the lesson resource into a zip path and a JSON path and takes one of three routes: if
     * neither exists, download; if the zip exists, unzip it; otherwise read the JSON directly. All
     * three end in the presenter's getFileInfo and then onFileInfoReady.
     */
    private void fetchInitData() {
        String[] path = FileUtil.splitFileNameForClass(mLessonList.get(mClassPos).getRes());
        String zipPath = path[0];
        String jsonPath = path[1];
        if (!FileUtil.isExist(zipPath) && !FileUtil.isExist(jsonPath)) {
            // 监听下载资源包的结果，由此类设置回调，在回调中获取json数据，拿到结果
            MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                @Override public void readyPathToGetFileInfo(String jsonPath) {
                    mPresenter.getFileInfo(jsonPath);
                }
            });
            String url = mLessonList.get(mClassPos).getRes();
            MyDownloader.getInstance().executeDownload(this, url, zipPath, jsonPath);
        } else if (FileUtil.isExist(zipPath)) {
            mPresenter.uncompressedZIP(zipPath, jsonPath);
        } else {
            mPresenter.getFileInfo(jsonPath);
        }
    }

    /**
     * Parses the raw JSON with Gson and hands the folder path and content on.
     */
    @Override public void onFileInfoReady(String filePath, String jsonInfo) {
        ReadJson readJson = new Gson().fromJson(jsonInfo, ReadJson.class);
        onSetReadContent(filePath, readJson);
    }

    /**
     * A player created earlier is reused, so repeated calls still drive one MediaPlayer.
     */
    private void onSetReadContent(String filePath, ReadJson readJson) {
        this.mResHead = filePath;
        mLessonId = String.valueOf(mLessonList.get(mClassPos).getLessonId());
        mHasQue = !TextUtils.isEmpty(readJson.Que);
        mQue = readJson.Que;
        mContents = readJson.Content;

        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        // When narration ends, the button returns to its play look: the default selector
        // unselected, or the skinned play tail.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override public void onCompletion(MediaPlayer mp) {
                if (TextUtils.isEmpty(playTail)) {
                    ivOptions.setImageResource(R.drawable.study_listen_play_selector);
                    ivOptions.setSelected(false);
                } else {
                    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_listen_toplay);
                }
            }
        });
        PictureFlipAdapter adapter = new PictureFlipAdapter(readJson.Content, mResHead);
        flipView.setAdapter(adapter);
        flipView.setOnFlipListener(this);
        flipView.setOnOverFlipListener(this);
        // Narration for the first page starts at once; Content must hold at least one page,
        // because get(0) throws on an empty list.
        playRes(mContents.get(0).Explain_mp3);
        // The button toggles playback, and its selected state follows whether audio is playing.
        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mMediaPlayer.isPlaying()) {
                    SkinManager.loadTailToIv(playTail, ivOptions, R.drawable.study_listen_toplay);
                    mMediaPlayer.pause();
                    ivOptions.setSelected(false);
                } else {
                    SkinManager.loadTailToIv(pauseTail, ivOptions, R.drawable.study_listen_playing);
                    mMediaPlayer.start();
                    ivOptions.setSelected(true);
                }
            }
        });
    }

    private void playRes(String mp3Res) {
        // With no audio for a page, the button is hidden and the method returns before reset, so
        // the player is left untouched.
        if (TextUtils.isEmpty(mp3Res)) {
            ivOptions.setVisibility(View.INVISIBLE);
            return;
        } else {
            ivOptions.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(pauseTail)) {
            ivOptions.setImageResource(R.drawable.study_listen_play_selector);
            ivOptions.setSelected(true);
        } else {
            SkinManager.loadTailToIv(pauseTail, ivOptions, R.drawable.study_listen_playing);
        }
        // reset() comes before setDataSource, because the player may still hold the previous
        // page's file.
        mMediaPlayer.reset();
        try {
            // Audio files are stored under the MD5 of their JSON name, so the path is the folder,
            // a slash, and that hash.
            mMediaPlayer.setDataSource(mResHead + "/" + ToMD5.md5(mp3Res));
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.start();
    }

    @Override
    public void onFlippedToPage(FlipView v, int position, long id) {
        // Each page change restarts narration with that page's own audio.
        playRes(mContents.get(position).Explain_mp3);
    }

    @Override
    public void onOverFlip(FlipView v, OverFlipMode mode, boolean overFlippingPrevious, float overFlipDistance,
                           float flipDistancePerPage) {
        // The direction flag is not checked, and each over-flip installs a fresh click listener on
        // the next button.
        ivNext.setVisibility(View.VISIBLE);
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Pausing goes through the toggle so the icon and selected state stay in step with
                // the player.
                if (mMediaPlayer.isPlaying() && ivOptions.isSelected()) {
                    ivOptions.performClick();
                }
                // A work id of zero means plain study: a lesson without a quiz is reported as 100,
                // while one with a quiz loads the test first.
                if (StudentWorkActivity.mCustomWorkId == 0) {
                    if (!mHasQue) {
                        mPresenter.uploadLessonProcess(mLessonId, "100");
                    } else {
                        mPresenter.getTestContent(mQue, mResHead);
                    }
                } else {
                    if (!mHasQue) {
                        // Elapsed time is in whole seconds: a start of 5,000,000 ms gives 5,000 s,
                        // and 90 s later the end is 5,090, so 90 is sent.
                        int startTime = (int) (mStartTime / 1000);
                        int endTime = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
                        Log.d("TAG", " 绘本 ---> 开始时间：" + startTime + " , 结束时间：" + endTime);
                        mPresenter.saveLessonWorkCount(String.valueOf(StudentWorkActivity.mCustomWorkId),
                                mLessonId, endTime - startTime, 100);
                    } else {
                        mPresenter.getTestContent(mQue, mResHead);
                    }
                }
            }
        });
    }

    @Override
    public void showTestContent(String jsonInfo) {
        // Parses the quiz and adds a test fragment on top, hiding this one instead of replacing
        // it, so the page and its player stay alive underneath.
        LessonTestContent content = new Gson().fromJson(jsonInfo, LessonTestContent.class);
        PictureTestFragment testFragment = PictureTestFragment.newInstance(mResHead, content);
        testFragment.setQuesFinishListener(new PictureTestFragment.OnQuesFinishListener() {
            @Override
            public void onQuesFinish(int correctCount, int totalCount) {
                // Integer percentage: 7 of 10 gives 70, and 2 of 3 gives 66; a totalCount of zero
                // would throw ArithmeticException.
                mScore = correctCount * 100 / totalCount;
                mCorrectCount = correctCount;
                mTotalCount = totalCount;
                if (StudentWorkActivity.mCustomWorkId == 0) {
                    mPresenter.uploadLessonProcess(mLessonId, String.valueOf(mHasQue ? mScore : 100));
                } else {
                    // In assigned work, only a score of 70 or more is saved with its time; lower
                    // scores go straight to the report page.
                    if (mScore >= 70) {
                        int startTime = (int) (mStartTime / 1000);
                        int endTime = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
                        Log.d("TAG", " 绘本 ---> 开始时间：" + startTime + " , 结束时间：" + endTime);
                        mPresenter.saveLessonWorkCount(String.valueOf(StudentWorkActivity.mCustomWorkId),
                                mLessonId, endTime - startTime, mScore);
                    } else {
                        // 直接调到报告页
                        CustomCourseReviewResult.result(PictureFragment.this, String.valueOf(mScore), mLessonList, mClassPos);
                    }
                }
            }
        });
        // Requires the hosting activity to have a frag_container view and to be attached;
        // requireNonNull throws if getActivity() is null.
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction()
                .hide(this)
                .add(R.id.frag_container, testFragment, "PictureTestFragment")
                .commit();
    }

    @Override
    public void showResultContent(int result) {
        // Builds a dialog from the stored quiz counts that cannot be dismissed by cancelling;
        // choosing retry restarts the timer.
        CommonResultFragment resultFragment = CommonResultFragment.newInstance(result, mTotalCount,
                mScore, mCorrectCount, mLessonList, mClassPos);
        resultFragment.setCancelable(false);
        resultFragment.setCallbackListener(new CommonResultFragment.CallbackListener() {
            @Override
            public void onAgain() {
                mStartTime = Calendar.getInstance().getTimeInMillis();
            }
        });
        resultFragment.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "ResultFragment");
        // mStartTime is passed in milliseconds, unlike the seconds used for assigned work.
        mPresenter.uploadTimeProcess(mLessonId, mStartTime, 7);
    }

    /**
     * The status of the time upload is ignored.
     */
    @Override public void onsetUploadTimeResult(StatusJson status) {

    }

    @Override
    public void onsaveLessonWorkCount(StatusJson status, int score) {
        // Only the exact status "Failed" stops here; any other value opens the report with the
        // score the presenter passed back.
        if (status.status.equals("Failed")) {
            return;
        }
        CustomCourseReviewResult.result(this, String.valueOf(score), mLessonList, mClassPos);
    }

    @Override
    protected void onChangeSkin(String extra) {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        SkinMapJson.CommonBean commonBean = skinMap.getCommon();
        //图片类资源的皮肤处理
        SkinMapJson.CommonBean.ImageBean image = commonBean.getImage();
        String nextUp = image.getNext().getUp();
        SkinManager.loadTailToIv(image.getReturnX().getUp(), ivBack, R.drawable.common_return);
        SkinManager.loadTailToIv(nextUp, ivNext, R.drawable.common_next);

        SkinMapJson.StudyPictureBean studyPicture = skinMap.getStudyPicture();
        SkinMapJson.StudyPictureBean.ImageBean image1 = studyPicture.getImage();
        playTail = image1.getMainVideo().getPlay();
        pauseTail = image1.getMainVideo().getPause();
        Log.d("TAG", "onChangeSkin: --->" + playTail + " , " + pauseTail);
        // The pause tail is shown first, because playback is normally running when the skin is
        // applied.
        SkinManager.loadTailToIv(pauseTail, ivOptions, R.drawable.study_listen_play_selector);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
        ivNext.setImageResource(R.drawable.common_next);
        ivOptions.setImageResource(R.drawable.study_listen_play_selector);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The player is stopped, released and nulled, so a later onSetReadContent builds a new
        // one.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Clears the shared work id so the next lesson opened runs in plain mode unless it is set
        // again.
        StudentWorkActivity.mCustomWorkId = 0;
    }

}
