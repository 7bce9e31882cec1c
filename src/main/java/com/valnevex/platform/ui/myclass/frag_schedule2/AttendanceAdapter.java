/*
 * Binds a list of lesson attendance records to rows showing the lesson's time range, its hours and
 * its student count. A tapped row reports its lesson id and edit flag to a listener. The list is
 * stored as given and only read. The layout resource id doubles as the view type, and
 * onCreateViewHolder inflates that id directly.
 */
package com.valnevex.platform.ui.myclass.frag_schedule2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_json.AttendanceListJson;

import java.util.List;

/**
 * 签到记录Adapter
 */
public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.AttendanceHolder> {

    private Context mContext;
    /**
     * Stored without copying; a null list gives zero items through getItemCount.
     */
    private List<AttendanceListJson.LessonListBean> mLessonListBeans;
    /**
     * Optional; while unset, tapping a row does nothing.
     */
    private AttendanceClickListener mAttendanceClickListener;

    public AttendanceAdapter(Context context,List<AttendanceListJson.LessonListBean> lessonListBeans){
        mContext = context;
        this.mLessonListBeans = lessonListBeans;
    }

    public void setAttendanceClickListener(AttendanceClickListener attendanceClickListener) {
        mAttendanceClickListener = attendanceClickListener;
    }

    @NonNull
    @Override
    public AttendanceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType,parent,false);
        return new AttendanceHolder(view);
    }

    /**
     * Returns a layout id rather than an index, so onCreateViewHolder can inflate the returned
     * value as it is; positions inside the list get the record row layout.
     */
    @Override
    public int getItemViewType(int position) {
        if(position < mLessonListBeans.size()){
            return R.layout.course_sign_record_item;
        }
        return R.layout.more_tip_item;
    }

    @Override
    public void onBindViewHolder(@NonNull AttendanceHolder holder, int position) {
        final AttendanceListJson.LessonListBean lessonListBean = mLessonListBeans.get(position);
        String beginAt = lessonListBean.getBeginAt();
        String endAt = lessonListBean.getEndAt();
        // Each time is cut by handleTime, so a beginAt of 08:30:00 and an endAt of 10:00:00 show
        // as 08:30-10:00.
        holder.tvCourseTimes.setText(handleTime(beginAt) + "-" + handleTime(endAt));

        handleClassHours(holder.tvClassHours,lessonListBean.getHours());
        // Appending an empty string turns the count into text before setText.
        holder.tvRecordStudents.setText(lessonListBean.getStudentCount() + "");
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mAttendanceClickListener != null){
                    // The lesson counts as editable only when getEditable() is exactly 1; any
                    // other value passes false.
                    mAttendanceClickListener.onAttendanceClick(lessonListBean.getLessonId(),lessonListBean.getEditable() == 1);
                }
            }
        });
    }

    /**
     * Drops a zero fraction. 2.0 prints as "2.0", which ends in '0', so it is shown as 2 through
     * the int cast. 1.5 ends in '5' and is shown as 1.5. The class_hour string follows after a
     * space.
     */
    private void handleClassHours(TextView tvClassHours, float hours) {
        String s = String.valueOf(hours);
        char c = s.charAt(s.length() - 1);
        if(c == '0'){
            tvClassHours.setText((int)hours + " " + mContext.getString(R.string.class_hour));
        }else {
            tvClassHours.setText(hours + " " + mContext.getString(R.string.class_hour));
        }
    }

    //处理时间，精确到分
    private String handleTime(String s) {
        // Removes the last three characters, so 08:30:00 becomes 08:30; an input shorter than
        // three characters makes substring throw.
        return s.substring(0,s.length() - 3);
    }

    @Override
    public int getItemCount() {
        if(mLessonListBeans == null){
            return 0;
        }
        return mLessonListBeans.size();
    }

    /**
     * Looks up the row views once per inflated view, so binding does not repeat findViewById.
     */
    static class AttendanceHolder extends RecyclerView.ViewHolder{

        int res = R.layout.course_sign_record_item;

        TextView tvCourseTimes;
        TextView tvClassHours;
        TextView tvRecordStudents;
        ImageView ivEdit;

        public AttendanceHolder(@NonNull View itemView) {
            super(itemView);
            tvCourseTimes = itemView.findViewById(R.id.tv_course_times);
            tvClassHours = itemView.findViewById(R.id.tv_class_hours);
            tvRecordStudents = itemView.findViewById(R.id.tv_record_students);
            ivEdit = itemView.findViewById(R.id.iv_edit);
        }
    }


    /**
     * Package-private callback that AttendanceRecordDialog implements to open the sign-in screen
     * for a lesson.
     */
    interface AttendanceClickListener{
        //点击事件
        void onAttendanceClick(int lessonId,boolean editable);
    }
}
