package com.example.baselibrary.util;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpinnerCellUtil {
    /**
     * Each gap is written as a pair of '#' marks, so "a #x# b #y#" has 4 marks and gives 2; an odd
     * count rounds down.
     */
    public static int  getGapCount(String content) {
        Pattern pattern = Pattern.compile("#");
        Matcher matcher = pattern.matcher(content);
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count / 2;
    }

    public static String getMaxLengthChoice(List<String> choiceList) {
        String result = "";
        int max = 0;
        for (String s1 : choiceList) {
            // The strict comparison keeps the first of equally long choices; an empty list or
            // all-empty strings give "".
            if (s1.length() > max) {
                max = s1.length();
                result = s1;
            }
        }
        return result;
    }

    /**
     * Same check as the fill-gap version: an exact, ordered match with any accepted list.
     */
    public static boolean isAnswerCorrect(List<String> answer, List<List<String>> correctAnswerList) {
        Boolean isCorrect = false;
        for (List<String> answers : correctAnswerList) {
            if (answer.equals(answers)){
                isCorrect = true;
                return isCorrect;
            }
        }
        return isCorrect;
    }
}
