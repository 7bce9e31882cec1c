package com.valnevex.platform.bean;

/**
 * Answer of saveShareWord: the saved work's id.
 */
public class SaveShareWord {
    private String status;
    private int workId;

    public String getStatus() {
        return status;
    }

    public int getWorkId() {
        return workId;
    }
}
