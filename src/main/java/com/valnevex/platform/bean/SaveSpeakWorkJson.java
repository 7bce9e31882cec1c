package com.valnevex.platform.bean;

/**
 * Answer of saveSpeakWork; message "Work_TooMany" when the user has too many works.
 */
public class SaveSpeakWorkJson {
    private String status;
    public String message;

    public String getStatus() {
        return status;
    }
}
