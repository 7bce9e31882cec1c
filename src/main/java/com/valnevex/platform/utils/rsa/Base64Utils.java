package com.valnevex.platform.utils.rsa;

import android.util.Base64;

/**
 * Standard Base64 ('+' and '/', '=' padding) on one line; decoding skips line breaks, as in PEM
 * key text.
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
