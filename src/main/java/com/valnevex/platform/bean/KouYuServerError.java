/*
 * Has the same two fields as KouYuSDKError; the applicationId key has no field, so Gson drops it.
 */
package com.valnevex.platform.bean;

/**
 * Speech server error, carries "applicationId".
 */
public class KouYuServerError {
    private int errId;
    private String error;

    public int getErrId() {
        return errId;
    }

    public String getError() {
        return error;
    }
}
