/*
 * Shows one rounded avatar for each student id in a list, looking up that id's icon path among a
 * separate list of student records. The id list sets the row count and order; the records are only
 * searched. Each path is appended to the string from OkhttpManager.storage and loaded with Glide,
 * using the options built in the constructor.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_exam.AssessmentReportJson;

import java.util.List;

class UserIconAdapter extends RecyclerView.Adapter<UserIconAdapter.IconHolder>{
    /**
     * This field is package-visible, unlike the others. Its size is the item count, so it must not
     * be null.
     */
    List<Integer> mStudentIdList;
    private List<AssessmentReportJson.StudentListBean> mStudentBeans;
    private RequestOptions mOptions;

    public UserIconAdapter(List<AssessmentReportJson.StudentListBean> studentBeans,List<Integer> studentIdList) {
        mStudentBeans = studentBeans;
        mStudentIdList = studentIdList;
        // The options set a 20 px corner radius, show the loading drawable while fetching and show
        // the default student icon on error.
        mOptions = RequestOptions.bitmapTransform(new RoundedCorners(20))
                .error(R.drawable.default_student_icon)
                .placeholder(R.drawable.img_loading);
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new IconHolder(view);
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        // When no record matches, getStudentIcon returns null and string concatenation appends the
        // text "null". The request still runs, and the options' error drawable covers a failed
        // load.
        String icon = getStudentIcon(mStudentIdList.get(position));
        String studentIconPath = com.valnevex.platform.download.OkhttpManager.storage("http://download.app.example/storage/") + icon;

        Glide.with(MyApplication.application)
                .load(studentIconPath)
                .apply(mOptions)
                .into(holder.ivStudentIcon);
    }

    /**
     * The first record with a matching user id wins. The scan is linear in the number of records
     * for each bound row.
     */
    private String getStudentIcon(int studentId){
        for (AssessmentReportJson.StudentListBean bean : mStudentBeans){
            if (bean.getUserId() == studentId){
                return bean.getUserIcon();
            }
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return mStudentIdList.size();
    }

    /**
     * The layout id doubles as the view type and is inflated directly in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.students_icon_item;
    }

    static class IconHolder extends RecyclerView.ViewHolder{
        ImageView ivStudentIcon;
        int res = R.layout.students_icon_item;
        public IconHolder(View view) {
            super(view);
            ivStudentIcon = view.findViewById(R.id.iv_student_icon);
        }
    }
}
