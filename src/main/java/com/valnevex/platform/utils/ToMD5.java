/*
 * Hashes strings with MD5 and returns the digest either as lowercase hex or as Base64.
 */
package com.valnevex.platform.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ToMD5 {
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // Empty or null input has already returned "". getBytes() without a charset uses the
            // platform default, whereas getMD5Str encodes as UTF-8.
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff maps negative bytes into 0 to 255, and single digits get a
                // leading zero, so the 16-byte digest always becomes 32 hex characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMD5Str(String str) {
        MessageDigest messageDigest = null;
        byte[] byteArray = null;
        try {
            byteArray = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(byteArray);
        } catch (NoSuchAlgorithmException e) {
        }
        byte[] md5Bytes = messageDigest.digest();
        // Flag 0 is Base64.DEFAULT, which ends the output with a line break, so the 16-byte digest
        // becomes 24 characters plus a newline.
        return new String(Base64.encode(md5Bytes, 0));
    }
}
