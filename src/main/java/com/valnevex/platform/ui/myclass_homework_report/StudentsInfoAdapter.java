/*
 * Lists students in a RecyclerView, one name and portrait per entry of a list held by reference.
 * The portrait comes from the storage base plus the student's icon path, or from the default
 * drawable when there is no icon path.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.json.RoomWorkInfoJson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;

import java.util.List;

class StudentsInfoAdapter extends RecyclerView.Adapter<StudentsInfoAdapter.StudentHolder> {

    private List<RoomWorkInfoJson.StudentListBean> mStudentList;

    public StudentsInfoAdapter(List<RoomWorkInfoJson.StudentListBean> list) {
        mStudentList = list;
    }

    @NonNull
    @Override
    public StudentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_bean_item, parent, false);
        return new StudentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentHolder holder, int position) {
        RoomWorkInfoJson.StudentListBean studentBean = mStudentList.get(position);
        holder.tvName.setText(studentBean.getUserName());
        // isEmpty is true for both null and an empty string, so either case skips the remote load
        // and shows the bundled default instead of requesting the bare storage base.
        if(TextUtils.isEmpty(studentBean.getUserIcon())){
            Glide.with(MyApplication.application)
                    .load(R.drawable.default_student_icon)
                    .into(holder.ivPortrait);
        }else {
            // Here the default drawable covers only a missing path; no error drawable or corner
            // options are applied to the remote request.
            Glide.with(MyApplication.application)
                    .load(com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-app.example/storage/") + studentBean.getUserIcon())
                    .into(holder.ivPortrait);
        }

    }

    @Override
    public int getItemCount() {
        return mStudentList.size();
    }


    static class StudentHolder extends RecyclerView.ViewHolder {
        int res = R.layout.student_bean_item;
        ImageView ivPortrait;
        TextView tvName;

        public StudentHolder(@NonNull View itemView) {
            super(itemView);
            ivPortrait = itemView.findViewById(R.id.iv_portrait);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
