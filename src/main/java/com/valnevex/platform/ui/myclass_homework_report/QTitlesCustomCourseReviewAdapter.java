/*
 * Builds numbered lesson titles from review content, keeping only lessons with a positive count.
 * Numbers come from each lesson's place in the full input, so gaps appear. For example, lessons A,
 * B and C with B at count 0 give "1.A" and "3.C". Every row shows a blue dot, and the title uses
 * the typeface set on the holder.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.baselibrary.q_bean.ReviewContentBean;
import com.valnevex.platform.R;
import com.valnevex.platform.utils.TypefaceUtil;

import java.util.ArrayList;
import java.util.List;

class QTitlesCustomCourseReviewAdapter extends RecyclerView.Adapter<QTitlesCustomCourseReviewAdapter.QTitleHolder> {

    List<String> qList = new ArrayList<>();

    public QTitlesCustomCourseReviewAdapter(List<ReviewContentBean> qTitleList) {
        for (int i = 0; i < qTitleList.size(); i++) {
            int count = qTitleList.get(i).getCount();
            if (count > 0) {
                qList.add((i + 1) + "." + qTitleList.get(i).getLessonTitle());
            }
        }
    }

    @Override
    public QTitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the item's root are not applied, and the
        // row takes the RecyclerView's default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myclass_homework_summary_work_content_qtitle_item, null);
        return new QTitleHolder(view);
    }

    @Override
    public void onBindViewHolder(QTitleHolder holder, int position) {
        holder.dot.setBackgroundResource(R.drawable.a_dot_blue);
        holder.tvQTitle.setText(qList.get(position));
    }

    @Override
    public int getItemCount() {
        return qList.size();
    }

    static class QTitleHolder extends RecyclerView.ViewHolder {
        int res = R.layout.myclass_homework_summary_work_content_qtitle_item;

        View dot;
        TextView tvQTitle;

        public QTitleHolder(View itemView) {
            super(itemView);

            dot = itemView.findViewById(R.id.v_dot);
            tvQTitle = itemView.findViewById(R.id.tv_q_title);
            // The typeface is set once per holder, not on each bind, because recycled holders keep
            // it.
            tvQTitle.setTypeface(TypefaceUtil.getMSTypeface(itemView.getContext()));
        }
    }
}
