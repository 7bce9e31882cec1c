package com.valnevex.platform.bean;

/**
 * Answer of updateRoomAttendance / setPartLock / uploadWatchProcess. Plain answer: status "Success" or "Failed" with the reason in message.
 */
public class BaseResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
