/*
 * Holds a status, an int time, a share link and share title and image strings.
 */
package com.valnevex.platform.bean;

public class ShareOutJson {

    public int currentTime;
    public String status;
    public String shareLink;
    public ShareInfoBean shareInfo;

    public static class ShareInfoBean {

        public String title;
        public String img;
    }
}
