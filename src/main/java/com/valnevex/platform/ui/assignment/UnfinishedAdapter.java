/*
 * Shows unfinished tasks as cards in a RecyclerView. Each TaskListBean is treated as either an
 * exam or a work item, and onBindViewHolder derives the title, a status tip and a day/hour/minute
 * countdown from its fields and the current clock. The adapter owns its list: setTaskList and
 * clearOldData replace or empty it and redraw everything, while addTaskList appends and notifies
 * only the inserted range. Tapping a card opens the work or exam screen for that item's id.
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
import com.valnevex.platform.utils.TypefaceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UnfinishedAdapter extends RecyclerView.Adapter<UnfinishedAdapter.TaskHolder> {
    /**
     * Adapter-owned copy of the tasks; callers' lists are copied in by addAll, not kept.
     */
    private List<TaskListJson.TaskListBean> mTaskListBeans;
    private Context mContext;

    /**
     * 构造函数
     *
     * @param context
     */
    public UnfinishedAdapter(Context context) {
        mContext = context;
        mTaskListBeans = new ArrayList<>();
    }

    /**
     * 添加更多的数据
     *
     * @param tasks
     */
    public void addTaskList(List<TaskListJson.TaskListBean> tasks) {
        // The insert starts at the old size, so with 10 items and 5 new ones, positions 10 to 14
        // are reported as inserted.
        int oldCount = mTaskListBeans.size();
        mTaskListBeans.addAll(tasks);
        notifyItemRangeInserted(oldCount, tasks.size());
    }

    /**
     * 设置刷新的数据
     *
     * @param taskList
     */
    public void setTaskList(List<TaskListJson.TaskListBean> taskList) {
        // Clearing before addAll makes this a full replacement, so a full data-set change is
        // signalled instead of a range.
        mTaskListBeans.clear();
        mTaskListBeans.addAll(taskList);
        notifyDataSetChanged();
    }

    @Override
    public TaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myclass_assignment_works_unfinished_item, parent, false);
        return new TaskHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskHolder holder, int position) {
        final TaskListJson.TaskListBean taskBean = mTaskListBeans.get(position);
        //true是考试 false是作业.
        final boolean isExam = !TextUtils.equals(taskBean.getType(), "roomWork");
        holder.prlRoot.setSelected(isExam);

        String eModouTask = mContext.getString(R.string.eModou_task);
        String classTask = mContext.getString(R.string.class_task);
        String taskTypeName = eModouTask;
        // A non-zero room id switches the label from the eModou_task string to the class_task
        // string.
        if (taskBean.getParams().getRoomId() != 0) {
            taskTypeName = classTask;
        }
        holder.tvTaskType.setText(taskTypeName);

        String taskTitle = isExam ? taskBean.getParams().getAssessmentTitle() :
                taskBean.getParams().getWorkTitle();
        holder.tvTaskTitle.setText(taskTitle);

        //默认的显示
        holder.tvTip.setVisibility(View.VISIBLE);
        holder.llTimeShow.setVisibility(View.VISIBLE);
        holder.ivExamResult.setVisibility(View.INVISIBLE);
        //给item先添加监听.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isExam) {
                    Intent intent = StudentWorkActivity.getStartIntent(v.getContext(),
                            String.valueOf(taskBean.getParams().getWorkId()), 3);
                    v.getContext().startActivity(intent);
                } else {
                    Intent intent = StudentExamActivity.getStartIntent(v.getContext(),
                            String.valueOf(taskBean.getParams().getAssessmentId()));
                    v.getContext().startActivity(intent);
                }
            }
        });



        //画其余的项.
        Calendar calendar = Calendar.getInstance();
        // Current time in seconds; the task times are compared against it, so they are treated as
        // seconds too.
        long stamp = calendar.getTimeInMillis() / 1000;

        // Seconds left to show; it stays 0 only if no branch sets it.
        long endStamp = 0L;
        if (isExam) {
            //如果是考试,不显示他的斜线图标.
            holder.ivIsFinished.setVisibility(View.GONE);

            // An exam that has not started counts down to its start time instead of its end time.
            if (taskBean.getStartTime() > stamp) {
                endStamp = taskBean.getStartTime() - stamp;
                holder.tvTip.setText(mContext.getString(R.string.before_begin));
            } else {
                boolean isFinish = taskBean.getParams().getFinished() == 1;
                boolean isCheck = taskBean.getParams().getChecked() == 1;
                //已开始，已提交
                if (isFinish) {
                    if (isCheck) {
                        holder.tvTip.setVisibility(View.INVISIBLE);
                        holder.ivExamResult.setVisibility(View.VISIBLE);
                        //如果是考试,还然后显示的内容.
                        int src = CustomCovertUtil.convertToFinishedSrc(taskBean.getParams().getLevel());
                        holder.ivExamResult.setImageResource(src);

                        holder.llTimeShow.setVisibility(View.INVISIBLE);
                    } else {
                        holder.llTimeShow.setVisibility(View.INVISIBLE);
                        String waitForUpAssessment = mContext.getString(R.string.wait_for_teacher_evaluation);
                        holder.tvTip.setText(waitForUpAssessment);
                    }
                    // The early return skips the countdown block; the day, hour and minute views
                    // keep older values but are hidden because llTimeShow was made invisible
                    // above.
                    return;
                } else {
                    //已开始，未提交
                    endStamp = taskBean.getEndTime() - stamp;
                    holder.tvTip.setText(mContext.getString(R.string.before_completion));
                }
            }
        } else {
            // 结束日期 - 当前日期 = 剩余时间
            endStamp = taskBean.getParams().getEndTime() - stamp;
            holder.tvTip.setText(mContext.getString(R.string.before_completion));

            //作业的话, 是显示图标的
            holder.ivIsFinished.setVisibility(View.VISIBLE);
            // Selected state marks the item as done; for workType 2 it is then overridden by state
            // being at least 1.
            holder.ivIsFinished.setSelected(taskBean.getParams().getFinished() == 1);
            if (taskBean.getWorkType() == 2) {
                holder.ivIsFinished.setSelected(taskBean.getState() >= 1);
            }
        }

        // Three display modes chosen by size: at least one day shows days and hours, at least one
        // hour shows hours and minutes, otherwise minutes only.
        if (endStamp / (24 * 3600) > 0) {
            int day = (int) (endStamp / (24 * 3600));
            // Example: 93784 seconds gives 1 day and 7384 seconds left over, which is 2 hours;
            // minutes are hidden in this mode.
            int hour = (int) (endStamp % (24 * 3600)) / 3600;
            holder.tvDayText.setVisibility(View.VISIBLE);
            holder.tvDayTip.setVisibility(View.VISIBLE);
            holder.tvHourText.setVisibility(View.VISIBLE);
            holder.tvHourTip.setVisibility(View.VISIBLE);
            holder.tvMinText.setVisibility(View.GONE);
            holder.tvMinTip.setVisibility(View.GONE);

            holder.tvDayText.setText(String.valueOf(day));
            holder.tvHourText.setText(String.valueOf(hour));
        } else if (endStamp / 3600 > 0) {
            int hour = (int) (endStamp / 3600);
            // Example: 7384 seconds gives 2 hours and a remainder of 184 seconds, which is 3
            // minutes.
            int min = (int) ((endStamp % 3600) / 60);
            holder.tvHourText.setVisibility(View.VISIBLE);
            holder.tvHourTip.setVisibility(View.VISIBLE);
            holder.tvMinText.setVisibility(View.VISIBLE);
            holder.tvMinTip.setVisibility(View.VISIBLE);
            holder.tvDayText.setVisibility(View.GONE);
            holder.tvDayTip.setVisibility(View.GONE);

            holder.tvHourText.setText(String.valueOf(hour));
            holder.tvMinText.setText(String.valueOf(min));
        } else {
            // Java integer division truncates toward zero, so anything from -59 to 59 seconds
            // yields 0 here.
            int min = (int) (endStamp / 60);
            holder.tvMinText.setVisibility(View.VISIBLE);
            holder.tvMinTip.setVisibility(View.VISIBLE);
            holder.tvDayText.setVisibility(View.GONE);
            holder.tvDayTip.setVisibility(View.GONE);
            holder.tvHourText.setVisibility(View.GONE);
            holder.tvHourTip.setVisibility(View.GONE);

            // Under a full minute the number is hidden and the tip view alone carries the
            // not_enough_one_minute text.
            if (min == 0) {
                holder.tvMinText.setVisibility(View.GONE);
                String notEnoughOneMinute = mContext.getString(R.string.not_enough_one_minute);
                holder.tvMinTip.setText(notEnoughOneMinute);
            } else {
                holder.tvMinText.setVisibility(View.VISIBLE);
                holder.tvMinText.setText(String.valueOf(min));
                String min1 = mContext.getString(R.string.minute);
                holder.tvMinTip.setText(min1);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mTaskListBeans.size();
    }

    //删除旧的数据
    public void clearOldData() {
        // Emptying the list and redrawing is used when the first page comes back empty.
        mTaskListBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * View holder for one card; its annotated fields are filled by ButterKnife.bind in the
     * constructor, so they are usable as soon as the holder exists.
     */
    static class TaskHolder extends RecyclerView.ViewHolder {
        int res = R.layout.myclass_assignment_works_unfinished_item;

        @BindView(R.id.prl_root)
        RelativeLayout prlRoot;
        @BindView(R.id.tv_task_type)
        TextView tvTaskType;
        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;
        @BindView(R.id.iv_isFinished)
        ImageView ivIsFinished;
        @BindView(R.id.tv_day_text)
        TextView tvDayText;
        @BindView(R.id.tv_day_tip)
        TextView tvDayTip;
        @BindView(R.id.tv_hour_text)
        TextView tvHourText;
        @BindView(R.id.tv_hour_tip)
        TextView tvHourTip;
        @BindView(R.id.tv_min_text)
        TextView tvMinText;
        @BindView(R.id.tv_min_tip)
        TextView tvMinTip;
        @BindView(R.id.tv_tip_line)
        TextView tvTip;
        @BindView(R.id.iv_exam_result)
        ImageView ivExamResult;
        @BindView(R.id.ll_time_show)
        LinearLayout llTimeShow;

        public TaskHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            TypefaceUtil.getBLTypeface(itemView.getContext());
        }
    }
}
