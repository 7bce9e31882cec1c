/*
 * Shows one month of a room's attendance as a calendar plus a sign-in count and total hours. The
 * fragment keeps the month being viewed as start and end date strings. onResume and the
 * previous/next arrows post a RequestTabsDataEvent carrying that range on the default EventBus.
 * The reply comes back through setAttendanceList, which overwrites the range with the reply's own
 * dates and redraws the calendar. Flings on the calendar are routed through the arrow views'
 * clicks, and a tap on a day with records opens AttendanceRecordDialog for the room.
 */
package com.valnevex.platform.ui.myclass.frag_schedule2;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_json.AttendanceListJson;
import com.valnevex.platform.ui.myclass.RequestTabsDataEvent;
import com.valnevex.platform.ui.myclass.Util;
import com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity;
import com.valnevex.platform.utils.mycalendar.CalendarUtil;
import com.valnevex.platform.utils.mycalendar.CalendarView;
import com.valnevex.platform.utils.mycalendar.MyDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SignIn_Record extends Fragment implements View.OnClickListener,
        CalendarView.AttendanceRecordClickListener, CalendarView.OnFlingListener {
    /**
     * Room id read from the fragment arguments and handed to the attendance dialog; it stays null
     * if the fragment was created without arguments.
     */
    private String mRoomId;
    private PageSwitcherListener mPageSwitcherListener;
    /**
     * First and last day of the displayed month as dash-separated strings. setAttendanceList
     * parses the start with the yyyy-MM-dd pattern, so it must keep that form.
     */
    private String mStartDate, mEndDate;

    public void setPageSwitcherListener(PageSwitcherListener listener) {
        this.mPageSwitcherListener = listener;
    }

    TextView tvBackToCourse;
    TextView tvTitleInfo;
    CalendarView calendarView;
    ImageView ivPreMonth;
    ImageView ivNextMonth;
    TextView tvSignCount;
    TextView tvTotalHours;

    public SignIn_Record() {
    }

    /**
     * The id is stored under the "roomId" key that onCreate reads back, so it survives when the
     * system recreates the fragment.
     */
    public static SignIn_Record newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        SignIn_Record fragment = new SignIn_Record();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRoomId = getArguments().getString("roomId");
        }
        // Seeds the range with the current month, so the first onResume request has dates before
        // any reply has arrived.
        saveDate();
    }

    /**
     * The first day is year-month-1. The last day uses the month length that Util.getMonthDays
     * reports for that first day. The year and month strings from CalendarUtil.getYearAndMonth are
     * used unchanged.
     */
    private void saveDate() {
        String[] yearAndMonth = CalendarUtil.getYearAndMonth(new Date());
        mStartDate = yearAndMonth[0] + '-' + yearAndMonth[1] + "-1";
        int monthDays = Util.getMonthDays(mStartDate);
        mEndDate = yearAndMonth[0] + '-' + yearAndMonth[1] + '-' + monthDays;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sign_record, container, false);
        tvBackToCourse = (TextView) rootView.findViewById(R.id.tv_back_to_course);
        // ORs the underline flag into the existing paint flags, so flags already set on the paint
        // are kept.
        tvBackToCourse.getPaint().setFlags(tvBackToCourse.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvBackToCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switcher is optional; with none set, tapping the link does nothing.
                if (mPageSwitcherListener != null) {
                    mPageSwitcherListener.onSwitch(1);
                }
            }
        });
        tvTitleInfo = (TextView) rootView.findViewById(R.id.tv_title_info);
        calendarView = (CalendarView) rootView.findViewById(R.id.calendar_view);
        ivPreMonth = (ImageView) rootView.findViewById(R.id.iv_pre_month);
        ivNextMonth = (ImageView) rootView.findViewById(R.id.iv_next_month);
        tvSignCount = (TextView) rootView.findViewById(R.id.tv_sign_count);
        tvTotalHours = (TextView) rootView.findViewById(R.id.tv_total_hours);
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListener();
    }

    private void initListener() {
        ivPreMonth.setOnClickListener(this);
        ivNextMonth.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A request is posted on every resume for the month held in the fields. Returning to this
        // screen therefore reloads the month last viewed, not the current month.
        requestRoomAttendanceList();
    }

    private void requestRoomAttendanceList() {
        RequestTabsDataEvent event = new RequestTabsDataEvent(NewMyRoomActivity.Tab.ATTENDANCE, 0);
        event.setStartDate(mStartDate);
        event.setEndDate(mEndDate);
        EventBus.getDefault().post(event);
    }

    public void setAttendanceList(AttendanceListJson attendanceList) throws ParseException {
        // Taking the range from the reply keeps later previous/next steps relative to the month
        // actually shown.
        mStartDate = attendanceList.getStartDate();
        mEndDate = attendanceList.getEndDate();
        String[] slice = mStartDate.split("-");
        // The title uses the first two dash-separated parts of the start date, which are the year
        // and the month.
        tvTitleInfo.setText(slice[0] + "-" + slice[1] + " " + getString(R.string.history));
        int signCount = 0;
        float totalHours = 0.0f;
        // Each lesson entry counts as one sign-in and adds its hours; an empty lesson list shows 0
        // sign-ins and 0 hours.
        for (AttendanceListJson.LessonListBean bean : attendanceList.getLessonList()) {
            signCount++;
            totalHours += bean.getHours();
        }
        tvSignCount.setText(getString(R.string.sign_in_times) + signCount);
        handleClassHours(tvTotalHours, totalHours);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // A start date that does not match yyyy-MM-dd throws ParseException to the caller after
        // the title and counters have already been updated. This method writes to bound views, so
        // it needs onCreateView to have run first.
        Date date = sdf.parse(mStartDate);
        int daysOfMonth = CalendarUtil.getDaysOfMonth(date);
        // The month's day count and the weekday index of its first day lay out the grid. The
        // lesson list and the days CalendarUtil derives from it go into the day objects the
        // calendar draws.
        int firstWeekOfDate = CalendarUtil.getFirstWeekIndexFromADateInMonth(date);
        List<MyDate> dateList = CalendarUtil.createDays1(firstWeekOfDate, daysOfMonth,
                CalendarUtil.getDarkDayList1(attendanceList.getLessonList()), attendanceList.getLessonList());
        // The click and fling listeners are registered again each time a reply arrives, not once
        // when the view is created.
        calendarView.addAttendanceRecordClickListener(this);
        calendarView.setOnFlingListener(this);
        calendarView.addDayViews1(dateList, attendanceList.getLessonList());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pre_month:
                requestMonthPre();
                break;
            case R.id.iv_next_month:
                requestMonthNext();
                break;
        }
    }

    private void requestMonthPre() {
        ivNextMonth.setVisibility(View.VISIBLE);
        // Util.getNextOrLastMonth returns the new start and end strings, stepping back when its
        // flag is false. The fields change before the request, so the reply and any further step
        // follow from the new month.
        String[] arr = Util.getNextOrLastMonth(mStartDate, false);
        mStartDate = arr[0];
        mEndDate = arr[1];
        requestRoomAttendanceList();
    }

    private void requestMonthNext() {
        ivPreMonth.setVisibility(View.VISIBLE);
        // The same step with the flag true moves one month forward; this also makes the
        // previous-month arrow visible.
        String[] arr = Util.getNextOrLastMonth(mStartDate, true);
        mStartDate = arr[0];
        mEndDate = arr[1];
        requestRoomAttendanceList();
    }

    /**
     * String.valueOf always puts at least one digit after the point, so a final '0' marks a whole
     * number. For example, 3.0f shows as 3 and 2.5f shows as 2.5.
     */
    private void handleClassHours(TextView tv, float value) {
        String s = String.valueOf(value);
        char c = s.charAt(s.length() - 1);
        if (c == '0') {
            int v = (int) value;
            tv.setText(getString(R.string.total_hours) + v);
        } else {
            tv.setText(getString(R.string.total_hours) + s);
        }
    }

    @Override
    public void onAttendanceRecordClick(List<AttendanceListJson.LessonListBean> lessonListBeans) {
        AttendanceRecordDialog dialog = AttendanceRecordDialog.newInstance(lessonListBeans, mRoomId);
        dialog.show(getFragmentManager(), "AttendanceDialog");
    }

    @Override
    public void onFlingLeft() {
        // A left fling goes through the arrow's click and takes the same path as tapping it:
        // onClick, then requestMonthNext. The null check covers the case where the views are not
        // bound yet.
        if (ivNextMonth != null) {
            ivNextMonth.performClick();
        }
    }

    @Override
    public void onFlingRight() {
        // A right fling steps back a month the same way, through the previous-month arrow.
        if (ivPreMonth != null) {
            ivPreMonth.performClick();
        }
    }
}
