/*
 * Shows a lesson's study result as a dialog with total, correct and accuracy numbers, a star
 * rating from zero to three, and buttons to leave, share, study again or go to the next lesson.
 * newInstance packs every value into the arguments bundle, onCreate copies them into fields,
 * onCreateView fills in the text and swaps the score panel for a tip when nothing was scored, and
 * onResume applies skin images or the bundled drawables. mLessonList and mClassPos together pick
 * the current lesson in several places. onClick sets nextPos before JumpNextLesson reads it.
 * Share, and Again with a zero total, are reported through the optional CallbackListener.
 */
package com.valnevex.platform.ui.study_words;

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
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import java.util.ArrayList;
import java.util.List;

public class CommonResultFragment extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.tv_result_total)
    TextView tvTotalCount;

    @BindView(R.id.tv_result_correct)
    TextView tvCorrectCount;

    @BindView(R.id.tv_result_accuracy)
    TextView tvAccuracy;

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
    @BindView(R.id.iv_study_share)
    ImageView ivStudyShare;

    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.rl_score_show)
    RelativeLayout rlScoreShow;
    @BindView(R.id.rl_complete_tip)
    RelativeLayout rlCompleteTip;
    @BindView(R.id.tv_label_total)
    TextView tvLabelTotal;
    @BindView(R.id.tv_label_correct)
    TextView tvLabelCorrect;
    @BindView(R.id.tv_label_accuracy)
    TextView tvLabelAccuracy;

    /**
     * Read from the arguments and indexed by mClassPos in onCreateView and onClick, so mClassPos
     * must be a valid index or get throws IndexOutOfBoundsException.
     */
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;
    /**
     * Bundle keys shared by newInstance and onCreate. The lesson list uses the literal
     * "Lesson_List" in both places, and the two literals must stay equal.
     */
    private static final String RESULT_STAR_LEVEL = "STAR";
    private static final String RESULT_TOTAL_COUNT = "TOTAL_COUNT";
    private static final String RESULT_CORRECT_COUNT = "CORRECT_COUNT";
    private static final String RESULT_ACCURACY = "ACCURACY";

    private static final String CLASS_POS = "CLASS_POS";

    private int stars;
    private int totalCount;
    private int correctCount;
    private int accuracy;
    private int mClassPos;

    /**
     * Index handed to IntoLessonHelper. Only onClick sets it, right before calling JumpNextLesson.
     */
    private int nextPos;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when arguments were set, as newInstance does. A null
        // bundle here throws NullPointerException.
        stars = getArguments().getInt(RESULT_STAR_LEVEL);
        totalCount = getArguments().getInt(RESULT_TOTAL_COUNT);
        correctCount = getArguments().getInt(RESULT_CORRECT_COUNT);
        accuracy = getArguments().getInt(RESULT_ACCURACY);
        mLessonList = getArguments().getParcelableArrayList("Lesson_List");
        mClassPos = getArguments().getInt(CLASS_POS);
    }

    public void setCallbackListener(CallbackListener mCallbackListener) {
        this.mCallbackListener = mCallbackListener;
    }

    /**
     * The parameter order is stars, totalCount, accuracy, correctCount, which differs from the
     * order the keys are written below, so callers must follow this signature.
     */
    public static CommonResultFragment newInstance(int stars, int totalCount,
                                                   int accuracy, int correctCount, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList, int mClassPos) {
        Bundle args = new Bundle();
        args.putInt(RESULT_TOTAL_COUNT, totalCount);
        args.putInt(RESULT_CORRECT_COUNT, correctCount);
        args.putInt(RESULT_ACCURACY, accuracy);
        args.putInt(RESULT_STAR_LEVEL, stars);
        // This cast needs the list to be an ArrayList at run time, and the bundle stores its
        // elements as Parcelable.
        args.putParcelableArrayList("Lesson_List", (ArrayList<? extends Parcelable>) mLessonList);
        args.putInt(CLASS_POS, mClassPos);
        CommonResultFragment fragment = new CommonResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Removes the dialog title and makes the window background transparent, so only the
        // inflated layout's own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_common_result_new, container, false);
        ButterKnife.bind(this, view);


        // Values are shown as bare integers, so an accuracy of 85 becomes "85".
        tvTotalCount.setText(String.valueOf(totalCount));
        tvAccuracy.setText(String.valueOf(accuracy));
        tvCorrectCount.setText(String.valueOf(correctCount));

        // The font asset is loaded again each time the view is created. Typeface.createFromAsset
        // throws if the asset cannot be found.
        Typeface fontFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Bold.ttf");
        tvAccuracy.setTypeface(fontFace);
        tvCorrectCount.setTypeface(fontFace);
        tvTotalCount.setTypeface(fontFace);


        // For lesson type 6 the total and correct labels change to the study and remember strings.
        // The accuracy label keeps its layout text.
        if (mLessonList.get(mClassPos).getType() == 6) {
            tvLabelCorrect.setText(getString(R.string.remember));
            tvLabelTotal.setText(getString(R.string.study));
        }
        // With a total of zero the score panel is replaced by the completion tip. In that case
        // Again in onClick only dismisses the dialog.
        if (totalCount == 0) {
            rlCompleteTip.setVisibility(View.VISIBLE);
            rlScoreShow.setVisibility(View.GONE);
        }
        ivStudyLeave.setOnClickListener(this);
        ivStudyShare.setOnClickListener(this);
        ivStudyAgain.setOnClickListener(this);
        ivStudyNext.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_study_leave:
                // Leave closes the host activity, and this dialog goes with it.
                if (getActivity() != null)
                    getActivity().finish();
                break;
            case R.id.iv_study_share:
                if (mCallbackListener != null) {
                    // accuracy is passed as the score and totalCount as the word count, along with
                    // the current lesson's id and the star level.
                    mCallbackListener.onShare(accuracy, totalCount, mLessonList.get(mClassPos).getLessonId(), stars);
                }
                break;
            case R.id.iv_study_again:
                // With a zero total, Again tells the listener and dismisses only the dialog, so
                // the activity stays open. Otherwise nextPos equals mClassPos, the activity is
                // finished, and the same lesson is opened again.
                if (totalCount == 0) {
                    if (mCallbackListener != null) {
                        mCallbackListener.onAgain();
                    }
                    dismiss();
                } else {
                    nextPos = mClassPos;
                    // finish() only schedules the activity to close, so this fragment is still
                    // attached when JumpNextLesson passes it to IntoLessonHelper.
                    if (getActivity() != null) getActivity().finish();
                    JumpNextLesson();
                }
                break;
            case R.id.iv_study_next:
                // Example: with 5 lessons and mClassPos 4, nextPos is 5, which equals the size, so
                // the activity just closes. With mClassPos 2, nextPos is 3 and lesson 3 opens
                // after finishing.
                nextPos = mClassPos + 1;
                if (nextPos == mLessonList.size()) {
                    if (getActivity() != null) getActivity().finish();
                } else {
                    if (getActivity() != null) getActivity().finish();
                    JumpNextLesson();
                }
                break;
        }
    }

    /**
     * Rebuilt on each onResume from the three bound star views. Both skin methods loop over it, so
     * they must run after it is set, as onResume does.
     */
    private List<ImageView> ivStarsList;
    @Override
    public void onResume() {
        super.onResume();

        //创建空的星星数组
        ivStarsList = new ArrayList<>();
        ivStarsList.add(ivLeftStar);
        ivStarsList.add(ivCenterStar);
        ivStarsList.add(ivRightStar);

        // SkinManager.getSkinMap() is read again on every resume, not just once.
        onChangeSkin();
    }

    /**
     * 单词词汇开始更换皮肤
     */
    private void onChangeSkin() {

        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // Without a skin map, the bundled drawables are used instead.
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }

        SkinMapJson.StudyResultBean studyResultBean = skinMapJson.getStudyResult();
        SkinMapJson.StudyResultBean.ImageBean imagePathMap = studyResultBean.getImage();

        // Each skin path is paired below with a bundled drawable id for the same view.
        String bgPath = imagePathMap.getBg();
        String againPath = imagePathMap.getAgain();
        String leavePath = imagePathMap.getLeave();
        String sharePath = imagePathMap.getShare();
        String nextPath = imagePathMap.getNext();
        String starFilledPath = imagePathMap.getStarFilled();
        String starEmptyPath = imagePathMap.getStarEmpty();

        //更换皮肤
        SkinManager.loadTailToBg(bgPath, rlBg, R.drawable.study_result_bg);
        SkinManager.loadTailToIv(againPath, ivStudyAgain, R.drawable.study_result_again);
        SkinManager.loadTailToIv(leavePath, ivStudyLeave, R.drawable.study_result_leave);
        SkinManager.loadTailToIv(sharePath, ivStudyShare, R.drawable.study_result_share);
        SkinManager.loadTailToIv(nextPath, ivStudyNext, R.drawable.study_result_next);
        // All three stars get the empty image first, so the switch only has to fill some in. A
        // level outside 1 to 3 leaves all three empty.
        for (ImageView starEmpty : ivStarsList) {
            SkinManager.loadTailToIv(starEmptyPath, starEmpty, R.drawable.study_result_star_empty);
        }

        // falls through so that every star up to the level is filled
        switch (stars) {
            case 3:
                SkinManager.loadTailToIv(starFilledPath, ivRightStar, R.drawable.study_result_star_fill);
            case 2:
                // Example: a star level of 2 enters here and fills the center star. It then falls
                // into case 1 and fills the left star, and the right star stays empty.
                SkinManager.loadTailToIv(starFilledPath, ivCenterStar, R.drawable.study_result_star_fill);
            case 1:
                SkinManager.loadTailToIv(starFilledPath, ivLeftStar, R.drawable.study_result_star_fill);
        }
    }


    /**
     * 单词词汇还原皮肤
     */
    private void onResetSkin() {
        // Same views as the skinned path, but each one is set straight from its bundled drawable.
        rlBg.setBackgroundResource(R.drawable.study_result_bg);
        ivStudyAgain.setImageResource(R.drawable.study_result_again);
        ivStudyLeave.setImageResource(R.drawable.study_result_leave);
        ivStudyNext.setImageResource(R.drawable.study_result_next);
        for (ImageView starEmpty : ivStarsList) {
            starEmpty.setImageResource(R.drawable.study_result_star_empty);
        }

        // The explicit cases give the same result as the fall-through in onChangeSkin: a level of
        // 2 fills the left and center stars, and 0 or any other value leaves all three empty.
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
        }

    }

    /**
     * Opens the lesson at nextPos in mLessonList. The caller must set nextPos first.
     */
    private void JumpNextLesson() {
        IntoLessonHelper.intoLesson(mLessonList, nextPos, this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The result sound plays only when the sound setting is on.
        if (SoundPoolManager.getInstance().isSoundOn())
            SoundPoolManager.getInstance().playResultSound();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stays null unless setCallbackListener is called. Every use in onClick checks for null first.
     */
    private CallbackListener mCallbackListener;

    /**
     * onShare receives the accuracy as its score and the total as wordCount. onAgain fires only
     * when Again is pressed with a total of zero.
     */
    public interface CallbackListener {

        void onShare(int score, int wordCount, int lessonId, int stars);

        void onAgain();
    }
}
