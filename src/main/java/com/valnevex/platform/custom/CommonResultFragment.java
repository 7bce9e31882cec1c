/*
 * Shows the end-of-study result dialog: a 0–3 star rating, the question total, the correct count,
 * the accuracy and leave, again and next buttons. newInstance packs the results, the lesson list
 * and the current lesson position into the arguments, and onCreate reads them back. onCreateView
 * fills in the numbers, and onResume paints the stars and buttons from the skin map or from
 * bundled drawables. onClick finishes the host activity and may open the same lesson or the next
 * one through IntoLessonHelper. When totalCount is 0, a completion tip replaces the score panel,
 * and "again" hands control to CallbackListener instead.
 */
package com.valnevex.platform.custom;

import android.graphics.Color;
import android.graphics.Typeface;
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

public class CommonResultFragment extends BaseDialogFragment implements View.OnClickListener {
    // 结果页三颗星
    @BindView(R.id.iv_result_left_star)
    ImageView ivLeftStar;
    @BindView(R.id.iv_result_center_star)
    ImageView ivCenterStar;
    @BindView(R.id.iv_result_right_star)
    ImageView ivRightStar;
    // 结果页下方为“离开”、“再来一次”、“下一关”
    @BindView(R.id.iv_study_leave)
    ImageView ivStudyLeave;
    @BindView(R.id.iv_study_again)
    ImageView ivStudyAgain;
    @BindView(R.id.iv_study_next)
    ImageView ivStudyNext;

    /**
     * Argument keys shared by newInstance and onCreate; the lesson list uses the literal
     * "Lesson_List" in both places, so the two must stay equal.
     */
    private static final String RESULT_STAR_LEVEL = "STAR";
    private static final String RESULT_TOTAL_COUNT = "TOTAL_COUNT";
    private static final String RESULT_CORRECT_COUNT = "CORRECT_COUNT";
    private static final String RESULT_ACCURACY = "ACCURACY";
    private static final String CLASS_POS = "CLASS_POS";

    // 三颗星类型：0，1，2，3
    private int stars;
    // 问题总数
    private int totalCount;
    // 正确数
    private int correctCount;
    // 准确率
    private int accuracy;
    // 下一课位置
    private int nextPos;
    // 背景
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    // 课程列表
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;

    // 星级List
    private List<ImageView> ivStarsList;

    // 当前课程相对位置
    private int mClassPos;

    private CallbackListener mCallbackListener;

    @BindView(R.id.tv_result_total)
    TextView tvTotalCount;
    @BindView(R.id.tv_result_correct)
    TextView tvCorrectCount;
    @BindView(R.id.tv_result_accuracy)
    TextView tvAccuracy;
    @BindView(R.id.tv_label_total)
    TextView tvLabelTotal;
    @BindView(R.id.tv_label_correct)
    TextView tvLabelCorrect;
    @BindView(R.id.tv_label_accuracy)
    TextView tvLabelAccuracy;

    @BindView(R.id.rl_complete_tip)
    RelativeLayout rlCompleteTip;
    @BindView(R.id.rl_score_show)
    RelativeLayout rlScoreShow;

    /**
     * lessonList must really be an ArrayList of Parcelable elements, or the cast below throws
     * ClassCastException.
     */
    public static CommonResultFragment newInstance(int starLevel, int totalCount, int accuracy, int correctCount, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList, int classPos) {
        Bundle args = new Bundle();
        args.putInt(RESULT_TOTAL_COUNT, totalCount);
        args.putInt(RESULT_CORRECT_COUNT, correctCount);
        args.putInt(RESULT_ACCURACY, accuracy);
        args.putInt(RESULT_STAR_LEVEL, starLevel);
        args.putParcelableArrayList("Lesson_List", (ArrayList<? extends Parcelable>) lessonList);
        args.putInt(CLASS_POS, classPos);

        CommonResultFragment fragment = new CommonResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the arguments bundle exists, so the fragment has to be created through
        // newInstance.
        stars = getArguments().getInt(RESULT_STAR_LEVEL);
        totalCount = getArguments().getInt(RESULT_TOTAL_COUNT);
        correctCount = getArguments().getInt(RESULT_CORRECT_COUNT);
        accuracy = getArguments().getInt(RESULT_ACCURACY);
        mLessonList = getArguments().getParcelableArrayList("Lesson_List");
        mClassPos = getArguments().getInt(CLASS_POS);
    }

    public void setCallbackListener(CallbackListener listener) {
        this.mCallbackListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the layout is inflated into the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_common_result, container, false);
        ButterKnife.bind(this, view);

        Typeface mTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Bold.ttf");
        tvAccuracy.setTypeface(mTypeface);
        tvCorrectCount.setTypeface(mTypeface);
        tvTotalCount.setTypeface(mTypeface);
        tvTotalCount.setText(String.valueOf(totalCount));
        tvAccuracy.setText(String.valueOf(accuracy));
        tvCorrectCount.setText(String.valueOf(correctCount));
        TypefaceUtil.getMSTypeface(getContext());
        // mClassPos must be a valid index into mLessonList, or get throws; for lessons of type 6,
        // two of the labels change text.
        if (mLessonList.get(mClassPos).getType() == 6) {
            tvLabelCorrect.setText(getString(R.string.remember));
            tvLabelTotal.setText(getString(R.string.study));
        }

        // With no questions there is nothing to score, so the completion tip replaces the score
        // panel.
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
            case R.id.iv_study_leave:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;

            case R.id.iv_study_again:
                // With zero questions, "again" only closes the dialog and lets the listener
                // restart; the host activity stays open.
                if (totalCount == 0) {
                    if (mCallbackListener != null) {
                        mCallbackListener.onAgain();
                    }
                    dismiss();
                    return;
                }

                // Otherwise the same lesson is reopened: nextPos is set to the current position,
                // then the activity is finished and the lesson is launched from this fragment.
                nextPos = mClassPos;
                if (getActivity() != null) {
                    getActivity().finish();
                }

                JumpNextLesson();
                break;

            case R.id.iv_study_next:
                // Example with 5 lessons: at mClassPos 4, nextPos is 5, which equals the size, so
                // the activity just finishes; at mClassPos 2 it finishes and lesson 3 opens.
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

    /**
     * Opens the lesson at nextPos, so nextPos must be assigned before each call.
     */
    private void JumpNextLesson() {
        IntoLessonHelper.intoLesson(mLessonList, nextPos, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume after the views are bound, because both skin methods loop over
        // this list.
        ivStarsList = new ArrayList<>();
        ivStarsList.add(ivLeftStar);
        ivStarsList.add(ivCenterStar);
        ivStarsList.add(ivRightStar);

        onChangeSkin();
    }

    /**
     * Without a skin map the bundled drawables are used; otherwise each image is loaded from its
     * skin path, with the bundled drawable id passed as the fallback.
     */
    private void onChangeSkin() {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }

        String bg = skinMapJson.getStudyResult().getImage().getBg();
        String again = skinMapJson.getStudyResult().getImage().getAgain();
        String leave = skinMapJson.getStudyResult().getImage().getLeave();
        String next = skinMapJson.getStudyResult().getImage().getNext();
        String starFill = skinMapJson.getStudyResult().getImage().getStarFilled();
        String starEmpty = skinMapJson.getStudyResult().getImage().getStarEmpty();

        SkinManager.loadTailToBg(bg, rlBg, R.drawable.study_result_bg);
        SkinManager.loadTailToIv(again, ivStudyAgain, R.drawable.study_result_again);
        SkinManager.loadTailToIv(leave, ivStudyLeave, R.drawable.study_result_leave);
        SkinManager.loadTailToIv(next, ivStudyNext, R.drawable.study_result_next);
        // Every star is reset to empty first, so the fill below only has to mark the earned ones.
        for (ImageView iv : ivStarsList) {
            SkinManager.loadTailToIv(starEmpty, iv, R.drawable.study_result_star_empty);
        }
        // Cases fall through: 3 fills right, then center, then left; 2 fills center and left; any
        // value outside 1–3 leaves all three empty.
        switch (stars) {
            case 3:
                SkinManager.loadTailToIv(starFill, ivRightStar, R.drawable.study_result_star_fill);
            case 2:
                SkinManager.loadTailToIv(starFill, ivCenterStar, R.drawable.study_result_star_fill);
            case 1:
                SkinManager.loadTailToIv(starFill, ivLeftStar, R.drawable.study_result_star_fill);
            case 0:

            default:
                break;
        }
    }

    private void onResetSkin() {
        rlBg.setBackgroundResource(R.drawable.study_result_bg);
        ivStudyAgain.setImageResource(R.drawable.study_result_again);
        ivStudyLeave.setImageResource(R.drawable.study_result_leave);
        ivStudyNext.setImageResource(R.drawable.study_result_next);
        for (ImageView iv : ivStarsList) {
            iv.setImageResource(R.drawable.study_result_star_empty);
        }
        // Same result as the skinned path, written without fall-through.
        switch (stars) {
            case 3:
                ivLeftStar.setImageResource(R.drawable.study_result_star_fill);
                ivCenterStar.setImageResource(R.drawable.study_result_star_fill);
                ivRightStar.setImageResource(R.drawable.study_result_star_fill);
                break;
            case 2:
                ivLeftStar.setImageResource(R.drawable.study_result_star_fill);
                ivCenterStar.setImageResource(R.drawable.study_result_star_fill);
                break;
            case 1:
                ivLeftStar.setImageResource(R.drawable.study_result_star_fill);
                break;
            case 0:

            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The result sound plays only when the sound setting is on.
        if (SoundPoolManager.getInstance().isSoundOn()) {
            SoundPoolManager.getInstance().playResultSound();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Set through setCallbackListener; it is used only when "again" is tapped while totalCount is
     * 0.
     */
    public interface CallbackListener {
        /**
         * action: 点击“再来一次”后外部要做的事情
         */
        void onAgain();
    }
}
