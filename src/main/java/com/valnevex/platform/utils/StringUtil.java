/*
 * Collects string helpers for resource paths, highlighted sentences, input checks, asset reading
 * and number formatting. The path helpers split on "/", ".ZIP" or "." and rebuild a prefix that
 * ends in "/". getSentence strips <b></b> tags and reports each bold span as a ColorString offset
 * into the stripped text. The validators return false on null or empty input before matching. The
 * methods share no state.
 */
package com.valnevex.platform.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("DanglingJavadoc")
public class StringUtil {

    // 截取路径的前三级目录
    public static String getResUrl(String resUrl) {
        // Needs at least three segments, so "a/b" throws ArrayIndexOutOfBoundsException;
        // "x/y/z/1.mp3" gives "x/y/z/".
        String[] strUrl = resUrl.split("/");
        return new StringBuffer().append(strUrl[0]).append("/").append(strUrl[1]).append("/").append(strUrl[2])
                .append("/").toString();
    }

    /**
     * 例如：TH16C2BR0017.ZIP/5.ES,截取为TH16C2BR0017/
     *
     * @param resUrl
     * @return
     */
    public static String getRes(String resUrl) {
        // Keeps the text before the first case-sensitive ".ZIP" and adds "/"; without ".ZIP" the
        // whole input gets "/" appended.
        String[] strUrl = resUrl.split("\\.ZIP");
        return new StringBuffer().append(strUrl[0]).append("/").toString();
    }

    public static String getQueUrl(String resUrl) {
        String[] strUrl = resUrl.split("/");
        // Builds the same three-segment prefix as getResUrl, then appends "2.JSON".
        return new StringBuffer().append(strUrl[0]).append("/").append(strUrl[1]).append("/").append(strUrl[2])
                .append("/").append("2.JSON").toString();
    }

    /**
     * 获取单个语句，对有<b></b>格式进行解析
     *
     * @param origin
     * @return
     */
    public static List<ColorString> getSentence(String origin) {
        List<ColorString> colorStrings = new ArrayList<>();
        Log.d("TAG", "original: --->" + origin);
        // A limit of -1 keeps trailing empty pieces, so each "<b>" produces one piece even at the
        // end of the text.
        String[] s = origin.split("<b>", -1);
        Log.d("TAG", "s: --->" + Arrays.toString(s));

        StringBuffer stringBuffer = new StringBuffer().append(s[0]);
        if (s.length > 1) {
            for (int i = 1; i < s.length; i++) {
                int start = stringBuffer.length();
                // The default split drops trailing empties, so "bc</b>" gives ["bc"], while a
                // piece that is just "</b>" gives an empty array and is skipped.
                String[] temp = s[i].split("</b>");
                Log.d("TAG", "split: --->" + Arrays.toString(temp));
                if (temp.length == 0) {
                    continue;
                }
                // The span length is the text before "</b>", and all pieces are appended so that
                // stringBuffer builds up the tag-free text.
                int length = temp[0].length();
                for (int j = 0; j < temp.length; j++) {
                    stringBuffer.append(temp[j]);
                }

                // Each entry holds the stripped text up to that point; "a<b>bc</b>d<b>e</b>" gives
                // (1, 2, "abcd") and then (4, 1, "abcde").
                ColorString colorString = new ColorString(start, length, stringBuffer.toString());
                colorStrings.add(colorString);
            }
        } else {
            // Text without tags gives one zero-length span over the whole string.
            colorStrings.add(new ColorString(0, 0, stringBuffer.toString()));
        }

        return colorStrings;
    }

    public static String getHomeworkLocation(String path) {
        // Keeps the text before the first dot; the array is empty only when the path consists of
        // dots alone.
        String[] s = path.split("\\.");
        if (s.length == 0) {
            return "";
        }
        return new StringBuffer().append(s[0]).append("/").toString();
    }

    /**
     * 验证电话号码
     *
     * @param phoneNumber 要验证的字符串
     * @return 是否是电话号码
     */
    public static boolean isPhoneNum(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // Accepts a three-character prefix matching one of the listed groups followed by exactly
        // eight digits, eleven characters in all.
        String regex = "^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$";
        // .断言0-9且长度为8
        return phoneNumber.matches(regex);
    }

    /*电话号码校验*/
    public static boolean isMobileNo(String phoneNo) {
        if (TextUtils.isEmpty(phoneNo)) {
            return false;
        }
        // matches() must cover the whole string, so this means a 1 followed by exactly ten digits.
        String regx = "[1]\\d{10}";// 1开头的11位数字
        return phoneNo.matches(regx);
    }

    /**
     * 验证密码
     *
     * @param password 要验证的字符串
     * @return 是否是密码
     */
    public static boolean isPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        boolean flag = false;

        // Accepts lengths 6 through 25 that contain no space character.
        if ((password.length() >= 6) && (password.length() < 26) && (!password.contains(" "))) {
            flag = true;
        }
        return flag;
    }

    /**
     * 验证码正则
     *
     * @param code 要验证的字符串
     * @return 是否是验证码
     */
    public static boolean isVerificationCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        String regex = "^\\d{6}$"; // .断言0-9且长度为6
        return code.matches(regex);
    }

    /**
     * 验证用户名正则,不能包含数字。
     *
     * @param userName 要验证的字符串
     * @return 是否是用户名
     */
    public static boolean isUserName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return false;
        }
        // Accepts one or more characters, none of which may be a digit.
        String regex = "[^\\d]+"; // 不能包含数字
        return userName.matches(regex);
    }

    public static String readFromAssets(Context context) {
        InputStream is;
        try {
            is = context.getAssets().open("txt/location.json");
            // An IOException from opening or reading is printed, and "" is returned.
            return readTextFromIs(is);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return "";
    }

    /**
     * 提取输入流中的文本内容
     *
     * @param fis
     * @return
     * @throws IOException
     */
    public static String readTextFromIs(InputStream fis) throws IOException {
        InputStreamReader isr = new InputStreamReader(fis);
        BufferedReader br = new BufferedReader(isr);
        StringBuffer sb = new StringBuffer();
        String line = null;
        // readLine strips line endings and each line gets "\n" back, so the result always ends in
        // a newline and CR LF becomes LF.
        while ((line = br.readLine()) != null) {
            sb.append(line);
            sb.append("\n");
        }
        return sb.toString();
    }

    public static String getTag(String text) {
        return text.replace("#", "");
    }

    public static String parseErrorCode(String content) {
        // Drops every non-digit, so "E-1024x" gives "1024".
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(content);
        return matcher.replaceAll("").trim();
    }

    /**
     * 数字转字母
     *
     * @param index
     */
    public static String numberToLetter(int index) {
        // Zero and negative indexes return null.
        if (index <= 0) {
            return null;
        }

        // Converts a 1-based index to column-style letters: 28 becomes 27, remainder 1 gives "B",
        // index becomes 1, then decrements to 0 and gives "A", producing "AB"; 26 gives "Z".
        index--;
        String letter = "";
        do {
            if (letter.length() > 0) {
                index--;
            }
            int remainder = index % 26;
            // Adding 65 maps remainders 0 to 25 onto 'A' to 'Z'.
            letter = (char) (remainder + 65) + letter;
            index = (index - remainder) / 26;
        } while (index > 0);

        return letter;
    }

    /**
     * 是否为数字
     *
     * @param str
     * @return 是真true,否false
     */
    public static boolean isNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Accepts a digit or '-' at any position, so "1-2" and "--" both return true.
            if (str.charAt(i) != '0' && str.charAt(i) != '1' && str.charAt(i) != '2' && str.charAt(i) != '3' && str.charAt(i) != '4'
                    && str.charAt(i) != '5' && str.charAt(i) != '6' && str.charAt(i) != '7' && str.charAt(i) != '8' && str.charAt(i) != '9' && str.charAt(i) != '-') {
                return false;
            }
        }
        return true;
    }

    /**
     * Records one bold span: start and length index into ultimate.
     */
    public static class ColorString {
        public int start;
        public int length;
        public String ultimate;

        public ColorString(int start, int length, String ultimate) {
            this.start = start;
            this.length = length;
            this.ultimate = ultimate;
        }
    }
}
