/*
 * Holds one page of videos: a status, a message, the page number and entries with an int id, an
 * icon and an int watched value. The page number comes with the reply, and this class keeps no
 * paging state of its own.
 */
package com.valnevex.platform.bean.training.tv;

import java.util.List;

/**
 * Answer of getVideoList: one page of videos.
 */
public class VideoListJson {
    private String status;
    private String message;
    private int page;
    private List<VideoListBean> videoList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getPage() {
        return page;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public static class VideoListBean {
        private int videoId;
        private String icon;
        private int watched;

        public int getVideoId() {
            return videoId;
        }

        public String getIcon() {
            return icon;
        }

        public int getWatched() {
            return watched;
        }
    }
}
