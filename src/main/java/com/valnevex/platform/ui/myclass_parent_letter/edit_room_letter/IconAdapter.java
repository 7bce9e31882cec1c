/*
 * Feeds the confirm screen's horizontal row with one card per selected student, showing the name
 * and a rounded portrait. The constructor copies the selected entries once, pairing list position
 * i with index i in StudentsMemory, so later selection changes do not appear. Binding then loads
 * either the default icon or the remote portrait through Glide.
 */
package com.valnevex.platform.ui.myclass_parent_letter.edit_room_letter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_json.StudentListJson;

import java.util.ArrayList;
import java.util.List;

class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconHolder> {

    private List<StudentListJson.StudentListBean> mStudentListBeans = new ArrayList<>();
    private RequestOptions options;


    public IconAdapter(List<StudentListJson.StudentListBean> studentListBeans, StudentsMemory studentsMemory) {
        for (int i = 0; i < studentListBeans.size(); i++) {
            if (studentsMemory.getPosSelect(i))
                mStudentListBeans.add(studentListBeans.get(i));
        }
        // Every image gets rounded corners with a radius of 10 and falls back to the default
        // teacher drawable if loading fails.
        options = RequestOptions.bitmapTransform(new RoundedCorners(10)).error(R.drawable.default_teacher_icon);
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_bean_item, parent,false);
        return new IconHolder(view);
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        StudentListJson.StudentListBean studentListBean = mStudentListBeans.get(position);
        holder.tvName.setText(studentListBean.getNameZh());
        String userIcon = studentListBean.getUserIcon();
        // A null or empty icon name loads the bundled default student picture; otherwise the name
        // is appended to the storage base path from OkhttpManager, and both loads are tied to the
        // application object.
        if (TextUtils.isEmpty(userIcon))
            Glide.with(MyApplication.application)
                    .load(R.drawable.default_student_icon)
                    .apply(options).into(holder.ivPortrait);
        else
            Glide.with(MyApplication.application)
                    .load(com.valnevex.platform.download.OkhttpManager.storage("http://files.example/storage/") + userIcon)
                    .apply(options).into(holder.ivPortrait);
    }

    @Override
    public int getItemCount() {
        return mStudentListBeans.size();
    }

    static class IconHolder extends RecyclerView.ViewHolder {
        int res = R.layout.student_bean_item;

        ImageView ivPortrait;
        TextView tvName;

        public IconHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder, so binding only has to set content.
            ivPortrait = itemView.findViewById(R.id.iv_portrait);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
