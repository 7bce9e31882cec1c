/*
 * Formats chosen option indexes as letters for display, with a space at each end and ", " between
 * entries, so an empty list yields two spaces.
 */
package com.example.baselibrary.util;

import java.util.List;

/**
 * 只是算个工具了
 */
public class CellUtil {

    public static String handleStaAns(List<Integer> ansList) {
        StringBuffer staBuffer = new StringBuffer();
        staBuffer.append(" ");
        for (int i = 0; i < ansList.size(); i++) {
            // [0, 2] gives " A, C ".
            staBuffer.append(getAlpha(ansList.get(i)));
            if (i < ansList.size() - 1) {
                staBuffer.append(", ");
            }
        }
        staBuffer.append(" ");
        return staBuffer.toString();
    }

    public static String handleStaAnsByStr(List<String> ansList) {
        StringBuffer staBuffer = new StringBuffer();
        staBuffer.append(" ");
        for (int i = 0; i < ansList.size(); i++) {
            // Entries are appended as they are, so ["x", "y"] gives " x, y ".
            staBuffer.append(ansList.get(i));
            if (i < ansList.size() - 1) {
                staBuffer.append(", ");
            }
        }
        staBuffer.append(" ");
        return staBuffer.toString();
    }

    public static String handleStaAnsForLine(List<Integer> ansList) {
        StringBuffer staBuffer = new StringBuffer();
        staBuffer.append(" ");
        for (int i = 0; i < ansList.size(); i++) {
            // Numbers each entry from 1 by its position, so [1, 0] gives " 1-B, 2-A ".
            staBuffer.append(i + 1);
            staBuffer.append("-");
            staBuffer.append(getAlpha(ansList.get(i)));
            if (i < ansList.size() - 1) {
                staBuffer.append(", ");
            }
        }
        staBuffer.append(" ");
        return staBuffer.toString();
    }

    public static char getAlpha(int i) {
        // 0 maps to 'A' and 2 to 'C'; the result is not limited to letters for large or negative
        // values.
        return (char) ('A' + i);
    }

}
