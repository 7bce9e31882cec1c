package com.valnevex.platform.bean;

/**
 * Answer of saveUserPicBookProduct (a picture-book share save).
 */
public class PicBookSaveJson {
    private String status;

    public String getStatus() {
        return status;
    }
}
