/*
 * Gson fills getNoticeList's answer by field name; each notice holds a string id, a title and its
 * body.
 */
package com.valnevex.platform.bean;

import java.util.List;

/**
 * Answer of getNoticeList.
 */
public class GetNoticeListJson {
    private String status;
    private List<NoticeListBean> noticeList;

    public String getStatus() {
        return status;
    }

    public List<NoticeListBean> getNoticeList() {
        return noticeList;
    }

    public static class NoticeListBean {
        /**
         * Kept as a String, so Gson reads a numeric id in the JSON as its text.
         */
        private String noticeId;
        private String title;

        /**
         * html
         */
        private String content;

        public String getNoticeId() {
            return noticeId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
