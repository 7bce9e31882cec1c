/*
 * Shows a course schedule grouped by day of week, one block per day with a row per course.
 * requestData posts a RequestTabsDataEvent for the SCHEDULE tab on EventBus, and the result must
 * be delivered through setCourseList. setCourseList first removes the previous data and views. It
 * then groups the courses by getDayOfWeek into weekSchedulesMap, recording each day once in
 * weekKeyList, and builds the day blocks in that key order. ButterKnife, through
 * Frag_Schedule_ViewBinding, fills llSchedules and ivEmpty in onCreateView, before any call that
 * uses them.
 */
package com.valnevex.platform.ui.myclass;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.myclass_json.CourseListJson;
import com.valnevex.platform.bean.myclass_json.CourseListJson.CourseListBean;
import com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity;
import com.valnevex.platform.utils.BigUtil;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Frag_Schedule extends BaseFragment2 {

    @BindView(R.id.ll_schedules)
    LinearLayout llSchedules;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    private boolean mIsHidden;
    /**
     * Days in the order they first appear in the response; blocks are built in this order, not
     * sorted by day. For example, courses on days 3, 1, 3 give [3, 1], so day 3 is shown first.
     */
    private List<Integer> weekKeyList = new ArrayList<>();

    /**
     * Day of week mapped to that day's courses, kept in response order.
     */
    SparseArray<List<CourseListBean>> weekSchedulesMap = new SparseArray<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_schedule, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void onChangeSkin(String skinId) {

    }

    @Override
    protected void onResetSkin() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!mIsHidden) {
            requestData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;

        if (!mIsHidden) {
            requestData();
        }
    }

    private void requestData() {
        // The schedule is requested as a single load, with 0 as the page value.
        EventBus.getDefault().post(new RequestTabsDataEvent(NewMyRoomActivity.Tab.SCHEDULE, 0));
    }

    private void handleJsonDataToDeal(List<CourseListBean> courseList) {

        for (CourseListBean courseListBean : courseList) {
            int dayOfWeek = courseListBean.getDayOfWeek();
            //同一天的课程放在一个list里
            List<CourseListBean> schedulesList = weekSchedulesMap.get(dayOfWeek);
            // The first course for a day creates its list and records the key, so each day appears
            // once in weekKeyList.
            if (schedulesList == null) {
                schedulesList = new ArrayList<>();
                weekSchedulesMap.put(dayOfWeek, schedulesList);
                weekKeyList.add(dayOfWeek);
            }
            schedulesList.add(courseListBean);
        }
    }


    /**
     * 加载课程表数据
     *
     * @param courseListJson
     */
    public void setCourseList(CourseListJson courseListJson) {

        // Runs before the null and empty check, so a missing or empty result leaves only the empty
        // image visible.
        release();

        if (courseListJson != null && courseListJson.getCourseList() != null &&
                courseListJson.getCourseList().size() != 0) {
            ivEmpty.setVisibility(View.GONE);
            handleJsonDataToDeal(courseListJson.getCourseList());
            setupDataInitView();
        } else {
            ivEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void release() {
        removeData();
        removeView();
    }

    private void removeView() {
        if(llSchedules.getChildCount() > 0){
            // Clears each day's course rows inside ll_week_info and then the day block, before
            // removing all blocks from llSchedules.
            for(int i=0; i<llSchedules.getChildCount(); i++) {
                LinearLayout weekLayout = (LinearLayout) llSchedules.getChildAt(i);
                LinearLayout infoLayout = weekLayout.findViewById(R.id.ll_week_info);
                if(infoLayout.getChildCount() > 0){
                    infoLayout.removeAllViews();
                }
                weekLayout.removeAllViews();
            }
            llSchedules.removeAllViews();
        }
    }

    private void removeData() {
        weekKeyList.clear();
        weekSchedulesMap.clear();
    }

    private void setupDataInitView() {

        for (int i = 0; i < weekKeyList.size(); i++) {

            int weekInt = weekKeyList.get(i);
            // Courses whose day value is 0 are grouped but get no block.
            if (weekInt == 0) {
                continue;
            }

            LinearLayout weekLayout = (LinearLayout) LayoutInflater.
                    from(getContext()).inflate(R.layout.week_schedule_item, llSchedules, false);
            TextView tvWeek = weekLayout.findViewById(R.id.tv_schedule_week);
            tvWeek.setText(BigUtil.getWeekStr(weekInt));

            LinearLayout weekInfoLayout = weekLayout.findViewById(R.id.ll_week_info);
            List<CourseListBean> oneWeekCourseList = weekSchedulesMap.get(weekInt);
            for (CourseListBean oneWeekCourse : oneWeekCourseList) {

                PercentLinearLayout scheduleItemLayout = (PercentLinearLayout) LayoutInflater.from(weekInfoLayout.getContext())
                        .inflate(R.layout.schedule_item, weekInfoLayout, false);
                setupInfoToSchedule(oneWeekCourse, scheduleItemLayout);
                LinearLayout.LayoutParams lp =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                // setMargins takes pixels, so each course row gets 10 px left and right and 2 px
                // top and bottom.
                int x = 10;
                lp.setMargins(x, 2, x, 2);
                scheduleItemLayout.setLayoutParams(lp);
                weekInfoLayout.addView(scheduleItemLayout);
            }

            // Hides the divider of the last row in each day block. A listed day always has at
            // least one course, so getChildAt never gets a negative index.
            View view = weekInfoLayout.getChildAt(weekInfoLayout.getChildCount() - 1).findViewById(R.id.view_line);
            view.setVisibility(View.GONE);

            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            // getDimension returns a float, which the cast truncates to whole pixels.
            lp.bottomMargin = (int) getResources().getDimension(R.dimen.x10);
            llSchedules.addView(weekLayout, lp);
        }
    }

    private void setupInfoToSchedule(CourseListBean oneWeekCourse, PercentLinearLayout scheduleItemLayout) {

        TextView tvTime = scheduleItemLayout.findViewById(R.id.tv_time);
        TextView tvTeachers = scheduleItemLayout.findViewById(R.id.tv_teachers);
        TextView tvLocation = scheduleItemLayout.findViewById(R.id.tv_location);

        tvLocation.setText(oneWeekCourse.getLocation());

        String time = getHandleTime(oneWeekCourse.getBeginTime(), oneWeekCourse.getEndTime());
        tvTime.setText(time);

        String teacherA = oneWeekCourse.getTeacherA();
        String teacherB = oneWeekCourse.getTeacherB();

        StringBuilder teachers = new StringBuilder();
        // A null teacher becomes a single space. For example, A = "X" and B = null give "X" plus
        // two spaces.
        teachers.append(teacherA == null ? " " : teacherA + " ");
        teachers.append(teacherB == null ? " " : teacherB);
        tvTeachers.setText(teachers.toString());
    }

    private String getHandleTime(String beginTime, String endTime) {
        // Cuts the last three characters off each time. For example, "08:30:00" and "09:15:00"
        // give "08:30-09:15". Each string must be non-null and at least three characters long.
        return beginTime.substring(0, beginTime.length() - 3) + "-" + endTime.substring(0, endTime.length() - 3);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }
}
