/*
 * Lists the lessons of a part against the score each one needs for the next level. Each row shows
 * the lesson's icon, the required score and the learner's score, plus a marker icon when the
 * learner's score meets the requirement. Icons and learner scores come from the lesson list, and
 * required scores are matched by lesson id from the level's rules.
 */
package com.valnevex.platform.ui.study.unlock_rule;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.study.LessonInfoJson;

import java.util.List;

public class RequireAdapter extends RecyclerView.Adapter<RequireAdapter.ScoreHolder> {

    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonListBeans;
    private LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean mNextLevelBean;
    private int mStarLevel;

    /**
     * lessonList is read at the same positions as nextLevel's lesson rules, so the rows stop at
     * the shorter of the two. starLevel is only stored.
     */
    public RequireAdapter(LessonInfoJson.UnitListBean.PartListBean.StandardBean.LevelBean nextLevel,
                          List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonList,
                          int starLevel) {
        mNextLevelBean = nextLevel;
        mStarLevel = starLevel;
        mLessonListBeans = lessonList;
    }

    @NonNull
    @Override
    public ScoreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context, since this adapter keeps no Context of its
        // own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.require_score_item, parent, false);
        return new ScoreHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreHolder holder, int position) {
        // from LessonList
        LessonInfoJson.UnitListBean.PartListBean.LessonListBean lesson = mLessonListBeans.get(position);
        Glide.with(MyApplication.application).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.platform.example/storage/") + lesson.getIcon()).into(holder.ivLessonIcon);
        int myScore = lesson.getScore();
        // from Standard
        int ruleScore = getScoreByLessonId(lesson.getLessonId());

        // This log reads the rule at the same position as the lesson; with differing orders, the
        // id printed can belong to another lesson than the scores beside it.
        Log.d("TAG", mNextLevelBean.getLesson().get(position).id+ " --->" + myScore + " , " + ruleScore);
        holder.tvRuleScore.setText("≥" + ruleScore);
        holder.tvScore.setText(String.valueOf(myScore));

        // The marker shows when the score meets or exceeds the rule: 80 against 80 shows it, 79
        // does not. When no rule matches, ruleScore is -1, so any non-negative score shows the
        // marker and the text reads "≥-1".
        if (myScore >= ruleScore) {
            holder.ivBreakRuleIcon.setVisibility(View.VISIBLE);
            holder.tvScore.setVisibility(View.VISIBLE);
        } else {
            // Only the marker toggles; the score text is visible in both branches. INVISIBLE keeps
            // the marker's space, so the row layout does not shift.
            holder.ivBreakRuleIcon.setVisibility(View.INVISIBLE);
            holder.tvScore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Linear search through the lesson list that returns the first matching lesson's icon. It
     * returns the initial empty string when the list is null or empty or no id matches.
     */
    private String findIconByLessonId(int lessonId) {
        Log.d("TAG", "要寻找的LessonId: --->" + lessonId);
        String icon = "";
        if (mLessonListBeans == null || mLessonListBeans.size() == 0) {
            return icon;
        }
        for (LessonInfoJson.UnitListBean.PartListBean.LessonListBean bean : mLessonListBeans) {
            Log.d("TAG", "该Part下有的LessonId: --->" + bean.getLessonId());
            if (bean.getLessonId() == lessonId) {
                icon = bean.getIcon();
                break;
            }
        }
        return icon;
    }

    /**
     * Returns the score of the first rule whose id matches; later duplicates are ignored. It
     * returns -1 when nothing matches, which onBindViewHolder compares against as an ordinary
     * value.
     */
    private int getScoreByLessonId(int lessonId) {
        for (int i = 0; i < mNextLevelBean.getLesson().size(); i++) {
            if (mNextLevelBean.getLesson().get(i).id == lessonId) {
                return mNextLevelBean.getLesson().get(i).score;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // The row count follows the level's rules, but no further than lessonList reaches.
        return Math.min(mNextLevelBean.getLesson().size(), mLessonListBeans.size());
    }

    static class ScoreHolder extends RecyclerView.ViewHolder {
        int res = R.layout.require_score_item;
        @BindView(R.id.iv_lesson_icon)
        ImageView ivLessonIcon;
        @BindView(R.id.iv_break_rule_icon)
        ImageView ivBreakRuleIcon;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_rule_score)
        TextView tvRuleScore;

        public ScoreHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated
            // RequireAdapter$ScoreHolder_ViewBinding, which throws if any of the four ids is
            // missing from the row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
