/*
 * Lists question titles, each with a dot whose colour depends on the question type, and reports
 * any row tap to one optional listener. The adapter keeps the list passed to the constructor by
 * reference. onBindViewHolder sets the dot and title and attaches a click handler. That handler
 * reads the listener at tap time, so setItemClickListener may be called after the adapter is
 * attached.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.baselibrary.json.QuestionJson;
import com.valnevex.platform.R;

import java.util.List;

class QTitleAdapter extends RecyclerView.Adapter<QTitleAdapter.QTitleHolder> {

    private List<QuestionJson> mQuestionList;

    public QTitleAdapter(List<QuestionJson> questionList) {
        mQuestionList = questionList;
    }

    @NonNull
    @Override
    public QTitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myclass_homework_summary_work_content_qtitle_item,
                        parent, false);
        return new QTitleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QTitleHolder holder, int position) {
        QuestionJson question = mQuestionList.get(position);
        // Types above 126 get the blue dot. All others get back the background saved when the
        // holder was created, which also resets a recycled holder that earlier showed the blue
        // dot.
        if (question.getType() > 126) {
            holder.dot.setBackgroundResource(R.drawable.a_dot_blue);
        } else {
            holder.dot.setBackground(holder.defaultDotBg);
        }
        holder.tvQTitle.setText(question.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback carries no position, so a listener cannot tell which title was
                // tapped.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mQuestionList.size();
    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    static class QTitleHolder extends RecyclerView.ViewHolder {
        int res = R.layout.myclass_homework_summary_work_content_qtitle_item;
        View dot;
        Drawable defaultDotBg;
        TextView tvQTitle;

        public QTitleHolder(@NonNull View itemView) {
            super(itemView);

            dot = itemView.findViewById(R.id.v_dot);
            // Captured before any binding changes it, so this holds the layout's own dot
            // background used for the non-blue case.
            defaultDotBg = dot.getBackground();
            tvQTitle = itemView.findViewById(R.id.tv_q_title);
        }
    }

}
