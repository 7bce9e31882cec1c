package com.example.baselibrary.util;

import android.graphics.Color;

/**
 * Turns a teacher's rating into what the screens show. A rating is a level from 0 (lowest) to 4
 * (highest); a value outside that range is taken as the nearest level.
 */
public class CustomCovertUtil {
    private static final String[] LEVELS = {"D", "C", "B", "A", "A+"};
    private static final String[] LEVEL_COLORS = {"#e53935", "#fb8c00", "#fdd835", "#43a047", "#1e88e5"};

    protected static int toLevel(int score) {
        return Math.max(0, Math.min(LEVELS.length - 1, score));
    }

    public static String convertToDesLevel(int score) {
        return LEVELS[toLevel(score)];
    }

    public static int convertToDesColor(int score) {
        return Color.parseColor(LEVEL_COLORS[toLevel(score)]);
    }
}
