/*
 * Shows a name and a portrait for each student of a room assessment, one row per entry of the list
 * given at construction. When a student's icon path is empty, the portrait loads the bundled
 * default student icon. Otherwise the path is appended to the string from OkhttpManager.storage
 * and loaded with Glide.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_exam.RoomAssessmentInfoJson;

import java.util.List;

class StudentsInfoAdapter extends RecyclerView.Adapter<StudentsInfoAdapter.StudentHolder> {
    /**
     * The list is held by reference, and the constructor needs it to be non-null because
     * getItemCount reads its size directly.
     */
    private List<RoomAssessmentInfoJson.StudentListBean> mStudentList;

    public StudentsInfoAdapter(List<RoomAssessmentInfoJson.StudentListBean> list) {
        mStudentList = list;
    }

    @Override
    public StudentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_bean_item, parent, false);
        return new StudentHolder(view);
    }

    @Override
    public void onBindViewHolder(StudentHolder holder, int position) {
        RoomAssessmentInfoJson.StudentListBean bean = mStudentList.get(position);
        holder.tvName.setText(bean.getUserName());

        // TextUtils.isEmpty treats null and "" alike, so both load the default icon and no storage
        // path is built.
        if (TextUtils.isEmpty(bean.getUserIcon())){
            Glide.with(MyApplication.application)
                    .load(R.drawable.default_student_icon)
                    .into(holder.ivPortrait);
        }else {
            // These requests carry no placeholder or error options, unlike the other avatar
            // adapters.
            Glide.with(MyApplication.application)
                    .load(com.valnevex.platform.download.OkhttpManager.storage("http://download.app.example/storage/") + bean.getUserIcon())
                    .into(holder.ivPortrait);
        }

    }

    @Override
    public int getItemCount() {
        return mStudentList.size();
    }

    static class StudentHolder extends RecyclerView.ViewHolder{
        TextView tvName;
        ImageView ivPortrait;
        int res = R.layout.student_bean_item;
        public StudentHolder(View itemView) {
            super(itemView);
            ivPortrait = itemView.findViewById(R.id.iv_portrait);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
