/*
 * Shows a dialog that explains what a study Part needs for its star levels, sized to nearly the
 * whole screen. newInstance packs the Part bean and its current star level into the fragment
 * arguments, and onCreate reads them back. onCreateView then fills the sections in order: the
 * title, the stars earned, the per-lesson requirements for the next level, a weighted total score
 * set against the level's required total, and a reference table covering all five levels. The
 * table is built in two passes: first one column per lesson, then the cells are filled by column
 * index, so the two passes must run in that order.
 */
package com.valnevex.platform.ui.study.unlock_rule;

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
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.utils.UiUtil;

import java.util.List;

public class RuleInfoDialog extends BaseDialogFragment
     {
    /**
     * Argument keys written by newInstance and read back in onCreate; both sides must use the same
     * constant.
     */
    private static final String PART_BEAN = "Part_Bean";
    private static final String STAR_LEVEL= "Star_Level";
    private LessonInfoJson.UnitListBean.PartListBean mPartBean;
    /**
     * 当前Part的Star级别，从-1开始.
     */
    private int mStarLevel=-1;

    @BindView(R.id.rl_close)
    RelativeLayout rlClose;

    @BindView(R.id.tv_recommend_title)
    TextView tvTitle;

    @BindView(R.id.rv_require)//每个Part需要各个Lesson满足的分数
    RecyclerView rvRequire;

    @BindView(R.id.tv_require_score)
    TextView tvRequireScore;

    @BindView(R.id.tv_my_score)
    TextView tvMyScore;

    @BindView(R.id.rv_total_and_my)//自己的所有Lesson总分和Part需要总分
    RecyclerView rvTotalAndMy;

    @BindView(R.id.ll_level_tip)//参考标准-表格最上层星星
    LinearLayout llLevelTip;

    @BindView(R.id.ll_starLevel_tip)//参考标准-表格左侧提示
    LinearLayout llStarLevelTip;

    @BindView(R.id.ll_total_require)//参考标准-总分是否合格
    LinearLayout llTotalRequire;

    @BindView(R.id.ll_level_lessons)//参考标准主体LinearLayout
    LinearLayout llLevelLessons;
    @BindView(R.id.tv_each_rule_tip)//提示'达标要求' 副标题及一个表格
    TextView tvEachRuleTip;
    @BindView(R.id.ll_total_rule_tip)//提示'综合评价' 副标题及一个RecyclerView
    LinearLayout llTotalRuleTip;


    /**
     * Values go through the arguments Bundle rather than fields, so they survive when Android
     * recreates the fragment; the bean must be Parcelable for putParcelable.
     */
    public static RuleInfoDialog newInstance(LessonInfoJson.UnitListBean.PartListBean bean,int starLevel){
        Bundle b=new Bundle();
        b.putParcelable(PART_BEAN,bean);
        b.putInt(STAR_LEVEL,starLevel);
        RuleInfoDialog dialog=new RuleInfoDialog();
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the dialog was built through newInstance; if the level key is absent, getInt
        // falls back to 0.
        mPartBean = getArguments().getParcelable(PART_BEAN);
        mStarLevel = getArguments().getInt(STAR_LEVEL);

        Log.d("TAG", "进入规则的当前Level: --->"+mStarLevel);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window size is set in onStart because the dialog's window exists by then. It is 96%
        // of each screen dimension, truncated: a 1080x1920 screen gives 1036x1843.
        Window window = getDialog().getWindow();
        float width1 = UiUtil.getScreenWidth(getActivity());
        float height1 = UiUtil.getScreenHeight(getActivity());
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = (int) (width1 * 0.96);
        wl.height = (int) (height1 * 0.96);
        window.setAttributes(wl);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before any field below is touched, since every section reads or
        // writes a bound view.
        View rootView=inflater.inflate(R.layout.unlock_rule_info,container,false);
        ButterKnife.bind(this,rootView);

        //1.关闭
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //2.Part的标题
        tvTitle.setText(mPartBean.getTitle());

        //3.提示每个Lesson下达到的星级及分数要求
        int starNum=mStarLevel + 1;
        //默认未解锁的Star为空心
        showStars(starNum,llLevelTip,true);
        // With no lessons, the requirement subtitle and list are hidden. The table further down
        // still runs, but it adds no lesson columns.
        List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList = mPartBean.getLessonList();
        if (lessonList == null||lessonList.size()==0){
            tvEachRuleTip.setVisibility(View.GONE);
            rvRequire.setVisibility(View.GONE);
        }else {
            // If no next level is found, no adapter is set and the list stays empty. Example:
            // mStarLevel 2 selects standard L3.
            if (findNextLevelByStars(mStarLevel) != null){
                RequireAdapter requireAdapter=new RequireAdapter(findNextLevelByStars(mStarLevel),lessonList,mStarLevel);
                rvRequire.setAdapter(requireAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                rvRequire.setLayoutManager(linearLayoutManager);
            }
        }
        //4.视情况是否要显示综合评价
        String requireScore = getRequireScore(mStarLevel);
        //如果要求为0则不显示综合评价
        if (TextUtils.equals(requireScore,"0")){
            // requireScore is "0" either when getLevelBean finds no level for mStarLevel (any
            // value outside 0..4, including -1) or when that level's score is 0. Both cases hide
            // the whole total-score section.
            llTotalRuleTip.setVisibility(View.GONE);
            rvTotalAndMy.setVisibility(View.GONE);
        }else {
            //如果不为零则查看自己所有Lesson的综合评分
            tvRequireScore.setText(" "+ requireScore);
            // Shows the weighted total computed by getMyScore next to the required total. The
            // adapter receives the whole Part bean.
            String myScore = getMyScore();
            tvMyScore.setText(" "+myScore);
            MyAndTotalAdapter myAndTotalAdapter=new MyAndTotalAdapter(mPartBean,getActivity());
            rvTotalAndMy.setAdapter(myAndTotalAdapter);
            LinearLayoutManager manager=new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
            rvTotalAndMy.setLayoutManager(manager);
        }
        //5.参考标准
        toInitLessonsTable();
        toSetComplexTable();
        return rootView;
    }

    /**
     * 根据Part当前星级返回下一级的判断标准.
     */
      private LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean findNextLevelByStars(int currentStarNum) {
          // Maps the current level to the standard one step above it: 0→L1 up to 3→L4. Level 4 and
          // every other value, including the initial -1, fall to L5.
          Log.d("TAG", "findNextLevelByStars: --->"+currentStarNum);
          switch (currentStarNum) {
              case 0:
                  return mPartBean.getStandard().getL1();
              case 1:
                  return mPartBean.getStandard().getL2();
              case 2:
                  return mPartBean.getStandard().getL3();
              case 3:
                  return mPartBean.getStandard().getL4();
              case 4:
              default:
                  return mPartBean.getStandard().getL5();
          }
      }


    /**
     * Sums weight times score over all lessons. Example: weights 2 and 1 with scores 80 and 90
     * give 250. An empty list gives "0".
     */
    private String getMyScore() {
        List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList = mPartBean.getLessonList();
        int score=0;
        for (int i=0;i<lessonList.size();i++){
            LessonInfoJson.UnitListBean.PartListBean.LessonListBean bean = lessonList.get(i);
            int weight = bean.getWeight();
            int singleScore = bean.getScore();
            score+=weight*singleScore;
        }
        return String.valueOf(score);
    }

    //得到Part当前星级的Level的分数要求
    private String getRequireScore(int currentStarNum) {
        // Uses the same 0→L1 … 4→L5 mapping as getLevelBean. A null level is shown as "0", which
        // tells onCreateView to hide the total section.
        LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean levelBean = getLevelBean(currentStarNum);
        if (levelBean != null){
            return String.valueOf(levelBean.getScore());
        }
        return "0";
    }

    /**
     * Unlike findNextLevelByStars, there is no fallback here: any value outside 0..4 returns null.
     */
    private LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean getLevelBean(int currentStarNum) {
        switch (currentStarNum) {
            case 0:
                return mPartBean.getStandard().getL1();
            case 1:
                return mPartBean.getStandard().getL2();
            case 2:
                return mPartBean.getStandard().getL3();
            case 3:
                return mPartBean.getStandard().getL4();
            case 4:
                return mPartBean.getStandard().getL5();
        }
       return null;
    }

    /**
     * Child 0 of the row is never touched, and children 1..starNum get filled stars. The remaining
     * children get one of two empty-star drawables, chosen by isEmptyNeeded. Example: starNum 3 in
     * a row of 6 children fills children 1–3 and leaves 4–5 empty. Every child from index 1 on
     * must be an ImageView.
     */
    private void showStars(int starNum, LinearLayout llLevelTip, boolean isEmptyNeeded) {
           for (int i=1;i<llLevelTip.getChildCount();i++){
               ImageView iv = (ImageView) llLevelTip.getChildAt(i);
               if (i < starNum + 1){
                   iv.setImageResource(R.drawable.study_part_star_filled);
               }else if (isEmptyNeeded){
                   iv.setImageResource(R.drawable.study_part_star_empty);
               }else {
                   iv.setImageResource(R.drawable.light_empty_star);
               }
           }
    }

    /**
     * Adds one inflated row_lesson column per lesson, in list order. Column j therefore matches
     * lesson j of mPartBean, which matchLessons relies on. Each column's width is fixed from
     * R.dimen.y40 and it fills the table's height.
     */
    private void  toInitLessonsTable() {
        List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList = mPartBean.getLessonList();
        for (int i=0;i<lessonList.size();i++){
            LinearLayout contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.row_lesson,llLevelLessons,false);
            ImageView ivIcon=(ImageView) contentView.getChildAt(0);
            String icon = lessonList.get(i).getIcon();
            // The image address is the storage prefix from OkhttpManager joined with the lesson's
            // icon path. Loading through the application context ties the request to the
            // application's lifecycle rather than the dialog's.
            Glide.with(MyApplication.application).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.cdn.example/storage/") + icon).into(ivIcon);
            int Tv_width = (int) getResources().getDimension(R.dimen.y40);
            // Fixed width from R.dimen.y40.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(Tv_width,ViewGroup.LayoutParams.MATCH_PARENT);
            llLevelLessons.addView(contentView,params);
        }
    }
    private void  toSetComplexTable() {
        // Walks the five levels. Level index n maps to standard L(n+1) and to row n+1 of the tip
        // and total columns; child 0 is skipped. Example: index 0 draws 1 star in row 1.
        for (int level = 0; level < 5; level++) {
            LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean levelBean = getLevelBean(level);
            //1.填充Level对应的几个星级
            LinearLayout starLevels = (LinearLayout) llStarLevelTip.getChildAt(level + 1);
            showStars(level+1,starLevels,false);
            //2.填充总分是否合格
            if (levelBean == null) continue;
            int requireScore = levelBean.getScore();
            TextView tvTotalRequire = (TextView) llTotalRequire.getChildAt(level + 1);
            tvTotalRequire.setText("≥" + requireScore);
            //3.匹配每个Lesson对应的分数
            List<LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean> lessonList = levelBean.getLesson();
            // level+1 is used as the child index inside each lesson column. Child 0 holds the icon
            // ImageView, so levels fill children 1 to 5.
            matchLessons(level + 1,lessonList);
        }
    }

    /**
     * For each requirement, every lesson column with a matching id is filled. Requirements whose
     * id matches no lesson in this Part are skipped. Duplicate ids write the same text into each
     * matching column. The text size comes from R.dimen.x14, already in pixels, hence
     * COMPLEX_UNIT_PX.
     */
    private void matchLessons(int level,List<LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean> list) {
        List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> myLessons = mPartBean.getLessonList();
        for (int i=0;i<list.size();i++){
            LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean.LessonBean lessonBean = list.get(i);
            for (int j = 0; j < myLessons.size(); j++) {
                LessonInfoJson.UnitListBean.PartListBean.LessonListBean MyLessonBean = myLessons.get(j);
                if (lessonBean.id == MyLessonBean.getLessonId()) {
                    LinearLayout contentView = (LinearLayout) llLevelLessons.getChildAt(j);
                    TextView textView = (TextView) contentView.getChildAt(level);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().getResources().getDimension(R.dimen.x14));
                    int requireScore = lessonBean.score;
                    textView.setText("≥" + requireScore);
                }
            }
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
