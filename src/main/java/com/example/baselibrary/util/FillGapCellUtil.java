/*
 * Returns true only if some correct answer list equals the given one element by element and in
 * order.
 */
package com.example.baselibrary.util;

import java.util.List;

public class FillGapCellUtil {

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
