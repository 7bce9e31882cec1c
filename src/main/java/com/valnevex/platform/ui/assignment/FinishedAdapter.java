/*
 * Shows finished tasks as rows of a RecyclerView and opens the matching detail screen when a row
 * is tapped. The adapter owns a list of TaskListBean items that callers replace, extend or clear,
 * and each such call sends the matching change notification. onBindViewHolder chooses the exam or
 * work rules from the task type. For work type 2 it then lets the course review rule override
 * them, and finally it sets the end time and the click target. Because rows are recycled, each
 * rule branch sets the visibility of the tip, star strip, result image and end time explicitly.
 */
package com.valnevex.platform.ui.assignment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.assignment_json.TaskListJson;
import com.valnevex.platform.ui.assignment.loadexam.StudentExamActivity;
import com.valnevex.platform.ui.assignment.loadwork.StudentWorkActivity;
import com.valnevex.platform.utils.CustomCovertUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FinishedAdapter extends RecyclerView.Adapter<FinishedAdapter.TaskHolder> {
    private Context mContext;
    /**
     * Adapter-owned list; addAll copies the elements in, so adding to or removing from a caller's
     * list later does not change what the adapter holds.
     */
    private List<TaskListJson.TaskListBean> mTaskListBeans;

    public FinishedAdapter(Context context) {
        this.mContext = context;
        mTaskListBeans = new ArrayList<>();
    }

    /**
     * Appends after the current items and announces only the new range. For example, with 10 rows
     * held and 5 added, positions 10 to 14 are reported as inserted. An empty list inserts a range
     * of zero rows.
     */
    public void addTaskList(List<TaskListJson.TaskListBean> taskListBeans) {
        int curSize = mTaskListBeans.size();
        mTaskListBeans.addAll(taskListBeans);
        notifyItemRangeInserted(curSize, taskListBeans.size());
    }

    /**
     * Replaces every item and redraws all rows. The fragment uses this for the first page and for
     * replies larger than one segment.
     */
    public void setTaskList(List<TaskListJson.TaskListBean> taskListBeans) {
        mTaskListBeans.clear();
        mTaskListBeans.addAll(taskListBeans);
        notifyDataSetChanged();
    }

    @Override
    public TaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself while the row
        // still gets layout params from the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myclass_assignment_task_finished_item, parent, false);
        return new TaskHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskHolder holder, int position) {
        final TaskListJson.TaskListBean taskBean = mTaskListBeans.get(position);
        // Any type other than roomWork counts as an exam, and that includes a null type.
        boolean isExam = !TextUtils.equals(taskBean.getType(), "roomWork");
        // The selected state marks exam rows, so state-dependent drawables on the root can look
        // different for exams and for work.
        holder.prlRoot.setSelected(isExam);

        String eModouTask = mContext.getString(R.string.eModou_task);
        String classTask = mContext.getString(R.string.class_task);
        // A nonzero room id gives the class task label, and a room id of 0 gives the eModou task
        // label.
        String taskType = taskBean.getParams().getRoomId() != 0 ? classTask : eModouTask;

        holder.tvTaskType.setText(taskType);

        if (isExam) {
            onExamRule(holder, taskBean);
        } else {
            onWorkRule(holder, taskBean);
        }

        // Runs after the exam or work rule, so for work type 2 its title and tip overwrite what
        // that rule set.
        if (taskBean.getWorkType() == 2) {
            onCourseReviewRule(holder, taskBean);
        }

        // The pattern is formatted with the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // The end time is in seconds, and multiplying by 1000L converts it to milliseconds in long
        // arithmetic. For example, 90 becomes 90000.
        String endDate = format.format(new Date(taskBean.getEndTime() * 1000L));

        holder.tvEndTime.setText(endDate);

        // The listener is rebuilt on every bind so that it captures this position's bean. A work
        // row opens the work screen with its work id as text plus its state, and an exam row opens
        // the exam screen with its assessment id as text.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //完成的作业 可以跳到详情界面
                if (!isExam) {
                    Intent intent = StudentWorkActivity.getStartIntent(view.getContext(), String.valueOf(taskBean.getParams().getWorkId()), taskBean.getState());
                    view.getContext().startActivity(intent);
                } else {
                    Intent intent = StudentExamActivity.getStartIntent(view.getContext(), String.valueOf(taskBean.getParams().getAssessmentId()));
                    view.getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * 作业规则
     */
    private void onWorkRule(TaskHolder holder, TaskListJson.TaskListBean taskBean) {

        String workTitle = taskBean.getParams().getWorkTitle();

        holder.tvTaskTitle.setText(workTitle);

        //submitted == 0 -> 代表未完成，带"未完成"
        if (taskBean.getParams().getSubmitted() == 0) {
            holder.tvStateTip.setVisibility(View.VISIBLE);
            holder.llMark.setVisibility(View.GONE);
            holder.ivExamResult.setVisibility(View.GONE);

            String unfinished = mContext.getString(R.string.unfinished);
            holder.tvStateTip.setText(unfinished);
            holder.tvEndTime.setVisibility(View.VISIBLE);
        } else {

            //submitted == 1 -> 代表已完成，检测 checked（0 未批改、1 已批改），若 checked == 0 -> 代表未批阅，带"等待老师评价"；若 checked == 1 -> 代表已批阅，显示老师评分 star([0-5])；

            if (taskBean.getParams().getChecked() == 0) {
                holder.tvStateTip.setVisibility(View.VISIBLE);
                holder.llMark.setVisibility(View.GONE);
                holder.ivExamResult.setVisibility(View.GONE);

                String wait_for_teacher_evaluation = mContext.getString(R.string.wait_for_teacher_evaluation);
                holder.tvStateTip.setText(wait_for_teacher_evaluation);
                holder.tvEndTime.setVisibility(View.VISIBLE);
            } else {

                // Once the work is checked, the star strip takes the tip's place.
                holder.tvStateTip.setVisibility(View.GONE);//不显示
                holder.ivExamResult.setVisibility(View.GONE);
                holder.llMark.setVisibility(View.VISIBLE);

                // All five stars are reset to grey first, because a recycled holder may still show
                // lit stars from another task.
                for (int i = 0; i < holder.ivStarList.size(); i++) {
                    holder.ivStarList.get(i).setImageResource(R.drawable.star_grey_small);
                }

                // Lights the first score stars in order: a score of 3 lights stars 01 to 03 and
                // leaves 04 and 05 grey. A score of 0 or below leaves all five grey. The score
                // must not exceed the five stars in the list.
                if (taskBean.getParams().getScore() > 0) {
                    for (int i = 0; i < taskBean.getParams().getScore(); i++) {
                        holder.ivStarList.get(i).setImageResource(R.drawable.star_light_small);
                    }

                }
                holder.tvEndTime.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * 考试规则
     */
    private void onExamRule(TaskHolder holder, TaskListJson.TaskListBean taskBean) {

        String assessmentTitle = taskBean.getParams().getAssessmentTitle();
        holder.tvTaskTitle.setText(assessmentTitle);

//        finished 为 0 代表未参加，带"未参加"
//        finished 为1 代表已参加，且 checked 为0 未批改
        if (taskBean.getParams().getFinished() == 0) {
            holder.tvStateTip.setVisibility(View.VISIBLE);
            holder.llMark.setVisibility(View.GONE);
            holder.ivExamResult.setVisibility(View.GONE);

            String not_join = mContext.getString(R.string.not_join);
            holder.tvStateTip.setText(not_join);
            // For an exam that was not taken, the end time is INVISIBLE rather than GONE, so it
            // keeps its space in the row.
            holder.tvEndTime.setVisibility(View.INVISIBLE);
        } else {

            if (taskBean.getParams().getChecked() == 0) {

                holder.tvStateTip.setVisibility(View.VISIBLE);
                holder.llMark.setVisibility(View.GONE);
                holder.ivExamResult.setVisibility(View.GONE);

                String wait_for_teacher_evaluation = mContext.getString(R.string.wait_for_teacher_evaluation);
                holder.tvStateTip.setText(wait_for_teacher_evaluation);
                holder.tvEndTime.setVisibility(View.INVISIBLE);
            } else {

                // A checked exam shows only the result image. Unlike the other exam branches, the
                // end time is GONE here.
                holder.llMark.setVisibility(View.GONE);
                holder.tvStateTip.setVisibility(View.GONE);
                holder.tvEndTime.setVisibility(View.GONE);
                holder.ivExamResult.setVisibility(View.VISIBLE);

                // CustomCovertUtil maps the level from params to a drawable id.
                int resId = CustomCovertUtil.convertToFinishedSrc(taskBean.getParams().getLevel());
                holder.ivExamResult.setImageResource(resId);
            }
        }
    }

    /**
     * 课件点评
     */
    private void onCourseReviewRule(TaskHolder holder, TaskListJson.TaskListBean taskBean) {
        // Like onWorkRule, this takes the title from the work title, not the assessment title.
        String workTitle = taskBean.getParams().getWorkTitle();

        holder.tvTaskTitle.setText(workTitle);

        //state == 0 -> 代表未完成，带"未完成"
        if (taskBean.getState() == 0) {
            holder.tvStateTip.setVisibility(View.VISIBLE);
            holder.llMark.setVisibility(View.GONE);
            holder.ivExamResult.setVisibility(View.GONE);

            String unfinished = mContext.getString(R.string.unfinished);
            holder.tvStateTip.setText(unfinished);
            holder.tvEndTime.setVisibility(View.VISIBLE);
        }
        // The three state checks are separate ifs. A state other than 0, 1 or 2 changes only the
        // title and leaves the visibilities as the earlier rule set them.
        if (taskBean.getState() == 1) {
            holder.tvStateTip.setVisibility(View.VISIBLE);
            holder.llMark.setVisibility(View.GONE);
            holder.ivExamResult.setVisibility(View.GONE);

            // This label is fixed text rather than a string resource, unlike the unfinished tip
            // above.
            holder.tvStateTip.setText("已完成");
            holder.tvEndTime.setVisibility(View.VISIBLE);
        }
        if (taskBean.getState() == 2) {
            holder.tvStateTip.setVisibility(View.VISIBLE);
            holder.llMark.setVisibility(View.GONE);
            holder.ivExamResult.setVisibility(View.GONE);

            holder.tvStateTip.setText("超额完成");
            holder.tvEndTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mTaskListBeans.size();
    }


    /**
     * Empties the list and redraws. The fragment calls it when the first page comes back empty.
     */
    public void clearOldData() {
        mTaskListBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views. The bound fields are package-private so that the binding class can
     * assign them directly.
     */
    static class TaskHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.prl_root)
        RelativeLayout prlRoot;
        @BindView(R.id.tv_task_type)
        TextView tvTaskType;
        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;

        @BindView(R.id.iv_medal)
        ImageView ivMedal;

        @BindView(R.id.tv_state_tip)
        TextView tvStateTip;

        @BindView(R.id.ll_mark)
        LinearLayout llMark;

        @BindView(R.id.iv_star_01)
        ImageView ivStar01;
        @BindView(R.id.iv_star_02)
        ImageView ivStar02;
        @BindView(R.id.iv_star_03)
        ImageView ivStar03;
        @BindView(R.id.iv_star_04)
        ImageView ivStar04;
        @BindView(R.id.iv_star_05)
        ImageView ivStar05;


        /**
         * Not bound by annotation. The constructor fills it with the five star views in order, so
         * index 0 is star 01.
         */
        List<ImageView> ivStarList;

        @BindView(R.id.tv_end_time)
        TextView tvEndTime;

        @BindView(R.id.iv_exam_result)
        ImageView ivExamResult;

        int res = R.layout.myclass_assignment_task_finished_item;

        public TaskHolder(View itemView) {
            super(itemView);
            // Must run before the list is built, or the list would hold null views.
            ButterKnife.bind(this, itemView);

            ivStarList = new ArrayList<>();
            ivStarList.add(ivStar01);
            ivStarList.add(ivStar02);
            ivStarList.add(ivStar03);
            ivStarList.add(ivStar04);
            ivStarList.add(ivStar05);
        }
    }
}
