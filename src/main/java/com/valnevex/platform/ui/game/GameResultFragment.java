/*
 * Shows the result dialog after a lesson: total, correct count, accuracy and up to three stars,
 * with buttons to leave, repeat the lesson or go to the next one. newInstance stores these values,
 * the lesson list and the current lesson's index in the arguments, and onCreate reads them back
 * into fields. onCreateView binds the views through ButterKnife and fills the texts. onResume
 * builds the star list and applies skin images, or bundled drawables when no skin map exists.
 * Every button finishes the host activity; repeat and next then open a lesson from the stored list
 * through IntoLessonHelper.
 */
package com.valnevex.platform.ui.game;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 通用结果页
 */
public class GameResultFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Views set by ButterKnife.bind in onCreateView; they stay null until then and are not
     * private, so the generated binding class can assign them.
     */
    @BindView(R.id.iv_study_leave)
    ImageView ivStudyLeave;
    @BindView(R.id.iv_study_again)
    ImageView ivStudyAgain;
    @BindView(R.id.iv_study_next)
    ImageView ivStudyNext;
    @BindView(R.id.iv_result_left_star)
    ImageView ivLeftStar;
    @BindView(R.id.iv_result_center_star)
    ImageView ivCenterStar;
    @BindView(R.id.iv_result_right_star)
    ImageView ivRightStar;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv_result_total)
    TextView tvTotalCount;
    @BindView(R.id.tv_result_accuracy)
    TextView tvAccuracy;
    @BindView(R.id.tv_result_correct)
    TextView tvCorrectCount;
    @BindView(R.id.tv_label_correct)
    TextView tvLabelCorrect;
    @BindView(R.id.tv_label_total)
    TextView tvLabelTotal;
    @BindView(R.id.tv_label_accuracy)
    TextView tvLabelAccuracy;
    @BindView(R.id.rl_score_show)
    RelativeLayout rlScoreShow;
    @BindView(R.id.rl_complete_tip)
    RelativeLayout rlCompleteTip;


    /**
     * 总答案数，正确率，星级
     */
    private int totalCount, accuracy, stars;

    private int correctCount;
    /**
     * Left, center and right stars in that order; built in onResume and read by both skin methods.
     */
    private List<ImageView> ivStarsList;
    private CallbackListener mCallbackListener;
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;
    /**
     * Index of the finished lesson within mLessonList; nextPos is set to one past it when Next is
     * tapped.
     */
    private int mClassPos;
    private int nextPos;
    /**
     * Argument keys; the lesson list uses the literal Lesson_List, which newInstance and onCreate
     * must spell the same way.
     */
    private static final String RESULT_TOTAL_COUNT = "TOTAL_COUNT";
    private static final String RESULT_CORRECT_COUNT = "CORRECT_COUNT";
    private static final String RESULT_ACCURACY = "ACCURACY";
    private static final String RESULT_STAR_LEVEL = "STAR";
    private static final String CLASS_POS = "CLASS_POS";

    /**
     * The list is cast to ArrayList for putParcelableArrayList, so callers must pass an ArrayList
     * or the cast throws ClassCastException. Mind the parameter order star, total, accuracy,
     * correct when calling.
     */
    public static GameResultFragment newInstance(int star, int total, int accuracy,
                                                 int correct, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList, int classPos) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_TOTAL_COUNT, total);
        bundle.putInt(RESULT_CORRECT_COUNT, correct);
        bundle.putInt(RESULT_ACCURACY, accuracy);
        bundle.putInt(RESULT_STAR_LEVEL, star);
        bundle.putParcelableArrayList("Lesson_List", (ArrayList) lessonList);
        bundle.putInt(CLASS_POS, classPos);
        GameResultFragment fragment = new GameResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only filled when the fragment comes from newInstance; any int key
        // missing from it reads as 0.
        stars = getArguments().getInt(RESULT_STAR_LEVEL);
        totalCount = getArguments().getInt(RESULT_TOTAL_COUNT);
        correctCount = getArguments().getInt(RESULT_CORRECT_COUNT);
        accuracy = getArguments().getInt(RESULT_ACCURACY);
        mLessonList = getArguments().getParcelableArrayList("Lesson_List");
        mClassPos = getArguments().getInt(CLASS_POS);
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        mCallbackListener = callbackListener;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the dialog's title bar and makes the window background transparent, so only the
        // inflated layout is drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_common_result, container, false);
        ButterKnife.bind(this, view);

        // The bold font is loaded from assets on every view creation and applied only to the three
        // number texts.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Bold.ttf");
        tvAccuracy.setTypeface(typeface);
        tvCorrectCount.setTypeface(typeface);
        tvTotalCount.setTypeface(typeface);
        tvTotalCount.setText(String.valueOf(totalCount));
        tvAccuracy.setText(String.valueOf(accuracy));
        tvCorrectCount.setText(String.valueOf(correctCount));
        TypefaceUtil.getMSTypeface(getContext());
        // mClassPos must be a valid index into mLessonList. Lessons of type 6 relabel the correct
        // and total counts with the remember and study strings.
        if (mLessonList.get(mClassPos).getType() == 6) {
            tvLabelCorrect.setText(getString(R.string.remember));
            tvLabelTotal.setText(getString(R.string.study));
        }
        // With no answers counted there is nothing to score, so the score panel is hidden and the
        // completion tip is shown instead.
        if (totalCount == 0) {
            rlCompleteTip.setVisibility(View.VISIBLE);
            rlScoreShow.setVisibility(View.GONE);
        }

        ivStudyLeave.setOnClickListener(this);
        ivStudyAgain.setOnClickListener(this);
        ivStudyNext.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_study_next:
                // With 5 lessons and mClassPos 4, nextPos is 5, equal to the size, so the dialog
                // only finishes the activity; with mClassPos 2 it finishes the activity and then
                // opens lesson 3.
                nextPos = mClassPos + 1;
                if (nextPos == mLessonList.size()) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    if (getActivity() != null) {
                        // finish() does not stop this method, so the next lesson is still opened
                        // from this fragment after the finish is requested.
                        getActivity().finish();
                    }
                    JumpNextLesson();
                }
                break;

            case R.id.iv_study_again:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                // Reopens the same lesson index that just ended.
                IntoLessonHelper.intoLesson(mLessonList, mClassPos, this);
                break;
            case R.id.iv_study_leave:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;

            default:
                break;

        }


    }

    private void JumpNextLesson() {

        // Uses nextPos, which onClick sets just before calling this.
        IntoLessonHelper.intoLesson(mLessonList, nextPos, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt from the bound views on each resume and must exist before
        // onChangeSkin loops over it.
        ivStarsList = new ArrayList<>();
        ivStarsList.add(ivLeftStar);
        ivStarsList.add(ivCenterStar);
        ivStarsList.add(ivRightStar);
        onChangeSkin();
    }

    private void onChangeSkin() {
        // A null skin map means no skin is active, so bundled drawables are applied instead.
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        SkinMapJson.StudyResultBean studyResult = skinMap.getStudyResult();
        SkinMapJson.StudyResultBean.ImageBean imageJson = studyResult.getImage();
        //背景
        String redBg = imageJson.getBg();
        //再来一次
        String again = imageJson.getAgain();
        //离开
        String leave = imageJson.getLeave();
        //继续
        String next = imageJson.getNext();

        //实心星星
        String greenStar = imageJson.getStarFilled();
        //空心星星
        String grayStar = imageJson.getStarEmpty();

        // Each load is given the bundled drawable that matches its skin image.
        SkinManager.loadTailToBg(redBg, rlBg, R.drawable.study_result_bg);
        SkinManager.loadTailToIv(again, ivStudyAgain, R.drawable.study_result_again);
        SkinManager.loadTailToIv(leave, ivStudyLeave, R.drawable.study_result_leave);
        SkinManager.loadTailToIv(next, ivStudyNext, R.drawable.study_result_next);

        //默认空星星
        for (ImageView iv : ivStarsList) {
            // All stars are first set to empty so the switch below only has to fill. For stars 2
            // the left and center stars fill and the right stays empty; a value outside 0 to 3
            // leaves all three empty.
            SkinManager.loadTailToIv(grayStar, iv, R.drawable.study_result_star_empty);
        }

        //根据星级数目显示实心星星
        switch (stars) {
            case 0:
                break;
            case 1:
                SkinManager.loadTailToIv(greenStar, ivLeftStar, R.drawable.study_result_star_fill);
                break;
            case 2:
                SkinManager.loadTailToIv(greenStar, ivLeftStar, R.drawable.study_result_star_fill);
                SkinManager.loadTailToIv(greenStar, ivCenterStar, R.drawable.study_result_star_fill);
                break;
            case 3:
                SkinManager.loadTailToIv(greenStar, ivLeftStar, R.drawable.study_result_star_fill);
                SkinManager.loadTailToIv(greenStar, ivCenterStar, R.drawable.study_result_star_fill);
                SkinManager.loadTailToIv(greenStar, ivRightStar, R.drawable.study_result_star_fill);
                break;
            default:
                break;
        }
    }

    /**
     * Same steps as onChangeSkin using only the app's own drawables; it also relies on ivStarsList
     * already being built.
     */
    private void onResetSkin() {
        rlBg.setBackgroundResource(R.drawable.study_result_bg);
        ivStudyAgain.setImageResource(R.drawable.study_result_again);
        ivStudyLeave.setImageResource(R.drawable.study_result_leave);
        ivStudyNext.setImageResource(R.drawable.study_result_next);

        //默认空星星
        for (ImageView iv : ivStarsList) {
            iv.setImageResource(R.drawable.study_result_star_empty);
        }
        //根据星级数目显示实心星星
        switch (stars) {
            case 0:
                break;
            case 1:
                ivLeftStar.setImageResource(R.drawable.study_result_star_fill);
                break;
            case 2:
                ivLeftStar.setImageResource(R.drawable.study_result_star_fill);
                ivCenterStar.setImageResource(R.drawable.study_result_star_fill);
                break;
            case 3:
                ivLeftStar.setImageResource(R.drawable.study_result_star_fill);
                ivCenterStar.setImageResource(R.drawable.study_result_star_fill);
                ivRightStar.setImageResource(R.drawable.study_result_star_fill);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The result sound plays once when the fragment's activity is created, and only if sound
        // is switched on.
        if (SoundPoolManager.getInstance().isSoundOn()) {
            SoundPoolManager.getInstance().playResultSound();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Single-method listener a caller can register through setCallbackListener.
     */
    public interface CallbackListener {
        void onAgain();
    }
}
