package com.valnevex.platform.utils;

import com.valnevex.platform.R;

/**
 * The app's rating conversions: the level text and colour come from the question library's
 * CustomCovertUtil, and this adds the level image. Levels run from 0 (lowest) to 4 (highest);
 * each level has one image, shown in reports, task lists, exam results and study reports.
 */
public class CustomCovertUtil extends com.example.baselibrary.util.CustomCovertUtil {
    private static final int[] LEVEL_SRC = {R.drawable.level_state_0, R.drawable.level_state_1,
            R.drawable.level_state_2, R.drawable.level_state_3, R.drawable.level_state_4};

    public static int convertToLevelStateSrc(int score) {
        return LEVEL_SRC[toLevel(score)];
    }

    public static int convertToFinishedSrc(int level) {
        return LEVEL_SRC[toLevel(level)];
    }

    public static int convertToHonorSrc(int score) {
        return LEVEL_SRC[toLevel(score)];
    }

    public static int getStudyLevelRes(int level) {
        return LEVEL_SRC[toLevel(level)];
    }
}
