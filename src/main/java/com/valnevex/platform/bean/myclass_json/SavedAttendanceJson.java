/*
 * Holds the status and message text of an attendance save; both are null until filled.
 */
package com.valnevex.platform.bean.myclass_json;

/**
 * Answer of saveRoomAttendance.
 */
public class SavedAttendanceJson {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
