/*
 * Shows how a part's star rating is earned. It reads a part bean and the student's current star
 * count from its arguments, then draws the current stars, the per-lesson requirements of the next
 * level, the required total score beside the student's own, and a table with each level's total
 * and per-lesson thresholds. newInstance writes the arguments, onCreate reads them, and
 * onCreateView builds every view from them, so that order is required. Star counts 0 to 4 map to
 * levels L1 to L5 of the part's standard, which is the level above the one already held.
 */
package com.valnevex.platform.ui.myclass.student_statistics;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseDialogFragment;
import com.valnevex.platform.bean.myclass_homework.StudentPartDetail;
import com.valnevex.platform.utils.UiUtil;

import java.util.List;

public class StudentStarDetailDialog extends BaseDialogFragment {

    /**
     * Argument keys: newInstance writes with these constants and onCreate reads with the same
     * ones.
     */
    private static final String PART_BEAN = "Part_Bean";
    private static final String STAR_LEVEL = "Star_Level";
    private StudentPartDetail.PartStructureBean mPartBean;

    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.tv_recommend_title)
    TextView tvTitle;
    @BindView(R.id.rv_require)
    RecyclerView rvRequire;
    @BindView(R.id.tv_require_score)
    TextView tvRequireScore;
    @BindView(R.id.tv_my_score)
    TextView tvMyScore;
    @BindView(R.id.rv_total_and_my)
    RecyclerView rvTotalAndMy;
    @BindView(R.id.ll_level_tip)
    LinearLayout llLevelTip;
    @BindView(R.id.ll_starLevel_tip)
    LinearLayout llStarLevelTip;
    @BindView(R.id.ll_total_require)
    LinearLayout llTotalRequire;
    @BindView(R.id.ll_level_lessons)
    LinearLayout llLevelLessons;
    @BindView(R.id.tv_each_rule_tip)
    TextView tvEachRuleTip;
    @BindView(R.id.ll_total_rule_tip)
    LinearLayout llTotalRuleTip;

    /**
     * Number of stars the student already has; onCreate replaces the -1 with the STAR_LEVEL
     * argument.
     */
    private int mStarLevel = -1;

    public static StudentStarDetailDialog newInstance(StudentPartDetail.PartStructureBean partBean,int starLevel){
        Bundle args = new Bundle();
        args.putParcelable(PART_BEAN, partBean);
        args.putInt(STAR_LEVEL,starLevel);
        StudentStarDetailDialog dialog = new StudentStarDetailDialog();
        // Passing data through the arguments Bundle lets the framework restore the bean and star
        // count when it recreates the fragment.
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPartBean = getArguments().getParcelable(PART_BEAN);
        mStarLevel = getArguments().getInt(STAR_LEVEL);
        Log.d("TAG", "进入规则的当前Level: --->" + mStarLevel);
    }

    @Override
    public void onStart() {
        super.onStart();


        Window window = getDialog().getWindow();
        // The window is sized here because the dialog's window exists by onStart. Each side gets
        // 96% of the screen, truncated; a 1080-pixel width gives 1036.
        float screenWidth = UiUtil.getScreenWidth(getActivity());
        float screenHeight = UiUtil.getScreenHeight(getActivity());

        WindowManager.LayoutParams params = window.getAttributes();
        int width = (int) (screenWidth * 0.96);
        int height = (int) (screenHeight * 0.96);
        params.width = width;
        params.height = height;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.unlock_rule_info2, container, false);
        // Binding must happen before any @BindView field is used below.
        ButterKnife.bind(this, view);


        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        tvTitle.setText(mPartBean.getTitle());

        // The header row shows the stars already earned; for example, a level of 2 fills children
        // 1 and 2.
        showStars(mStarLevel, llLevelTip, true);

        List<StudentPartDetail.PartStructureBean.LessonListBean> lessonList = mPartBean.getLessonList();
        // With no lessons, the per-lesson requirement tip and list are both hidden.
        if ((lessonList == null) || lessonList.size() == 0) {
            tvEachRuleTip.setVisibility(View.GONE);
            rvRequire.setVisibility(View.GONE);
        } else {
            // The adapter is created only when the next level exists in the standard. Otherwise
            // the list stays empty but visible.
            StudentPartDetail.PartStructureBean.StandardBean.LevelBean level = findNextLevelByStars(mStarLevel);
            if (level != null) {
                RequireAdapter2 adapter2 = new RequireAdapter2(findNextLevelByStars(mStarLevel), lessonList, mStarLevel);
                rvRequire.setAdapter(adapter2);
                rvRequire.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            }
        }
        //这里总分要求，先看下下一级级别对应的总分要求的星级对应的分是多少，如果为0，即说明已经是五星了
        String levelScore = getRequireScore(mStarLevel);

        // getRequireScore also returns "0" for any level outside 0 to 4, such as 5, because
        // getLevelBean yields null there. It returns "0" too when the next level's own score is 0.
        // Either case hides the total-score section.
        if (TextUtils.equals(levelScore, "0")) {
            llTotalRuleTip.setVisibility(View.GONE);
            rvTotalAndMy.setVisibility(View.GONE);
        } else {
            tvRequireScore.setText(" " + levelScore);
            String myScore = getMyScore();//获取我的总分
            tvMyScore.setText(" " + myScore);

            MyAndTotalAdapter2 adapter = new MyAndTotalAdapter2(mPartBean, getActivity());
            rvTotalAndMy.setAdapter(adapter);
            rvTotalAndMy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        }

        // Order matters: the lesson rows must exist before toSetComplexTable, because matchLessons
        // finds each row in llLevelLessons by its index.
        toInitLessonsTable();
        toSetComplexTable();

        return view;
    }

    /**
     * Unlike getLevelBean, any level that is not 0 to 3, including negative values and values of 5
     * or more, falls through to L5. For example, level 5 gives L5 here but null in getLevelBean.
     */
    private StudentPartDetail.PartStructureBean.StandardBean.LevelBean findNextLevelByStars(int currentLevel) {
        StudentPartDetail.PartStructureBean.StandardBean.LevelBean levelBean = null;
        Log.d("TAG", "findNextLevelByStars: --->"+currentLevel);
        switch (currentLevel) {
            case 0:
                levelBean = mPartBean.getStandard().getL1();
                break;
            case 1:
                levelBean = mPartBean.getStandard().getL2();
                break;
            case 2:
                levelBean = mPartBean.getStandard().getL3();
                break;
            case 3:
                levelBean = mPartBean.getStandard().getL4();
                break;
            case 4:
            default:
                levelBean = mPartBean.getStandard().getL5();
                break;
        }
        return levelBean;
    }

    /**
     * 获取我的总分
     */
    private String getMyScore() {
        // The total is the sum of score times weight over all lessons. Lessons scoring 80 with
        // weight 1 and 90 with weight 2 give 260, and a null list gives "0".
        List<StudentPartDetail.PartStructureBean.LessonListBean> lessonList = mPartBean.getLessonList();
        int score = 0;
        for (int i = 0; lessonList != null && i < lessonList.size(); i++) {
            StudentPartDetail.PartStructureBean.LessonListBean lessonBean = lessonList.get(i);
            int lessonScore = lessonBean.getScore();
            int weight = lessonBean.getWeight();
            score += lessonScore * weight;
        }
        return String.valueOf(score);
    }

    /**
     * 获取下一级要求的总分数
     */
    private String getRequireScore(int currentLevel) {
        // Returns the next level's score as text; the caller compares it against "0".
        StudentPartDetail.PartStructureBean.StandardBean.LevelBean levelBean = getLevelBean(currentLevel);
        if (levelBean != null) {
            String score = String.valueOf(levelBean.getScore());
            return score;
        }
        return "0";
    }

    private StudentPartDetail.PartStructureBean.StandardBean.LevelBean getLevelBean(int currentLevel) {
        StudentPartDetail.PartStructureBean.StandardBean.LevelBean levelBean = null;
        switch (currentLevel) {
            case 0:
                levelBean = mPartBean.getStandard().getL1();
                break;
            case 1:
                levelBean = mPartBean.getStandard().getL2();
                break;
            case 2:
                levelBean = mPartBean.getStandard().getL3();
                break;
            case 3:
                levelBean = mPartBean.getStandard().getL4();
                break;
            case 4:
                levelBean = mPartBean.getStandard().getL5();
                break;
            default:
                break;
        }
        return levelBean;
    }

    /**
     * 显示星级,showEmpty为true显示空心星星，为false显示轻的空心星星
     */
    private void showStars(int star, LinearLayout linearLayout, boolean showEmpty) {
        //从第一个开始亮
        for (int i = 1; i < linearLayout.getChildCount(); i++) {
            // Child 0 is skipped, and child i is filled when i ≤ star, so star 3 fills children 1
            // to 3. Every child from index 1 on must be an ImageView or the cast fails.
            ImageView imageView = (ImageView) linearLayout.getChildAt(i);
            if (i < star + 1) {
                imageView.setImageResource(R.drawable.study_part_star_filled);
            } else {
                // The header passes true for the regular empty icon; the table columns pass false
                // for the lighter one.
                if (showEmpty) {
                    imageView.setImageResource(R.drawable.study_part_star_empty);
                } else {
                    imageView.setImageResource(R.drawable.light_empty_star);
                }
            }
        }
    }

    /**
     * Adds one row per lesson in lessonList order, so row n always belongs to lesson n, which
     * matchLessons relies on.
     */
    private void toInitLessonsTable() {
        List<StudentPartDetail.PartStructureBean.LessonListBean> lessonList = mPartBean.getLessonList();
        for (int i = 0; lessonList != null && i < lessonList.size(); i++) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.row_lesson, llLevelLessons, false);
            // Child 0 of each row holds the lesson icon. Children 1 to 5 are the level columns
            // that matchLessons fills.
            ImageView imageView = (ImageView) view.getChildAt(0);
            String icon = lessonList.get(i).getIcon();
            // The icon name is appended to the storage base. Loading uses the application context,
            // so Glide ties the request to the application rather than to this fragment.
            Glide.with(MyApplication.application).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + icon).into(imageView);
            int dimension = (int) getResources().getDimension(R.dimen.y40);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dimension, ViewGroup.LayoutParams.MATCH_PARENT);
            // Each row gets a fixed width from the y40 dimension and the full height of the
            // container.
            llLevelLessons.addView(view, params);
        }
    }

    /**
     * 设置表格
     */
    private void toSetComplexTable() {
        // Levels 0 to 4 fill table columns 1 to 5; column 0 of each table row is left as inflated.
        for (int level = 0; level < 5; level++) {
            StudentPartDetail.PartStructureBean.StandardBean.LevelBean levelBean = getLevelBean(level);
            //设置星级
            LinearLayout tpStars = (LinearLayout) llStarLevelTip.getChildAt(level + 1);
            // Stars are drawn before the null check, so every column shows its star count even
            // when its level bean is missing. For example, level 0 shows 1 filled star.
            showStars(level + 1, tpStars, false);
            if (levelBean == null) {
                continue;
            }

            int score = levelBean.getScore();
            //每一级别的总分要求
            TextView tpTotalRequire = (TextView) llTotalRequire.getChildAt(level + 1);
            tpTotalRequire.setText("≥" + score);
            //设置需要完成的课程
            List<StudentPartDetail.PartStructureBean.StandardBean.LevelBean.LessonBean> lessons = levelBean.getLesson();
            matchLessons(level + 1, lessons);

        }
    }

    /**
     * 匹配视频完成 levelSelected与表格列一致，与按星级显示的level多1
     */
    private void matchLessons(int levelSelected, List<StudentPartDetail.PartStructureBean.StandardBean.LevelBean.LessonBean> selectedLessons) {
        List<StudentPartDetail.PartStructureBean.LessonListBean> lessonList = mPartBean.getLessonList();
        // Each lesson a level requires is matched to its display row by lesson id, and that row's
        // column gets the threshold. For example, if level index 2 requires lesson id 7 with score
        // 60 and lesson 7 is third in lessonList, row 2, column 3 shows "≥60". Required lessons
        // with no matching row are skipped.
        for (int m = 0; m < selectedLessons.size(); m++) {
            StudentPartDetail.PartStructureBean.StandardBean.LevelBean.LessonBean lesson = selectedLessons.get(m);
            for (int n = 0; lessonList != null && n < lessonList.size(); n++) {
                StudentPartDetail.PartStructureBean.LessonListBean lessonBean = lessonList.get(n);
                if (lesson.id == lessonBean.getLessonId()) {
                    //此时是同一个课程
                    LinearLayout tpLinearLayout = (LinearLayout) llLevelLessons.getChildAt(n);
                    //得到此时一行里面要显示的星级
                    TextView tpTextView = (TextView) tpLinearLayout.getChildAt(levelSelected);
                    // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX
                    // to avoid scaling it a second time.
                    tpTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.x14));
                    tpTextView.setText("≥" + lesson.score);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
