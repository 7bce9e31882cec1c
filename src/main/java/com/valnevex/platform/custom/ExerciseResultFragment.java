/*
 * Shows an exercise result dialog: newInstance packs the counts, star level, lesson list and
 * current lesson index into arguments, and onCreate copies them into fields. onCreateView fills in
 * the counts, swaps in the completion tip when there were no questions and wires the three
 * buttons. onResume applies skin images and fills stars. onActivityCreated plays a result sound
 * when sound is on. Leave finishes the host activity. Again either hands control back through
 * CallbackListener and dismisses, or finishes and reopens the same lesson. Next finishes and opens
 * the following lesson unless the current one is last.
 */
package com.valnevex.platform.custom;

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
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import java.util.ArrayList;
import java.util.List;

public class ExerciseResultFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Argument keys shared by newInstance and onCreate; the lesson list uses the literal
     * "Lesson_List" in both places instead.
     */
    private static final String RESULT_STAR_LEVEL = "STAR";
    private static final String RESULT_TOTAL_COUNT = "TOTAL_COUNT";
    private static final String RESULT_CORRECT_COUNT = "CORRECT_COUNT";
    private static final String RESULT_ACCURACY = "ACCURACY";
    private static final String CLASS_POS = "CLASS_POS";
    @BindView(R.id.iv_study_leave)
    ImageView ivStudyLeave;
    @BindView(R.id.iv_study_again)
    ImageView ivStudyAgain;
    @BindView(R.id.iv_study_next)
    ImageView ivStudyNext;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv_label_total)
    TextView tvLabelTotal;
    @BindView(R.id.tv_result_total)
    TextView tvTotalCount;
    @BindView(R.id.tv_label_correct)
    TextView tvLabelCorrect;
    @BindView(R.id.tv_result_correct)
    TextView tvCorrectCount;
    @BindView(R.id.tv_label_accuracy)
    TextView tvLabelAccuracy;
    @BindView(R.id.tv_result_accuracy)
    TextView tvAccuracy;
    @BindView(R.id.iv_result_left_star)
    ImageView ivLeftStar;
    @BindView(R.id.iv_result_center_star)
    ImageView ivCenterStar;
    @BindView(R.id.iv_result_right_star)
    ImageView ivRightStar;
    @BindView(R.id.rl_score_show)
    RelativeLayout rlScoreShow;
    @BindView(R.id.rl_complete_tip)
    RelativeLayout rlCompleteTip;
    /**
     * Copied from the arguments in onCreate and read by onCreateView, onClick and the skin
     * methods.
     */
    private int stars;
    private int totalCount;
    private int correctCount;
    private int accuracy;
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;
    private int mClassPos;
    /**
     * Set in onClick immediately before JumpNextLesson reads it.
     */
    private int nextPos;
    private CallbackListener mCallbackListener;
    /**
     * Rebuilt on each resume in left, center, right order; onChangeSkin and onResetSkin loop over
     * it, so it must exist before either runs.
     */
    private List<ImageView> ivStarsList;

    /**
     * The parameter order (accuracy before correctCount) differs from the field order, so callers
     * must match it exactly.
     */
    public static ExerciseResultFragment newInstance(int stars, int totalCount, int accuracy, int correctCount, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList, int classPos) {
        Bundle args = new Bundle();
        args.putInt(RESULT_TOTAL_COUNT, totalCount);
        args.putInt(RESULT_CORRECT_COUNT, correctCount);
        args.putInt(RESULT_ACCURACY, accuracy);
        args.putInt(RESULT_STAR_LEVEL, stars);
        // The cast needs an ArrayList of Parcelable elements and throws ClassCastException for any
        // other List type.
        args.putParcelableArrayList("Lesson_List", (ArrayList<? extends Parcelable>) mLessonList);
        args.putInt(CLASS_POS, classPos);
        ExerciseResultFragment fragment = new ExerciseResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment comes from newInstance; a missing int key reads
        // as 0.
        stars = getArguments().getInt(RESULT_STAR_LEVEL);
        totalCount = getArguments().getInt(RESULT_TOTAL_COUNT);
        correctCount = getArguments().getInt(RESULT_CORRECT_COUNT);
        accuracy = getArguments().getInt(RESULT_ACCURACY);
        mLessonList = getArguments().getParcelableArrayList("Lesson_List");
        mClassPos = getArguments().getInt(CLASS_POS);
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.mCallbackListener = callbackListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title must be removed before the content is inflated; the fully transparent window
        // background leaves only the layout's own background visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        View view = inflater.inflate(R.layout.fragment_exercise_result, container, false);
        ButterKnife.bind(this, view);

        TypefaceUtil.getBLTypeface(getContext());
        tvTotalCount.setText(String.valueOf(totalCount));
        tvAccuracy.setText(String.valueOf(accuracy));
        tvCorrectCount.setText(String.valueOf(correctCount));

        TypefaceUtil.getMSTypeface(getContext());
        // mClassPos must be a valid index into mLessonList. Lessons of type 6 relabel the correct
        // and total labels to the remember and study strings; other types keep the layout's
        // labels.
        if (mLessonList.get(mClassPos).getType() == 6) {
            tvLabelCorrect.setText(getString(R.string.remember));
            tvLabelTotal.setText(getString(R.string.study));
        }
        // A zero total hides the score panel and shows the tip instead; onClick also branches on
        // the same zero total for the again button.
        if (totalCount == 0) {
            //没有数据时显示完成提示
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
            case R.id.iv_study_leave:
                if (getActivity()!=null)
                getActivity().finish();
                break;
            case R.id.iv_study_again:
                // With no questions no lesson is reopened: the optional listener's onAgain lets
                // the host restart, then the dialog is dismissed.
                if (totalCount == 0) {
                    if (mCallbackListener != null) {
                        mCallbackListener.onAgain();
                    }
                    dismiss();
                } else {
                    // Retrying reopens the current index; the activity is finished before the
                    // lesson is opened.
                    nextPos = mClassPos;
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    JumpNextLesson();

                }
                break;
            case R.id.iv_study_next:
                //下一堂课
                nextPos = mClassPos + 1;
                if (nextPos == mLessonList.size()) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    JumpNextLesson();

                }
                break;

        }
    }

    private void JumpNextLesson() {
        // The list, target index and this fragment are handed to IntoLessonHelper, which opens the
        // lesson.
        IntoLessonHelper.intoLesson(mLessonList, nextPos, this);
    }


    @Override
    public void onResume() {
        super.onResume();
        ivStarsList = new ArrayList<>();
        ivStarsList.add(ivLeftStar);
        ivStarsList.add(ivCenterStar);
        ivStarsList.add(ivRightStar);
        onChangeSkin();
    }

    private void onChangeSkin() {
        // Without a skin map the built-in drawables are used; otherwise each image named in the
        // study-result section is loaded with a built-in drawable as fallback.
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        } else {
            SkinMapJson.StudyResultBean.ImageBean image = skinMapJson.getStudyResult().getImage();
            String bg = image.getBg();
            String again = image.getAgain();
            String leave = image.getLeave();
            String next = image.getNext();
            String starFilled = image.getStarFilled();
            String starEmpty = image.getStarEmpty();
            SkinManager.loadTailToBg(bg, rlBg, R.drawable.study_result_bg);
            SkinManager.loadTailToIv(again, ivStudyAgain, R.drawable.study_result_again);
            SkinManager.loadTailToIv(leave, ivStudyLeave, R.drawable.study_result_leave);
            SkinManager.loadTailToIv(next, ivStudyNext, R.drawable.study_result_next);
            // All three stars are reset to empty first so that stars filled on an earlier resume
            // do not linger, then they are filled from the left.
            for (ImageView ivStar : ivStarsList) {
                SkinManager.loadTailToIv(starEmpty, ivStar, R.drawable.study_result_star_empty);
            }
            // Example: stars 2 fills left and center and leaves right empty; values outside 1 to 3
            // leave all three empty.
            switch (stars) {
                case 0:
                    break;
                case 1:
                    SkinManager.loadTailToIv(starFilled, ivLeftStar, R.drawable.study_result_star_fill);
                    break;
                case 2:
                    SkinManager.loadTailToIv(starFilled, ivCenterStar, R.drawable.study_result_star_fill);
                    SkinManager.loadTailToIv(starFilled, ivLeftStar, R.drawable.study_result_star_fill);
                    break;
                case 3:
                    SkinManager.loadTailToIv(starFilled, ivRightStar, R.drawable.study_result_star_fill);
                    SkinManager.loadTailToIv(starFilled, ivCenterStar, R.drawable.study_result_star_fill);
                    SkinManager.loadTailToIv(starFilled, ivLeftStar, R.drawable.study_result_star_fill);
                    break;
                default:
                    break;
            }
        }

    }

    private void onResetSkin() {
        rlBg.setBackgroundResource(R.drawable.study_result_bg);
        ivStudyAgain.setImageResource(R.drawable.study_result_again);
        ivStudyLeave.setImageResource(R.drawable.study_result_leave);
        ivStudyNext.setImageResource(R.drawable.study_result_next);
        for (ImageView ivStar : ivStarsList) {
            ivStar.setImageResource(R.drawable.study_result_star_empty);
        }
        // Same filling rule as onChangeSkin, using the built-in drawables directly.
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
        // The sound plays on each activity creation, only while sound is switched on.
        if (SoundPoolManager.getInstance().isSoundOn()) {
            SoundPoolManager.getInstance().playResultSound();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called only from the again button when the result had zero questions.
     */
    public interface CallbackListener {
        void onAgain();
    }

}
