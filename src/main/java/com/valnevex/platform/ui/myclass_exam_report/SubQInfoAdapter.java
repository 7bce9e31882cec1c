/*
 * Lists the sub-questions of a report question, one row each. A row shows the ordinal, the average
 * score as text, and the same average as the value of a QAccuracyView. The list from the
 * constructor is used as is and must not be null.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_exam.AssessmentReportJson;
import com.valnevex.platform.custom.QAccuracyView;

import java.util.List;

class SubQInfoAdapter extends RecyclerView.Adapter<SubQInfoAdapter.SubQHolder> {
    private List<AssessmentReportJson.DetailBean.QuestionsBean.SubQuesBean> mSubQueList;

    public SubQInfoAdapter(List<AssessmentReportJson.DetailBean.QuestionsBean.SubQuesBean> subQList) {
        this.mSubQueList = subQList;
    }

    @Override
    public SubQHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_q_info_item, parent,false);
        return new SubQHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SubQHolder holder, int position) {
        // The ordinal goes through String.valueOf so that setText gets a string rather than
        // treating an int as a resource id.
        holder.tvQOrdinal.setText(String.valueOf(mSubQueList.get(position).getOrdinal()));
        holder.tvQAverageScore.setText(String.valueOf(mSubQueList.get(position).getAverage()));
        // The (int) cast drops any fractional part. For an average of 72.5, the text shows 72.5
        // while the accuracy view receives 72.
        holder.accuracyView.setAccuracy((int) mSubQueList.get(position).getAverage());
    }

    @Override
    public int getItemCount() {
        return mSubQueList.size();
    }

    static class SubQHolder extends RecyclerView.ViewHolder{
        TextView tvQOrdinal;
        TextView tvQAverageScore;
        QAccuracyView accuracyView;
        int res = R.layout.sub_q_info_item;
        public SubQHolder(View itemView) {
            super(itemView);
            tvQOrdinal = itemView.findViewById(R.id.tv_q_ordinal);
            tvQAverageScore = itemView.findViewById(R.id.tv_q_averageScore);
            accuracyView = itemView.findViewById(R.id.sub_accuracy_view);
        }
    }
}
