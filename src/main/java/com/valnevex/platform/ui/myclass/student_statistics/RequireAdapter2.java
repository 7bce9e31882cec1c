/*
 * Lists the lessons required to reach the next level, one row per lesson in the level bean, and
 * compares each requirement with the student's score. Rows join two lists by lesson id. The
 * level's lesson list supplies the id and the required score, and the part's lesson list supplies
 * the icon and the actual score. A met requirement shows ivBreakRuleIcon; the score text is shown
 * either way.
 */
package com.valnevex.platform.ui.myclass.student_statistics;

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
import com.valnevex.platform.bean.myclass_homework.StudentPartDetail;

import java.util.List;

public class RequireAdapter2 extends RecyclerView.Adapter<RequireAdapter2.ScoreHolder> {

    private int mStarLevel;
    private StudentPartDetail.PartStructureBean.StandardBean.LevelBean mNextLevelBean;
    private List<StudentPartDetail.PartStructureBean.LessonListBean> mLessonListBeans;

    /**
     * nextLevelBean must be non-null, because getItemCount and onBindViewHolder both read its
     * lesson list.
     */
    public RequireAdapter2(StudentPartDetail.PartStructureBean.StandardBean.LevelBean nextLevelBean,
                           List<StudentPartDetail.PartStructureBean.LessonListBean> mLessonBean,
                           int starLevel) {
        mNextLevelBean = nextLevelBean;
        mStarLevel = starLevel;
        mLessonListBeans = mLessonBean;
    }

    @NonNull
    @Override
    public ScoreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.require_score_item, parent, false);
        return new ScoreHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreHolder holder, int position) {
        StudentPartDetail.PartStructureBean.StandardBean.LevelBean.LessonBean lessonBean =
                mNextLevelBean.getLesson().get(position);

        // An id with no match in the part's lessons gives an empty icon string.
        String icon = findIconByLessonId(lessonBean.id);

        Glide.with(MyApplication.application).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") +
                icon).into(holder.ivLessonIcon);

        int score = lessonBean.score;

        // Returns -1 when no lesson matches, which falls below any non-negative requirement. With
        // a requirement of 60, an actual score of 75 shows the icon, while -1 hides it and
        // displays "-1".
        int mScore = getScoreByLessonId(lessonBean.id);

        Log.d("TAG","" + lessonBean.id + " --->"
                + mScore + " , " + score);

        // A required score of 60, for example, shows as "≥60".
        holder.tvRuleScore.setText("≥" + score);
        holder.tvScore.setText(String.valueOf(mScore));
        // Equal scores count as met: 60 against a requirement of 60 shows the icon.
        if (mScore >= score) {
            holder.ivBreakRuleIcon.setVisibility(View.VISIBLE);
            holder.tvScore.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space in the row; both branches set tvScore to visible so
            // reused holders always show the score.
            holder.ivBreakRuleIcon.setVisibility(View.INVISIBLE);
            holder.tvScore.setVisibility(View.VISIBLE);
        }
    }

    private String findIconByLessonId(int id) {
        Log.d("TAG", "要寻找的LessonId: --->" + id );
        String icon = "";
        // A null or empty list returns "" before the loop runs.
        if (mLessonListBeans == null || mLessonListBeans.size() == 0) return icon;
        for (StudentPartDetail.PartStructureBean.LessonListBean lessonIcon : mLessonListBeans) {
            Log.d("TAG", "该Part下有的LessonId: --->" + lessonIcon.getLessonId() );
            // The first match wins; a later entry with the same lesson id is ignored.
            if (lessonIcon.getLessonId() == id) {
                icon = lessonIcon.getIcon();
                return icon;
            }
        }
        return icon;
    }

    private int getScoreByLessonId(int id) {
        // Returns the first matching lesson's score; the list is iterated directly, so it must be
        // non-null here.
        for (StudentPartDetail.PartStructureBean.LessonListBean lessonScore : mLessonListBeans) {
            if (lessonScore.getLessonId() == id) return lessonScore.getScore();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // The row count follows the level's lesson list, not the part's lessons.
        return mNextLevelBean.getLesson().size();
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
            // Fills the @BindView fields through RequireAdapter2$ScoreHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
