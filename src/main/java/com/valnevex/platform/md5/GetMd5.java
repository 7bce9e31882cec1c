/*
 * Reads the app's own package signatures, hashes the first one with MD5 and returns the hash as
 * lowercase hex. It returns an empty string when there is no signature or any step throws.
 */
package com.valnevex.platform.md5;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * MD5 of the app's signing certificate, as hex (the value a WeChat/third-party console asks for).
 */
public class GetMd5 {

    public String getSignMd5Str(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = info.signatures;
            if (signs == null || signs.length == 0) {
                return "";
            }
            // MD5 yields 16 bytes, so a successful result is 32 hex characters.
            return toHex(MessageDigest.getInstance("MD5").digest(signs[0].toByteArray()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff turns negative bytes into 0..255, so -1 becomes ff.
            String h = Integer.toHexString(b & 0xff);
            // Single-digit values are zero-padded so each byte takes two characters; 10 becomes
            // 0a.
            if (h.length() == 1) {
                sb.append('0');
            }
            sb.append(h);
        }
        return sb.toString();
    }
}
