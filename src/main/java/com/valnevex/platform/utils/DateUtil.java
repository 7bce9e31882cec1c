/*
 * Helpers that check chosen dates against the current time and against each other, showing a Toast
 * through the application context for each rejected case. They also convert millisecond or second
 * counts to clock-style or Chinese-unit strings, and convert between "yyyy-MM-dd HH:mm:ss" text
 * and Unix seconds. Calendar and SimpleDateFormat use the device's default time zone.
 */
package com.valnevex.platform.utils;

import android.util.Log;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {
    /**
     * 检查你选取的Date是否大于目前时间，Date不可以为空
     * true - 合法
     * false - 不合法
     *
      */
    public static boolean checkTimeLegal(Date date) {
        if (date == null) {
            throw new IllegalArgumentException("选择的Date为空");
        }
        Date now = new Date();

        Log.d("TAG", "checkTimeLegal: --->" + now.getTime() / (60 * 60) + " , " + date.getTime() / (60 * 60));

        // Both times are divided by 3600 ms before they are compared, so a date in the same 3600
        // ms bucket as now is not counted as later; e.g. now=7200 and date=10799 both give 2, so
        // the result is false.
        return now.getTime() / (60 * 60) < date.getTime() / (60 * 60) ? true : false;
    }

    /**
     * 检查开始时间和结束时间是否合法
     * 0 - 未选择开始时间
     * 1 - 开始时间已过
     * 3 - 未选择结束时间
     * 4 - 结束时间不晚于开始时间
     * 5 - 都合法
     *
     */
    public static int checkTimeLegal(Date startAt, Date endAt) {

        int ret;
        // checkTimeLegal1 returns 0 or 1 for a rejected start and has already shown its Toast, so
        // those codes pass straight through. A result of 2 means the start is valid and checking
        // moves on to the end time, so this method never returns 2.
        if ((ret = checkTimeLegal1(startAt)) < 2) {
            return ret;
        }

        if (endAt == null) {
            Toast.makeText(MyApplication.application, "请选择【结束】时间", Toast.LENGTH_SHORT).show();
            return 3;
        }
        // The times are compared at whole-minute resolution, so an end of 10:00:50 against a start
        // of 10:00:10 falls in the same minute and returns 4.
        if ((endAt.getTime() / (60 * 1000)) <= (startAt.getTime() / (60 * 1000))) {
            Toast.makeText(MyApplication.application, "结束时间有误", Toast.LENGTH_SHORT).show();
            return 4;
        }
        return 5;
    }

    /**
     * Returns 0 for a null start, 1 when the start's minute is not after the current minute, and 2
     * otherwise; only the first two results also show a Toast.
     */
    public static int checkTimeLegal1(Date startAt) {
        if (startAt == null) {
            Toast.makeText(MyApplication.application, "请选择【开始】时间", Toast.LENGTH_SHORT).show();
            return 0;
        }
        Date now = new Date();
        if ((startAt.getTime() / (60 * 1000)) <= (now.getTime() / (60 * 1000))) {
            Toast.makeText(MyApplication.application, "开始时间已过", Toast.LENGTH_SHORT).show();
            return 1;
        }
        return 2;
    }

    public static String dateToWeek(String datetime) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {"Sun.", "Mon.", "Tue.", "Wen.", "Thu.", "Fri.", "Sat."};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        try {
            // If parsing fails, the stack trace is printed and the Calendar keeps the current
            // time, so today's weekday is returned.
            cal.setTime(f.parse(datetime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so subtracting 1 indexes weekDays from
        // "Sun." at 0.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0)
            w = 0;

        return weekDays[w];
    }


    /**
     * 判断相同一天
     */
    public static boolean isTheSameDay(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(date1);
        calendar2.setTime(date2);
        // Only year, month and day-of-month are compared in the default time zone, so the time of
        // day is ignored.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * Splits a millisecond count into hours, minutes and seconds, with hours not wrapped at a day:
     * 3723000 ms gives 01:02:03 and 90000000 ms gives 25:00:00.
     */
    public static String generateTime(long position) {
        //时间
        int totalSeconds = (int) (position / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public static String generateTimeLrc(long position) {
        //时间
        int totalSeconds = (int) (position / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        //毫秒
        int time = (int) (position % 86400000 % 3600000 % 60000 % 1000 / 1);
        if (time >= 1) {
            String mStringMillseconds = String.valueOf(time);
            if (mStringMillseconds.length() == 1) {
                mStringMillseconds = "0" + mStringMillseconds;
            }
            if (mStringMillseconds.length() == 3) {
                mStringMillseconds = mStringMillseconds.substring(0, 2);
            }
            return String.format("%02d:%02d", minutes, seconds) + "." + mStringMillseconds;
        }
        // A zero millisecond part falls through to a fixed ".00" ending.
        int hc = 0;
        return String.format("%02d:%02d.%02d", minutes, seconds, hc);
    }

    public static String generateTime1(int totalSeconds) {
        //时间
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * The % 60 on minutes discards whole hours, so 3723 seconds formats as 02:03.
     */
    public static String generateTime2(int totalSeconds) {
        //时间
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    public int TimeStr(String time) {
        // "分:秒.百分秒" 转换成毫秒
        String tmp = time.replace(":", ".").replace(".", "@");
        String[] timearr = tmp.split("@");
        return (Integer.parseInt(timearr[0]) * 60 + Integer.parseInt(timearr[1])) * 1000 + Integer.parseInt(timearr[2]) * 10;
    }

    public static StringBuffer millisToStringShort(long time) {
        StringBuffer timeStr = new StringBuffer();
        // Splits time into day, hour, minute, second and millisecond parts; e.g. 90061001 ms is 1
        // day, 1 hour, 1 minute, 1 second and 1 millisecond.
        int day = (int) (time / (1000 * 60 * 60 * 24));
        int hour = (int) (time % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
        int minute = (int) (time % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60));
        int second = (int) (time % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000);
        int milliSecond = (int) (time % 86400000 % 3600000 % 60000 % 1000 / 1);

        // Zero parts are skipped, so 60000 gives only "1分钟" and 0 gives an empty buffer.
        if (day >= 1) timeStr.append(day + "天");
        if (hour >= 1) timeStr.append(hour + "小时");
        if (minute >= 1) timeStr.append(minute + "分钟");
        if (second >= 1) timeStr.append(second + "秒");
        if (milliSecond >= 1) timeStr.append(milliSecond + "毫秒");

        return timeStr;
    }

    //00:00:00 将类型 转换成秒
    public static long formatTurnSecond(String time) {
        // Expects two colons as in "01:02:03", which gives 3723. Without a second colon lastIndex
        // is -1 and substring throws.
        int firstIndex = time.indexOf(":");
        int lastIndex = time.indexOf(":", firstIndex + 1);

        int hour = Integer.parseInt(time.substring(0, firstIndex));
        int mm = Integer.parseInt(time.substring(firstIndex + 1, lastIndex));
        int ss = Integer.parseInt(time.substring(lastIndex + 1));

        return hour * 60 * 60 + mm * 60 + ss;
    }

    //data转换成常用格式
    public static String generateDate(long date){

        // date is in seconds and is scaled to milliseconds before it is formatted; generateDate1
        // below does the same through Date.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTimeInMillis(date*1000);
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleFormat.format(gc.getTime());
    }
    //data转换成常用格式
    public static String generateDate1(long date){

        Date d = new Date(date*1000);
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleFormat.format(d);
    }
    //获取时间戳
    public static int dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        // Parsed milliseconds are cut to whole seconds and narrowed to int.
        return (int)(ts/1000);
    }


}
