/*
 * Shows one point-reading lesson as a pager of page fragments, plays each page's audio items in
 * sequence, keeps a flower score per page and uploads a result when next is pressed on the last
 * page. initData unpacks an existing zip, reads an already-unpacked folder or starts a download,
 * and each path ends in the presenter calling onFileInfoReady. That callback parses the JSON into
 * mPointReadingJson, builds the pager and fills scoreFlowerList with one -1 per page. The
 * page-change callback, the play toggle, the score receiver and the next button all read this
 * shared state, so they only work correctly once content has loaded. Page fragments send scores as
 * broadcasts carrying a page position and an overall score.
 */
package com.valnevex.platform.ui.english_point_reading_study;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baselibrary.util.SoundManager;
import com.google.gson.Gson;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.point_reading.PointReadingJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.custom.AccordionTransformer2;
import com.valnevex.platform.custom.CommonResultFragment;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.assignment.loadwork.CustomCourseReviewResult;
import com.valnevex.platform.ui.assignment.loadwork.StudentWorkActivity;
import com.valnevex.platform.ui.english_point_reading.PointReadingContract;
import com.valnevex.platform.ui.english_point_reading.PointReadingPresenter;
import com.valnevex.platform.ui.english_point_reading_study.vertical_screen.VerticalStudyPointReadingContentFragment;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.ToastUtil;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * This fragment runs one read-aloud point-reading lesson in landscape mode. It loads or downloads the lesson,
 * pages through it, plays the audio items, shows per-page flower scores, and uploads the result
 * when next is pressed on the last page.
 */
public class StudyPointReadingFragment extends BaseFragment implements PointReadingContract.View {

    /**
     * Bundle key for the lesson list; the class position uses the literal "CLASS_POS" instead.
     */
    private static final String LESSON_LIST = "LESSON_LIST";
    /** Each read-aloud page is worth up to five flowers. */
    private static final int MAX_FLOWERS = 5;
    /**
     * Index into mLessonList of the lesson being studied; it is also passed on to the result
     * screens.
     */
    private int mClassPos;
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;
    /**
     * Resource strings of the current page that contain "mp3", rebuilt by mp3(position); the play
     * toggle only checks whether it is empty.
     */
    private List<String> mp3List;
    private PointReadingPresenter mPresenter;
    /**
     * Folder reported by the presenter; audio paths are built as this folder plus "/" plus the MD5
     * of the item's resource string.
     */
    private String mResHead;
    private PointReadingJson mPointReadingJson;
    /**
     * Path of the audio last chosen for playback; the completion callback compares against it to
     * find which item just finished.
     */
    private String mp3Res;
    private IntentReceiver intentReceiver;
    private String mLessonId;
    /**
     * Epoch milliseconds when the fragment was created or when the result dialog's "again" was
     * chosen; used for elapsed study time.
     */
    private long mStartTime;
    @BindView(R.id.vp)
    ViewPager2 vp;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.ll_flower)
    LinearLayout llFlower;
    @BindView(R.id.ll_flower_c)
    LinearLayout llFlowerC;
    @BindView(R.id.rt_position)
    RTextView rtPosition;
    @BindView(R.id.rt_translation)
    RTextView rtTranslation;
    @BindView(R.id.iv_start)
    CheckBox ivStart;
    @BindView(R.id.iv_reset)
    ImageView ivReset;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    public static StudyPointReadingFragment newInstance(
            List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList, int classPos) {

        Bundle args = new Bundle();
        args.putInt("CLASS_POS", classPos);
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList(LESSON_LIST, (ArrayList<? extends Parcelable>) mLessonList);
        StudyPointReadingFragment fragment = new StudyPointReadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read unguarded, so the fragment must be created through newInstance.
        mClassPos = getArguments().getInt("CLASS_POS");
        mLessonList = getArguments().getParcelableArrayList(LESSON_LIST);
        mStartTime = Calendar.getInstance().getTimeInMillis();
        // mClassPos must be a valid index into the lesson list, or this throws before any view
        // exists.
        mLessonId = String.valueOf(mLessonList.get(mClassPos).getLessonId());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point_reading_study, container, false);
        // Views must be bound before initView, and before any presenter callback that fills the
        // pager.
        ButterKnife.bind(this, view);
        // initData calls mPresenter directly, so setPresenter must have run before the view is
        // created.
        initData();
        initView();
        return view;
    }

    private void initData() {
        // The lesson's resource URL is split into a zip path (index 0) and an unpacked folder path
        // (index 1), which are passed on in that order.
        String[] strings = FileUtil.splitFileNameForClass(mLessonList.get(mClassPos).getRes());
        String zipPath = strings[0];
        String resPath = strings[1];
        // If both exist, the zip wins and is unpacked again into the folder; the folder is read
        // directly only when no zip is present.
        if (FileUtil.isExist(zipPath) || FileUtil.isExist(resPath)) {
            if (FileUtil.isExist(zipPath)) {
                mPresenter.uncompressedZIP(zipPath, resPath);
            } else {
                mPresenter.getFileInfo(resPath);
            }
        } else {
            // The listener is set before the download starts, so a finished download goes straight
            // to getFileInfo on the downloaded folder.
            MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                @Override
                public void readyPathToGetFileInfo(String path) {
                    mPresenter.getFileInfo(path);
                }
            });
            String downloadUrl = mLessonList.get(mClassPos).getRes();
            MyDownloader.getInstance().executeDownload(this, downloadUrl, zipPath, resPath);
        }
    }

    private void initView() {
        intentReceiver = new IntentReceiver();
        IntentFilter intentFilter = new IntentFilter("StudyPointReadingFragment");
        // Not exported, so only this app's broadcasts with this action reach the score receiver;
        // it is registered on the activity and unregistered in onDestroy.
        ContextCompat.registerReceiver(getActivity(), intentReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setNextClickAndColorMatrix(position);
                ivStart.setChecked(false);
                mp3(position);

                // FragmentStateAdapter tags its fragments "f" plus the item id, and the adapter
                // keeps default ids equal to positions. The lookup uses the activity's fragment
                // manager because the adapter was built on the activity.
                VerticalStudyPointReadingContentFragment currentFragment = (VerticalStudyPointReadingContentFragment) getActivity().getSupportFragmentManager().findFragmentByTag("f" + (position));
                // Playback on a newly selected page starts again from its first item.
                currentFragment.setCurrentPosition(0);
                SoundManager.getInstance().stopSoundNoCompletion();
                // Pages of type "1" are the scored read-aloud pages, so they offer reset instead
                // of play; the next button counts five points for each of them.
                if (mPointReadingJson.getContent().get(position).getPageType().equals("1")) {
                    ivReset.setVisibility(View.VISIBLE);
                    ivStart.setVisibility(View.INVISIBLE);
                } else {
                    ivReset.setVisibility(View.INVISIBLE);
                    ivStart.setVisibility(View.VISIBLE);
                }
                // An empty page title hides the translation row, but the text is still set either
                // way.
                boolean isT = TextUtils.isEmpty(mPointReadingJson.getContent().get(position).getPageTitle());
                rtTranslation.setVisibility(isT ? View.INVISIBLE : View.VISIBLE);
                rtTranslation.setText(mPointReadingJson.getContent().get(position).getPageTitle());
                // -1 marks a page with no score yet; 0 and above show that many lit flowers.
                if (scoreFlowerList.get(position) >= 0) {
                    setFlowerImage(scoreFlowerList.get(position), llFlower);
                    llFlower.setVisibility(View.VISIBLE);
                } else {
                    llFlower.setVisibility(View.INVISIBLE);
                }
            }
        });

        ivStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any playing sound is stopped first, so toggling on or off never overlaps two
                // clips.
                SoundManager.getInstance().stopSoundNoCompletion();
                if (mp3List == null || mp3List.size() == 0) {
                    ToastUtil.showToast("当前页面没有可点读的");
                    ivStart.setChecked(false);
                    return;
                }
                PointReadingJson.ContentBean contentBean = mPointReadingJson.getContent().get(vp.getCurrentItem());
                VerticalStudyPointReadingContentFragment currentFragment = (VerticalStudyPointReadingContentFragment) getActivity().getSupportFragmentManager().findFragmentByTag("f" + (vp.getCurrentItem()));
                int currentPosition = currentFragment.getCurrentPosition();
                // If the item under the anchor is not audio, the first audio item on the page is
                // played instead. For example, items [image, mp3, mp3] with anchor 0 play item 1.
                // mp3List being non-empty guarantees this loop finds one.
                if (!contentBean.getResourceItems().get(currentPosition).getResource().contains("mp3")) {
                    for (int i = 0; i < contentBean.getResourceItems().size(); i++) {
                        if (contentBean.getResourceItems().get(i).getResource().contains("mp3")) {
                            mp3Res = mResHead + "/" + ToMD5.md5(contentBean.getResourceItems().get(i).getResource());
                            currentPosition = i;
                            break;
                        }
                    }
                } else {
                    mp3Res = mResHead + "/" + ToMD5.md5(contentBean.getResourceItems().get(currentPosition).getResource());
                }
                // Only pages of type "0" move the highlighted anchor to the item being played.
                if (mPointReadingJson.getContent().get(vp.getCurrentItem()).getPageType().equals("0")) {
                    currentFragment.setCurrentClickAnchor(currentPosition);
                }
                if (isChecked) {
                    // Copied into a final local so the completion callback can read it.
                    int finalCurrentPosition = currentPosition;
                    SoundManager.getInstance().playWithCompListener(mp3Res, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Unchecking re-enters this listener with false and stops the sound.
                            // Then performClick checks the box again, and the listener plays the
                            // anchor just set. For example, with items [mp3 A, image, mp3 B],
                            // after A ends the anchor moves to 2 and B plays. After B ends no
                            // later audio item exists, so the box stays unchecked.
                            ivStart.setChecked(false);
                            // Move on to the next mp3 item after the one that just finished
                            for (int j = finalCurrentPosition; j < contentBean.getResourceItems().size(); j++) {
                                // The finished item is found by matching its path, starting from
                                // the index that was played. The search for the next item then
                                // starts just after it.
                                String tempPath = mResHead + "/" + ToMD5.md5(contentBean.getResourceItems().get(j).getResource());
                                if (mp3Res.equals(tempPath)) {
                                    for (int k = j + 1; k < contentBean.getResourceItems().size(); k++) {
                                        if (contentBean.getResourceItems().get(k).getResource().contains("mp3")) {
                                            currentFragment.setCurrentClickAnchor(k);
                                            ivStart.performClick();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }, getActivity());
                } else {
                    SoundManager.getInstance().stopSoundNoCompletion();
                }
            }
        });

        ivReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the row is hidden; the stored score stays, so selecting the page again
                // shows its flowers.
                llFlower.setVisibility(View.INVISIBLE);
                VerticalStudyPointReadingContentFragment currentFragment = (VerticalStudyPointReadingContentFragment) getActivity().getSupportFragmentManager().findFragmentByTag("f" + (vp.getCurrentItem()));
                currentFragment.setReset();
            }
        });

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero custom work id on StudentWorkActivity selects the scored lesson-progress
                // upload; otherwise elapsed seconds are saved against that work id.
                if (StudentWorkActivity.mCustomWorkId == 0) {
                    // The score needs the lesson's pages, so nothing is uploaded before they load.
                    if (mPointReadingJson == null) {
                        return;
                    }
                    // Maximum score is five per type "1" page.
                    int allScore = 0;
                    for (int i = 0; i < mPointReadingJson.getContent().size(); i++) {
                        if (mPointReadingJson.getContent().get(i).getPageType().equals("1")) {
                            allScore = allScore + 5;
                        }
                    }

                    int currentScore = 0;
                    // Unscored pages (-1) add nothing.
                    for (int i = 0; i < scoreFlowerList.size(); i++) {
                        if (scoreFlowerList.get(i) > 0) {
                            currentScore = currentScore + scoreFlowerList.get(i);
                        }
                    }
                    // Example: three type "1" pages give allScore 15. Flowers 5, 3 and -1 give 8,
                    // and 8*100/15 truncates to 53. A lesson with no type "1" pages always reports
                    // 100.
                    int resultScore = allScore == 0 ? 100 : (currentScore * 100) / allScore;
                    mPresenter.uploadLessonProcess(mLessonId, String.valueOf(resultScore));
                } else {
                    // Both times are cut to whole seconds before subtracting, so the uploaded
                    // duration is elapsed seconds.
                    int uploadStartTime = (int) (mStartTime / 1000);
                    int uploadCloseTime = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
                    Log.d("TAG", " 视频 ---> 开始时间：" + uploadStartTime + " , 结束时间：" + uploadCloseTime);
                    mPresenter.saveLessonWorkCount(String.valueOf(StudentWorkActivity.mCustomWorkId), mLessonId
                            , uploadCloseTime - uploadStartTime);
                }
            }
        });
    }

    @Override
    public void setPresenter(PointReadingContract.Presenter presenter) {
        if (presenter instanceof PointReadingPresenter) {
            mPresenter = (PointReadingPresenter) presenter;
        }
    }

    @Override
    public void onFileInfoReady(@Nullable String path, @Nullable String json) {
        // The same folder is used for the page adapter and for building every audio path.
        mResHead = path;
        mPointReadingJson = new Gson().fromJson(json, PointReadingJson.class);
        onSetPointContent(path, mPointReadingJson);
    }

    private void onSetPointContent(String path, PointReadingJson mPointReadingJson) {
        StudyPointReadingFragmentAdapter fragmentAdapter = new StudyPointReadingFragmentAdapter(getActivity());
        vp.setAdapter(fragmentAdapter);
        // A limit equal to the page count keeps every page fragment alive, so the tag lookups in
        // the listeners can find the fragment for any page.
        vp.setOffscreenPageLimit(mPointReadingJson.getContent().size());
        fragmentAdapter.setPointReadingPages(mResHead, mPointReadingJson.getContent(), 0);
        vp.setPageTransformer(new AccordionTransformer2());
        // Page 0's audio list, counter and next-button state are set up here directly.
        mp3(0);
        setNextClickAndColorMatrix(0);
        rtTranslation.setText(mPointReadingJson.getContent().get(0).getPageTitle());
        // One -1 per page makes each list index equal its page position; the receiver rejects
        // positions outside this size.
        for (int i = 0; i < mPointReadingJson.getContent().size(); i++) {
            scoreFlowerList.add(-1);
        }
    }

    /**
     * Flower count per page, -1 until scored, written by the receiver and read by the page
     * callback and the next button.
     */
    private List<Integer> scoreFlowerList = new ArrayList<>();

    @Override
    public void showResultContent(int level) {
        CommonResultFragment dialogFragment = CommonResultFragment.newInstance(level, 0, 100, 0, mLessonList, mClassPos);
        dialogFragment.setCancelable(false);
        dialogFragment.show(getFragmentManager(), "ResultFragment");
        dialogFragment.setCallbackListener(new CommonResultFragment.CallbackListener() {
            @Override
            public void onAgain() {
                // Choosing "again" restarts the study timer used by the later duration upload.
                mStartTime = Calendar.getInstance().getTimeInMillis();
                Log.d("TAG", "返回视频页的时间戳: --->" + mStartTime);
            }
        });
        // The time upload runs as soon as the dialog is shown, using the start time current at
        // that moment.
        mPresenter.uploadTimeProcess(mLessonId, mStartTime, 14);
    }

    @Override
    public void onsetUploadTimeResult(@Nullable StatusJson stringList) {

    }

    @Override
    public void onsaveLessonWorkCount(@Nullable StatusJson statusJson) {
        // On a failed save the custom work id is left as it is, so pressing next again retries the
        // same upload.
        if (statusJson.status.equals( "Failed" )){
           return;
        }
        // 重置CustomWorkId
        StudentWorkActivity.mCustomWorkId = 0;
        // With the id reset, a later press of next takes the scored upload path.
        CustomCourseReviewResult.result(this, "100", mLessonList, mClassPos);
    }

    /**
     * Matches by substring, so any resource string containing "mp3" counts as audio.
     */
    private void mp3(int position) {
        mp3List = new ArrayList<>();
        for (int i = 0; i < mPointReadingJson.getContent().get(position).getResourceItems().size(); i++) {
            if (mPointReadingJson.getContent().get(position).getResourceItems().get(i).getResource().contains("mp3")) {
                mp3List.add(mPointReadingJson.getContent().get(position).getResourceItems().get(i).getResource());
            }
        }
    }

    private void setNextClickAndColorMatrix(int position) {
        // Example: with 4 pages, position 3 shows "4/4" and is the only position that enables
        // next.
        rtPosition.setText((position + 1) + "/" + mPointReadingJson.getContent().size());
        ColorMatrix cm = new ColorMatrix();
        if ((position + 1) == mPointReadingJson.getContent().size()) {
            cm.setSaturation(1);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
            ivNext.setColorFilter(colorFilter);
            ivNext.setEnabled(true);
        } else {
            // Zero saturation greys the icon out while next is disabled.
            cm.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
            ivNext.setColorFilter(colorFilter);
            ivNext.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops audio so playback does not continue after the fragment is gone.
        if (SoundManager.getInstance().isPlaying()) {
            SoundManager.getInstance().stopSoundNoCompletion();
        }
        if (intentReceiver != null) {
            getActivity().unregisterReceiver(intentReceiver);
        }
    }

    /**
     * Receives a page score from a page fragment; missing extras default to 0.
     */
    public class IntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra("position", 0);
            int overall = intent.getIntExtra("overall", 0);
            // Out-of-range positions are dropped, including every broadcast that arrives before
            // content has loaded and the list is still empty.
            if (position < 0 || position >= scoreFlowerList.size()) {
                return;
            }
            tvScore.setText("评分：" + overall);
            tvScore.setVisibility(View.VISIBLE);
            // The flower count is stored at once, while the numeric score shows for two seconds
            // before the animation starts.
            scoreFlowerList.set(position, intFlower(overall));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvScore.setVisibility(View.INVISIBLE);
                    setFlowerImage(intFlower(overall), llFlowerC);

                    // Horizontal centers of both rows give the x offset; the y offset moves the
                    // centre row up to the top of the target row.
                    int left = llFlower.getWidth() / 2 + llFlower.getLeft();
                    int left2 = llFlowerC.getWidth() / 2 + llFlowerC.getLeft();
                    AnimationSet animationSet = new AnimationSet(true);
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            Animation.ABSOLUTE, 0f,
                            Animation.ABSOLUTE, left - left2,
                            Animation.ABSOLUTE, 0f,
                            Animation.ABSOLUTE, -(llFlowerC.getTop() - llFlower.getTop()));
                    // Shrinks to 30% around its own center over the same 1.5 s as the move, so the
                    // flowers appear to fly into the small row.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f,
                            llFlowerC.getWidth() / 2f, llFlowerC.getHeight() / 2f);
                    scaleAnimation.setDuration(1500);
                    translateAnimation.setDuration(1500);
                    animationSet.addAnimation(scaleAnimation);
                    animationSet.addAnimation(translateAnimation);
                    llFlowerC.startAnimation(animationSet);
                    animationSet.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // When the flight ends, the target row shows the new count.
                            llFlower.setVisibility(View.VISIBLE);
                            setFlowerImage(intFlower(overall), llFlower);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            }, 2000);
        }
    }

    /**
     * Flowers for a score of 0..100: one per started 20 points, so 1..20 gives 1 and 81..100 gives
     * 5; 0 gives none.
     */
    public static int intFlower(int overall) {
        // Zero or negative scores give no flowers.
        if (overall <= 0) {
            return 0;
        }
        // Example: 45 gives (45+19)/20 = 3. 100 gives 119/20 = 5. Anything above 100 is capped at
        // MAX_FLOWERS.
        return Math.min(MAX_FLOWERS, (overall + 19) / 20);
    }

    /**
     * Shows count lit flowers out of MAX_FLOWERS in the given row.
     */
    public static void setFlowerImage(int count, LinearLayout llFlower) {
        // Children are rebuilt only when their count is not MAX_FLOWERS, so repeated calls reuse
        // the same views. Any existing children of that count must be ImageViews for the cast
        // below.
        if (llFlower.getChildCount() != MAX_FLOWERS) {
            llFlower.removeAllViews();
            for (int i = 0; i < MAX_FLOWERS; i++) {
                llFlower.addView(new ImageView(llFlower.getContext()));
            }
        }
        for (int i = 0; i < MAX_FLOWERS; i++) {
            ((ImageView) llFlower.getChildAt(i)).setImageResource(i < count
                    ? R.drawable.point_reading_flower_light : R.drawable.point_reading_flower_grey);
        }
    }

    // 皮肤
    @Override
    protected void onChangeSkin(String skin) {
        // With no skin map loaded, the default return icon is restored.
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
    }

    // 皮肤还原
    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return);
    }
}
