package com.valnevex.platform.utils;

/**
 * The app's name for the question library's DisplayUtil; the conversions live there.
 */
public class DisplayUtil extends com.example.baselibrary.custom.DisplayUtil {
}
