package com.valnevex.platform.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

/**
 * Measures how long each screen stays in the foreground: onResume starts the clock and onPause
 * logs the elapsed time under the activity's name.
 */
public class AtyModule {
    private static AtyModule instance;
    private long resumedAt;

    private AtyModule() {
    }

    public static synchronized AtyModule getinstance() {
        if (instance == null) {
            instance = new AtyModule();
        }
        return instance;
    }

    public void onResume() {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void onPause(Activity activity) {
        long elapsed = SystemClock.elapsedRealtime() - resumedAt;
        Log.d("AtyModule", activity.getClass().getSimpleName() + " visible " + elapsed + " ms");
    }
}
