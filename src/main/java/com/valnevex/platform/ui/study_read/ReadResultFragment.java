/*
 * Shows a reading lesson's result dialog: total and correct counts, accuracy and up to three
 * stars, with buttons to leave, go to the next lesson or study again. newInstance packs all inputs
 * into the arguments bundle and onCreate reads them back, so they survive the fragment being
 * recreated. Views are bound in onCreateView; the star list is built in onResume, and then the
 * current skin is applied, falling back to bundled drawables when no skin map is loaded. The again
 * button dismisses the dialog, calls any dismiss listener and, when questions were shown, swaps
 * the test fragment back to the reading one.
 */
package com.valnevex.platform.ui.study_read;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ReadResultFragment extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_result_total)
    TextView tvTotalCount;
    @BindView(R.id.tv_result_accuracy)
    TextView tvAccuracy;
    @BindView(R.id.tv_result_correct)
    TextView tvCorrectCount;
    @BindView(R.id.iv_result_left_star)
    ImageView ivLeftStar;
    @BindView(R.id.iv_result_center_star)
    ImageView ivCenterStar;
    @BindView(R.id.iv_result_right_star)
    ImageView ivRightStar;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.iv_study_again)
    ImageView ivStudyAgain;
    @BindView(R.id.iv_study_leave)
    ImageView ivStudyLeave;
    @BindView(R.id.iv_study_next)
    ImageView ivStudyNext;
    @BindView(R.id.rl_score_show)
    RelativeLayout rlScoreShow;
    @BindView(R.id.rl_complete_tip)
    RelativeLayout rlCompleteTip;
    /**
     * Bundle keys. The lesson list instead uses the literal key "Lesson_List", in both newInstance
     * and onCreate.
     */
    private static final String RESULT_STAR_LEVEL = "STAR";
    private static final String RESULT_TOTAL_COUNT = "TOTAL_COUNT";
    private static final String RESULT_CORRECT_COUNT = "CORRECT_COUNT";
    private static final String RESULT_ACCURACY = "ACCURACY";
    private static final String CLASS_POS = "CLASS_POS";
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;
    /**
     * nextPos is only set when the next button is tapped.
     */
    private int stars, totalCount, correctCount, accuracy, nextPos;
    private int mClassPos;
    /**
     * Set from outside through setHasQues. It is false by default, which makes the again button
     * only dismiss and notify.
     */
    private boolean hasQues;
    /**
     * Filled in onResume in left, center, right order. Both skin methods loop over it, so they
     * must run after onResume.
     */
    private List<ImageView> ivStarsList;

    /**
     * lessonInfoList is cast to ArrayList to fit the bundle, so callers must pass an ArrayList or
     * the cast throws a ClassCastException. classPos is the index of the current lesson in that
     * list.
     */
    public static ReadResultFragment newInstance(int totalStars, int totalCount, int accuracy,
                                                 int correctCount, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonInfoList, int classPos) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_TOTAL_COUNT, totalCount);
        bundle.putInt(RESULT_CORRECT_COUNT, correctCount);
        bundle.putInt(RESULT_ACCURACY, accuracy);
        bundle.putInt(RESULT_STAR_LEVEL, totalStars);
        bundle.putParcelableArrayList("Lesson_List", (ArrayList<LessonInfoJson.UnitListBean.PartListBean.LessonListBean>) lessonInfoList);
        bundle.putInt(CLASS_POS, classPos);
        ReadResultFragment readResultFragment = new ReadResultFragment();
        readResultFragment.setArguments(bundle);
        return readResultFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stars = getArguments().getInt(RESULT_STAR_LEVEL);
        totalCount = getArguments().getInt(RESULT_TOTAL_COUNT);
        correctCount = getArguments().getInt(RESULT_CORRECT_COUNT);
        accuracy = getArguments().getInt(RESULT_ACCURACY);
        mLessonList = getArguments().getParcelableArrayList("Lesson_List");
        mClassPos = getArguments().getInt(CLASS_POS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_common_result, container, false);
        ButterKnife.bind(this, view);
        tvTotalCount.setText(String.valueOf(totalCount));
        tvAccuracy.setText(String.valueOf(accuracy));
        tvCorrectCount.setText(String.valueOf(correctCount));
        // A lesson with no questions shows the completion tip in place of the score panel. The
        // counts are still written into the hidden text views.
        if (totalCount == 0) {
            rlCompleteTip.setVisibility(View.VISIBLE);
            rlScoreShow.setVisibility(View.GONE);
        }
        ivStudyLeave.setOnClickListener(this);
        ivStudyAgain.setOnClickListener(this);
        ivStudyNext.setOnClickListener(this);
        return view;
    }

    public void setHasQues(boolean hasQues) {
        this.hasQues = hasQues;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on each resume, so returning to the dialog applies the skin again to
        // a fresh list.
        ivStarsList = new ArrayList<>();
        ivStarsList.add(ivLeftStar);
        ivStarsList.add(ivCenterStar);
        ivStarsList.add(ivRightStar);
        onChangeSkin();
    }

    /**
     * Sets every star to empty first, then fills stars from the left according to stars.
     * SkinManager gets a bundled drawable as the fallback for each image. A count outside 1 to 3,
     * such as 0, leaves all three stars empty.
     */
    private void onChangeSkin() {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        SkinMapJson.StudyResultBean.ImageBean imageSource = skinMap.getStudyResult().getImage();
        String bg = imageSource.getBg();
        String iv_study_again = imageSource.getAgain();
        String iv_study_leave = imageSource.getLeave();
        String iv_study_next = imageSource.getNext();
        String star_fill = imageSource.getStarFilled();
        String star_empty = imageSource.getStarEmpty();
        SkinManager.loadTailToBg(bg, rlBg, R.drawable.study_result_bg);
        SkinManager.loadTailToIv(iv_study_again, ivStudyAgain, R.drawable.study_result_again);
        SkinManager.loadTailToIv(iv_study_leave, ivStudyLeave, R.drawable.study_result_leave);
        SkinManager.loadTailToIv(iv_study_next, ivStudyNext, R.drawable.study_result_next);

        for (ImageView imageView : ivStarsList) {
            SkinManager.loadTailToIv(star_empty, imageView, R.drawable.study_result_star_empty);
        }

        // Falls through so that each level also fills the lower stars
        switch (stars) {
            case 3:
                SkinManager.loadTailToIv(star_fill, ivRightStar, R.drawable.study_result_star_fill);
            case 2:
                SkinManager.loadTailToIv(star_fill, ivCenterStar, R.drawable.study_result_star_fill);
            case 1:
                SkinManager.loadTailToIv(star_fill, ivLeftStar, R.drawable.study_result_star_fill);
                break;
        }
    }

    /**
     * Sets the same images as onChangeSkin but uses bundled drawables only. Here each case names
     * its stars and does not fall through; for example, 2 fills left and center and leaves right
     * empty.
     */
    private void onResetSkin() {
        rlBg.setBackgroundResource(R.drawable.study_result_bg);
        ivStudyAgain.setImageResource(R.drawable.study_result_again);
        ivStudyLeave.setImageResource(R.drawable.study_result_leave);
        ivStudyNext.setImageResource(R.drawable.study_result_next);
        for (ImageView imageView : ivStarsList) {
            imageView.setImageResource(R.drawable.study_result_star_empty);
        }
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
        }
    }

    private OnDismissListener mOnDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * A listener is optional. If it is null, the again button skips the callback.
     */
    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.mOnDismissListener = dismissListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_study_leave:
                getActivity().finish();
                break;
            case R.id.iv_study_next:
                // With three lessons and mClassPos 2, nextPos is 3, equal to the size, so the
                // screen just closes. With mClassPos 1, the activity finishes and lesson 2 opens.
                nextPos = mClassPos + 1;
                if (nextPos == mLessonList.size()) {
                    getActivity().finish();
                } else {
                    // The current activity is finished before the next lesson is started through
                    // IntoLessonHelper, which is passed this fragment.
                    getActivity().finish();
                    IntoLessonHelper.intoLesson(mLessonList, nextPos, this);
                }
                break;
            case R.id.iv_study_again:
                // The listener is called after dismiss is requested. When hasQues is false, the
                // method returns before touching any fragments.
                dismiss();
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
                if (!hasQues) return;
                // Uses two separate transactions: the first removes the fragment tagged
                // ReadTestFragment, the second shows the one tagged ReadFragment, returning the
                // user to the reading view.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ReadTestFragment")).commit();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .show(getActivity().getSupportFragmentManager().findFragmentByTag("ReadFragment")).commit();
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The result sound plays once per onActivityCreated, and only when sound is switched on in
        // SoundPoolManager.
        if (SoundPoolManager.getInstance().isSoundOn()) {
            SoundPoolManager.getInstance().playResultSound();
        }
    }
}
