/*
 * Shows one row per question of an assessment in a RecyclerView, with a dot, the title, and either
 * a finished mark or a score or level, chosen by the checked flag. setData copies the list into
 * the adapter's own list and redraws every row. setChecked only stores the flag, so it takes
 * effect at the next bind, for example when it is called before setData. Each holder keeps the
 * dot's background from inflation so that recycled rows can go back to it.
 */
package com.valnevex.platform.ui.assignment.loadexam;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_exam.AssessmentInfoJson;
import com.valnevex.platform.utils.CustomCovertUtil;

import java.util.ArrayList;
import java.util.List;

class QInfoAdapter extends RecyclerView.Adapter<QInfoAdapter.QInfoHolder>{
    private List<AssessmentInfoJson.QuestionListBean> mQuestionListBeans = new ArrayList<>();
    private boolean mIsChecked;

    /**
     * Returns the adapter so the call can be chained. It does not call notifyDataSetChanged.
     */
    public QInfoAdapter setChecked(boolean checked) {
        mIsChecked = checked;
        return this;
    }

    /**
     * The caller's list is copied, so later changes to it do not reach the adapter, and passing
     * null throws from addAll.
     */
    public void setData(List<AssessmentInfoJson.QuestionListBean> questionListBeans) {
        mQuestionListBeans.clear();
        mQuestionListBeans.addAll(questionListBeans);
        notifyDataSetChanged();
    }

    @Override
    public QInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.myclass_homework_summary_work_content_qtitle_item, parent,false);
        return new QInfoHolder(root);
    }

    @Override
    public void onBindViewHolder(QInfoHolder holder, int position) {
        AssessmentInfoJson.QuestionListBean questionListBean = mQuestionListBeans.get(position);
        // Types above 1 get the blue dot. Every other type gets the background saved in the
        // holder, because a recycled holder may still carry the blue one.
        if (questionListBean.getType() > 1) {
            holder.dot.setBackgroundResource(R.drawable.a_dot_blue);
        } else {
            holder.dot.setBackground(holder.defaultDotBackground);
        }
        holder.tvQTitle.setText(questionListBean.getTitle());
        Log.d("TAG", "onBindViewHolder: --->" + questionListBean.getTitle());
        // Unchecked mode shows only the finished icon, and only when finished equals 1. Checked
        // mode hides that icon. For type 1 it shows a percentage, so a score of 85 becomes "85%".
        // For every other type it shows a level text and colour that CustomCovertUtil derives from
        // the score.
        if (!mIsChecked) {
            if (questionListBean.getFinished() == 1) {
                holder.ivIsFinished.setVisibility(View.VISIBLE);
            } else {
                holder.ivIsFinished.setVisibility(View.GONE);
            }
            holder.llQCompleted.setVisibility(View.GONE);
        } else {
            holder.ivIsFinished.setVisibility(View.GONE);
            if (questionListBean.getType() == 1) {
                holder.llQCompleted.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                holder.ivCompleted.setVisibility(questionListBean.getFinished() == 1 ? View.VISIBLE : View.INVISIBLE);
                holder.tvSubjectLevel.setVisibility(View.GONE);
                int score = questionListBean.getScore();
                holder.tvQScore.setText(score + "%");
            } else {
                holder.llQCompleted.setVisibility(View.GONE);
                holder.tvSubjectLevel.setVisibility(View.VISIBLE);
                int score = questionListBean.getScore();
                String levelStr = CustomCovertUtil.convertToDesLevel(score);
                int colorF = CustomCovertUtil.convertToDesColor(score);
                holder.tvSubjectLevel.setTextColor(colorF);
                holder.tvSubjectLevel.setText(levelStr);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mQuestionListBeans.size();
    }


    static class QInfoHolder extends RecyclerView.ViewHolder {
        int res = R.layout.myclass_homework_summary_work_content_qtitle_item;
        View dot;
        Drawable defaultDotBackground;
        TextView tvQTitle;
        LinearLayout llQCompleted;
        TextView tvQScore;
        ImageView ivCompleted;
        TextView tvSubjectLevel;
        ImageView ivIsFinished;
        public QInfoHolder( View itemView) {
            super(itemView);
            dot = itemView.findViewById(R.id.v_dot);
            // This is read right after inflation, before onBindViewHolder can replace it with the
            // blue dot.
            defaultDotBackground = dot.getBackground();
            tvQTitle = itemView.findViewById(R.id.tv_q_title);
            ivIsFinished = itemView.findViewById(R.id.iv_isFinished);
            llQCompleted = itemView.findViewById(R.id.ll_q_complete);
            tvQScore = itemView.findViewById(R.id.tv_q_score);
            tvSubjectLevel = itemView.findViewById(R.id.tv_subject_level);
            ivCompleted = itemView.findViewById(R.id.iv_completed);
        }
    }
}
