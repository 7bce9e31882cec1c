/*
 * Holds a status and the ShareInfoBean that gives a share its title, image and page URL. There are
 * getters only, and getShareInfo returns null when the field was never filled.
 */
package com.valnevex.platform.bean.training;

/**
 * Answer of getNoticeShareInfo / getShareInfoByApp / getShareInfo: what a share shows.
 */
public class ShareInfoJson {
    private String status;
    private ShareInfoBean shareInfo;

    public String getStatus() {
        return status;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public static class ShareInfoBean {
        private String title;
        private String image;

        /**
         * the web page to share
         */
        private String url;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
