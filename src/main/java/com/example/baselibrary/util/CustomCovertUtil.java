package com.example.baselibrary.util;

import android.graphics.Color;

/**
 * Turns a teacher's 0-100 score into what the screens show: one of five levels, 0 (lowest, below
 * 40), 1 (40 and up), 2 (60 and up), 3 (75 and up) and 4 (highest, 90 and up).
 */
public class CustomCovertUtil {
    private static final String[] LEVELS = {"D", "C", "B", "A", "A+"};
    private static final String[] LEVEL_COLORS = {"#e53935", "#fb8c00", "#fdd835", "#43a047", "#1e88e5"};

    protected static int toLevel(int score) {
        return score >= 90 ? 4 : score >= 75 ? 3 : score >= 60 ? 2 : score >= 40 ? 1 : 0;
    }

    public static String convertToDesLevel(int score) {
        return LEVELS[toLevel(score)];
    }

    public static int convertToDesColor(int score) {
        return Color.parseColor(LEVEL_COLORS[toLevel(score)]);
    }
}
