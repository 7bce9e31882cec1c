/*
 * Adapts a list of assessment records into RecyclerView rows, each showing a title plus either a
 * start-time tip, an end-time tip or a state icon. Which of the three a row shows depends on one
 * shared reference time, mCurrTime. Each append through addAssessmentList replaces that time for
 * every row, including rows added earlier. Tapping a row opens ExamReportActivity for that
 * assessment's id.
 */
package com.valnevex.platform.ui.myclass;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_json.RoomAssessmentListJson;
import com.valnevex.platform.ui.myclass_exam_report.ExamReportActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

class AssessmentAdapter extends RecyclerView.Adapter<AssessmentAdapter.ExamHolder> {

    private List<RoomAssessmentListJson.AssessmentListBean> mAssessmentListBeans;
    private Context mContext;
    private SimpleDateFormat mDateFormat;
    /**
     * Compared directly with each item's begin and end values. Because it is overwritten on every
     * append, all rows are judged against the latest value the next time they bind.
     */
    private long mCurrTime;

    public AssessmentAdapter(Context context) {
        this.mContext = context;
        mAssessmentListBeans = new ArrayList<>();
        // Uses the device's default locale and time zone, and shows no year.
        mDateFormat=new SimpleDateFormat("MM-dd HH:mm");
    }

    @NonNull
    @Override
    public ExamHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is the layout resource id returned by getItemViewType, so it can be inflated as
        // is.
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);

        return new ExamHolder(view);
    }

    /**
     * Appends rather than replaces, so a caller wanting a fresh list must call clearAssessmentList
     * first. A full notifyDataSetChanged is needed because the new mCurrTime can change rows that
     * are already shown.
     */
    public void addAssessmentList(List<RoomAssessmentListJson.AssessmentListBean> list, long currTime) {
        mAssessmentListBeans.addAll(list);
        mCurrTime=currTime;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ExamHolder holder, int position) {

        RoomAssessmentListJson.AssessmentListBean assessmentBean =
                mAssessmentListBeans.get(position);
        holder.tvTitle.setText(assessmentBean.getTitle());

        long beginTime=assessmentBean.getBeginTime();
        long endTime=assessmentBean.getEndTime();
        // The three branches work as follows: with begin 200 and end 300, a time of 100 shows the
        // start tip and 250 shows the end tip. A time of 300 or more hides the tip and shows the
        // icon. Equal to begin falls into the second branch.
        if(mCurrTime<beginTime){  //   尚未开始


            // Item times are multiplied by 1000 as longs before formatting, so they are taken as
            // seconds and formatted as epoch milliseconds.
            String formatT1 = mDateFormat.format(beginTime*1000);
            holder.tvTimeTip.setVisibility(View.VISIBLE);
            holder.tvTimeTip.setText(formatT1+"开始");
            holder.ivState.setVisibility(View.GONE);
        }else if(mCurrTime<endTime){  //   正在范围
            String formatT2 = mDateFormat.format(endTime*1000);
            holder.tvTimeTip.setVisibility(View.VISIBLE);
            holder.tvTimeTip.setText(formatT2+"结束");
            holder.ivState.setVisibility(View.GONE);
        }else {
            holder.ivState.setVisibility(View.VISIBLE);
            holder.tvTimeTip.setVisibility(View.GONE);
        }

        // The listener captures the bean bound at this moment, and each rebind replaces it, so a
        // recycled row always opens its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String examId = String.valueOf(assessmentBean.getAssessmentId());
                Intent intent = ExamReportActivity.getStartIntent(mContext, examId);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mAssessmentListBeans.size();
    }

    /**
     * Notifies the RecyclerView, so an empty reply leaves no old rows on screen.
     */
    public void clearAssessmentList() {
        mAssessmentListBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same layout id, so there is only one view type.
        return R.layout.myclass_examlist_item;
    }

    /**
     * Looks up the three views once per inflated row so binding does no further searches.
     */
    static class ExamHolder extends RecyclerView.ViewHolder {

         int res = R.layout.myclass_examlist_item;

        TextView tvTitle;
        TextView tvTimeTip;
        ImageView ivState;

        public ExamHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_assessment_title);
            tvTimeTip=itemView.findViewById(R.id.tv_time_tip);
            ivState = itemView.findViewById(R.id.iv_state);
        }
    }

}
