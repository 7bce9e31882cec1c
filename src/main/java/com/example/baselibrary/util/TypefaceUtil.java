package com.example.baselibrary.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads fonts from the app's assets on first request and keeps each Typeface in a static field.
 * Later calls return the cached object and ignore the Context. Only the BR and MS fonts have
 * getters.
 */
public class TypefaceUtil {
    private static final String FONT_MN = "fonts/minijian.TTF";
    private static final String FONT_COMIC_BD = "fonts/COMICBD.TTF";
    private static final String FONT_COMICZ = "fonts/COMICZ.TTF";
    private static final String BRLNSDB = "fonts/BRLNSDB.TTF";
    private static final String FONT_MS = "fonts/comic_sans_ms.ttf";
    private static Typeface mnTypeface;
    private static Typeface comicBdTypeface;
    private static Typeface comicZTypeface;
    private static Typeface brTypeface;
    private static Typeface msTypeface;

    public static Typeface getBRTypeface(Context context) {
        if (brTypeface == null) {
            // createFromAsset throws if the asset path does not exist, so the file must be under
            // assets/fonts with this exact name.
            brTypeface = Typeface.createFromAsset(context.getAssets(),BRLNSDB);
        }
        return brTypeface;
    }

    public static Typeface getMSTypeface(Context context) {
        if (msTypeface == null) {
            msTypeface = Typeface.createFromAsset(context.getAssets(),FONT_MS);
        }
        return msTypeface;
    }
}
