/*
 * Lists question titles, each with a dot whose background depends on the question type, and
 * reports row taps to one optional listener. The holder keeps the dot's original background so
 * binding can restore it.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.baselibrary.json.QuestionJson;
import com.valnevex.platform.R;

import java.util.List;

class QTitleAdapter extends RecyclerView.Adapter<QTitleAdapter.QTitleHolder> {

    private List<QuestionJson> mQuestionList;

    private OnItemClickListener mItemClickListener;

    public QTitleAdapter(List<QuestionJson> questionList) {
        mQuestionList = questionList;
    }

    @Override
    public QTitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myclass_homework_summary_work_content_qtitle_item, parent, false);
        return new QTitleHolder(view);
    }

    @Override
    public void onBindViewHolder(QTitleHolder holder, int position) {
        QuestionJson question = mQuestionList.get(position);
        // Types above 126 get the blue dot. Other types get the dot background from the layout.
        if (question.getType() > 126) {
            holder.dot.setBackgroundResource(R.drawable.a_dot_blue);
        } else {
            // Holders are reused, so the dot must be reset here. Without this, a row that once
            // showed a blue dot would keep it for a low-type question.
            holder.dot.setBackground(holder.defaultDotBackground);
        }
        holder.tvQTitle.setText(question.getTitle());

        // The listener field is read at tap time, so a listener set after binding still works.
        // While it is null, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick();
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return mQuestionList.size();
    }

    static class QTitleHolder extends RecyclerView.ViewHolder {
        int res = R.layout.myclass_homework_summary_work_content_qtitle_item;

        View dot;
        Drawable defaultDotBackground;
        TextView tvQTitle;

        public QTitleHolder(View itemView) {
            super(itemView);
            dot = itemView.findViewById(R.id.v_dot);
            // This is read right after inflation, before any bind changes the dot, so it holds the
            // background defined in the layout.
            defaultDotBackground = dot.getBackground();
            tvQTitle = itemView.findViewById(R.id.tv_q_title);
        }
    }

    /**
     * The callback carries no position or question, so the receiver cannot tell which row was
     * tapped.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }
}
