/*
 * Binds a list of check-in records to RecyclerView rows, each inflated from checkin_item and held
 * by a CheckInHolder that caches its three text views. For each position, onBindViewHolder trims
 * the begin and end times with handleTime, formats the hours through handleClassHours using the
 * constructor's context, and sets a status label. The list is held by reference, so later changes
 * to it show only after the caller notifies the adapter.
 */
package com.valnevex.platform.ui.myclass.frag_checkin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_json.CalendarInfoJson;

import java.util.List;

public class CheckInAdapter extends RecyclerView.Adapter<CheckInAdapter.CheckInHolder> {

    private List<CalendarInfoJson.RecordsBean> mRecordsBeans;
    private Context mContext;

    public CheckInAdapter(List<CalendarInfoJson.RecordsBean> lists,Context context){
        this.mRecordsBeans = lists;
        this.mContext = context;
    }


    @NonNull
    @Override
    public CheckInHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, since RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkin_item, parent, false);
        return new CheckInHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckInHolder holder, int position) {
        CalendarInfoJson.RecordsBean bean = mRecordsBeans.get(position);
        String beginAt = bean.getBeginAt();
        String endAt = bean.getEndAt();
        String begin = handleTime(beginAt);
        String end = handleTime(endAt);
        // The row time reads as begin and end joined by a hyphen, each with its last three
        // characters removed.
        holder.tvCourseTimes.setText(begin+"-"+end);
        // Passing false selects the cost_class_hours prefix for every row.
        handleClassHours(holder.tvWholeHours, bean.getUserHours(),false);
        int status = bean.getStatus();
        // Only these four status values set a label; any other value clears it.
        switch (status){
            case 1:
                holder.tvUseHours.setText("正常出勤");
                break;
            case 64:
                holder.tvUseHours.setText("部分出勤");
                break;
            case 128:
                holder.tvUseHours.setText("缺课");
                break;
            case 256:
                holder.tvUseHours.setText("补课");
                break;
            default:
                holder.tvUseHours.setText("");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to read from it.
        return mRecordsBeans == null ? 0 : mRecordsBeans.size();
    }

    static class CheckInHolder extends RecyclerView.ViewHolder{

        TextView tvCourseTimes,tvWholeHours,tvUseHours;
        int res = R.layout.checkin_item;

        public CheckInHolder(@NonNull View itemView) {
            super(itemView);
            tvCourseTimes = itemView.findViewById(R.id.tv_course_times);
            tvWholeHours = itemView.findViewById(R.id.tv_whole_hours);
            tvUseHours = itemView.findViewById(R.id.tv_use_hours);
        }
    }

    /**
     * Drops a trailing .0 from whole numbers: 2.0f becomes "2.0", ends in '0', and is cast to show
     * 2, while 2.5f keeps "2.5". A true flag uses the my_hours prefix and false uses
     * cost_class_hours.
     */
    private void handleClassHours(TextView view, float hours, boolean flag){
        String hoursStr = String.valueOf(hours);
        char last = hoursStr.charAt(hoursStr.length() - 1);
        if (flag){
            if (last =='0'){
                view.setText(mContext.getString(R.string.my_hours)+(int)hours);
            }else {
                view.setText(mContext.getString(R.string.my_hours)+hours);
            }
        }else {
            if (last =='0'){
                view.setText(mContext.getString(R.string.cost_class_hours)+(int)hours);
            }else {
                view.setText(mContext.getString(R.string.cost_class_hours)+hours);
            }
        }
    }


    /**
     * Removes the last three characters, so an eight-character value keeps its first five; a value
     * shorter than three characters throws StringIndexOutOfBoundsException.
     */
    private String handleTime(String time) {
        return time.substring(0,time.length()-3);
    }

}
