/*
 * Sets and clears reminder flags in the "NOTIFY_INFO" preferences file through SPHelper, using the
 * application context held by MyApplication. saveNotificationToSP maps a message box ID to one
 * boolean key and sets it to true. clearNotificationToSP empties the whole file, which resets all
 * of those flags at once.
 */
package com.valnevex.platform.utils;

import com.valnevex.platform.MyApplication;

/**
 * 提醒红点管理
 */
public class RedDotManager {

    public static void saveNotificationToSP(String msgBoxID) {

        // A switch on a String throws NullPointerException for a null msgBoxID, and an ID that
        // matches no case writes nothing.
        switch (msgBoxID) {

            case "NEW_MESSAGE":
                SPHelper.put(MyApplication.application, "NOTIFY_INFO", "HAS_NEW_MESSAGE", true);
                break;
            case "NEW_ROOM_EVENT":
                SPHelper.put(MyApplication.application, "NOTIFY_INFO", "HAS_NEW_ROOM_EVENT", true);
                break;
            case "NEW_TASK":
                SPHelper.put(MyApplication.application, "NOTIFY_INFO", "HAS_NEW_TASK", true);
                break;
            case "WORK_CHECKED":
                SPHelper.put(MyApplication.application, "NOTIFY_INFO", "HAS_WORK_CHECKED", true);
                break;
            case "WORK_END":
                SPHelper.put(MyApplication.application, "NOTIFY_INFO", "HAS_WORK_END", true);
                break;
            case "WORK_UNFINISHED":
                SPHelper.put(MyApplication.application, "NOTIFY_INFO", "HAS_WORK_UNFINISHED", true);
                break;

        }

    }

    public static void clearNotificationToSP() {
        // Removes every key in the file, not just the six flags set above.
        SPHelper.clear(MyApplication.application, "NOTIFY_INFO");
    }
}
