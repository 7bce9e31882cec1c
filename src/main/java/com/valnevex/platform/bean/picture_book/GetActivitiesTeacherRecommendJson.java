/*
 * Maps a status and a list of recommended picture-book activities, each with an id, title, icon,
 * res, remark, update-time text, free and high-level flags, a direction and a list of level tags.
 */
package com.valnevex.platform.bean.picture_book;

import java.util.List;

/**
 * Answer of getActivitiesTeacherRecommend: picture books a teacher recommends.
 */
public class GetActivitiesTeacherRecommendJson {
    private String status;
    private List<ListBean> list;

    public String getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int activity_id;
        private String title;
        private String icon;
        private String res;
        private String remark;
        /**
         * The time is kept as text, not a number, and is not parsed here.
         */
        private String updated_time;
        /**
         * Both flags are ints; 0 when missing.
         */
        private int is_free;
        private int is_high_level;

        /**
         * 0 landscape
         */
        private int direction;
        /**
         * Null, not empty, if no tags are given.
         */
        private List<String> tag_level;

        public int getActivity_id() {
            return activity_id;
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

        public String getRemark() {
            return remark;
        }

        public String getUpdated_time() {
            return updated_time;
        }

        public int getIs_free() {
            return is_free;
        }

        public int getIs_high_level() {
            return is_high_level;
        }

        public int getDirection() {
            return direction;
        }

        public List<String> getTag_level() {
            return tag_level;
        }
    }
}
