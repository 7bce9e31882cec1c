/*
 * Backs the selectable student grid: each cell shows a portrait, a name and a tick mark, and
 * tapping the cell flips that bean's notSelected flag. The adapter holds the list it was given
 * rather than a copy, so the flips land on the caller's beans and are read back from there. After
 * each tap the whole list is redrawn so that every tick matches its flag.
 */
package com.valnevex.platform.ui.myclass_exam.exam_test_steps;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_json.StudentListJson;

import java.util.List;

class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.StudentHolder> {
    private List<StudentListJson.StudentListBean> mStudentListBeans;
    private RequestOptions options;

    public StudentAdapter(List<StudentListJson.StudentListBean> studentListBeans) {
        // The list must be non-null, because getItemCount reads its size without a check.
        mStudentListBeans = studentListBeans;
        // Corners are rounded to radius 10, and the teacher icon is shown if the load fails.
        options = RequestOptions.bitmapTransform(new RoundedCorners(10)).error(R.drawable.default_teacher_icon);
    }

    @NonNull
    @Override
    public StudentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the layout id handed over as viewType.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new StudentHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentHolder holder, int position) {
        StudentListJson.StudentListBean studentBean = mStudentListBeans.get(position);
        if (TextUtils.isEmpty(studentBean.getUserIcon())) {
            Glide.with(MyApplication.application).load(R.drawable.default_student_icon).apply(options).into(holder.ivStudentPortrait);
        } else {
            Glide.with(MyApplication.application).load(com.valnevex.platform.download.OkhttpManager.storage("http://files.example/storage/") + studentBean.getUserIcon()).into(holder.ivStudentPortrait);
        }
        holder.tvStudentName.setText(studentBean.getNameZh());
        // The tick is shown as selected exactly when notSelected is false.
        holder.ivSelect.setSelected(!studentBean.notSelected);
        // The listener is set again on every bind because holders are recycled; the captured bean
        // is the one now at this position.
        holder.llChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the flag in place, e.g. false becomes true, which removes the student
                // from the selection.
                studentBean.notSelected = !studentBean.notSelected;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStudentListBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.myclass_homework_step03_student_item;
    }

    static class StudentHolder extends RecyclerView.ViewHolder {
        ImageView ivSelect;
        ImageView ivStudentPortrait;
        TextView tvStudentName;
        int res = R.layout.myclass_homework_step03_student_item;
        LinearLayout llChoose;

        public StudentHolder(@NonNull View itemView) {
            super(itemView);
            ivSelect = itemView.findViewById(R.id.iv_select);
            ivStudentPortrait = itemView.findViewById(R.id.iv_student_portrait);
            tvStudentName = itemView.findViewById(R.id.tv_student_name);
            llChoose = itemView.findViewById(R.id.ll_choose);
        }
    }
}
