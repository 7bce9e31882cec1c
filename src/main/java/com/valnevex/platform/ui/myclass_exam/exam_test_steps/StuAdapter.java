/*
 * Renders the selected students as portrait-and-name cells. setStudentBeans rebuilds a private
 * list that holds only beans whose notSelected is false, so later changes to the caller's list
 * show up only after another call. Each bind loads a rounded portrait with Glide and falls back to
 * a bundled default image when the bean has no icon.
 */
package com.valnevex.platform.ui.myclass_exam.exam_test_steps;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_json.StudentListJson;

import java.util.ArrayList;
import java.util.List;

class StuAdapter extends RecyclerView.Adapter<StuAdapter.StuHolder> {
    private List<StudentListJson.StudentListBean> mStudentBeans;
    private RequestOptions mRequestOptions;

    public StuAdapter() {
        // The adapter owns this list, which only setStudentBeans fills; it starts empty, so
        // getItemCount is zero before any data arrives.
        mStudentBeans = new ArrayList<>();
        // One options object with a corner radius of 22 is shared by every portrait load.
        mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(22));
    }

    public void setStudentBeans(List<StudentListJson.StudentListBean> studentBeans) {
        // Clearing first means repeated calls replace the list rather than append to it;
        // studentBeans itself must not be null.
        mStudentBeans.clear();
        for (int i = 0; i < studentBeans.size(); i++) {
            StudentListJson.StudentListBean studentListBean = studentBeans.get(i);
            if (!studentListBean.notSelected) { //把选中的筛出来
                mStudentBeans.add(studentListBean);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType and is inflated directly.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new StuHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull StuHolder holder, int position) {
        StudentListJson.StudentListBean studentListBean = mStudentBeans.get(position);
        holder.tvName.setText(studentListBean.getNameZh());
        if (TextUtils.isEmpty(studentListBean.getUserIcon())) {
            // Glide is bound to the application context here, so these loads are not cancelled
            // with the fragment's lifecycle.
            Glide.with(MyApplication.application).load(R.drawable.default_student_icon).apply(mRequestOptions).into(holder.ivPortrait);
        } else {
            // The image source is the value returned by OkhttpManager.storage followed by the
            // bean's icon path.
            Glide.with(MyApplication.application).load(com.valnevex.platform.download.OkhttpManager.storage("http://files.example/storage/") + studentListBean.getUserIcon()).apply(mRequestOptions).into(holder.ivPortrait);
        }
    }

    @Override
    public int getItemCount() {
        return mStudentBeans == null ? 0 : mStudentBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.student_bean_item;
    }

    static class StuHolder extends RecyclerView.ViewHolder {
        ImageView ivPortrait;
        TextView tvName;
        int res = R.layout.student_bean_item;

        public StuHolder(@NonNull View itemView) {
            super(itemView);
            this.ivPortrait = itemView.findViewById(R.id.iv_portrait);
            this.tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
