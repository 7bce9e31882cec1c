/*
 * Binds a list of students to grid cells that show a name and a portrait. Every cell loads its
 * image through Glide with one shared set of options, which rounds the corners and shows a default
 * teacher image on a load error. Students without an icon get the default student image; for the
 * others, the icon value is appended to the storage base address. A null list is treated as empty.
 */
package com.valnevex.platform.ui.myclass_parent_letter;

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
import com.valnevex.platform.bean.parent_letter.RoomLetterInfoJson;

import java.util.List;

class StudentsAdapter extends RecyclerView.Adapter<StudentsAdapter.StudentHolder> {

    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder never reads it.
     */
    List<RoomLetterInfoJson.StudentListBean> mStudentListBeans;
    private RequestOptions options;


    public StudentsAdapter(List<RoomLetterInfoJson.StudentListBean> studentListBeans) {
        mStudentListBeans = studentListBeans;
        // Built once and reused for every cell: the corners are rounded with a 10-pixel radius,
        // and the error drawable replaces any image that fails to load.
        options = RequestOptions.bitmapTransform(new RoundedCorners(10)).error(R.drawable.default_teacher_icon);

    }

    @Override
    public StudentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_bean_item, parent, false);
        return new StudentHolder(view);
    }

    @Override
    public void onBindViewHolder(StudentHolder holder, int position) {
        // position always lies between 0 and getItemCount() - 1, so the list is non-null and the
        // index is in range here.
        RoomLetterInfoJson.StudentListBean bean = mStudentListBeans.get(position);
        holder.tvName.setText(bean.getUserName());
        // A null or empty icon skips the network and shows the bundled student image, still
        // through the same rounded options.
        if (TextUtils.isEmpty(bean.getUserIcon())) {
            // The application context ties these loads to the app's lifetime rather than to the
            // fragment's.
            Glide.with(MyApplication.application)
                    .load(R.drawable.default_student_icon)
                    .apply(options)
                    .into(holder.ivPortrait);
        } else {
            // The icon value is appended directly to the base returned by storage; for example, an
            // icon "a/b.png" loads base + "a/b.png".
            Glide.with(MyApplication.application)
                    .load(com.valnevex.platform.download.OkhttpManager.storage("http://download.files.example/storage/") + bean.getUserIcon())
                    .apply(options)
                    .into(holder.ivPortrait);
        }
    }

    @Override
    public int getItemCount() {
        return mStudentListBeans != null ? mStudentListBeans.size() : 0;
    }

    static class StudentHolder extends RecyclerView.ViewHolder {
        int res = R.layout.student_bean_item;
        ImageView ivPortrait;
        TextView tvName;

        public StudentHolder(View view) {
            super(view);
            // The views are looked up once per holder and reused each time the holder is rebound
            // to another student.
            ivPortrait = view.findViewById(R.id.iv_portrait);
            tvName = view.findViewById(R.id.tv_name);
        }
    }
}
