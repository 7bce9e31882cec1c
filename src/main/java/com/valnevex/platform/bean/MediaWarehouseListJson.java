/*
 * Gson fills getMediaWarehouseList's answer. tagList is a list of string lists, and only its first
 * row names the tags. Each media item carries its own tag text to match against that row.
 */
package com.valnevex.platform.bean;

import java.util.List;

/**
 * Answer of getMediaWarehouseList: tagList.get(0) holds the tag names; each media has its tag.
 */
public class MediaWarehouseListJson {
    private String status;
    private String message;
    private List<List<String>> tagList;
    private List<MediaListBean> mediaList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<List<String>> getTagList() {
        return tagList;
    }

    public List<MediaListBean> getMediaList() {
        return mediaList;
    }

    public static class MediaListBean {
        /**
         * Gson matches the key meidaId exactly as spelled, so renaming the field changes which key
         * it reads.
         */
        private int meidaId;
        private String title;
        private String icon;
        private String res;
        private String tag;

        /**
         * 0 audio, 1 video
         */
        private int mediaType;

        /**
         * 1 once watched
         */
        private int status;

        public int getMeidaId() {
            return meidaId;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getRes() {
            return res;
        }

        public String getTag() {
            return tag;
        }

        public int getMediaType() {
            return mediaType;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only setter in this file; it changes the in-memory field only.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
