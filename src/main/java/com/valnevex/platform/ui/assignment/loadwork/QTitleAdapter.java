/*
 * Fills one row for each question in the list it is given, showing a dot, the title and a status
 * area. The dot test is type greater than 1 and is made in every binding. What the status area
 * shows depends on the checked flag, which the fragment must set through setIsChecked before
 * attaching the adapter. The holder keeps the layout's original dot background so that rows reused
 * by RecyclerView can be reset.
 */
package com.valnevex.platform.ui.assignment.loadwork;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.assignment_json.WorkInfoJson;
import com.valnevex.platform.utils.CustomCovertUtil;

import java.util.List;

class QTitleAdapter extends RecyclerView.Adapter<QTitleAdapter.QTitleHolder> {

    private List<WorkInfoJson.QuestionListBean> mQuestionListBeans;

    public void setIsChecked(boolean b) {
        mIsChecked = b;
    }

    /**
     * False until setIsChecked is called; changing it later has no effect on rows already drawn
     * until they are bound again.
     */
    private boolean mIsChecked;

    /**
     * The list is kept by reference and never copied, so changes made to it elsewhere show up at
     * the next bind or count.
     */
    public QTitleAdapter(List<WorkInfoJson.QuestionListBean> questionListBeans) {
        mQuestionListBeans = questionListBeans;
    }

    @Override
    public QTitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myclass_homework_summary_work_content_qtitle_item, parent, false);
        return new QTitleHolder(view);
    }

    @Override
    public void onBindViewHolder(QTitleHolder holder, int position) {
        WorkInfoJson.QuestionListBean questionListBean = mQuestionListBeans.get(position);

        // Only type greater than 1 gets the blue dot, the same test the fragment uses for
        // subjectCount.
        if(questionListBean.getType() >1){
            // Both branches set the background because holders are reused; without the reset, a
            // row that once showed the blue dot would keep it for a type-1 question.
            holder.dot.setBackgroundResource(R.drawable.a_dot_blue);
        } else {
            holder.dot.setBackground(holder.defaultDotBg);
        }
        holder.tvQTitle.setText(questionListBean.getTitle());

        // Unchecked mode shows only the finished marker, for finished == 1, and hides the score
        // row.
        if (!mIsChecked) {
            if (questionListBean.getFinished() == 1) {
                holder.ivIsFinished.setVisibility(View.VISIBLE);
            } else {
                holder.ivIsFinished.setVisibility(View.GONE);
            }

            holder.llQCompleted.setVisibility(View.GONE);
        } else {
            holder.ivIsFinished.setVisibility(View.GONE);

            // In checked mode only type 1 shows the percentage score with a completed tick, which
            // is INVISIBLE rather than GONE when unfinished so the row keeps its width. Every
            // other type, including 0, shows a level derived from the score.
            if (questionListBean.getType() == 1) {
                holder.llQCompleted.setVisibility(View.VISIBLE);

                holder.ivCompleted.setVisibility(questionListBean.getFinished() == 1 ? View.VISIBLE : View.INVISIBLE);

                holder.tvSubjectLevel.setVisibility(View.GONE);

                // 题目得分
                int score = questionListBean.getScore();
                holder.tvQScore.setText(score + "%");

            } else {
                holder.llQCompleted.setVisibility(View.GONE);
                holder.tvSubjectLevel.setVisibility(View.VISIBLE);

                int score = questionListBean.getScore();
                String level = CustomCovertUtil.convertToDesLevel(score);
                int color = CustomCovertUtil.convertToDesColor(score);

                holder.tvSubjectLevel.setTextColor(color);
                holder.tvSubjectLevel.setText(level);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mQuestionListBeans.size();
    }

    class QTitleHolder extends RecyclerView.ViewHolder {
        int res = R.layout.myclass_homework_summary_work_content_qtitle_item;

        View dot;
        Drawable defaultDotBg;
        TextView tvQTitle;
        ImageView ivIsFinished;

        LinearLayout llQCompleted;
        ImageView ivCompleted;
        TextView tvQScore;
        TextView tvSubjectLevel;

        public QTitleHolder(View itemView) {
            super(itemView);
            dot = itemView.findViewById(R.id.v_dot);
            // Saved at creation, before any bind changes the dot, so onBindViewHolder can put back
            // the layout's own background.
            defaultDotBg = dot.getBackground();
            tvQTitle = (TextView) itemView.findViewById(R.id.tv_q_title);
            ivIsFinished = (ImageView) itemView.findViewById(R.id.iv_isFinished);
            llQCompleted = (LinearLayout) itemView.findViewById(R.id.ll_q_complete);
            tvQScore = (TextView) itemView.findViewById(R.id.tv_q_score);
            ivCompleted = (ImageView) itemView.findViewById(R.id.iv_completed);
            tvSubjectLevel = (TextView) itemView.findViewById(R.id.tv_subject_level);

        }
    }
}
