/*
 * Shows the result dialog after an AI lesson: the star rating, the star count and how many times
 * the learner spoke, with buttons to leave, repeat the lesson or go on to the next one.
 * newInstance packs these values and the lesson list into the arguments bundle, onCreate unpacks
 * them, onCreateView fills the count texts and wires the buttons, and onResume draws the
 * background, buttons and stars from the current skin or from bundled drawables. Every button
 * finishes the host activity; retry then reopens the same lesson, and next opens the following
 * lesson when one exists, both through IntoLessonHelper. The result sound plays in
 * onActivityCreated when sound is switched on.
 */
package com.valnevex.platform.ui.study_ai;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.ui.study.common.IntoLessonHelper;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import java.util.ArrayList;
import java.util.List;

public class StudyAIResultFragment extends BaseDialogFragment implements View.OnClickListener
{

    @BindView(R.id.tv_label_stars)
    TextView tvLabelStars;
    @BindView(R.id.tv_label_speak)
    TextView tvLabelSpeak;
    @BindView(R.id.tv_label_accuracy)
    TextView tvLabelAccuracy;
    @BindView(R.id.tv_result_stars)
    TextView tvResultStars;
    @BindView(R.id.tv_result_speak)
    TextView tvResultSpeak;
    @BindView(R.id.tv_result_accuracy)
    TextView tvResultAccuracy;
    @BindView(R.id.iv_result_left_star)
    ImageView ivResultLeftStar;
    @BindView(R.id.iv_result_center_star)
    ImageView ivResultCenterStar;
    @BindView(R.id.iv_result_right_star)
    ImageView ivResultRightStar;
    @BindView(R.id.iv_study_again)
    ImageView ivStudyAgain;
    @BindView(R.id.iv_study_leave)
    ImageView ivStudyLeave;
    @BindView(R.id.iv_study_next)
    ImageView ivStudyNext;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ll_result_average)
    FrameLayout llResultAverage;
    @BindView(R.id.rl_score_show)
    RelativeLayout rlScoreShow;
    /**
     * Keys for the arguments bundle; the lesson list uses the literal "Lesson_List" instead of a
     * constant, so newInstance and onCreate must keep that exact string.
     */
    private static final String RESULT_STAR_LEVEL = "STAR";
    private static final String RESULT_STARS_NUMBER = "STARS_NUMBER";
    private static final String RESULT_SPEAK_COUNT = "SPEAK_COUNT";
    private static final String CLASS_POS = "CLASS_POS";
    private int starsLevel; // 0:0星 1:1星 2:2星 3:3星
    private int starsNumber;
    private int speakCount; // 说单词或句子次数
    /**
     * Index of the lesson the next button opens; set only in onClick.
     */
    private int nextPos;
    /**
     * Position of the finished lesson inside mLessonList, used by both retry and next.
     */
    private int mClassPos;

    private List<ImageView> ivStarsList;
    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList;

    /**
     * The lesson list is cast to ArrayList for putParcelableArrayList, so callers must pass an
     * ArrayList; any other List type throws ClassCastException here.
     */
    public static StudyAIResultFragment newInstance(int star, int starsNumber, int speakCount, List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonList, int classPos) {
        Bundle args = new Bundle();
        args.putInt(RESULT_STARS_NUMBER, starsNumber);
        args.putInt(RESULT_SPEAK_COUNT, speakCount);
        args.putInt(RESULT_STAR_LEVEL, star);
        args.putParcelableArrayList("Lesson_List", (ArrayList) mLessonList);
        args.putInt(CLASS_POS, classPos);
        StudyAIResultFragment fragment = new StudyAIResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; otherwise
        // getArguments() returns null and these reads throw.
        starsLevel = getArguments().getInt(RESULT_STAR_LEVEL);
        starsNumber = getArguments().getInt(RESULT_STARS_NUMBER);
        speakCount = getArguments().getInt(RESULT_SPEAK_COUNT);
        mLessonList = getArguments().getParcelableArrayList("Lesson_List");
        mClassPos = getArguments().getInt(CLASS_POS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible and not
        // the default dialog background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.fragment_common_result_study_ai, container, false);
        ButterKnife.bind(this, view);

        // The font is loaded from assets on each view creation and applied only to the two count
        // texts; the accuracy text keeps its layout font.
        Typeface poppinsBoldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Bold.ttf");
        tvResultStars.setTypeface(poppinsBoldTypeface);
        tvResultSpeak.setTypeface(poppinsBoldTypeface);
        tvResultStars.setText(String.valueOf(starsNumber));
        tvResultSpeak.setText(String.valueOf(speakCount));
        TypefaceUtil.getMSTypeface(getContext());

        ivStudyLeave.setOnClickListener(this);
        ivStudyAgain.setOnClickListener(this);
        ivStudyNext.setOnClickListener(this);
        return view;
    }



    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.iv_study_leave:
                if( getActivity() != null )
                    getActivity().finish();
                break;

            case R.id.iv_study_again:
                if( getActivity() != null)
                    getActivity().finish();
                // The host is finished first, then the same lesson at mClassPos is opened again
                // through IntoLessonHelper with this fragment.
                IntoLessonHelper.intoLesson(mLessonList,mClassPos,this);
                break;

            case R.id.iv_study_next:
                // With five lessons, finishing position 4 gives nextPos 5, which equals the size,
                // so the screen only closes; finishing position 2 gives nextPos 3, and lesson 3
                // opens after the host closes.
                nextPos = mClassPos+1;
                if (nextPos == mLessonList.size()){
                    if( getActivity() != null )
                        getActivity().finish();
                }else{
                    if( getActivity() != null )
                        getActivity().finish();;
                    JumpNextLesson();
                }
                break;
        }
    }

    private void JumpNextLesson() {
        IntoLessonHelper.intoLesson(mLessonList, nextPos,this);

    }



    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on each resume, left to right, and must be filled before
        // onChangeSkin, which loops over it to set every star empty.
        ivStarsList = new ArrayList<>();
        ivStarsList.add(ivResultLeftStar);
        ivStarsList.add(ivResultCenterStar);
        ivStarsList.add(ivResultRightStar);
        onChangeSkin();
    }

    /**
     * With no skin map the bundled drawables are used; otherwise each image is loaded from the
     * skin path with the matching drawable passed alongside. All three stars are first set empty,
     * then the first starsLevel stars are filled left to right: level 2 fills left and center and
     * leaves right empty, and a level outside 0 to 3 leaves all three empty.
     */
    private void onChangeSkin() {
        SkinMapJson map = SkinManager.getSkinMap();
        if (map == null) {
            onResetSkin();
        } else {
            SkinMapJson.StudyResultBean.ImageBean mapImage = map.getStudyResult().getImage();
            String backBg = mapImage.getBg();
            String backAgain = mapImage.getAgain();
            String backLeave = mapImage.getLeave();
            String backNext = mapImage.getNext();
            String backStarFill = mapImage.getStarFilled();
            String backStarEmpty = mapImage.getStarEmpty();

            SkinManager.loadTailToBg(backBg, rlBg, R.drawable.study_result_bg);
            SkinManager.loadTailToIv(backAgain, ivStudyAgain, R.drawable.study_result_again);
            SkinManager.loadTailToIv(backLeave, ivStudyLeave, R.drawable.study_result_leave);
            SkinManager.loadTailToIv(backNext, ivStudyNext, R.drawable.study_result_next);

            for (ImageView starEmpty : ivStarsList) {
                SkinManager.loadTailToIv(backStarEmpty, starEmpty, R.drawable.study_result_star_empty);
            }

            switch (starsLevel) {
                case 0:
                    break;
                case 1:
                    SkinManager.loadTailToIv(backStarFill, ivResultLeftStar, R.drawable.study_result_star_fill);
                    break;
                case 2:
                    SkinManager.loadTailToIv(backStarFill, ivResultLeftStar, R.drawable.study_result_star_fill);
                    SkinManager.loadTailToIv(backStarFill, ivResultCenterStar, R.drawable.study_result_star_fill);
                    break;
                case 3:
                    SkinManager.loadTailToIv(backStarFill, ivResultLeftStar, R.drawable.study_result_star_fill);
                    SkinManager.loadTailToIv(backStarFill, ivResultCenterStar, R.drawable.study_result_star_fill);
                    SkinManager.loadTailToIv(backStarFill, ivResultRightStar, R.drawable.study_result_star_fill);
                    break;
            }
        }
    }


    /**
     * Applies the same star rule as onChangeSkin but with bundled drawables only: level 1 fills
     * just the left star, and level 3 fills all three.
     */
    private void onResetSkin() {
        rlBg.setBackgroundResource(R.drawable.study_result_bg);
        ivStudyAgain.setImageResource(R.drawable.study_result_again);
        ivStudyLeave.setImageResource(R.drawable.study_result_leave);
        ivStudyNext.setImageResource(R.drawable.study_result_next);
        for (ImageView starEmpty : ivStarsList) {
            starEmpty.setImageResource(R.drawable.study_result_star_empty);
        }
        switch (starsLevel) {
            case 0:
                break;
            case 1:
                ivResultLeftStar.setImageResource(R.drawable.study_result_star_fill);
                break;
            case 2:
                ivResultLeftStar.setImageResource(R.drawable.study_result_star_fill);
                ivResultCenterStar.setImageResource(R.drawable.study_result_star_fill);
                break;
            case 3:
                ivResultLeftStar.setImageResource(R.drawable.study_result_star_fill);
                ivResultCenterStar.setImageResource(R.drawable.study_result_star_fill);
                ivResultRightStar.setImageResource(R.drawable.study_result_star_fill);
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The result sound plays once the activity exists, and only when the sound setting is on.
        if (SoundPoolManager.getInstance().isSoundOn()) {
            SoundPoolManager.getInstance().playResultSound();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
