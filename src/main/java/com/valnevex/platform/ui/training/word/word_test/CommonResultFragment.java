/*
 * Shows a result dialog after a word test, with three scores and up to three stars. Tapping the
 * leave image finishes the host activity. newInstance stores the star count and scores as
 * arguments, and onCreate reads them back. onCreateView inflates the layout, binds the views and
 * writes the scores. onResume builds the star list and applies the skin. If SkinManager has a skin
 * map, its named images are loaded alongside bundled drawables; otherwise onResetSkin sets the
 * bundled drawables directly. onActivityCreated plays a result sound when sound is on.
 */
package com.valnevex.platform.ui.training.word.word_test;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseDialogFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import java.util.ArrayList;
import java.util.List;

public class CommonResultFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * These keys are shared by newInstance and onCreate. If one side changes without the other,
     * the field reads the Bundle default of 0.
     */
    private final static String STAR_COUNT = "STAR_COUNT";
    private final static String SPOKEN_SCORE = "SPOKEN_SCORE";
    private final static String ANSWER_SCORE = "ANSWER_SCORE";
    private final static String AVERAGE_SCORE = "AVERAGE_SCORE";

    @BindView(R.id.iv_result_center_star)
    ImageView ivResultCenterStar;
    @BindView(R.id.iv_result_left_star)
    ImageView ivResultLeftStar;
    @BindView(R.id.iv_result_right_star)
    ImageView ivResultRightStar;
    @BindView(R.id.rl_complete_tip)
    RelativeLayout rlCompleteTip;
    @BindView(R.id.tv_average_score)
    TextView tvAverageScore;
    @BindView(R.id.ll_result_average)
    FrameLayout llResultAverage;
    @BindView(R.id.tv_answer_score)
    TextView tvAnswerScore;
    @BindView(R.id.tv_spoken_score)
    TextView tvSpokenScore;
    @BindView(R.id.rl_score_show)
    RelativeLayout rlScoreShow;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.iv_study_leave)
    ImageView ivStudyLeave;
    @BindView(R.id.fl_bg)
    FrameLayout flBg;

    private int mStarCount;
    private int mSpokenScore;
    private int mAnswerScore;
    private int mAverageScore;
    private CallbackListener mCallbackListener;
    /**
     * Holds the stars in left, center, right order. It is built in onResume, so both skin methods
     * depend on onResume having run first.
     */
    private List<ImageView> ivStarsList;

    /**
     * The values travel in the arguments Bundle, so they are still there when the system recreates
     * the fragment through its no-argument constructor.
     */
    public static CommonResultFragment newInstance(int starCount, int spokenScore, int answerScore, int averageScore) {
        Bundle args = new Bundle();
        args.putInt(STAR_COUNT, starCount);
        args.putInt(SPOKEN_SCORE, spokenScore);
        args.putInt(ANSWER_SCORE, answerScore);
        args.putInt(AVERAGE_SCORE, averageScore);
        CommonResultFragment fragment = new CommonResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This requires the fragment to have been built with newInstance. Without arguments,
        // getArguments returns null and this line throws.
        mStarCount = getArguments().getInt(STAR_COUNT);
        mSpokenScore = getArguments().getInt(SPOKEN_SCORE);
        mAnswerScore = getArguments().getInt(ANSWER_SCORE);
        mAverageScore = getArguments().getInt(AVERAGE_SCORE);
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        mCallbackListener = callbackListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar and opaque background are removed so only the inflated layout shows.
        // requestWindowFeature has to happen before the dialog's content is set.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_common_result_words_test, container, false);
        ButterKnife.bind(this, view);

        // Each score must become a String. setText with a bare int would treat it as a string
        // resource id.
        tvSpokenScore.setText("" + mSpokenScore);
        tvAnswerScore.setText("" + mAnswerScore);
        tvAverageScore.setText("" + mAverageScore);
        ivStudyLeave.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_study_leave:
                // getActivity returns null once the fragment is detached, so this check keeps a
                // late tap from throwing.
                if(getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume so it points at the views bound by the latest
        // onCreateView.
        ivStarsList = new ArrayList<>();
        ivStarsList.add(ivResultLeftStar);
        ivStarsList.add(ivResultCenterStar);
        ivStarsList.add(ivResultRightStar);
        onChangeSkin();
    }

    private void onChangeSkin() {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // With no skin map, only the bundled drawables are used.
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }

        SkinMapJson.StudyResultBean.ImageBean imageBean = skinMapJson.getStudyResult().getImage();

        String bg = imageBean.getBg();
        String leave = imageBean.getLeave();
        String starFilled = imageBean.getStarFilled();
        String starEmpty = imageBean.getStarEmpty();

        SkinManager.loadTailToBg(bg, rlBg, R.drawable.study_result_bg);
        SkinManager.loadTailToIv(leave, ivStudyLeave, R.drawable.study_result_leave);
        // Every star starts empty, and the switch below fills only the first mStarCount of them.
        for (ImageView ivStar : ivStarsList) {
            SkinManager.loadTailToIv(starEmpty, ivStar, R.drawable.study_result_star_empty);
        }

        // Fall through so that every star up to mStarCount is filled
        switch (mStarCount) {
            // Stars are filled from right to left. For example, a count of 2 enters at case 2,
            // fills center then left, and leaves right empty. Counts above 3 or below 0 match no
            // case and leave every star empty.
            case 3:
                SkinManager.loadTailToIv(starFilled, ivResultRightStar, R.drawable.study_result_star_fill);
            case 2:
                SkinManager.loadTailToIv(starFilled, ivResultCenterStar, R.drawable.study_result_star_fill);
            case 1:
                SkinManager.loadTailToIv(starFilled, ivResultLeftStar, R.drawable.study_result_star_fill);
            case 0:
                break;
        }
    }

    private void onResetSkin() {
        rlBg.setBackgroundResource(R.drawable.study_result_bg);
        ivStudyLeave.setImageResource(R.drawable.study_result_leave);
        for (ImageView ivStar : ivStarsList) {
            ivStar.setImageResource(R.drawable.study_result_star_empty);
        }
        // This gives the same result as the skinned path, using explicit breaks instead of
        // fall-through. For example, 2 fills left and center, and a value outside 0 to 3 fills
        // nothing.
        switch (mStarCount) {
            case 3:
                ivResultLeftStar.setImageResource(R.drawable.study_result_star_fill);
                ivResultCenterStar.setImageResource(R.drawable.study_result_star_fill);
                ivResultRightStar.setImageResource(R.drawable.study_result_star_fill);
                break;
            case 2:
                ivResultLeftStar.setImageResource(R.drawable.study_result_star_fill);
                ivResultCenterStar.setImageResource(R.drawable.study_result_star_fill);
                break;
            case 1:
                ivResultLeftStar.setImageResource(R.drawable.study_result_star_fill);
                break;
            case 0:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The sound plays once, when the activity is created, and only if the global sound switch
        // is on.
        if (SoundPoolManager.getInstance().isSoundOn()) {
            SoundPoolManager.getInstance().playResultSound();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface CallbackListener {
        void onAgain();
    }
}
