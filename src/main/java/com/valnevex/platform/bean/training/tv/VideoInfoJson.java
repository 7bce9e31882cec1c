/*
 * Holds one video's status, title, icon and URL as plain strings, with getters only and no nested
 * types.
 */
package com.valnevex.platform.bean.training.tv;

/**
 * Answer of getVideoInfo.
 */
public class VideoInfoJson {
    private String status;
    private String title;
    private String icon;
    private String url;

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
