/*
 * Shows the exercise questions for one lesson in a ViewPager, next to a strip of dots that follows
 * the current page, and reports the result when the learner taps Next. fetchInitData first makes
 * sure the lesson's files are on disk: it downloads them, unzips them, or reads the extracted
 * folder directly. The presenter then returns the JSON text through onFileInfoReady, which builds
 * the pager. When the adapter reports that every question is answered, Next appears and starts one
 * of two upload paths, chosen by the static StudentWorkActivity.mCustomWorkId. mStartTime is
 * shared by both timing calculations, and onDestroyView resets mCustomWorkId to 0.
 */
package com.valnevex.platform.ui.study_exercise;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.example.baselibrary.adapter.QuePagerAdapter;
import com.example.baselibrary.json.QuestionJson;
import com.google.gson.Gson;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.ScoreResultJson;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.study.ExerciseJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.custom.ExerciseResultFragment;
import com.valnevex.platform.custom.SelectRV;
import com.valnevex.platform.download.mydownload.MyDownloader;
import com.valnevex.platform.ui.assignment.loadwork.CustomCourseReviewResult;
import com.valnevex.platform.ui.assignment.loadwork.StudentWorkActivity;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ExerciseFragment extends BaseFragment implements ExerciseContract.View, ViewPager.OnPageChangeListener, SelectRV.OnItemSelectListener {

    /**
     * Set by setPresenter, which the presenter's constructor calls during injection. It must be
     * set before onViewCreated, because fetchInitData calls it straight away.
     */
    private ExerciseContract.Presenter mPresenter;
    String TAG = this.getClass().getSimpleName();
    /**
     * Keys for the argument Bundle, written in newInstance and read back in onCreate.
     */
    private final static String CLASS_POS = "CLASS_POS";
    private final static String LESSON_LIST = "LESSION_LIST";

    /**
     * Index into mLessonList for the lesson being practised. It is also passed on to both result
     * screens.
     */
    private int mClassPos;//上一页传来的单元ID（list数组的位置）
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;//当前号码所在的lesson数组列表

    ImageView ivBack;
    SelectRV mSelectRV;
    ViewPager mViewPager;
    QuePagerAdapter mPagerAdapter;
    PercentRelativeLayout prlRoot;
    ImageView ivNext;
    private String mLessonId;
    /**
     * Also used as the pager's offscreen limit, so every question page stays in memory.
     */
    private int mQueSize;//每个练习的题目总数
    /**
     * Both counts are read from the adapter when Next is tapped and are shown later in the result
     * dialog.
     */
    private int mTotalCount;//总题数
    private int mCorrectCount;//答对次数
    /**
     * Start of the timing window in epoch milliseconds. It is set in onActivityCreated and again
     * on retry, and is used for the work duration and the study-time upload.
     */
    private long mStartTime;//练习开始的时间

    /**
     * The cast needs the caller to pass an ArrayList whose items are Parcelable; any other List
     * type throws ClassCastException here.
     */
    public static ExerciseFragment newInstance(List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList, int classPos) {
        Bundle args = new Bundle();
        args.putInt(CLASS_POS, classPos);
        args.putParcelableArrayList(LESSON_LIST, (ArrayList<? extends Parcelable>) lessonList);
        ExerciseFragment fragment = new ExerciseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments mLessonList stays null, so the fragment must be created through
        // newInstance.
        if (getArguments() != null) {
            mClassPos = getArguments().getInt(CLASS_POS);
            mLessonList = getArguments().getParcelableArrayList(LESSON_LIST);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exercise, container, false);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);

        // Back finishes the host activity. super.onClick keeps the base listener's own behaviour.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                //返回
                if (getActivity() != null)
                    getActivity().finish();
            }
        });

        mSelectRV = (SelectRV) view.findViewById(R.id.select_rv);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_ques);
        prlRoot = (PercentRelativeLayout) view.findViewById(R.id.prl_root);
        ivNext = (ImageView) view.findViewById(R.id.iv_next);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the views are bound, because the load callbacks fill mViewPager and mSelectRV.
        fetchInitData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The timing starts here, before the files may have finished downloading or unzipping.
        mStartTime = Calendar.getInstance().getTimeInMillis();//答案开始的时间
    }

    /**
     * Picks one of three load paths from the lesson's res string. The string is split into a zip
     * path and the folder it extracts into.
     */
    private void fetchInitData() {
        //做准备工作 获取文件夹
        String[] pathArr = FileUtil.splitFileNameForClass(mLessonList.get(mClassPos).getRes());
        String zipPath = pathArr[0];
        String filePath = pathArr[1];//代表解压的路径

        // With neither the zip nor the folder present, the files are downloaded. The listener is
        // registered before executeDownload so that the ready callback can reach the presenter
        // with the destination path.
        if (!FileUtil.isExist(zipPath) && !FileUtil.isExist(filePath)) {
            //路径不存在，重新下载
            MyDownloader.getInstance().setOnDataReadyListener(new MyDownloader.OnDataReadyListener() {
                @Override
                public void readyPathToGetFileInfo(String destPath) {
                    mPresenter.getFileInfo(destPath);
                }
            });

            MyDownloader.getInstance().executeDownload(this, mLessonList.get(mClassPos).getRes(), zipPath, filePath);
        } else if (FileUtil.isExist(zipPath)) {
            //zip文件存在  但是还没解压  先解压
            mPresenter.uncompressedZIP(zipPath, filePath);
        } else {//已解压 直接读文件
            // Only the extracted folder exists, so it is read directly.
            mPresenter.getFileInfo(filePath);
        }
    }

    @Override
    public void setPresenter(ExerciseContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onFileInfoReady(String readPath, String content) {
        // Returns early if parsing yields null; the pager is then never built and Next never gets
        // a listener.
        ExerciseJson data = new Gson().fromJson(content, ExerciseJson.class);

        if (data == null) return;

        // The lesson id is fixed here for every later upload from this screen.
        mLessonId = String.valueOf(mLessonList.get(mClassPos).getLessonId());
        buildViewWithData(data, readPath);
        // The Next listener is set only after data is loaded, and the button is made visible by
        // the adapter's all-answered callback.
        ivNext.setOnClickListener(new SoundPoolManager.OnNextClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Index 0 holds the correct count and index 1 the total. The score is an integer
                // percentage: 7 correct of 9 gives 700 / 9 = 77.
                int[] rateData = mPagerAdapter.getRateData();
                mCorrectCount = rateData[0];
                mTotalCount = rateData[1];

                // A work id of 0 selects the lesson-review upload; any other value saves a
                // custom-work result instead.
                if (StudentWorkActivity.mCustomWorkId == 0) {
                    //课程复习
                    mPresenter.uploadLessonProcess(mLessonId, (rateData[0] * 100 / rateData[1]));
                } else {
                    //私房课作业
                    int sec2 = (int) (mStartTime / 1000);
                    // Times are truncated to whole seconds before subtracting. A start of 65,400
                    // ms and a now of 125,900 ms give 125 − 65 = 60 seconds.
                    int sec3 = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
                    Log.d("TAG", "Exercise: ---> 开始时间：" + sec2 + " , 结束时间：" + sec3);
                    mPresenter.saveLessonWorkCount(String.valueOf(StudentWorkActivity.mCustomWorkId), mLessonId, sec3 - sec2, rateData[0] * 100 / rateData[1]);
                }
            }
        });
    }

    /**
     * On a "Success" status this shows a result dialog that can't be dismissed, then uploads study
     * time. On any other status, or null, only a network-error toast is shown.
     */
    @Override
    public void onLessonProcessUploaded(ScoreResultJson data) {
        if (data != null && TextUtils.equals(data.getStatus(), "Success")) {

            int level = data.getLevel();//过关成绩
            String currentScore = data.getScore();//当次分数
            // The fragment manager is null when the fragment is detached. The dialog is skipped
            // then, but study time is still uploaded below.
            if (getFragmentManager() != null) {
                // Integer.parseInt throws if the server's score text is not a plain integer.
                ExerciseResultFragment exerciseResultFragment = ExerciseResultFragment.newInstance(level, mTotalCount, Integer.parseInt(currentScore), mCorrectCount, mLessonList, mClassPos);
                exerciseResultFragment.setCancelable(false);
                exerciseResultFragment.show(getFragmentManager(), "ResultFragment");
                exerciseResultFragment.setCallbackListener(new ExerciseResultFragment.CallbackListener() {
                    @Override
                    public void onAgain() {
                        // Retry restarts the timer and recreates the activity, which rebuilds this
                        // fragment and reloads the questions.
                        mStartTime = Calendar.getInstance().getTimeInMillis();//答案开始的时间
                        if (getActivity() != null)
                            getActivity().recreate();
                    }
                });
            }

            //上传学习时间
            uploadTimeProcess();
        } else {
            Toast.makeText(getContext(), "网络出错，稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads study time only for sessions of 10 whole seconds or more. A start at 100 s and a now
     * of 108 s give 8, so nothing is sent. Type 2 is passed as given.
     */
    private void uploadTimeProcess() {
        int sec2 = (int) (mStartTime / 1000);
        int sec3 = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
        Log.d("TAG", "Exercise: ---> 开始时间：" + sec2 + " , 结束时间：" + sec3);
        if (sec3 - sec2 >= 10) {//不足10秒不上传
            mPresenter.uploadTimeProcess(mLessonId, mStartTime, 2);
        }
    }

    /**
     * Shows the server message as a toast when the status is not "Success".
     */
    @Override
    public void onTimeResultUploaded(StatusJson data) {
        if (data != null) {
            if (!data.status.equals("Success")) {
                Toast.makeText(getContext(), data.message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only a "Failed" status stops here. Any other status opens the custom-course result page with
     * the score this fragment computed.
     */
    @Override
    public void onsaveLessonWorkCount(StatusJson data, int currentScore) {
        if (data.status.equals("Failed")) return;
        //跳转到结果页面
        CustomCourseReviewResult.result(this, String.valueOf(currentScore), mLessonList, mClassPos);
    }

    /**
     * Creates the question adapter over the extracted folder, applies the skin's check image if a
     * skin map exists, and shows Next once all questions are answered. It then wires the pager and
     * the dot strip.
     */
    private void buildViewWithData(ExerciseJson data, String filePath) {
        List<QuestionJson> que = data.getContent();
        mPagerAdapter = new QuePagerAdapter(getChildFragmentManager()).setQuesList(que,
                filePath, false, true,
                false, false, false, true);
        //设置选择框皮肤
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap != null) {
            String onPath = SkinManager.getRealPath(skinMap.getStudyWordQues().getImage().getCheck());
            mPagerAdapter.setCheckStr(onPath);
        }
        mPagerAdapter.setAllOkClickListener(new QuePagerAdapter.OnAllOkClickListener() {
            @Override
            public void notifyAllOkClick() {
                ivNext.setVisibility(View.VISIBLE);
            }
        });

        mQueSize = que.size();
        // The limit equals the question count, so pages are not destroyed while paging and their
        // answers stay in the adapter.
        mViewPager.setOffscreenPageLimit(mQueSize);//预加载
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(this);

        // Both lists have one entry per question and start all false, so no dot is marked at
        // first.
        boolean[] finishStates = getFinishedArr(que);
        List<Boolean> order = new ArrayList<>();
        for (int i = 0; i < que.size(); i++) {
            order.add(false);
        }
        mSelectRV.buildRv(R.drawable.white_dot_bg, R.drawable.orange_dot_bg, R.drawable.yellow_dot_bg, finishStates, true, order)
                .setSelectedListener(this);
    }

    /**
     * Returns an all-false array the same length as the question list.
     */
    private boolean[] getFinishedArr(List<QuestionJson> que) {
        return new boolean[que.size()];
    }

    /**
     * Tapping a dot moves the pager to that question with a smooth scroll.
     */
    @Override
    public void onItemSelect(int pos) {
        mViewPager.setCurrentItem(pos, true);
    }


    /**
     * Tells the dot strip which page is now current. If the adapter reports 9999, that value is
     * passed unchanged; otherwise the adapter's position is passed, then setmPosition is called on
     * it.
     */
    @Override
    public void onPageSelected(int position) {
        if (mPagerAdapter.getmPosition() == 9999) {
            mSelectRV.scrollToPositionAndNotifyExercise(position, 9999);//新题
        } else {
            mSelectRV.scrollToPositionAndNotifyExercise(position, mPagerAdapter.getmPosition());//老题
            mPagerAdapter.setmPosition();
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * With no skin map it falls back to onResetSkin. Otherwise it loads the background, back and
     * next images from the skin, each with its default drawable as fallback.
     */
    @Override
    protected void onChangeSkin(String name) {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }

        String onPath = skinMap.getStudyListen().getImage().getBg();
        String onPath1 = skinMap.getCommon().getImage().getReturnX().getUp();
        String onPath2 = skinMap.getCommon().getImage().getNext().getUp();

        SkinManager.loadTailToBg(onPath, prlRoot, R.drawable.study_listen_bg);
        SkinManager.loadTailToIv(onPath1, ivBack, R.drawable.common_return);
        SkinManager.loadTailToIv(onPath2, ivNext, R.drawable.common_next);
    }

    /**
     * Restores the built-in drawables for the three skinned views.
     */
    @Override
    protected void onResetSkin() {
        prlRoot.setBackgroundResource(R.drawable.study_listen_bg);
        ivBack.setImageResource(R.drawable.common_return);
        ivNext.setImageResource(R.drawable.common_next);
    }

    /**
     * Clearing the presenter's subscriptions stops pending loads and uploads from calling back
     * into a destroyed view. Resetting the static work id makes the next exercise default to the
     * lesson-review path.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.unsubscribe();
        StudentWorkActivity.mCustomWorkId = 0;
    }

}
