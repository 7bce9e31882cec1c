/*
 * Hosts the month grid. addDayViews and addDayViews1 clear the children, then have each MyDate
 * place a cell one-seventh of the measured width wide and one-sixth of the measured height tall,
 * passing that day's records along. Sizes come from the measured dimensions, so cells added before
 * the first measure are zero-sized. A horizontal drag of more than 400 px is reported to
 * OnFlingListener. Registering an attendance listener switches the view into teacher mode, which
 * cells use to route clicks.
 */
package com.valnevex.platform.utils.mycalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.valnevex.platform.bean.myclass_json.AttendanceListJson;
import com.valnevex.platform.bean.myclass_json.CalendarInfoJson;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 日历View.
 * </p>
 */
public class CalendarView extends RelativeLayout {

    private OnFlingListener mOnFlingListener;
    private AttendanceRecordClickListener mAttendanceRecordClickListener;
    private CheckInRecordClickListener mCheckInRecordClickListener;
    /**
     * Set true only by addAttendanceRecordClickListener and never reset.
     */
    private boolean mIsTeacher;

    public interface OnFlingListener {
        void onFlingLeft();

        void onFlingRight();
    }

    private GestureDetector.SimpleOnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Positive when the finger moved right. Only the distance is checked, not the
            // velocity, and offsets between -400 and 400 px do nothing.
            float eventXOffset = (e2.getX() - e1.getX());
            //快速滑动切换到下个月或上个月
            if (mOnFlingListener == null) return super.onFling(e1, e2, velocityX, velocityY);
            if (eventXOffset > 400) {
                mOnFlingListener.onFlingRight();
            } else if (eventXOffset < -400) {
                mOnFlingListener.onFlingLeft();
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down lets the detector keep the gesture, which onFling needs in
            // order to fire.
            return true;
        }
    };
    /**
     * 手势探测器对象.
     */
    private final GestureDetector mGestureDetector = new GestureDetector(getContext(), mOnGestureListener);

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addAttendanceRecordClickListener(AttendanceRecordClickListener listener) {
        this.mAttendanceRecordClickListener = listener;
        mIsTeacher = true;
    }

    public void addCheckInRecordClick(CheckInRecordClickListener listener) {
        this.mCheckInRecordClickListener = listener;
    }

    /**
     * 添加日期view.
     */
    public void addDayViews(List<MyDate> dayViews, List<CalendarInfoJson.RecordsBean> mRecords) {
        //1. 清空全部子View
        if (getChildCount() != 0) {
            removeAllViews();
        }
        // A null list leaves the view empty once the old cells are cleared.
        if (dayViews == null) return;
        //2. 进行子View的add操作
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        // Six rows fit any month, for example a 31-day month starting on Saturday. A 700x600 view
        // gives 100x100 cells.
        int width = measuredWidth / 7;//每个有边距的view宽度
        int height = measuredHeight / 6;

        for (int i = 0; i < dayViews.size(); i++) {
            MyDate myDate = dayViews.get(i);
            int dateNum = myDate.getDateNum();
            // Every cell gets the check-in listener, even if it is null.
            myDate.addCheckInRecordClick(mCheckInRecordClickListener);
            // 3 px is the margin around each cell. Every cell receives its day's records, but only
            // cells with a background attach them.
            myDate.showDateView(this, width, height, 3, hasRecords(mRecords, dateNum), mIsTeacher);
        }
        Log.d("addDayViews:--->", "签到记录添加view");
    }

    public void addDayViews1(List<MyDate> dayViews, List<AttendanceListJson.LessonListBean> mRecords) {
        // mRecords must be non-null, since size() is called before anything else.
        Log.d("TAG", "签到记录的条数: --->" + mRecords.size());
        //1. 清空全部子View
        if (getChildCount() != 0) {
            removeAllViews();
        }
        if (dayViews == null) return;
        //2. 进行子View的add操作
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        int width = measuredWidth / 7;//每个有边距的view宽度
        int height = measuredHeight / 6;

        for (int i = 0; i < dayViews.size(); i++) {
            MyDate myDate = dayViews.get(i);
            int dateNum = myDate.getDateNum();

            // Cells rely on this listener, and on teacher mode, to hand the attendance list back
            // on click.
            myDate.addAttendanceRecordClickListener(mAttendanceRecordClickListener);
            myDate.showDateView(this, width, height, 3, hasRecords1(mRecords, dateNum), mIsTeacher);
        }
    }

    /**
     * Collects records whose day part equals dateNum and returns an empty list when none match.
     */
    private List<CalendarInfoJson.RecordsBean> hasRecords(List<CalendarInfoJson.RecordsBean> records, int dateNum) {
        List<CalendarInfoJson.RecordsBean> results = new ArrayList<>();
        for (CalendarInfoJson.RecordsBean record : records) {
            String[] split = record.getLessonDate().split("-");
            int number = Integer.valueOf(split[2]);
            if (number == dateNum) results.add(record);
        }
        return results;
    }

    private List<AttendanceListJson.LessonListBean> hasRecords1(List<AttendanceListJson.LessonListBean> records, int dateNum) {
        List<AttendanceListJson.LessonListBean> results = new ArrayList<>();
        for (AttendanceListJson.LessonListBean record : records) {
            String[] split = record.getLessonDate().split("-");
            int number = Integer.valueOf(split[2]);
            if (number == dateNum) results.add(record);
        }
        return results;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("TAG", "onTouchEvent: --->");
        // All touches go through the detector; since onDown returns true, the view keeps getting
        // the rest of the gesture.
        return mGestureDetector.onTouchEvent(event);
    }

    public void setOnFlingListener(OnFlingListener listener) {
        this.mOnFlingListener = listener;
    }


    /**
     * Receives the lessons of the tapped day.
     */
    public interface AttendanceRecordClickListener {
        void onAttendanceRecordClick(List<AttendanceListJson.LessonListBean> record);
    }

    /**
     * Receives the check-in records of the tapped day.
     */
    public interface CheckInRecordClickListener {
        void onCheckInRecordClick(List<CalendarInfoJson.RecordsBean> allRecords);
    }

}
