package com.example.baselibrary.util;

public class TimeParse {

    /**
     * Formats milliseconds as mm:ss with the seconds rounded, for example 125400 gives 2 minutes
     * and 5.4 seconds, so "02:05".
     */
    public static String timeParse(long duration) {
        String time = "";
        long minute = duration / 60000;
        long seconds = duration % 60000;
        long second = Math.round((float) seconds / 1000);
        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";
        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }
}
