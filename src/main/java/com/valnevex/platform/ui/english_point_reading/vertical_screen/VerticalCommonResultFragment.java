/*
 * Dialog fragment that shows a lesson result: total, correct and accuracy figures plus zero to
 * three stars, with buttons to leave, retry or go on. newInstance packs the figures, the lesson
 * list and the current lesson position into arguments, and onCreate unpacks them before the view
 * is built. onResume applies the current skin images, and the click handler finishes the host
 * activity and, for retry or next, opens a lesson at a chosen position through IntoLessonHelper. A
 * total of zero turns the dialog into a completion tip, where retry only closes it.
 */
package com.valnevex.platform.ui.english_point_reading.vertical_screen;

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

public class VerticalCommonResultFragment extends BaseDialogFragment implements View.OnClickListener{

    private static final String RESULT_TOTAL_COUNT = "TOTAL_COUNT";
    private static final String RESULT_CORRECT_COUNT = "CORRECT_COUNT";
    private static final String RESULT_ACCURACY = "ACCURACY";
    private static final String RESULT_STAR_LEVEL = "STAR";
    private static final String CLASS_POS = "CLASS_POS";
    private int stars;
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;
    private int totalCount;
    private int correctCount;
    private int accuracy;
    private CallbackListener mCallbackListener;
    private int mClassPos;
    /**
     * Position of the lesson to open on retry or next; set just before JumpNextLesson is called.
     */
    private int nextPos;
    /**
     * Built in onResume; both skin methods loop over it, so it must exist before either of them
     * runs.
     */
    private List<ImageView> ivStarsList;

    @BindView(R.id.tv_result_correct)
    TextView tvCorrectCount;
    @BindView(R.id.tv_result_accuracy)
    TextView tvAccuracy;
    @BindView(R.id.tv_result_total)
    TextView tvTotalCount;
    @BindView(R.id.tv_label_correct)
    TextView tvLabelCorrect;
    @BindView(R.id.tv_label_total)
    TextView tvLabelTotal;
    @BindView(R.id.tv_label_accuracy)
    TextView tvLabelAccuracy;

    @BindView(R.id.iv_result_left_star)
    ImageView ivLeftStar;
    @BindView(R.id.iv_result_center_star)
    ImageView ivCenterStar;
    @BindView(R.id.iv_result_right_star)
    ImageView ivRightStar;

    @BindView(R.id.iv_study_again)
    ImageView ivStudyAgain;
    @BindView(R.id.iv_study_leave)
    ImageView ivStudyLeave;
    @BindView(R.id.iv_study_next)
    ImageView ivStudyNext;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    @BindView(R.id.rl_complete_tip)
    RelativeLayout rlCompleteTip;
    @BindView(R.id.rl_score_show)
    RelativeLayout rlScoreShow;

    /**
     * Lets the host react when retry is pressed on a result with a total of zero; no other path
     * calls it.
     */
    public interface CallbackListener{
        void onAgain();
    }

    public void setCallbackListener(CallbackListener mCallbackListener){
        this.mCallbackListener = mCallbackListener;
    }

    public static VerticalCommonResultFragment newInstance(int stars, int totalCount, int accuracy, int correct, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> commonCustomsBeanList, int classPos) {
        Bundle args = new Bundle();
        args.putInt(RESULT_TOTAL_COUNT, totalCount);
        args.putInt(RESULT_CORRECT_COUNT, correct);
        args.putInt(RESULT_ACCURACY, accuracy);
        args.putInt(RESULT_STAR_LEVEL, stars);
        // The list passed in must really be an ArrayList of Parcelable lessons, or this cast
        // throws; onCreate reads it back under the same key.
        args.putParcelableArrayList("Lesson_List", (ArrayList<? extends Parcelable>) commonCustomsBeanList);
        args.putInt(CLASS_POS, classPos);
        VerticalCommonResultFragment fragment = new VerticalCommonResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All figures come from the arguments, which the system keeps when it recreates the
        // fragment.
        stars = getArguments().getInt(RESULT_STAR_LEVEL);
        totalCount = getArguments().getInt(RESULT_TOTAL_COUNT);
        correctCount = getArguments().getInt(RESULT_CORRECT_COUNT);
        accuracy = getArguments().getInt(RESULT_ACCURACY);
        mLessonList = getArguments().getParcelableArrayList("Lesson_List");
        mClassPos = getArguments().getInt(CLASS_POS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog title and makes the window background transparent, so only the
        // inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.fragment_common_result_vertical, container, false);
        ButterKnife.bind(this, view);

        // The bold font is applied only to the three number fields; the labels keep their default
        // font.
        Typeface ROBOTO_BOLD = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Bold.ttf");
        tvAccuracy.setTypeface(ROBOTO_BOLD);
        tvCorrectCount.setTypeface(ROBOTO_BOLD);
        tvTotalCount.setTypeface(ROBOTO_BOLD);

        tvTotalCount.setText(String.valueOf(totalCount));
        tvAccuracy.setText(String.valueOf(accuracy));
        tvCorrectCount.setText(String.valueOf(correctCount));
        TypefaceUtil.getMSTypeface(getContext());

        // mClassPos must be a valid index into the lesson list. For lessons of type 6 the correct
        // and total labels show the remember and study strings instead.
        if (mLessonList.get(mClassPos).getType() == 6) {
            tvLabelCorrect.setText(getString(R.string.remember));
            tvLabelTotal.setText(getString(R.string.study));
        }

        // With nothing counted, the score block is hidden and the completion tip is shown instead.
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
                // With a zero total, retry stays in the current activity, notifies the listener
                // and closes the dialog; otherwise the activity is finished and the lesson at
                // mClassPos is opened again.
                if (totalCount == 0) {
                    if (mCallbackListener != null) {
                        mCallbackListener.onAgain();
                    }
                    dismiss();
                } else {
                    nextPos = mClassPos;
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    JumpNextLesson();
                }
                break;
            case R.id.iv_study_next:
                // Example: with 5 lessons and mClassPos 4, nextPos is 5, equal to the size, so the
                // activity only finishes; with mClassPos 2 it finishes and lesson 3 opens.
                nextPos = mClassPos + 1;
                //we need to finish current activity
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
        // Opens the lesson at nextPos from the same list this dialog was given.
        IntoLessonHelper.intoLesson(mLessonList, nextPos, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on each resume from the views bound in onCreateView.
        ivStarsList = new ArrayList<>();
        ivStarsList.add(ivLeftStar);
        ivStarsList.add(ivCenterStar);
        ivStarsList.add(ivRightStar);

        onChangeSkin();
    }

    private void onChangeSkin() {
        SkinMapJson skinJson = SkinManager.getSkinMap();
        // Without a skin map, onResetSkin sets the bundled drawables directly.
        if (skinJson == null) {
            onResetSkin();
            return;
        }
        SkinMapJson.StudyResultBean.ImageBean imageJson = skinJson.getStudyResult().getImage();
        String bgDrawable = imageJson.getBg();
        String againDrawable = imageJson.getAgain();
        String leaveDrawable = imageJson.getLeave();
        String nextDrawable = imageJson.getNext();
        String starFilled = imageJson.getStarFilled();
        String starEmpty = imageJson.getStarEmpty();

        // Each load passes the skin image name together with the bundled drawable and the target
        // view.
        SkinManager.loadTailToBg(bgDrawable, rlBg, R.drawable.study_result_bg);
        SkinManager.loadTailToIv(againDrawable, ivStudyAgain, R.drawable.study_result_again);
        SkinManager.loadTailToIv(leaveDrawable, ivStudyLeave, R.drawable.study_result_leave);
        SkinManager.loadTailToIv(nextDrawable, ivStudyNext, R.drawable.study_result_next);
        // Every star is set to the empty image first, so only the ones filled below show as
        // filled.
        for (ImageView iv : ivStarsList) {
            SkinManager.loadTailToIv(starEmpty, iv, R.drawable.study_result_star_empty);
        }
        // stars fill from the left; each case falls through to the lower ones
        switch (stars) {
            // Example: stars 2 fills the centre star, then falls into case 1 and fills the left
            // one, so the right one stays empty. Any value outside 0 to 3 leaves all three empty.
            case 0:
                break;
            case 3:
                SkinManager.loadTailToIv(starFilled, ivRightStar, R.drawable.study_result_star_fill);
            case 2:
                SkinManager.loadTailToIv(starFilled, ivCenterStar, R.drawable.study_result_star_fill);
            case 1:
                SkinManager.loadTailToIv(starFilled, ivLeftStar, R.drawable.study_result_star_fill);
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
        // Same mapping as in onChangeSkin, but with no fallthrough: each case sets its filled
        // stars explicitly.
        switch (stars) {
            case 0:
                break;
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

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The result sound plays once the host activity is created, and only when sound is
        // switched on.
        if (SoundPoolManager.getInstance().isSoundOn()) {
            SoundPoolManager.getInstance().playResultSound();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
