/*
 * Gson builds this from the getRoomAttendanceDetail answer: a status, one lesson's date, times,
 * hours and description, and one entry per student. Student entries can be changed after parsing
 * through setHours and setStatus. notSelected, which has no getter, is false unless the answer has
 * a key of that name, so each entry starts unmarked, and Gson writes it along if the object is
 * turned back into JSON.
 */
package com.valnevex.platform.bean.myclass_json;

import java.util.List;

/**
 * Answer of getRoomAttendanceDetail: one lesson of a class and each student's attendance.
 */
public class AttendanceDetailJson {
    private String status;
    private LessonBean lesson;
    private List<AttendanceListBean> attendanceList;

    public String getStatus() {
        return status;
    }

    public LessonBean getLesson() {
        return lesson;
    }

    public List<AttendanceListBean> getAttendanceList() {
        return attendanceList;
    }

    public static class LessonBean {
        private String lessonDate;
        private String beginAt;
        private String endAt;
        /**
         * A float, so fractional hours such as 1.5 parse.
         */
        private float hours;
        private String lessonDescription;

        public String getLessonDate() {
            return lessonDate;
        }

        public String getBeginAt() {
            return beginAt;
        }

        public String getEndAt() {
            return endAt;
        }

        public float getHours() {
            return hours;
        }

        public String getLessonDescription() {
            return lessonDescription;
        }
    }

    public static class AttendanceListBean {
        private int userId;
        private String nameZh;
        private String nameEn;
        private String userIcon;
        private float hours;

        /**
         * 1 present
         */
        private int status;

        /**
         * not picked in a students chooser
         */
        public boolean notSelected;

        public int getUserId() {
            return userId;
        }

        public String getNameZh() {
            return nameZh;
        }

        public String getNameEn() {
            return nameEn;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public float getHours() {
            return hours;
        }

        /**
         * Stores any float with no range check, replacing the parsed value.
         */
        public void setHours(float hours) {
            this.hours = hours;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Stores any int unchecked; the field's comment gives a meaning only to 1.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
