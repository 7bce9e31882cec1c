/*
 * Shows one row per overview entry and takes each row's avatar and name from the student whose
 * user id equals the entry's author. When the time-out flag is true, a row shows one of three
 * states: not submitted; submitted but unchecked, with a button that opens the reading screen; or
 * checked, with stars, an objective percentage and a subjective level. When the flag is false, a
 * row shows only a selector, selected for submitted work. Binding reads the static sums in
 * WorkStateFragment, so they must be set before rows are bound.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_homework.WorkReportJson;
import com.valnevex.platform.ui.myclass_homework_read.HomeworkReadActivity;
import com.valnevex.platform.utils.CustomCovertUtil;

import java.util.List;

class StudentProgressAdapter extends RecyclerView.Adapter<StudentProgressAdapter.StudentHolder> {

    private Context mContext;
    private List<WorkReportJson.StudentListBean> mStudentList;
    private List<WorkReportJson.OverViewBean> mOverView;

    /**
     * Shared image request: corners rounded with radius 8, a loading placeholder and an error
     * picture.
     */
    private RequestOptions options;
    private OnCheckedItemClickListener mCheckedItemClickListener;
    /**
     * Compared with each entry's submit time, so both must use the same time unit.
     */
    private long mEndTime;
    private boolean mIsTimeOut;
    private int mWorkId;

    public void setOnCheckedItemClickListener(OnCheckedItemClickListener checkedItemClickListener) {
        mCheckedItemClickListener = checkedItemClickListener;
    }

    public interface OnCheckedItemClickListener {
        void onCheckedItemClick(int studentId);
    }

    public StudentProgressAdapter(Context context, int workId, List<WorkReportJson.StudentListBean> studentList,
                                  List<WorkReportJson.OverViewBean> overView, long endTime, boolean isTimeOut) {
        mWorkId = workId;
        mContext = context;
        mStudentList = studentList;
        mOverView = overView;
        mEndTime = endTime;
        mIsTimeOut = isTimeOut;

        options = RequestOptions.bitmapTransform(new RoundedCorners(8))
                .error(R.drawable.img_load_error)
                .placeholder(R.drawable.img_loading);
    }

    @Override
    public StudentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_progress_item, parent, false);
        return new StudentHolder(view);
    }

    @Override
    public void onBindViewHolder(StudentHolder holder, int position) {
        // Rows follow the overview list. The student list is searched by id, so it can differ in
        // order and length.
        WorkReportJson.OverViewBean overViewBean = mOverView.get(position);
        String userIcon = "";
        String userName = "";
        int studentId = 0;
        // The loop never breaks, so the last matching student wins. With no match, the name stays
        // empty, the default picture is used and the id stays 0.
        for (int i = 0; i < mStudentList.size(); i++) {
            WorkReportJson.StudentListBean studentListBean = mStudentList.get(i);
            if (overViewBean.getAuthor() == studentListBean.getUserId()) {
                if (!TextUtils.isEmpty(studentListBean.getUserIcon())) {
                    // The avatar URL is the storage prefix plus the student's relative icon path.
                    // An empty path leaves userIcon empty, which selects the default picture
                    // below.
                    userIcon = com.valnevex.platform.download.OkhttpManager.storage("http://files.example/storage/") + studentListBean.getUserIcon();
                }
                userName = studentListBean.getUserName();
                studentId = studentListBean.getUserId();
            }
        }
        // 设置头像
        if (!TextUtils.isEmpty(userIcon)) {
            // Glide is given the application context, so the load follows the app's lifecycle, not
            // the screen's.
            Glide.with(MyApplication.application).load(userIcon).apply(options).into(holder.ivUserIcon);
        } else {
            Glide.with(MyApplication.application).load(R.drawable.default_student_icon).apply(options).into(holder.ivUserIcon);
        }
        // 设置学生姓名
        holder.tvUserName.setText(userName);
        // Recycled holders may carry a listener from a checked row. It is cleared here, and only
        // the checked branch sets it again.
        holder.itemView.setOnClickListener(null);

        if (mIsTimeOut) {
            holder.ivUncheckedSelector.setVisibility(View.GONE);
            // Only 0 means not submitted. Any other value takes the submitted branch.
            if (overViewBean.getSubmitted() == 0) {
                holder.ivTimeOut.setVisibility(View.GONE);
                holder.llScoreLevel.setVisibility(View.GONE);
                holder.llScoreGrade.setVisibility(View.GONE);
                holder.tvGoCheck.setVisibility(View.GONE);
                holder.ivUnsubmit.setVisibility(View.VISIBLE);
            } else {
                // A submit time strictly after the end time marks the work late. A time equal to
                // the end time counts as on time.
                if (overViewBean.getSubmitTime() > mEndTime) {
                    holder.ivTimeOut.setVisibility(View.VISIBLE);
                } else {
                    holder.ivTimeOut.setVisibility(View.GONE);
                }
                holder.ivUnsubmit.setVisibility(View.GONE);
                if (overViewBean.getChecked() == 0) {
                    holder.llScoreLevel.setVisibility(View.GONE);
                    holder.llScoreGrade.setVisibility(View.GONE);
                    holder.tvGoCheck.setVisibility(View.VISIBLE);

                    // Opens the reading screen for this work and this row's author, using the
                    // context passed to the constructor.
                    holder.tvGoCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = HomeworkReadActivity.getStartIntent(mContext,
                                    mWorkId, mOverView.get(position).getAuthor());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    holder.tvGoCheck.setVisibility(View.GONE);
                    holder.llScoreLevel.setVisibility(View.VISIBLE);
                    holder.llScoreGrade.setVisibility(View.VISIBLE);
                    // The score is truncated, so 3.7 lights three stars and the rest turn grey.
                    // Every child of the star layout must be an ImageView, or the cast throws.
                    int rating = (int) overViewBean.getScore();
                    for (int i = 0; i < holder.llScoreLevel.getChildCount(); i++) {
                        if (i < rating) {
                            ((ImageView) holder.llScoreLevel.getChildAt(i)).setImageResource(R.drawable.star_light_small);
                        } else {
                            ((ImageView) holder.llScoreLevel.getChildAt(i)).setImageResource(R.drawable.star_grey_small);
                        }
                    }

                    // A sum of zero hides the objective score. INVISIBLE keeps its space, so the
                    // row layout does not shift.
                    if (WorkStateFragment.sObjSum == 0) {
                        holder.tvObjScore.setVisibility(View.INVISIBLE);
                    } else {
                        holder.tvObjScore.setText(overViewBean.getObjScore() + "%");
                    }
                    if (WorkStateFragment.sSubSum == 0) {
                        holder.tvSubLevel.setVisibility(View.INVISIBLE);
                    } else {
                        // The subjective score is truncated to an int before it is turned into a
                        // level text and a colour.
                        holder.tvSubLevel.setText(CustomCovertUtil.convertToDesLevel((int) overViewBean.getSubScore()));
                        holder.tvSubLevel.setTextColor(CustomCovertUtil.convertToDesColor((int) overViewBean.getSubScore()));
                    }
                    // The separator appears only when both objective and subjective parts exist.
                    if (WorkStateFragment.sObjSum != 0 && WorkStateFragment.sSubSum != 0) {
                        holder.tvAdderLine.setVisibility(View.VISIBLE);
                    }

                    // The anonymous listener needs an effectively final copy. A row with no
                    // matching student reports id 0.
                    int finalStudentId = studentId;
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mCheckedItemClickListener != null) {
                                mCheckedItemClickListener.onCheckedItemClick(finalStudentId);
                            }
                        }
                    });
                }
            }
        } else {
            holder.ivUncheckedSelector.setVisibility(View.VISIBLE);
            // The selector is selected only when submitted is exactly 1, so any other non-zero
            // value shows as unselected here.
            holder.ivUncheckedSelector.setSelected(overViewBean.getSubmitted() == 1);
            holder.ivTimeOut.setVisibility(View.GONE);
            holder.llScoreLevel.setVisibility(View.GONE);
            holder.llScoreGrade.setVisibility(View.GONE);
            holder.tvGoCheck.setVisibility(View.GONE);
            holder.ivUnsubmit.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mOverView.size();
    }

    /**
     * ButterKnife fills the annotated fields in the constructor, so they must not be private.
     */
    static class StudentHolder extends RecyclerView.ViewHolder {
        int res = R.layout.student_progress_item;

        @BindView(R.id.iv_time_out)
        ImageView ivTimeOut;
        @BindView(R.id.iv_user_icon)
        ImageView ivUserIcon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.ll_score_level)
        LinearLayout llScoreLevel;
        @BindView(R.id.ll_score_grade)
        LinearLayout llScoreGrade;
        @BindView(R.id.tv_obj_score)
        TextView tvObjScore;
        @BindView(R.id.tv_sub_level)
        TextView tvSubLevel;
        @BindView(R.id.tv_go_check)
        TextView tvGoCheck;
        @BindView(R.id.iv_unsubmit)
        ImageView ivUnsubmit;
        @BindView(R.id.iv_uncheck_selector)
        ImageView ivUncheckedSelector;
        @BindView(R.id.tv_adder_line)
        TextView tvAdderLine;

        public StudentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
