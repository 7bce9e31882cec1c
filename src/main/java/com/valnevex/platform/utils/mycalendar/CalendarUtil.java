/*
 * Builds the cells of a one-month grid laid out Monday-first. createDays and createDays1 take the
 * weekday of the 1st and the month length and give each day a row and a column. Days in the
 * dark-day list also get a background drawable chosen from that day's records. Dark-day lists come
 * from the day part of each record's "yyyy-MM-dd" lesson date. Helper methods convert dates to a
 * Monday=1..Sunday=7 index, the month length, or the first of the month. getBgColor keeps its
 * running result in two static fields, which it resets at the start of every call.
 */
package com.valnevex.platform.utils.mycalendar;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_json.AttendanceListJson;
import com.valnevex.platform.bean.myclass_json.CalendarInfoJson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * Calendar的Util类.
 * </p>
 */
public class CalendarUtil {
    /**
     * Scratch state for getBgColor, reset to -1 on each call; after a call the values from the
     * last scanned day stay here until the next call.
     */
    private static int returnValue;
    private static int statusValue;

    /**
     * @return returns 1~7 which represents (Monday~Sunday)
     */
    public static int getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so subtracting 1 gives Monday=1
        // and Sunday=0, and Sunday is then mapped to 7. For example, Wednesday gives 4 - 1 = 3.
        int dayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) - 1);
        return dayOfWeek == 0 ? 7 : dayOfWeek;
    }

    /**
     * Parses a "yyyy-MM-dd" string and returns -1 when parsing fails, after printing the stack
     * trace.
     */
    public static int getWeekOfDate(String date) {
        int week = -1;//表示星期
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date d;
        try {
            d = sdf.parse(date);
            week = getWeekOfDate(d);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return week;
    }

    /**
     * 获取对应日期月的天数.
     */
    public static int getDaysOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DATE);
    }

    /**
     * 获取年月.
     */
    public static String[] getYearAndMonth(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Element 0 is the year, 1 the zero-padded month and 2 the zero-padded day.
        return sdf.format(date).split("-");
    }

    /**
     * 根据该日期获取相应日期月第一天.
     */
    public static Date getFirstDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Moves to the first day of the same month and keeps the time of day.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * 获取前n天对应的Date.
     *
     * @param days 前几天
     * @return 对应的Date
     */
    public static Date getPreDateByDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The default Calendar is lenient, so a day number of zero or below rolls back into the
        // previous month. On the 3rd with days=5, DATE becomes -2, which resolves to the
        // third-to-last day of the previous month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - days);//让日期减几天,得到几天前日期
        return calendar.getTime();
    }

    /**
     * 获取该日期对应月的每个开始日对应星期.
     */
    public static int getFirstWeekIndexFromADateInMonth(Date date) {
        return getWeekOfDate(getFirstDate(date));
    }

    /**
     * 创建日期view集合.
     */
    public static List<MyDate> createDays(int weekOfFirstDay, int Day, List<Integer> darkDays, List<CalendarInfoJson.RecordsBean> mRecords) {
        // Returns null when the weekday is out of range, for example the -1 from a failed parse.
        if (weekOfFirstDay < 1 || weekOfFirstDay > 7) return null;
        int dateNum = 1;
        List<MyDate> myDates = new ArrayList<>();
        int weekIndex, lineIndex = 1;
        // weekIndexJudge counts the slots left in the current row, so the column is 8 minus that
        // count. With weekOfFirstDay=3, day 1 lands in column 3 of row 1. Day 5 lands in column 7,
        // after which the counter hits 0 and resets to 7, so day 6 starts row 2 in column 1.
        int weekIndexJudge = 8 - weekOfFirstDay;
        while (dateNum <= Day) {
            weekIndex = 8 - weekIndexJudge;
            // Only dark days get a background; the three-argument MyDate stores -1, which means no
            // background and no click handling.
            if (belongToDarkDays(darkDays, dateNum)) {
                myDates.add(new MyDate(dateNum, lineIndex, weekIndex, getBgColor(mRecords, dateNum)));
            } else {
                myDates.add(new MyDate(dateNum, lineIndex, weekIndex));
            }

            weekIndexJudge--;
            if (weekIndexJudge == 0) { //从第一行移到第二行
                weekIndexJudge = 7;
                lineIndex++;
            }
            dateNum++;//增加dateNum
        }
        return myDates;
    }

    /**
     * Same row and column layout as createDays, but the backgrounds come from getBgColor1 over
     * attendance lessons.
     */
    public static List<MyDate> createDays1(int weekOfFirstDay, int Day, List<Integer> darkDays, List<AttendanceListJson.LessonListBean> mRecords) {
        if (weekOfFirstDay < 1 || weekOfFirstDay > 7) return null;
        int dateNum = 1;
        List<MyDate> myDates = new ArrayList<>();
        int weekIndex, lineIndex = 1;
        int weekIndexJudge = 8 - weekOfFirstDay;
        while (dateNum <= Day) {
            weekIndex = 8 - weekIndexJudge;
            if (belongToDarkDays(darkDays, dateNum)) {
                myDates.add(new MyDate(dateNum, lineIndex, weekIndex, getBgColor1(mRecords, dateNum)));
            } else {
                myDates.add(new MyDate(dateNum, lineIndex, weekIndex));
            }

            weekIndexJudge--;
            if (weekIndexJudge == 0) { //从第一行移到第二行
                weekIndexJudge = 7;
                lineIndex++;
            }
            dateNum++;//增加dateNum
        }
        return myDates;
    }


    /**
     * 获取bg~color.
     */
    private static int getBgColor(List<CalendarInfoJson.RecordsBean> records, int dateNum) {
        // Folds every record on this day in list order. Statuses 1 and 256 give green only while
        // nothing but 1 or 256 has been seen. 128 always gives red and marks the day. 64 gives
        // normal only as the first match and red otherwise. Other statuses change nothing. For
        // example, statuses 1 then 64 give green then red, and 64 then 1 give normal then red. No
        // match returns -1.
        returnValue = -1;
        statusValue = -1;
        for (int i = 0; i < records.size(); i++) {
            // Only the day of month is compared, and the year and month are ignored;
            // Integer.valueOf reads "07" as 7.
            int day = Integer.valueOf(records.get(i).getLessonDate().split("-")[2]);
            if (dateNum == day) {
                if (records.get(i).getStatus() == 1) {
                    if (statusValue == -1 || statusValue == 1 || statusValue == 256) {
                        returnValue = R.drawable.mydate_green;
                        statusValue = 1;
                    } else {
                        returnValue = R.drawable.mydate_red;
                    }
                } else if (records.get(i).getStatus() == 64) {
                    if (statusValue == -1) {
                        statusValue = 64;
                        returnValue = R.drawable.mydate_normal;
                    } else {
                        returnValue = R.drawable.mydate_red;
                    }

                } else if (records.get(i).getStatus() == 128) {
                    statusValue = 128;
                    returnValue = R.drawable.mydate_red;
                } else if (records.get(i).getStatus() == 256) {
                    if (statusValue == -1 || statusValue == 1 || statusValue == 256) {
                        returnValue = R.drawable.mydate_green;
                        statusValue = 256;
                    } else {
                        returnValue = R.drawable.mydate_red;
                    }
                }
            }
        }
        return returnValue;
    }

    /**
     * Returns green as soon as any lesson falls on this day, else -1.
     */
    private static int getBgColor1(List<AttendanceListJson.LessonListBean> records, int dateNum) {
        for (AttendanceListJson.LessonListBean lesson : records) {
            int day = Integer.valueOf(lesson.getLessonDate().split("-")[2]);
            if (dateNum == day) {
                return R.drawable.mydate_green;
            }
        }
        return -1;
    }

    /**
     * 判断dateNum是否为对应日历月的需要点亮的那天.
     *
     * @param darkDates 需要点亮的那些天
     * @param dateNum   判断日
     */
    private static boolean belongToDarkDays(List<Integer> darkDates, int dateNum) {
        // A null list counts as no lit days.
        return darkDates != null && darkDates.contains(dateNum);
    }

    /**
     * 获取需要点亮的是哪几天.
     */
    public static List<Integer> getDarkDayList(List<CalendarInfoJson.RecordsBean> mRecords) {
        // One entry per record, so days with several records appear more than once; contains() in
        // belongToDarkDays is unaffected.
        List<Integer> dayOfMonth = new ArrayList<>();
        for (CalendarInfoJson.RecordsBean lesson : mRecords) {
            String[] split = lesson.getLessonDate().split("-");
            int number = Integer.valueOf(split[2]);
            dayOfMonth.add(number);
        }

        return dayOfMonth;
    }

    /**
     * Same as getDarkDayList, for attendance lessons.
     */
    public static List<Integer> getDarkDayList1(List<AttendanceListJson.LessonListBean> mRecords) {
        List<Integer> dayOfMonth = new ArrayList<>();
        for (AttendanceListJson.LessonListBean attendance : mRecords) {
            String[] split = attendance.getLessonDate().split("-");
            int number = Integer.valueOf(split[2]);
            dayOfMonth.add(number);
        }

        return dayOfMonth;
    }

}
