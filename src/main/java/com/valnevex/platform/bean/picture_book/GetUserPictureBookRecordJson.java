/*
 * Maps a user's reading record: status, level, completed count, read and speak totals, and a list
 * of read picture books. Each book entry has the same fields as the recommend-list entries plus a
 * star count. It is a separate class, though, so a change to one is not seen in the other.
 */
package com.valnevex.platform.bean.picture_book;

import java.util.List;

/**
 * Answer of getUserPictureBookRecord: what the user read.
 */
public class GetUserPictureBookRecordJson {
    private String status;
    private int level;
    private int completed;
    /**
     * Totals are ints; 0 when absent.
     */
    private int read_total;
    private int speak_total;
    private List<PictureBookRecordBean> pictureBookRecord;

    public String getStatus() {
        return status;
    }

    public int getLevel() {
        return level;
    }

    public int getCompleted() {
        return completed;
    }

    public int getRead_total() {
        return read_total;
    }

    public int getSpeak_total() {
        return speak_total;
    }

    public List<PictureBookRecordBean> getPictureBookRecord() {
        return pictureBookRecord;
    }

    public static class PictureBookRecordBean {
        private int activity_id;
        private String title;
        private String icon;
        private String res;
        private String remark;
        /**
         * The update time is kept as text and is not parsed here.
         */
        private String updated_time;
        private int is_free;
        private int is_high_level;
        /**
         * Stars for this book; 0 when missing.
         */
        private int star_count;
        /**
         * An int code; no meaning is attached to its values here.
         */
        private int direction;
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

        public int getStar_count() {
            return star_count;
        }

        public int getDirection() {
            return direction;
        }

        public List<String> getTag_level() {
            return tag_level;
        }
    }
}
