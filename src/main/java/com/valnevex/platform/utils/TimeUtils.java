/*
 * Converts between Unix timestamps in seconds, formatted date strings and short duration strings.
 * The formatting and parsing helpers come in pairs, one fixed to GMT+08 and one using the device's
 * default zone, and each call builds a fresh SimpleDateFormat. The display helpers read the
 * current time through both pairs, take the gap between the two readings and apply it to a given
 * timestamp. The remaining methods format second counts as clock strings, take differences of
 * mm:ss.SSS strings and compare calendar dates.
 */
package com.valnevex.platform.utils;

import android.text.TextUtils;
import android.text.format.Time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 用来实现一些公用的函数
 */
public class TimeUtils {

    /**
     * 将时间戳转换为时间(年-月-日 时:分)
     */
    public static String getCNTimeString(long timeStamp) {
        // Negative timestamps are clamped to 0, so they format as the epoch in GMT+08, "1970-01-01
        // 08:00".
        if (timeStamp < 0) {
            timeStamp = 0;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));

        // The input is in seconds, and multiplying by 1000 gives the milliseconds Date expects;
        // for example, 86400 becomes "1970-01-02 08:00".
        return sdf.format(new Date(timeStamp * 1000));
    }

    /**
     * 将时间戳转换为时间(年-月-日)
     */
    public static String getCNTimeString2(long timeStamp) {
        if (timeStamp < 0) {
            timeStamp = 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return sdf.format(new Date(timeStamp * 1000));

    }

    /**
     * 获取当前时间(年-月-日 时:分)
     */
    public static String getCNCurrentTimeString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return sdf.format(new Date());
    }

    /**
     * Gives the same output as getCNTimeString but in the device's default time zone, because no
     * zone is set on the formatter.
     */
    public static String getSysemtTimeString(long timeStamp) {
        if (timeStamp < 0) {
            timeStamp = 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(timeStamp * 1000));
    }

    /**
     * 获取当前时间
     */
    public static long getCNCurrentTimeMill() {
        // Formatting and then parsing drops the seconds, so the result is the current time in
        // seconds truncated to the minute; for example, 12:34:56 yields the value for 12:34:00.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String tempDate = sdf.format(new Date());
        return getCNMillion(tempDate);
    }

    /**
     * 将xx-xx-xx转换为秒
     */

    public static long getCNMillion(String timeStr) {
        // Empty or null input returns 0 before any parsing.
        if (TextUtils.isEmpty(timeStr)) {
            return 0;
        }
        Long timeMillion = 0L;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        try {
            Date d3 = sdf.parse(timeStr);// 将时间字符串转为时间
            timeMillion = d3.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            // The return in finally runs on every path, so a parse failure yields 0; the division
            // turns milliseconds into seconds.
            return timeMillion / 1000;
        }

    }

    /**
     * 将xx-xx-xx转换为秒
     */

    public static long getMillion(String timeStr) {
        // Works like getCNMillion but parses in the device's default zone, so the same string
        // gives a different value whenever that zone is not GMT+08.
        if (TextUtils.isEmpty(timeStr)) {
            return 0;
        }
        Long timeMillion = 0L;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d3 = sdf.parse(timeStr);// 将时间字符串转为时间
            timeMillion = d3.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            return timeMillion / 1000;
        }

    }

    /**
     * Shifts a timestamp in seconds by the gap between two minute-truncated readings of now, one
     * formatted and parsed in the device zone and one in GMT+08, then formats the result in the
     * device zone. Zero or negative input returns an empty string.
     */
    public static String getShowTimeString(long notBeginTimeStamp) {

        if (notBeginTimeStamp <= 0) {
            return "";
        }

        long time = new Date().getTime() / 1000;
        long cnTime = getMillion(getSysemtTimeString(time));// 本地时间

        long serverTime = getCNMillion(getCNCurrentTimeString());// 东八区时间
        long time2notBegin = serverTime - cnTime;

        return getSysemtTimeString(notBeginTimeStamp - time2notBegin);
    }

    /**
     * Applies the same shift as getShowTimeString but returns the adjusted timestamp in seconds;
     * zero or negative input returns 0.
     */
    public static long getShowTimeMillis(long notBeginTimeStamp) {
        if (notBeginTimeStamp <= 0) {
            return 0;
        }
        long time = System.currentTimeMillis() / 1000;
        long cnTime = getMillion(getSysemtTimeString(time));// 本地时间

        long serverTime = getCNMillion(getCNCurrentTimeString());// 东八区时间
        long time2notBegin = serverTime - cnTime;
        return notBeginTimeStamp - time2notBegin;
    }

    /**
     * Formats seconds as mm:ss below one hour and as hh:mm:ss from one hour up. For example, 125
     * gives "02:05"; 3725 gives 62 minutes, then hour 1, minute 2 and second 5, so "01:02:05".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour;
        int minute;
        int second;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // From 360000 seconds, where the hour count exceeds 99, the output is capped at
                // "99:59:59".
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Only 0 to 9 are padded to two digits; other values are returned as plain digits, so 7 gives
     * "07" and 123 gives "123".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * Parses with the caller's pattern in the device's default zone and returns epoch seconds as a
     * string. Any exception, including a bad pattern or null input, yields an empty string.
     */
    public static String date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String dateDiff(long startTime, long endTime) {
        String str = "";
        try {
            long diff = endTime - startTime;
            // The modulo chain keeps only the seconds within the last minute of the difference, so
            // a difference of 125 seconds gives "5s". A negative difference keeps its sign, so
            // -125 gives "-5s".
            long s = diff * 1000 % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000;
            long days = s < 0 ? -1 : (s == 0 ? 0 : 1);
            str = s + "s";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    public static double dateDiff2(String startTime, String endTime) {
        double s = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss.SSS");
        try {
            // Both strings are parsed in the same zone, so the zone offset cancels. The difference
            // is then reduced modulo one minute: "00:01.500" to "00:03.250" gives 1.75, and any
            // whole minutes between the two are dropped. If either parse fails, the result stays
            // 0.
            long diff = (sdf.parse(endTime).getTime() - sdf.parse(startTime).getTime()) % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60);
            s = (double) (diff) / 1000;
            long days = s > 0 ? 1 : (s == 0 ? 0 : -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    public static String turnTime(String time) {
        double s = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss.SSS");
        try {
            // The parsed Date's epoch value is reduced modulo one minute. In a zone at offset 0,
            // "00:02.500" gives 2500 ms, which becomes 2.5 seconds and returns "2500.0"; a parse
            // failure returns "0.0".
            long diff = sdf.parse(time).getTime()
                    % (1000 * 60 * 60 * 24)
                    % (1000 * 60 * 60)
                    % (1000 * 60);
            s = (double) (diff) / 1000;
            long days = s > 0 ? 1 : (s == 0 ? 0 : -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(s * 1000);
    }

    /**
     * us / 1000 gives milliseconds, held in totalSecond, and the breakdown into days, hours,
     * minutes, seconds and milliseconds works in those units. Only the seconds field is appended,
     * so 75300000 us becomes 75300 ms, or 1 minute and 15 seconds, and returns "15S".
     */
    public static String convertUsToTime(long us, boolean toSecond) {
        // The shared static builder is cleared first, so the returned text holds only this call's
        // output.
        mUsDurationText.delete(0, mUsDurationText.length());
        long totalSecond = us / 1000;
        long millisecond = 1000;
        long second = 1000;
        long minute = (1000 * 60);
        long hour = (1000 * 60 * 60);
        long day = (1000 * 60 * 60 * 24);

        long days = totalSecond / (day);
        long hours = (totalSecond - days * day) / hour;
        long minutes = (totalSecond - days * day - hours * hour) / minute;
        long seconds = (totalSecond - days * day - hours * hour - minutes * minute)
                / millisecond;
        long mills = (totalSecond - days * day - hours * hour
                - minutes * minute - seconds * millisecond);

        String daysStr = (days < 10) ? ("0" + days).toString() : ("" + days)
                .toString();
        String hoursStr = (hours < 10) ? ("0" + hours).toString() : ("" + hours)
                .toString();
        String minutesStr = (minutes < 10) ? ("0" + minutes).toString()
                : ("" + minutes).toString();
        String secondsStr = (seconds < 10) ? ("0" + seconds).toString()
                : ("" + seconds).toString();
        String millsStr = (mills < 10) ? ("0" + mills).toString() : ("" + mills)
                .toString();
        String millsStrFormat = (mills < 100) ? ("0" + millsStr).toString()
                : ("" + millsStr).toString();

        mUsDurationText.append(secondsStr);
        mUsDurationText.append("S");
        return mUsDurationText.toString();
    }

    /**
     * Every convertUsToTime call reuses this one builder instead of allocating a new one.
     */
    static StringBuilder mUsDurationText = new StringBuilder();

    /**
     * 时分秒字符串转换为毫秒数
     * 
     * @param time 格式：mm:ss.SSS
     * @return 毫秒数
     */
    public static Long timeStrToSecond(String time) {
        // The Date is built on 1970-01-01 in the device's default zone, so its epoch value is the
        // field total minus that zone's offset; with a zero offset, "01:02.500" gives 62500. A
        // parse failure returns -1.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss.SSS");
        Long timeMillion = 0L;
        try {
            Date d3 = sdf.parse(time);// 将时间字符串转为时间
            timeMillion = d3.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            timeMillion = -1L;
        }
        return timeMillion;
    }

    /***
     * 格式化时间
     * 
     * @param allseconds 总的秒数
     */
    public static String getFormatTime(int allseconds) {
        // Always produces hh:mm:ss with no cap on the hours, so 3725 gives "01:02:05" and 360000
        // gives "100:00:00".
        int minute = allseconds / 60;
        Integer hours = minute / 60;
        Integer minutes = minute % 60;
        Integer seconds = allseconds % 60;
        String hourstr = hours < 10 ? "0" + hours : "" + hours;
        String minutestr = minutes < 10 ? "0" + minutes : "" + minutes;
        String secondsstr = seconds < 10 ? "0" + seconds : "" + seconds;
        String date = hourstr + ":" + minutestr + ":" + secondsstr;
        return date;
    }

    /**
     * 比较时间.(格式为2016-08-16)
     */
    public static boolean getTimeCompareSize(String endTime) {
        // Today is formatted and reparsed with the same day pattern, so both dates fall at
        // midnight in the device zone. The result is true only when endTime is strictly before
        // today, so today itself and unparsable input both give false.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String startTime = df.format(new Date()); // 获取当前系统时间

        Date date1;
        try {
            date1 = df.parse(startTime);
            Date date2 = df.parse(endTime);
            if (date2.getTime() < date1.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 比较是否是同一天
     */
    public static boolean isToday(long timeMillis) {
        // Both instants are split into year, month and day in this same Time object's zone, so the
        // check compares calendar dates, not a 24-hour window. The fields are copied out before
        // the second set call overwrites them.
        Time time = new Time("GTM+8");
        time.set(timeMillis);

        int year = time.year;
        int month = time.month;
        int day = time.monthDay;

        time.set(System.currentTimeMillis());

        return (year == time.year && month == time.month && day == time.monthDay);
    }

}
