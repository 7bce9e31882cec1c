/*
 * Parses subtitle text into lists of entries. parseContentToSRTList builds SRT objects with begin
 * and end times in milliseconds, and parseContentToSRTList2 builds SoundBean objects with the
 * start in milliseconds plus the raw time strings. Both cut the input from its first '0'
 * character, split it on newlines and walk fixed-size groups of lines. Each group's time line goes
 * to a dealEachTime helper and the line after it to a dealEachLrc helper. Malformed input raises
 * index or NumberFormat exceptions instead of being skipped.
 */
package com.valnevex.platform.utils;

import android.text.TextUtils;
import android.util.Log;

import com.valnevex.platform.bean.training.dubbing.SoundBean;
import com.valnevex.platform.ui.study_video.SRT;

import java.util.ArrayList;

/**
 * srt文件解析
 */

public class SrtParserUtil {
    /**
     * 将SRT字符串转换为SRT对象
     *
     * @param srt 字串SRT
     * @return 返回SRT对象
     */
    public static ArrayList<SRT> parseContentToSRTList(String srt) {

        Log.d("TAG", "要解析的歌词: --->" + srt);

        // Null or empty input returns null rather than an empty list, so callers must check for
        // null.
        if (TextUtils.isEmpty(srt)) {
            return null;
        }

        ArrayList<SRT> srtList = new ArrayList<SRT>();

        // Starts at the first '0' and drops the last character; if the text has no '0', indexOf
        // returns -1 and substring throws.
        String subStr = srt.substring(srt.indexOf("0"), srt.length() - 1);

        Log.d("TAG", "subContent: --->" + subStr);

        String[] strings = subStr.split("\n");

        // Steps three lines per entry; the bound strings.length - 1 keeps strings[i + 1] in range,
        // and an unpaired final line is ignored.
        for (int i = 0; i < strings.length - 1; i = i + 3) {
            SRT aSRT = new SRT();
            dealEachTime(aSRT, strings[i]);
            dealEachLrc(aSRT, strings[i + 1]);
            srtList.add(aSRT);
        }

        return srtList;
    }


    /**
     * 将字串SRT转换为SoundBean列表
     *
     * @param srt 字符串srt
     * @return SoundBean列表
     */
    public static ArrayList<SoundBean> parseContentToSRTList2(String srt) {

        Log.d("TAG", "要解析的歌词: --->" + srt);

        if (TextUtils.isEmpty(srt)) {
            return null;
        }

        ArrayList<SoundBean> srtList = new ArrayList<>();

        String subStr = srt.substring(srt.indexOf("0"), srt.length());

        Log.d("TAG", "subContent: --->" + subStr);

        String[] strings = subStr.split("\n");

        // Steps two lines per entry, a time line followed by its text line, and keeps the full
        // tail because this version does not drop the last character.
        for (int i = 0; i < strings.length - 1; i = i + 2) {
            SoundBean aSRT = new SoundBean();
            // Spaces are removed so that splitting on "-->" gives bare times, e.g. "00:01:500 -->
            // 00:03:000" gives "00:01:500" and "00:03:000".
            dealEachTime2(aSRT, strings[i].replace(" ", ""));
            dealEachLrc2(aSRT, strings[i + 1]);
            srtList.add(aSRT);
        }

        return srtList;
    }


    private static void dealEachTime(SRT aSRT, String lrcTime) {

        // Begin is the first eight characters, and end is the eight characters before the line's
        // final character.
        String begin = lrcTime.substring(0, 8);

        String end = lrcTime.substring(lrcTime.length() - 9, lrcTime.length() - 1);

        Log.d("TAG", "begin: --->" + begin + " , end:" + end);
        long beginTime = parseTime(begin);
        long endTime = parseTime(end);

        aSRT.setBeginTime(beginTime);
        aSRT.setEndTime(endTime);
    }

    private static void dealEachTime2(SoundBean soundBean, String lrcTime) {

        String[] times = lrcTime.split("-->");
        String begin = times[0];
        String end = times[1];
        Log.d("TAG", "begin: --->" + begin + " , end:" + end);
        long beginTime = parseTime2(begin);

        // Only the begin time is converted, narrowed to int for the audio position; end stays a
        // string.
        soundBean.setAudioTime((int) beginTime);
        soundBean.setBeginTime(begin);
        soundBean.setEndTime(end);
    }

    /**
     * Expects minutes at positions 0-1, seconds at 3-4, and milliseconds from position 6 up to,
     * but excluding, the last character.
     */
    private static long parseTime(String time) {
        String mm = time.substring(0, 2);
        Log.d("TAG", "mm: --->" + mm);

        int minute = Integer.parseInt(mm);
        Log.d("TAG", "minute: --->" + minute);
        String ss = time.substring(3, 5);
        Log.d("TAG", "ss: --->" + ss);
        int second = Integer.parseInt(ss);
        Log.d("TAG", "second: --->" + second);

        String ms = time.substring(6, time.length() - 1);
        Log.d("TAG", "ms: --->" + ms);
        int msel = Integer.parseInt(ms);
        Log.d("TAG", "msel: --->" + msel);

        // Computed in int and widened to long; for example 01:02 with 345 ms gives
        // (1*60+2)*1000+345 = 62345.
        return (minute * 60 + second) * 1000 + msel;
    }

    private static long parseTime2(String time) {
        String mm = time.substring(0, 2);
        Log.d("TAG", "mm: --->" + mm);

        int minute = Integer.parseInt(mm);
        Log.d("TAG", "minute: --->" + minute);
        String ss = time.substring(3, 5);
        Log.d("TAG", "ss: --->" + ss);
        int second = Integer.parseInt(ss);
        Log.d("TAG", "second: --->" + second);

        // Unlike parseTime, the milliseconds run to the end of the string, so "01:02:345" gives
        // 62345.
        String ms = time.substring(6, time.length());
        Log.d("TAG", "ms: --->" + ms);
        int msel = Integer.parseInt(ms);
        Log.d("TAG", "msel: --->" + msel);

        return (minute * 60 + second) * 1000 + msel;
    }

    private static void dealEachLrc(SRT aSRT, String lrc) {

        aSRT.setSrtBody(lrc);

    }

    private static void dealEachLrc2(SoundBean soundBean, String lrc) {

        soundBean.setSrtBody(lrc);

    }

}
