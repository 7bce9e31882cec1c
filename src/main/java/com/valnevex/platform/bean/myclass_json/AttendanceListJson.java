/*
 * Gson builds this from the getRoomAttendanceList answer: the attendance method, the date range
 * and a list of lessons. Only LessonListBean implements Parcelable, so a single lesson, not the
 * whole answer, can cross a Parcel as one JSON string that CREATOR parses back.
 */
package com.valnevex.platform.bean.myclass_json;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Answer of getRoomAttendanceList: a class's lessons between two dates.
 */
public class AttendanceListJson {
    /**
     * An int read as sent; this class gives its values no meaning, and a missing key gives 0.
     */
    private int attendanceMethod;
    private String startDate;
    private String endDate;
    private List<LessonListBean> lessonList;

    public int getAttendanceMethod() {
        return attendanceMethod;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<LessonListBean> getLessonList() {
        return lessonList;
    }

    public static class LessonListBean implements Parcelable {
        private int lessonId;

        /**
         * "yyyy-MM-dd"
         */
        private String lessonDate;
        /**
         * Kept as raw strings; nothing here parses or checks them.
         */
        private String beginAt;
        private String endAt;
        private float hours;
        private int studentCount;
        /**
         * An int, not a boolean, so Gson accepts 0 or 1 here but rejects JSON true or false.
         */
        private int editable;

        public int getLessonId() {
            return lessonId;
        }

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

        public int getStudentCount() {
            return studentCount;
        }

        public int getEditable() {
            return editable;
        }

        /**
         * Crosses a Parcel as its JSON text, so every field, nested ones included, comes back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(new Gson().toJson(this));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LessonListBean> CREATOR = new Creator<LessonListBean>() {
            @Override
            public LessonListBean createFromParcel(Parcel in) {
                // Parses the one string writeToParcel wrote; fields absent from that JSON come
                // back as 0 or null.
                return new Gson().fromJson(in.readString(), LessonListBean.class);
            }

            @Override
            public LessonListBean[] newArray(int size) {
                return new LessonListBean[size];
            }
        };
    }
}
