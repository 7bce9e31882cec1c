/*
 * Shows a month calendar of check-in records with totals for remaining hours, hours used this
 * month, and missed and make-up lessons. When the fragment becomes visible it posts a
 * RequestTabsDataEvent on EventBus. The arrows and left or right flings step mYear and mMonth one
 * month at a time and ask the host NewMyRoomActivity to load that month. setDataToCalendar, given
 * the loaded data, fills the header from the stored year and month and rebuilds the day grid.
 * mCurrIndexInRange counts the months stepped back so the previous arrow can be hidden at
 * maxMonthRange.
 */
package com.valnevex.platform.ui.myclass.frag_checkin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.myclass_json.CalendarInfoJson;
import com.valnevex.platform.ui.myclass.RequestTabsDataEvent;
import com.valnevex.platform.ui.myclass.frag_schedule2.AttendanceRecordDialog;
import com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity;
import com.valnevex.platform.utils.mycalendar.CalendarUtil;
import com.valnevex.platform.utils.mycalendar.CalendarView;
import com.valnevex.platform.utils.mycalendar.MyDate;
import com.valnevex.platform.utils.mycalendar.WeekViewGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Frag_CheckInRecord extends BaseFragment2 implements View.OnClickListener, CalendarView.CheckInRecordClickListener, CalendarView.OnFlingListener {

    @BindView(R.id.tv_year_month_info)
    TextView tvYearMonthInfo;
    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    @BindView(R.id.iv_pre_month)
    ImageView ivPreMonth;
    @BindView(R.id.iv_next_month)
    ImageView ivNextMonth;
    @BindView(R.id.tv_consume_hours)
    TextView tvConsumeHours;
    @BindView(R.id.tv_remain_hours)
    TextView tvRemainHours;
    @BindView(R.id.tv_abnormal_count)
    TextView tvAbnormalCount;
    @BindView(R.id.tv_makeup_count)
    TextView tvMakeupCount;
    @BindView(R.id.rl_month_choose)
    LinearLayout rlMonthChoose;
    @BindView(R.id.week_vg)
    WeekViewGroup weekVg;


    /**
     * Mirrors the latest onHiddenChanged value and starts false, so the first view creation
     * requests data.
     */
    private boolean mIsHidden;
    /**
     * Year and month of the displayed month as decimal strings; the arrows store them without zero
     * padding.
     */
    private String mYear,mMonth;
    private int maxMonthRange;
    /**
     * The previous arrow increments this, the next arrow decrements it, and setRequestYearAndMonth
     * resets it to 0.
     */
    private int mCurrIndexInRange = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults the displayed month to the current one before any view exists, giving the
        // arrows a starting point.
        saveDate();
    }


    private void saveDate() {
        String[] strings = CalendarUtil.getYearAndMonth(new Date());
        mYear = strings[0];
        mMonth = strings[1];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_in_record, container, false);
        ButterKnife.bind(this, view);
        initListener();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skips the request while hidden; onHiddenChanged makes it once the fragment is shown.
        if (!mIsHidden){
            requestData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;
        if (!mIsHidden){
            requestData();
        }
    }

    /**
     * Posts a RequestTabsDataEvent for the CHECKIN tab on the default EventBus; whichever
     * subscriber receives it does the loading.
     */
    private void requestData(){
        EventBus.getDefault().post(new RequestTabsDataEvent(NewMyRoomActivity.Tab.CHECKIN,0));
    }

    private void initListener() {
        ivPreMonth.setOnClickListener(this);
        ivNextMonth.setOnClickListener(this);
    }

    private void requestCalendarInfo(String year,String month ) {
        FragmentActivity activity = getActivity();
        // Outside NewMyRoomActivity the request is dropped without notice, since only that
        // activity offers requestCheckinRecordList.
        if (activity instanceof NewMyRoomActivity){
            NewMyRoomActivity room = (NewMyRoomActivity) activity;
            room.requestCheckinRecordList(year,month);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_pre_month:
                requestMonthPre();
                break;
            case R.id.iv_next_month:
                requestMonthNext();
                break;
        }
    }

    /**
     * Anchors navigation at a new month and resets the step counter, so the previous-arrow limit
     * counts from here.
     */
    public void setRequestYearAndMonth(String year, String month){
        mYear = year;
        mMonth = month;
        mCurrIndexInRange = 0;
    }

    private void requestMonthPre(){
        ivNextMonth.setVisibility(View.VISIBLE);
        int month = Integer.valueOf(mMonth);
        int year = Integer.valueOf(mYear);
        // January wraps to December of the previous year; any other month just decreases, so 5
        // becomes 4.
        if (month == 1){
            month = 12;
            year = year - 1;
        }else {
            month = month - 1;
        }
        // The request carries the new month even though mYear and mMonth are updated only
        // afterwards, so the header set later by setDataToCalendar matches what was requested.
        requestCalendarInfo(String.valueOf(year),String.valueOf(month));
        mYear = String.valueOf(year);
        mMonth = String.valueOf(month);
        mCurrIndexInRange++;
        // After maxMonthRange steps back the previous arrow is hidden; stepping forward makes it
        // visible again.
        if (mCurrIndexInRange == maxMonthRange){
            ivPreMonth.setVisibility(View.INVISIBLE);
        }

    }

    private void requestMonthNext(){
        ivPreMonth.setVisibility(View.VISIBLE);
        int year = Integer.valueOf(mYear);
        int month = Integer.valueOf(mMonth);
        // December wraps to January of the next year; any other month just increases.
        if (month == 12){
            month = 1;
            year += 1;
        }else {
            month += 1;
        }
        requestCalendarInfo(String.valueOf(year),String.valueOf(month));
        mYear = String.valueOf(year);
        mMonth = String.valueOf(month);
        mCurrIndexInRange--;
    }

    public void setDataToCalendar(CalendarInfoJson calendarInfoJson) throws ParseException {
        tvYearMonthInfo.setText(mYear+"-"+mMonth);
        tvRemainHours.setText("   剩余总课时："+handleClassHours(calendarInfoJson.getRemainHours()));
        tvConsumeHours.setText(" 本月消费课时："+calendarInfoJson.getMonthTotalHours());//本月消耗
        tvAbnormalCount.setText("   缺课次数："+calendarInfoJson.getAbnormalCount());
        tvMakeupCount.setText("   补课次数："+calendarInfoJson.getMakeupCount());
        // Builds the first day of the displayed month; SimpleDateFormat's MM accepts an unpadded
        // month such as "3" when parsing, and an unparsable year or month reaches the caller as
        // ParseException.
        String date = mYear+"-"+mMonth+"-01";
        Date fullDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
        int daysOfMonth = CalendarUtil.getDaysOfMonth(fullDate);
        List<MyDate> data = CalendarUtil.createDays(CalendarUtil.getFirstWeekIndexFromADateInMonth(fullDate),
                daysOfMonth,
                CalendarUtil.getDarkDayList(calendarInfoJson.getRecords()),
                calendarInfoJson.getRecords());
        // Listeners are registered again on each load, keeping calendar clicks and flings routed
        // to this fragment.
        calendarView.addCheckInRecordClick(this);
        calendarView.setOnFlingListener(this);
        calendarView.addDayViews(data, calendarInfoJson.getRecords());
    }


    /**
     * Same trailing-zero trim as the adapter: 3.0f shows as 3, while 3.5f stays 3.5.
     */
    private String handleClassHours(float hours){
        String hoursStr = String.valueOf(hours);
        char last = hoursStr.charAt(hoursStr.length() - 1);
        if (last =='0'){
            return String.valueOf((int)hours);
        }else {
            return hoursStr;
        }
    }

    @Override
    protected void onChangeSkin(String skinType) {

    }

    @Override
    protected void onResetSkin() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCheckInRecordClick(List<CalendarInfoJson.RecordsBean> schedulesBeans) {
        // Opens an AttendanceRecordDialog for the records the calendar passes, tagged
        // CheckInDialog in the fragment manager.
        AttendanceRecordDialog.newInstance(schedulesBeans).show(getFragmentManager(),"CheckInDialog");
    }

    @Override
    public void onFlingLeft() {
        // Uses performClick so a fling follows the same onClick path as tapping the arrow; the
        // null check covers calls arriving after the bound views are cleared.
        if (ivNextMonth != null){
            ivNextMonth.performClick();
        }
    }

    @Override
    public void onFlingRight() {
        // A right fling acts as a tap on the previous-month arrow, including its step-counter
        // update.
        if (ivPreMonth != null){
            ivPreMonth.performClick();
        }
    }
}
