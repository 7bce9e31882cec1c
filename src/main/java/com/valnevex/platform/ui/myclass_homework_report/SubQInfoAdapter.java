/*
 * Shows one row per sub-question with its ordinal, its average score as text, and the same average
 * drawn by a QAccuracyView. The list is held by reference and read again on each bind.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_homework.WorkReportJson;
import com.valnevex.platform.custom.QAccuracyView;

import java.util.List;

class SubQInfoAdapter extends RecyclerView.Adapter<SubQInfoAdapter.SubQHolder> {
    /**
     * Shares the caller's list, so changes to it only appear on screen after the adapter is
     * notified.
     */
    List<WorkReportJson.DetailBean.QuestionsBean.SubQuesBean> mSubQueList;

    public SubQInfoAdapter(List<WorkReportJson.DetailBean.QuestionsBean.SubQuesBean> subQs) {
        mSubQueList = subQs;
    }

    @NonNull
    @Override
    public SubQHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_q_info_item, parent, false);
        return new SubQHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubQHolder holder, int position) {
        holder.tvQOrdinal.setText(String.valueOf(mSubQueList.get(position).getOrdinal()));
        holder.tvQAverageScore.setText(String.valueOf(mSubQueList.get(position).getAverage()));
        // setAccuracy takes an int, so the cast drops any fractional part: an average of 87.6
        // shows as 87.6 in the text but is passed as 87, and the text and the view can differ by
        // less than one.
        holder.accuracyView.setAccuracy((int) mSubQueList.get(position).getAverage());
    }

    @Override
    public int getItemCount() {
        return mSubQueList.size();
    }


    static class SubQHolder extends RecyclerView.ViewHolder {
        int res = R.layout.sub_q_info_item;
        TextView tvQOrdinal;
        TextView tvQAverageScore;
        QAccuracyView accuracyView;

        public SubQHolder(@NonNull View itemView) {
            super(itemView);
            tvQOrdinal = itemView.findViewById(R.id.tv_q_ordinal);
            tvQAverageScore = itemView.findViewById(R.id.tv_q_averageScore);
            accuracyView = itemView.findViewById(R.id.sub_accuracy_view);
        }
    }
}
