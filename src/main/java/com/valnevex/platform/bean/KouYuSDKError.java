/*
 * Gson fills errId and error from the engine's error JSON and ignores any other keys.
 */
package com.valnevex.platform.bean;

/**
 * Speech engine error: {"errId":..,"error":..}.
 */
public class KouYuSDKError {
    private int errId;
    private String error;

    public int getErrId() {
        return errId;
    }

    public String getError() {
        return error;
    }
}
