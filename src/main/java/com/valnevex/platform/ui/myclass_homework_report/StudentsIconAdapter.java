/*
 * Shows one rounded student avatar per list entry in a RecyclerView. The list is kept by
 * reference, so its size at each getItemCount() call sets the row count. Each bind builds the
 * image address from a storage base plus the student's icon path and loads it with Glide.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_homework.WorkReportJson;

import java.util.List;

class StudentsIconAdapter extends RecyclerView.Adapter<StudentsIconAdapter.IconHolder> {

    private List<WorkReportJson.StudentListBean> mLevelStudents;
    private RequestOptions mRequestOptions;

    public StudentsIconAdapter(List<WorkReportJson.StudentListBean> list) {
        this.mLevelStudents = list;
        // One options object is built here and shared by every bind: the RoundedCorners radius is
        // 12 pixels, and the default student drawable shows when a load fails.
        mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(12)).error(R.drawable.default_student_icon);

    }

    @NonNull
    @Override
    public IconHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.students_icon_item, parent, false);
        return new IconHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IconHolder holder, int position) {
        String path = com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-app.example/storage/") + mLevelStudents.get(position).getUserIcon();
        // Using the application context ties the request to the app's lifetime instead of the
        // screen's; Glide still replaces the earlier request when a recycled ImageView is loaded
        // again.
        Glide.with(MyApplication.application)
                .load(path)
                .apply(mRequestOptions)
                .into(holder.ivStudentIcon);
    }

    @Override
    public int getItemCount() {
        return mLevelStudents.size();
    }


    static class IconHolder extends RecyclerView.ViewHolder {
        int res = R.layout.students_icon_item;
        ImageView ivStudentIcon;

        public IconHolder(@NonNull View itemView) {
            super(itemView);
            ivStudentIcon = itemView.findViewById(R.id.iv_student_icon);
        }
    }
}
