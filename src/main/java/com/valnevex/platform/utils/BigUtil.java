/*
 * Static helpers with no shared state: weekday labels for the numbers 1 to 7 (Monday first), in
 * localized or fixed English form, the Monday-to-Sunday dates of the current week, half-step lists
 * up to a total, and swapping a fixed set of punctuation characters for replacements. Only
 * getWeekStr depends on MyApplication.application being set, because it reads string resources
 * through it.
 */
package com.valnevex.platform.utils;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BigUtil {

    // 星期获取汉字
    public static String getWeekStr(int week)
    {
        // Numbering starts at Monday = 1, unlike Calendar, where Sunday is 1; any value outside 1
        // to 7 returns the empty string.
        String weekStr = "";
        switch (week)
        {
            case 1: weekStr = MyApplication.application.getString(R.string.monday); break;
            case 2: weekStr = MyApplication.application.getString(R.string.tuesday); break;
            case 3: weekStr = MyApplication.application.getString(R.string.wednesday); break;
            case 4: weekStr = MyApplication.application.getString(R.string.thursday); break;
            case 5: weekStr = MyApplication.application.getString(R.string.friday); break;
            case 6: weekStr = MyApplication.application.getString(R.string.saturday); break;
            case 7: weekStr = MyApplication.application.getString(R.string.sunday); break;
        }
        return weekStr;
    }

    // 获取当前周的起止日期
    public static String[] getTimeInterval(){
        Date date = new Date();

        SimpleDateFormat fmt =new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // 星期日算作上一周
        if(Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)){
            cal.add(Calendar.DATE, -1);
        }
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        int day = cal.get(Calendar.DAY_OF_WEEK);
        // With Monday as 2 in Calendar numbering, this steps back to Monday: a Wednesday (4) moves
        // by -2, and a Sunday already shifted to Saturday (7) moves by -5.
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);
        String imptimeBegin = fmt.format(cal.getTime());
        cal.add(Calendar.DATE, 6);
        String imptimeEnd = fmt.format(cal.getTime());
        return new String[]{imptimeBegin, imptimeEnd};
    }

    // 通过周课时总数，返回列表
    public static Float[] handleLessonHours(float totalLessonHours){
        // The length is twice the total plus one, truncated, so 3 gives 7 slots (0, 0.5 … 3) and
        // 2.7 gives 6, matching the loop's 0 … 2.5. Totals of -1 or less make the length negative,
        // and the allocation throws.
        Float[] hourList = new Float[(int)(totalLessonHours * 2 + 1)];
        int count = 0;
        for(float f = 0; f <= totalLessonHours; f += 0.5) {
            hourList[count] = f;
            count++;
        }
        return hourList;
    }

    /**
     * @Description: 转换中文标点符号
     * @param text
     * @return
     */
    public static String replaceChinesePunctuation(String text){
        char[] chineseMarks = "\u201c\u3002\uff1b\uff0c\uff1f\uff01\u201d".toCharArray();
        char[] englishMarks = "\"\u3002;,?!\"".toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char charAt = text.charAt(i);
            // Both arrays hold seven characters in matching order, so an index found in the first
            // always exists in the second; characters not listed pass through unchanged.
            int index = String.valueOf(chineseMarks).indexOf(charAt);
            if (index != -1)
            {
                sb.append(englishMarks[index]);
            }
            else
            {
                sb.append(charAt);
            }
        }
        return sb.toString();
    }

    // 星期获取英文
    public static String getWeekStr2(int week)
    {
        String weekStr = "";
        switch (week)
        {
            case 1: weekStr = "Mon."; break;
            case 2: weekStr = "Tue."; break;
            case 3: weekStr = "Wen."; break;
            case 4: weekStr = "Thu."; break;
            case 5: weekStr = "Fri."; break;
            case 6: weekStr = "Sat."; break;
            case 7: weekStr = "Sun."; break;
        }
        return weekStr;
    }
}
