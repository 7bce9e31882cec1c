/*
 * Shows one cell per answer of a single student, with the completed number colored by how it
 * compares to that answer's required count. DemoAdapter2 creates one instance per student row,
 * passing that student's answer list.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_homework.WorkReportJson;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生作业报告：学生情况
 */

class DemoAdapter3 extends RecyclerView.Adapter<DemoAdapter3.ObjQHolder> {

    static class ObjQHolder extends RecyclerView.ViewHolder{
        TextView tvCompleteCount;
        public ObjQHolder(View view){
            super(view);
            tvCompleteCount = (TextView) view.findViewById(R.id.tv_complete_count);
        }
    }

    /**
     * The empty initial list is always overwritten by the constructor argument, so the cells come
     * from the caller's list.
     */
    private List<WorkReportJson.CompletedInfoBean.StatisticBean.WorkResultBean.AnswerBean>
            mWorkResultBeans = new ArrayList<>();

    public DemoAdapter3(List<WorkReportJson.CompletedInfoBean.StatisticBean.WorkResultBean.AnswerBean> workResultBeans) {
        mWorkResultBeans = workResultBeans;
    }

    @Override
    public ObjQHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview3,parent,
                false);
        return new ObjQHolder(view);
    }

    @Override
    public void onBindViewHolder(final ObjQHolder holder, final int position) {
        // Exactly one of the three comparisons below holds, so every bind sets a color and a
        // reused cell never keeps its old one. For example, completed 2 with count 3 takes the
        // first color, 3 with 3 the second, and 4 with 3 the third.
        int completed = mWorkResultBeans.get(position).getCompleted();
        int count = mWorkResultBeans.get(position).getCount();
        // The empty string turns the int into text; passing it bare would make setText look it up
        // as a resource id.
        holder.tvCompleteCount.setText(""+completed);
        if (completed<count){
            holder.tvCompleteCount.setTextColor(Color.parseColor("#FF303030"));
        }
        if (completed==count){
            holder.tvCompleteCount.setTextColor(Color.parseColor("#FF4CF6F4"));
        }
        if (completed>count){
            holder.tvCompleteCount.setTextColor(Color.parseColor("#FF5CD64C"));
        }
    }

    @Override
    public int getItemCount() {
        return mWorkResultBeans.size();
    }
}
