/*
 * Shows the room's weekly course schedule as rows in a LinearLayout, and opens SignInActivity to
 * create a sign-in when a course is tapped. Each onResume posts a RequestTabsDataEvent, and the
 * answer arrives from outside through setCourseList, which either shows an empty image or fills
 * the rows. Rows are inflated once per index, tagged with that index and reused on later
 * refreshes, while rows beyond the current list are hidden. The record link calls the
 * PageSwitcherListener with 0 so the host pager moves to the records page.
 */
package com.valnevex.platform.ui.myclass.frag_schedule2;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_json.CourseListJson;
import com.valnevex.platform.ui.myclass.RequestTabsDataEvent;
import com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity;
import com.valnevex.platform.ui.myclass_teacher_sign.SignInActivity;
import com.valnevex.platform.utils.BigUtil;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.mycalendar.CalendarUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SignIn_Page extends Fragment {

    /**
     * Passed on to SignInActivity with every new sign-in.
     */
    private String mRoomId;
    ImageView ivEmpty;
    LinearLayout llSchedules;
    TextView tvSignRecord;

    private PageSwitcherListener mPageSwitcherListener;

    public void setPageSwitcherListener(PageSwitcherListener pageSwitcherListener) {
        mPageSwitcherListener = pageSwitcherListener;
    }

    public static SignIn_Page newInstance(String roomId){
        Bundle bundle = new Bundle();
        bundle.putString("roomId",roomId);

        SignIn_Page fragment = new SignIn_Page();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            mRoomId = getArguments().getString("roomId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sign_in_page,container,false);

        ivEmpty = (ImageView) rootView.findViewById(R.id.iv_empty);
        llSchedules = (LinearLayout) rootView.findViewById(R.id.ll_schedules);
        tvSignRecord = (TextView) rootView.findViewById(R.id.tv_sign_record);

        // Adds the underline to the link's existing paint flags and keeps the other flags.
        tvSignRecord.getPaint().setFlags(tvSignRecord.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return rootView;
    }

    /**
     * Runs on every resume, so returning from SignInActivity requests the schedule again.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvSignRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPageSwitcherListener != null){
                    //Attendance
                    mPageSwitcherListener.onSwitch(0);
                }
            }
        });
    }

    //请求课程表数据
    private void requestData() {
        EventBus.getDefault().post(new RequestTabsDataEvent(NewMyRoomActivity.Tab.SCHEDULE,0));
    }

    //获取课程列表请求 并且处理UI显示
    public void setCourseList(CourseListJson json) {
        // Needs the views from onCreateView; a null json, a null list and an empty list are all
        // treated as no courses.
        if(json == null || json.getCourseList() == null || json.getCourseList().size() == 0){
            ivEmpty.setVisibility(View.VISIBLE);
            clearData();
        }else {
            ivEmpty.setVisibility(View.GONE);
            handleDataToView(json.getCourseList());

        }
    }

    private void clearData() {
        // INVISIBLE rather than GONE keeps the list's space in the layout.
        llSchedules.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides every existing row, then shows and fills one row per course, so rows left over from a
     * longer earlier list stay hidden.
     */
    private void handleDataToView(List<CourseListJson.CourseListBean> courseListBeans) {
        llSchedules.setVisibility(View.VISIBLE);

        //全部设置为GONE
        for(int i = 0;i<llSchedules.getChildCount();i++) {
            View innerView = llSchedules.getChildAt(i);
            innerView.setVisibility(View.GONE);
        }

        for(int i = 0;i<courseListBeans.size();i++){
            final CourseListJson.CourseListBean courseBean = courseListBeans.get(i);

            // Rows are tagged with their Integer index. findViewWithTag compares tags with equals,
            // so index i finds the row inflated for i in an earlier call, and a new row is
            // inflated and appended only when none exists yet.
            View innerView = llSchedules.findViewWithTag(i);
            if(innerView == null){
                innerView = LayoutInflater.from(llSchedules.getContext()).inflate(R.layout.course_sign_in_item,null);
                innerView.setTag(i);
                llSchedules.addView(innerView);
            }
            innerView.setVisibility(View.VISIBLE);

            TextView tvWeek = innerView.findViewById(R.id.tv_week);
            // Kept final because the click handler also passes the weekday label to
            // SignInActivity.
            final String week = BigUtil.getWeekStr2(courseBean.getDayOfWeek());
            tvWeek.setText(week);
            tvWeek.setTypeface(TypefaceUtil.getMSTypeface(getContext()));

            TextView tvCourseTimes = innerView.findViewById(R.id.tv_course_times);
            final String beginTime = courseBean.getBeginTime();
            final String endTime = courseBean.getEndTime();
            tvCourseTimes.setText(getHandleTime(beginTime,endTime));

            TextView tvClassHours = innerView.findViewById(R.id.tv_class_hours);
            // Hours go through handleClassHours, so 2.0 shows as 2 before the class_hour text.
            tvClassHours.setText(handleClassHours(courseBean.getHours()) + getString(R.string.class_hour));

            TextView tvTeachers = innerView.findViewById(R.id.tv_teachers);
            String teacherA = courseBean.getTeacherA();
            String teacherB = courseBean.getTeacherB();
            // A missing teacher becomes a single space, so two null teachers show as two spaces.
            tvTeachers.setText((teacherA == null ? " " : teacherA + " ") + (teacherB == null ? " " : teacherB));

            TextView tvLocation = innerView.findViewById(R.id.tv_location);
            tvLocation.setText(courseBean.getLocation());

            //点击事件 跳转到签到页面
            innerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The date is computed when the row is tapped, not when it is bound, so it
                    // follows the day of the tap.
                    String preDate = findPreDateByWeek(courseBean.getDayOfWeek());
                    float hours = courseBean.getHours();
                    Log.d("TAG", "新建点击: ---> date:" + preDate + " week:" + week);
                    Intent startIntent = SignInActivity.getStartIntent(getContext(),mRoomId,preDate,week,beginTime,endTime,hours);
                    startActivity(startIntent);
                }
            });
            //最后一项底部设置为GONE
            View viewDivider = innerView.findViewById(R.id.view_divider);
            // Only the last course hides its divider; the others set theirs back to visible
            // because a reused row may have been the last one before.
            if(i == courseListBeans.size() - 1){
                viewDivider.setVisibility(View.GONE);
            }else {
                viewDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Any value whose text ends in '0' is shown through an int cast; other values keep their full
     * float text, such as 1.5.
     */
    private String handleClassHours(float hours) {
        String s = String.valueOf(hours);
        char c = s.charAt(s.length() - 1);
        if(c == '0'){
            return String.valueOf((int)hours);//hours为2.0 修正显示为2
        }
        return s;
    }

    /**
     * Finds the most recent date, today included, that falls on weekday futureDay, assuming
     * CalendarUtil.getWeekOfDate numbers weekdays the same way as the course data. With today as
     * day 3 and futureDay 1, days is 2; with today as day 1 and futureDay 5, days is 7 - 4 = 3.
     * The count goes to CalendarUtil.getPreDateByDays and the result is formatted as yyyy-MM-dd.
     */
    private String findPreDateByWeek(int futureDay) {
        //获取当前是  星期几
        int currentDayOfWeek = CalendarUtil.getWeekOfDate(new Date());
        Log.d("TAG", "当前是星期几: --->" + currentDayOfWeek);
        int days = 0;
        if(currentDayOfWeek>= futureDay){
            days = currentDayOfWeek - futureDay ;
        }else {
            days = 7 - (futureDay - currentDayOfWeek);
        }
        Date date = CalendarUtil.getPreDateByDays(days);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * Drops the last three characters of each time, so 14:00:00 and 15:30:00 give 14:00-15:30; an
     * input shorter than three characters makes substring throw.
     */
    private String getHandleTime(String beginTime, String endTime) {
        return beginTime.substring(0,beginTime.length() - 3) + "-" + endTime.substring(0,endTime.length() - 3);
    }
}
