package com.valnevex.platform.utils;

import com.valnevex.platform.R;

/**
 * The app's rating conversions: the level text and colour come from the question library's
 * CustomCovertUtil, and this adds the level image. Levels run from 0 (lowest) to 4 (highest);
 * each level has one image, shown in reports, task lists, exam results and study reports. A score
 * (0-100) is turned into its level as in the library; a study level is one already.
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
        return LEVEL_SRC[Math.max(0, Math.min(LEVEL_SRC.length - 1, level))];
    }
}
