/*
 * RecyclerView adapter for the work list filled by Frag_RoomWork. Items are appended with
 * addHomeworkList and removed with clearHomeworkList or deleteHomeworkItem. Each row shows the
 * title, an icon for the work type and, once Frag_RoomWork.sCurrentTime has passed the item's end
 * time, a state icon. Tapping a row opens HomeworkReportActivity for that item's work id.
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
import com.valnevex.platform.bean.myclass_json.RoomWorkListJson;
import com.valnevex.platform.ui.myclass_homework_report.HomeworkReportActivity;

import java.util.List;

class HomeworkAdapter extends RecyclerView.Adapter {
    /**
     * Null until the first add. The first list is kept as the same object, and later adds and
     * clears change that caller's list.
     */
    private List<RoomWorkListJson.WorkListBean> homeworkList;
    private Context mContext;

    public HomeworkAdapter(Context context) {
        mContext = context;
    }

    public void addHomeworkList(List<RoomWorkListJson.WorkListBean> list){
        if(homeworkList == null){
            homeworkList = list;
        }else {
            homeworkList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes items whose work id matches and notifies RecyclerView of each removed position.
     * homeworkList must already be set by an add.
     */
    public void deleteHomeworkItem(int workId) {
        for (int i = 0; i < homeworkList.size(); i++) {
            if(homeworkList.get(i).getWorkId() == workId){
                homeworkList.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    public void clearHomeworkList() {
        // Does nothing before the first add.
        if(homeworkList != null){
            homeworkList.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myclass_homework_list_item,viewGroup,false);
        RecyclerView.ViewHolder holder = new HomeworkItemHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        RoomWorkListJson.WorkListBean workListBean = homeworkList.get(i);
        HomeworkItemHolder holder = (HomeworkItemHolder) viewHolder;
        holder.tvDesc.setText(workListBean.getTitle());

        // Type 0 uses the standard icon and any other type uses the custom icon.
        holder.ivType.setImageResource(workListBean.getType() == 0?R.drawable.myclass_homework_list_item_stardand:
                R.drawable.myclass_homework_list_item_custom);

        // The state icon shows only after the end time: checked 1 shows finished and anything else
        // shows read-later. Type 2 is set afterwards, so it shows finished whatever its checked
        // value. For example, sCurrentTime 1000, endTime 900, checked 0 and type 2 show finished.
        if (Frag_RoomWork.sCurrentTime > workListBean.getEndTime()) {
            holder.ivState.setVisibility(View.VISIBLE);
            holder.ivState.setImageResource(workListBean.getChecked() == 1?R.drawable.myclass_homework_list_item_finished: R.drawable.
                    myclass_homework_list_item_readlater);
            if(workListBean.getType() == 2){
                holder.ivState.setImageResource(R.drawable.
                        myclass_homework_list_item_finished);
            }
        }else {
            holder.ivState.setVisibility(View.GONE);
        }

        // Set again on every bind, so the listener always captures the item now at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = HomeworkReportActivity.getStartIntent(mContext,String.valueOf(workListBean.getWorkId()));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports 0 before the first add, so binding never reads a null list.
        return homeworkList == null?0:homeworkList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row returns the same layout id, so there is a single view type.
        return R.layout.myclass_homework_list_item;
    }

    class HomeworkItemHolder extends RecyclerView.ViewHolder {

        TextView tvDesc;

        ImageView ivState;
        ImageView ivType;

        public HomeworkItemHolder(@NonNull View itemView) {
            super(itemView);

            ivState = itemView.findViewById(R.id.iv_state);
            ivType = itemView.findViewById(R.id.iv_type);
            tvDesc = itemView.findViewById(R.id.tv_assessment_title);
        }
    }

}
