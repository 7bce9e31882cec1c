/*
 * Shows the result of a custom course review as a dialog: the average score, a smiling or crying
 * face depending on whether it reaches 70, and a button that moves on to the next lesson.
 * newInstance packs the scores, lesson list, current position and average score into the arguments
 * Bundle, and onCreate reads them back into fields before onCreateView uses them. Tapping the next
 * button finishes the host activity and, unless the current lesson was the last, opens the
 * following lesson through IntoLessonHelper. On every resume an available skin map replaces the
 * background and next button images. Once the activity exists, a result sound plays if sound is
 * on.
 */
package com.valnevex.platform.ui.assignment.loadwork;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseDialogFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.ui.study.common.IntoLessonHelper;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import java.util.ArrayList;
import java.util.List;

public class CustomCourseReviewResultFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Bundle keys shared by newInstance and onCreate. The lesson list uses the inline key
     * "Lesson_List", which must match in both places.
     */
    private static final String RESULT_STAR_LEVEL = "STAR";
    private static final String RESULT_TOTAL_COUNT = "TOTAL_COUNT";
    private static final String RESULT_CORRECT_COUNT = "CORRECT_COUNT";
    private static final String RESULT_ACCURACY = "ACCURACY";
    private static final String CLASS_POS = "CLASS_POS";
    private static final String AVERAGE_SCORE = "AVERAGE_SCORE";
    @BindView(R.id.iv_score_state)
    ImageView ivScoreState;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.iv_target)
    ImageView ivTarget;
    @BindView(R.id.iv_study_next)
    ImageView ivStudyNext;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.rl_target)
    RelativeLayout rlTarget;
    @BindView(R.id.tv_average_score_tips)
    TextView tvAverageScoreTips;


    private CallbackListener mCallbackListener;

    private int stars;
    private int totalCount;
    private int correctCount;
    private int accuracy;
    private String mAverageScore;

    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;
    private int mClassPos;
    /**
     * Index of the lesson to open next; it is computed on click and read by JumpNextLesson.
     */
    private int nextPos;


    public static CustomCourseReviewResultFragment newInstance(int star, int totalCount,
                                                    int accuracy, int correctCount,
                                                    List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> list,int class_pos,String averageScore) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_TOTAL_COUNT, totalCount);
        bundle.putInt(RESULT_CORRECT_COUNT, correctCount);
        bundle.putInt(RESULT_ACCURACY, accuracy);
        bundle.putInt(RESULT_STAR_LEVEL, star);
        // The cast requires the caller's list to be an ArrayList; any other List type throws
        // ClassCastException here, before the fragment exists.
        bundle.putParcelableArrayList("Lesson_List", (ArrayList<? extends Parcelable>) list);//设置课程列表
        bundle.putInt(CLASS_POS, class_pos);//设置position
        bundle.putString(AVERAGE_SCORE, averageScore);//设置平均分
        CustomCourseReviewResultFragment fragment = new CustomCourseReviewResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stars = getArguments().getInt(RESULT_STAR_LEVEL);
        totalCount = getArguments().getInt(RESULT_TOTAL_COUNT);
        correctCount = getArguments().getInt(RESULT_CORRECT_COUNT);
        accuracy = getArguments().getInt(RESULT_ACCURACY);
        //获取传递过来的数据
        mLessonList = getArguments().getParcelableArrayList("Lesson_List");
        mClassPos = getArguments().getInt(CLASS_POS);
        mAverageScore = getArguments().getString(AVERAGE_SCORE);

    }

    public void setCallbackListener(CallbackListener listener) {
        this.mCallbackListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog title bar and makes the window background fully transparent, so only
        // the layout's own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View rootView = inflater.inflate(R.layout.fragment_custom_course_review_result, container, false);
        ButterKnife.bind(this, rootView);
        //如果成绩大于等于70则设置笑脸显示
        tvScore.setText(mAverageScore);
        // The score string must parse as a whole number. "85" and "70" give the smiling face and
        // "69" the crying one, while "85.5" or null throws NumberFormatException.
        if (Integer.parseInt(mAverageScore) >= 70) {
            ivScoreState.setImageResource(R.drawable.custom_course_review_result_smiling_face_icon);
            tvAverageScoreTips.setText("完成作业1次");
        }else {
            //设置哭脸
            ivScoreState.setImageResource(R.drawable.custom_course_review_result_crying_face_icon);
            tvAverageScoreTips.setText("成绩不满70，本次训练不记录");
        }

        ivStudyNext.setOnClickListener(this);
        return rootView;
    }

    public interface  CallbackListener {
        void onAgain();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_study_leave:
                if (getActivity() != null){
                    getActivity().finish();
                }
                break;
            case R.id.iv_study_next:
                //设置position的下一节，若是最后一个则返回
                nextPos = mClassPos + 1;
                // With 5 lessons and mClassPos 4, nextPos is 5 and equals the size, so the
                // activity just closes. With mClassPos 2, nextPos 3 opens the fourth lesson. The
                // activity is finished in both branches, before the next lesson is started.
                if  (nextPos == mLessonList.size()) {
                    if (getActivity() != null){
                        getActivity().finish();
                    }
                } else {
                    if (getActivity() != null){
                        getActivity().finish();
                    }
                    JumpNextLesson();

                }
                break;
        }
    }


    //进入下一课
    private void JumpNextLesson() {
        // Passes this fragment along with the list and nextPos; IntoLessonHelper decides how the
        // lesson is opened.
        IntoLessonHelper.intoLesson(mLessonList,nextPos,this);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the skin map on every resume means a skin change takes effect the next time
        // the dialog resumes.
        onChangeSkin();
    }

    private void onChangeSkin() {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // Without a skin map, the two skinnable views go back to their built-in drawables.
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        SkinMapJson.StudyResultBean studyResultBean = skinMapJson.getStudyResult();
        SkinMapJson.StudyResultBean.ImageBean imageBean = studyResultBean.getImage();
        //背景、再练一次、返回课程、下一课按钮的图片
        String bgUrl = imageBean.getBg();
        String againUrl = imageBean.getAgain();
        String leaveUrl = imageBean.getLeave();
        String nextUrl = imageBean.getNext();
        //星星图片
        String starFilledUrl = imageBean.getStarFilled();
        String starEmptyUrl = imageBean.getStarEmpty();
        // Only the background and the next button are skinned, and each load is given the built-in
        // drawable as its default.
        SkinManager.loadTailToBg(bgUrl, rlBg, R.drawable.study_result_bg);
        SkinManager.loadTailToIv(nextUrl, ivStudyNext, R.drawable.study_result_next);
    }

    private void onResetSkin() {
        rlBg.setBackgroundResource(R.drawable.study_result_bg);
        ivStudyNext.setImageResource(R.drawable.study_result_next);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity is created, so the result sound plays when the dialog is created,
        // and only if sound is enabled.
        if (SoundPoolManager.getInstance().isSoundOn()) {
            SoundPoolManager.getInstance().playResultSound();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
