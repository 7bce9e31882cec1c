/*
 * Flattens objective questions into one list row per sub-question, each with a number label and an
 * accuracy value, and shows those rows in a RecyclerView. The constructor does all the flattening
 * once. After that, binding reads only the flat list, so changes made later to the source list
 * never reach the rows.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_homework.WorkReportJson;
import com.valnevex.platform.custom.QAccuracyView;

import java.util.ArrayList;
import java.util.List;

class ObjQInfoAdapter extends RecyclerView.Adapter<ObjQInfoAdapter.ObjQHolder> {

    private List<InnerBean> mInnerBeanList = new ArrayList<>();

    /**
     * A question whose sub-question list is empty adds no row but still uses up its number, so the
     * next question keeps its place in the numbering.
     */
    public ObjQInfoAdapter(List<WorkReportJson.DetailBean.QuestionsBean.ObjQuesBean> objQuesBeans) {
        for (int i = 0; i < objQuesBeans.size(); i++) {
            WorkReportJson.DetailBean.QuestionsBean.ObjQuesBean objQuesBean = objQuesBeans.get(i);
            int size = objQuesBean.getSubQuestion().size();
            // A lone sub-question is labelled with the question number only, e.g. "3". Several
            // sub-questions get numbered parts, e.g. question 3 with two parts gives "3-1)" and
            // "3-2)".
            if (size == 1) {
                mInnerBeanList.add(new InnerBean(String.valueOf(i + 1), objQuesBean.getSubQuestion().get(0)));
            } else {
                for (int j = 0; j < size; j++) {
                    mInnerBeanList.add(new InnerBean(String.valueOf(i + 1) + "-" + (j + 1) + ")", objQuesBean.getSubQuestion().get(j)));
                }
            }
        }
    }

    @Override
    public ObjQHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.obj_q_info_item, parent, false);
        return new ObjQHolder(view);
    }

    @Override
    public void onBindViewHolder(ObjQHolder holder, int position) {
        InnerBean innerBean = mInnerBeanList.get(position);
        holder.tvQOrdinal.setText(innerBean.queOrdinal);
        // The float is printed as-is, so an accuracy of 75 shows as "75.0%". The same value drives
        // the accuracy view below.
        holder.tvQAccuracy.setText(innerBean.accuracy + "%");
        holder.objAccuracyView.setAccuracy(innerBean.accuracy);
    }

    @Override
    public int getItemCount() {
        return mInnerBeanList.size();
    }

    static class ObjQHolder extends RecyclerView.ViewHolder {
        int res = R.layout.obj_q_info_item;

        TextView tvQOrdinal;
        TextView tvQAccuracy;
        QAccuracyView objAccuracyView;

        public ObjQHolder(View itemView) {
            super(itemView);
            tvQOrdinal = itemView.findViewById(R.id.tv_q_ordinal);
            tvQAccuracy = itemView.findViewById(R.id.tv_q_accuracy);
            objAccuracyView = itemView.findViewById(R.id.obj_accuracy_view);
        }
    }

    /**
     * One display row: the label built in the constructor and the accuracy read from the
     * sub-question entry.
     */
    class InnerBean {
        String queOrdinal;
        float accuracy;

        public InnerBean(String queOrdinal, float accuracy) {
            this.queOrdinal = queOrdinal;
            this.accuracy = accuracy;
        }
    }
}
