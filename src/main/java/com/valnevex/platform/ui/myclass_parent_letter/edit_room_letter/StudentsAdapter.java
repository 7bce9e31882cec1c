/*
 * Shows students in a list, each with a portrait, a name and a selection mark, and keeps selection
 * in a StudentsMemory indexed by adapter position. onBindViewHolder loads the portrait with Glide
 * and sets the mark from the memory. Tapping a row flips that position's flag and redraws only
 * that item. The student list and the memory are matched by index, so the memory needs an entry
 * for every student.
 */
package com.valnevex.platform.ui.myclass_parent_letter.edit_room_letter;

import android.annotation.SuppressLint;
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

class StudentsAdapter extends RecyclerView.Adapter<StudentsAdapter.UserHolder> {
    List<StudentListJson.StudentListBean> mStudentListBeans;
    StudentsMemory mStudentsMemory;
    private RequestOptions options;

    public StudentsAdapter(List<StudentListJson.StudentListBean> studentListBeans, StudentsMemory studentsMemory) {
        mStudentListBeans = studentListBeans;
        mStudentsMemory = studentsMemory;
        // Rounded corners of 10 px and an error drawable; these options are applied only when the
        // default portrait is loaded.
        options = RequestOptions
                .bitmapTransform(new RoundedCorners(10))
                .error(R.drawable.default_teacher_icon);
    }

    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myclass_homework_step03_student_item, parent, false);
        return new UserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserHolder holder, final int position) {
        StudentListJson.StudentListBean studentBean = mStudentListBeans.get(position);
        // With no icon path, the bundled default portrait is loaded.
        if (TextUtils.isEmpty(studentBean.getUserIcon())) {
            Glide.with(MyApplication.application)
                    .load(R.drawable.default_student_icon)
                    .apply(options)
                    .into(holder.ivStudentPortrait);
        } else {
            // Otherwise the URL is the storage prefix joined with the icon path, loaded without
            // the rounded options.
            Glide.with(MyApplication.application)
                    .load(com.valnevex.platform.download.OkhttpManager.storage("http://download.school-app.example/storage/") + studentBean.getUserIcon())
                    .into(holder.ivStudentPortrait);
        }

        holder.tvStudentName.setText(studentBean.getNameZh());
        // The selected state of ivSelect mirrors the stored flag each time the row is bound.
        holder.ivSelect.setSelected(mStudentsMemory.getPosSelect(position));
        holder.llChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip, then rebind this row only. Example: position 3 stored true becomes false,
                // and notifyItemChanged(3) redraws its mark.
                mStudentsMemory.updateSelectPos(position, !mStudentsMemory.getPosSelect(position));
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the student list; getPosSelect throws IndexOutOfBoundsException for
        // any position past the end of the memory's list.
        return mStudentListBeans.size();
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        ImageView ivSelect;
        ImageView ivStudentPortrait;
        TextView tvStudentName;
        int res = R.layout.myclass_homework_step03_student_item;
        LinearLayout llChoose;

        public UserHolder(View itemView) {
            super(itemView);
            ivSelect = itemView.findViewById(R.id.iv_select);
            ivStudentPortrait = itemView.findViewById(R.id.iv_student_portrait);
            tvStudentName = itemView.findViewById(R.id.tv_student_name);
            llChoose = itemView.findViewById(R.id.ll_choose);
        }
    }
}
