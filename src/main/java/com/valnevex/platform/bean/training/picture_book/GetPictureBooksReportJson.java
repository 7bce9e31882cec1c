/*
 * Holds the user's reading totals and a small user record with an English name and an icon.
 * activityTotal and recordTotal are ints, but starTotal and speakTotal are strings, so summing or
 * formatting those two needs a parse first.
 */
package com.valnevex.platform.bean.training.picture_book;

/**
 * Answer of getPictureBooksReport: the user's reading totals.
 */
public class GetPictureBooksReportJson {
    private String status;
    private int activityTotal;
    private int recordTotal;
    private String starTotal;
    private String speakTotal;
    private UserBean user;

    public String getStatus() {
        return status;
    }

    public int getActivityTotal() {
        return activityTotal;
    }

    public int getRecordTotal() {
        return recordTotal;
    }

    public String getStarTotal() {
        return starTotal;
    }

    public String getSpeakTotal() {
        return speakTotal;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String name_en;
        private String user_icon;

        public String getName_en() {
            return name_en;
        }

        public String getUser_icon() {
            return user_icon;
        }
    }
}
