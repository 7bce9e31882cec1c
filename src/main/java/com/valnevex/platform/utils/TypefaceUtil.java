/*
 * Holds asset paths for several font files and some static Typeface fields, while each of the five
 * getters ignores its Context and returns null. Callers must therefore handle a null Typeface from
 * every getter.
 */
package com.valnevex.platform.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 字体获取方法，目前不加载字体，均返回 null
 */
public class TypefaceUtil {

    private static Typeface mTypeface;
    private static Typeface zTypeface;
    private static Typeface cTypeface;
    private static Typeface bTypeface;
    private static Typeface eTypeface;

    private static final String FONT_MN = "fonts/minijian.TTF";
    private static final String FONT_BL = "fonts/BRLNSDB.TTF";
    private static final String FONT_COMICZ = "fonts/COMICZ.TTF";
    private static final String FONT_BL_SR = "fonts/BRLNSR.TTF";
    private static final String FONT_BD = "fonts/COMICBD.TTF";
    private static final String FONT_MS = "fonts/comic_sans_ms.ttf";

    public static Typeface getMiNiTypeface(Context context) {
        return null;
    }

    public static Typeface getComicZTypeface(Context context) {
        return null;
    }

    public static Typeface getBLTypeface(Context context) {
        return null;
    }

    public static Typeface getBLSRTypeface(Context context) {
        return null;
    }

    public static Typeface getMSTypeface(Context context) {
        return null;
    }

}
