/*
 * Maps a save result: status, message, the record total as an int, speak and star totals as text,
 * a school title, and the user's names and icon. The subclass PicReadingRecordSaveJson adds
 * nothing, so these getters are all it offers.
 */
package com.valnevex.platform.bean.picture_book;

/**
 * The user's reading totals after a picture-book read (RetrofitService answers with its
 * PicReadingRecordSaveJson).
 */
public class SaveUserPictureBookRecordJson {
    private String status;
    private String message;
    private int recordTotal;
    /**
     * Text, unlike recordTotal, so parse it before doing sums; for example, Integer.parseInt on
     * "12" gives 12.
     */
    private String speakTotal;
    private String starTotal;
    private String schoolTitle;
    private UserBean user;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getRecordTotal() {
        return recordTotal;
    }

    public String getSpeakTotal() {
        return speakTotal;
    }

    public String getStarTotal() {
        return starTotal;
    }

    public String getSchoolTitle() {
        return schoolTitle;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Null if absent, so check it before reading the names.
     */
    public static class UserBean {
        private String name_en;
        private String name_zh;
        private String user_icon;

        public String getName_en() {
            return name_en;
        }

        public String getName_zh() {
            return name_zh;
        }

        public String getUser_icon() {
            return user_icon;
        }
    }
}
