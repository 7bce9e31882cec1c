/*
 * Static checks for the sign-in form: checkDate accepts only dates from the past month up to now
 * and warns with a toast otherwise, and compareTime orders two clock times.
 */
package com.valnevex.platform.ui.myclass_teacher_sign;

import android.content.Context;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Util {

    /**
     * Returns the date unchanged if it lies between one month ago and now; otherwise it shows a
     * toast and returns null. For example, a date two weeks back passes, while a date six weeks
     * back or tomorrow fails.
     */
    public static Date checkDate(Date date, Context context) {
        Date now = new Date();
        if (date.compareTo(now) > 0){
            Toast.makeText(MyApplication.application, context.getString(R.string.date_must_pre_one_month),
                    Toast.LENGTH_SHORT).show();
            return null;
        }
        Calendar mCalendar = Calendar.getInstance();
        // The lower bound is the current clock time one calendar month earlier, not a fixed 30
        // days.
        mCalendar.add(Calendar.MONTH, -1);
        Date lastMonth = mCalendar.getTime();
        if (lastMonth.compareTo(date) > 0){
            Toast.makeText(MyApplication.application, context.getString(R.string.date_must_pre_one_month),
                    Toast.LENGTH_SHORT).show();
            return null;
        }
        return date;
    }

    /**
     * Parses both strings as HH:mm:ss and returns true when curr is earlier than last, so
     * "08:00:00" against "09:30:00" gives true; if curr cannot be parsed, it also gives true.
     */
    public static  boolean compareTime(String curr, String last){
        SimpleDateFormat sdf =new SimpleDateFormat("HH:mm:ss");
        Date dt1 = null;
        try {
            dt1 = sdf.parse(curr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date dt2 = null;
        try {
            dt2 = sdf.parse(last);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(dt1 == null){
            return true;
        } else {
            return dt1.before(dt2);
        }
    }
}
