/*
 * Holds one day cell's day number, row, 1–7 column and background drawable, and turns itself into
 * a square TextView placed by margins inside the calendar's RelativeLayout. Only a cell with a
 * background is clickable. It carries its records as the view tag, and on click gives them to the
 * attendance listener in teacher mode, otherwise to the check-in listener. T only types the
 * records passed to showDateView.
 */
package com.valnevex.platform.utils.mycalendar;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnevex.platform.bean.myclass_json.AttendanceListJson;
import com.valnevex.platform.bean.myclass_json.CalendarInfoJson;

import java.util.List;

public class MyDate<T> {

    /**
     * 日期对应月的几号.
     */
    private int dateNum = 0;
    /**
     * 位于日历月中的第几行.
     */
    private int lineIndex = 0;

    /**
     * 月对应星期一~星期天的第几天.
     */
    private int weekIndex = 0;
    /**
     * Drawable resource id, or -1 for no background.
     */
    private int bg;
    /**
     * Set by addAttendanceRecordClickListener; the click handler reads this field to choose a
     * listener.
     */
    private boolean mIsTeacher;

    /**
     * 封装日期对应view相关属性.
     *
     * @param dateNum   日期对应月的几号
     * @param lineIndex 位于日历月中的第几行
     * @param weekIndex 月对应星期一~星期天的第几天
     */
    public MyDate(int dateNum, int lineIndex, int weekIndex) {
        this(dateNum, lineIndex, weekIndex, -1);
    }

    /**
     * 封装日期对应view相关属性.
     *
     * @param dateNum   日期对应月的几号
     * @param lineIndex 位于日历月中的第几行
     * @param weekIndex 月对应星期一~星期天的第几天
     * @param bg        日期view的背景
     */
    public MyDate(int dateNum, int lineIndex, int weekIndex, int bg) {
        this.dateNum = dateNum;
        this.lineIndex = lineIndex;
        this.weekIndex = weekIndex;
        this.bg = bg;
    }

    private CalendarView.AttendanceRecordClickListener mAttendanceRecordClickListener;
    private CalendarView.CheckInRecordClickListener mCheckInRecordClickListener;

    public void addAttendanceRecordClickListener(CalendarView.AttendanceRecordClickListener listener) {
        this.mAttendanceRecordClickListener = listener;
        mIsTeacher = true;
    }

    public void addCheckInRecordClick(CalendarView.CheckInRecordClickListener listener) {
        this.mCheckInRecordClickListener = listener;
    }


    public int getDateNum() {
        return dateNum;
    }

    /**
     * 展示日期详细.
     *
     * @param calendarView 日历主View
     * @param width        日期view的宽度
     * @param height       日期view的高度
     * @param dateExtern   日期与格子的边距(实际宽度&高度=width&height - dateExtern)
     */
    public void showDateView(ViewGroup calendarView, int width, int height, int dateExtern, T records, boolean isTeacher) {

        // With weekIndex 3, lineIndex 2 and 100x100 cells, the rectangle is left 200, top 100,
        // right 300, bottom 200.
        Rect dateRect = new Rect(
                (weekIndex - 1) * width, //left
                (lineIndex - 1) * height, //top
                weekIndex * width, // right
                lineIndex * height); //bottom

        TextView textView = new TextView(calendarView.getContext());
        textView.setText(dateNum + "");
        textView.setTextSize(16);


        textView.setTextColor(Color.parseColor("#303030"));
        textView.setGravity(Gravity.CENTER);

        if (bg != -1) { //不为无色才加背景
            textView.setBackgroundResource(bg);
            // The tag holds the day's records for DateClickListener to cast back.
            textView.setTag(records); // 绑定view以及数据
            textView.setOnClickListener(new DateClickListener()); //注册点击事件
        }
        // The side is taken from the height, and the cell is centred horizontally. For example,
        // height 100 and margin 3 give a side of 94, a left margin of (100-94)/2 + 200 = 203 and a
        // top margin of 103.
        final int textViewWidth = height - (2 * dateExtern);
        /*绝对左边距*/
        int leftMargin = ((width - textViewWidth) / 2) + dateRect.left;
        /*绝对上边距*/
        int topMargin = dateRect.top + dateExtern;

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(textViewWidth, textViewWidth);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        textView.setLayoutParams(layoutParams);
        calendarView.addView(textView);

    }

    private class DateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The list's element type depends on which CalendarView add method built the cell:
            // attendance lessons in teacher mode, check-in records otherwise.
            Object records = v.getTag();
            if (mIsTeacher) {
                if (mAttendanceRecordClickListener != null)
                    mAttendanceRecordClickListener.onAttendanceRecordClick((List<AttendanceListJson.LessonListBean>) records);
            } else {
                if (mCheckInRecordClickListener != null)
                    mCheckInRecordClickListener.onCheckInRecordClick((List<CalendarInfoJson.RecordsBean>) records);
            }


        }
    }
}
