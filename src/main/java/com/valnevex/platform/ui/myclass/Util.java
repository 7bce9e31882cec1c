package com.valnevex.platform.ui.myclass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers of the attendance screens. Dates are "yyyy-MM-dd" texts; weekdays run Monday=1 to
 * Sunday=7 as CalendarUtil.getWeekOfDate gives them.
 */
public class Util {

    private static final String[] WEEK_ENGLISH = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    private static final String[] WEEK_CHINESE = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private static Calendar parse(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            calendar.setTime(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /** Number of days of the month the date falls in. */
    public static int getMonthDays(String date) {
        return parse(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The first and last day ("Y-M-1", "Y-M-days") of the month after (next) or before the date's
     * month.
     */
    public static String[] getNextOrLastMonth(String date, boolean next) {
        Calendar calendar = parse(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, next ? 1 : -1);
        String yearAndMonth = new SimpleDateFormat("yyyy-MM").format(calendar.getTime());
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return new String[]{yearAndMonth + "-1", yearAndMonth + "-" + days};
    }

    public static String getWeekEnglish(int weekOfDate) {
        return weekOfDate >= 1 && weekOfDate <= 7 ? WEEK_ENGLISH[weekOfDate - 1] : "";
    }

    public static String getWeekChinese(int weekOfDate) {
        return weekOfDate >= 1 && weekOfDate <= 7 ? WEEK_CHINESE[weekOfDate - 1] : "";
    }
}
