/*
 * Marks a multiple-choice answer correct when it matches any accepted set regardless of order; an
 * empty accepted list gives false.
 */
package com.example.baselibrary.util;

import java.util.List;

/**
 * 判断多选题是否正确
 */
public class MultiCellUtil {

    public static boolean isMultiChooseCorrect(List<Integer> chooseList, List<List<Integer>> ansList) {
        boolean correct = false;
        for (List<Integer> ints : ansList) {
            if (right(chooseList, ints)) {
                correct = true;
                break;
            }
        }
        return correct;
    }

    private static boolean right(List<Integer> chooseList, List<Integer> ints) {
        // The size check plus containsAll makes [2, 0] match [0, 2], while [0] does not match [0,
        // 2].
        return chooseList.size() == ints.size() && chooseList.containsAll(ints);
    }

}
