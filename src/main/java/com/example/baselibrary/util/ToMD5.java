/*
 * Produces MD5 digests of strings in two forms: lowercase hex from md5 and Base64 from getMD5Str.
 */
package com.example.baselibrary.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

// 生成md5字符串的编码器
public class ToMD5 {
    public static String md5(String res) {
        // Empty input returns "" without hashing.
        if (res.equals("")) {
            return "";
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform's default charset, so non-ASCII input can hash
            // differently from getMD5Str, which uses UTF-8.
            byte[] digest = messageDigest.digest(res.getBytes());
            //1.结果字符串
            String md5Str = "";
            //2.循环遍历字节数组
            for (byte b : digest) {
                //3.通过位运算（和消息摘要中的---0xff）
                /*
                    注意 消息摘要生成的数据用来做加密没有问题 ，但是有的同学用来生成再转换成字符串 就会出问题
                    解决方案也简单，通过Base64进行编码再转换字符串即可。
                    拿到byte数组并转换成字符串这种只要不是标准ASCII码就有可能出问题，所以建议如果要转换成字符串存储的话建议使用Base64处理一下。
                */
                int i = b & 0xff;
                //4.调用Integer.toHexString（int）
                String hexString = Integer.toHexString(i);
                // Pads single-digit values such as 0x0a to "0a", so the result is always 32 hex
                // characters.
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                //5.拼接
                md5Str += hexString;
            }
            return md5Str;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";

    }

    public static String getMD5Str(String str) {
        MessageDigest messageDigest = null;

        byte[] byteArray = null;
        try {
            // UTF-8 is always supported, so this catch does not trigger in practice.
            byteArray = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        byte[] md5Bytes = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(byteArray);
        } catch (NoSuchAlgorithmException e) {
        }
        md5Bytes = messageDigest.digest();
        // Base64.DEFAULT appends a line terminator, so the 16 digest bytes become 24 characters
        // followed by a newline.
        return new String(Base64.encode(md5Bytes, Base64.DEFAULT));

    }

    public static void main(String[] args) {
        String s = md5("/Hello/World");
        System.out.println(s);
    }
}
