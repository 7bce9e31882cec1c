/*
 * Shows students in a RecyclerView, one row each with a portrait, a name and a selection mark that
 * a tap on the row toggles. mStudentCheckList runs parallel to the student list: index i holds the
 * selection of student i. The adapter keeps the caller's list object itself and writes toggles
 * into it, so the caller reads the current selection from that same list. An empty check list is
 * filled with true for every student, so everyone starts selected.
 */
package com.valnevex.platform.ui.myclass_homework;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
    private List<Boolean> mStudentCheckList;
    private RequestOptions options;

    public StudentAdapter(List<StudentListJson.StudentListBean> studentListBeans,List<Boolean> studentCheckList) {
        this.mStudentListBeans = studentListBeans;
        // A non-empty check list is used as given and must have an entry for every student
        // position.
        if (studentCheckList.size()==0){
            for (int i = 0; i < studentListBeans.size(); i++) {
                studentCheckList.add(true);
            }
        }
        this.mStudentCheckList =studentCheckList;
        // Rounds corners by a 10-pixel radius and shows the teacher icon if loading fails; only
        // the default-icon branch applies these options.
        options = RequestOptions.bitmapTransform(new RoundedCorners(10))
                .error(R.drawable.default_teacher_icon);
    }
    @Override
    public StudentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myclass_homework_step03_student_item, parent, false);
        return new StudentHolder(view);
    }
    @Override
    public void onBindViewHolder(final StudentHolder holder, final int position) {

        StudentListJson.StudentListBean studentListBean = mStudentListBeans.get(position);
        // With no icon path, the bundled default student icon is loaded instead of a remote image.
        if (TextUtils.isEmpty(studentListBean.getUserIcon())) {
            Glide.with(MyApplication.application)
                    .load(R.drawable.default_student_icon).apply(options)
                    .into(holder.ivStudentPortrait);
        } else {
            Glide.with(MyApplication.application)
                    .load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + studentListBean.getUserIcon())
                    .into(holder.ivStudentPortrait);
        }
        holder.tvStudentName.setText(studentListBean.getNameZh());
        // The selected state picks the checked or unchecked look of the select icon.
        holder.ivSelect.setSelected(mStudentCheckList.get(position));
        holder.llChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag in the shared list, then rebinds only this row so its icon
                // updates.
                mStudentCheckList.set(position,!mStudentCheckList.get(position));
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStudentListBeans.size();
    }

    static class StudentHolder extends RecyclerView.ViewHolder {
        int res = R.layout.myclass_homework_step03_student_item;
        ImageView ivSelect;
        ImageView ivStudentPortrait;
        TextView tvStudentName;
        LinearLayout llChoose;
        public StudentHolder(View itemView) {
            super(itemView);
            ivSelect = itemView.findViewById(R.id.iv_select);
            ivStudentPortrait = itemView.findViewById(R.id.iv_student_portrait);
            tvStudentName = itemView.findViewById(R.id.tv_student_name);
            llChoose = itemView.findViewById(R.id.ll_choose);
        }
    }
}
