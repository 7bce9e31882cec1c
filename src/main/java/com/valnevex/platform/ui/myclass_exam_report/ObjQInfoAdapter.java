/*
 * Flattens objective questions into one list row per sub-question and shows each row's label and
 * accuracy percentage. The constructor builds the whole row list once from the report data, so
 * later changes to the passed list do not show up. getItemViewType returns the row layout id,
 * which onCreateViewHolder inflates directly. onBindViewHolder then fills the holder's two text
 * views and its accuracy view from the prebuilt row.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_exam.AssessmentReportJson;
import com.valnevex.platform.custom.QAccuracyView;

import java.util.ArrayList;
import java.util.List;

class ObjQInfoAdapter extends RecyclerView.Adapter<ObjQInfoAdapter.ObjQInfoHolder> {

    /**
     * Display rows, filled once by the constructor; getItemCount and onBindViewHolder read only
     * this list.
     */
    private List<InnerBean> mInnerBeanList = new ArrayList<>();

    public ObjQInfoAdapter(List<AssessmentReportJson.DetailBean.QuestionsBean.ObjQuesBean> objQuesList) {
        for (int i = 0; i < objQuesList.size(); i++) {
            AssessmentReportJson.DetailBean.QuestionsBean.ObjQuesBean objQues = objQuesList.get(i);
            int subQuestionSize = objQues.getSubQuestion().size();
            // A question with a single sub-question is labelled with its number alone, so the
            // third question reads "3".
            if (subQuestionSize == 1) {
                mInnerBeanList.add(new InnerBean(String.valueOf(i + 1), objQues.getSubQuestion().get(0)));
            } else {
                // Otherwise each sub-question is numbered within its question, so the third
                // question's second entry reads "3-2)". An empty sub-question list also takes this
                // branch and adds no rows.
                for (int j = 0; j < subQuestionSize; j++) {
                    mInnerBeanList.add(new InnerBean(String.valueOf(i + 1) + "-" + String.valueOf(j + 1) + ")", objQues.getSubQuestion().get(j)));
                }
            }
        }
    }

    @NonNull
    @Override
    public ObjQInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ObjQInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ObjQInfoHolder holder, int position) {
        InnerBean innerBean = mInnerBeanList.get(position);
        holder.tvQOrdinal.setText(innerBean.queOrdinal);
        // The float is appended unformatted, so an accuracy of 85 shows as "85.0%".
        holder.tvQAccuracy.setText(innerBean.accuracy + "%");
        holder.objAccuracyView.setAccuracy(innerBean.accuracy);
    }

    @Override
    public int getItemCount() {
        return mInnerBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, which lets onCreateViewHolder inflate it without
        // a lookup.
        return R.layout.obj_q_info_item;
    }

    /**
     * One display row: the label built in the constructor and the sub-question's accuracy value,
     * as taken from the sub-question list.
     */
    class InnerBean {
        String queOrdinal;
        float accuracy;

        public InnerBean(String queOrdinal, float accuracy) {
            this.queOrdinal = queOrdinal;
            this.accuracy = accuracy;
        }
    }

    static class ObjQInfoHolder extends RecyclerView.ViewHolder {
        int res = R.layout.obj_q_info_item;
        TextView tvQOrdinal;
        TextView tvQAccuracy;
        QAccuracyView objAccuracyView;

        public ObjQInfoHolder(@NonNull View itemView) {
            super(itemView);
            tvQOrdinal = itemView.findViewById(R.id.tv_q_ordinal);
            tvQAccuracy = itemView.findViewById(R.id.tv_q_accuracy);
            objAccuracyView = itemView.findViewById(R.id.obj_accuracy_view);
        }
    }
}
