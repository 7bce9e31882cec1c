/*
 * Holds today's picture book: status and message, the level-test state, the user's level and the
 * book as CurrentPictureBean. getCurrentPicture returns null whenever the reply carried no book,
 * such as when the message reports one of the two cases named above, so check it before use. The
 * bean has an id, title, icon, res, remark, two int codes and a list of level tags.
 */
package com.valnevex.platform.bean.training.picture_book;

import java.util.List;

/**
 * Answer of getCurrentPictureBook: today's picture book; message TODAY_WORK_HAS_COMPLETED / HAVE_NOT_PICTURE_BOOK.
 */
public class CurrentPictureBookJson {
    private String status;
    private String message;

    /**
     * 1 the user's level was tested
     */
    private int testState;
    private int level;
    private CurrentPictureBean currentPicture;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getTestState() {
        return testState;
    }

    public int getLevel() {
        return level;
    }

    public CurrentPictureBean getCurrentPicture() {
        return currentPicture;
    }

    public static class CurrentPictureBean {
        private int activity_id;
        private String title;
        private String icon;
        private String res;
        private String remark;
        /**
         * is_high_level and direction are bare int codes. This class gives them no meaning and
         * checks no range.
         */
        private int is_high_level;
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
