/*
 * Formats a millisecond duration as zero-padded "mm:ss", with leftover milliseconds rounded to the
 * nearest second.
 */
package com.valnevex.platform.utils;

public class TimeParse {

    public static String timeParse(long duration) {
        String time = "";

        long minute = duration / 60000;
        // For example, 61500 ms gives minute 1 and 1.5 seconds rounded to 2, so "01:02".
        long seconds = Math.round((float) (duration % 60000) / 1000);

        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";

        if (seconds < 10) {
            time += "0";
        }
        time += seconds;

        return time;
    }
}
