/*
 * Gson builds this from the getCheckInRecordList answer: month totals, two counts and the list of
 * lesson records. Only RecordsBean implements Parcelable, so a single record can cross a Parcel as
 * one JSON string, while the totals cannot.
 */
package com.valnevex.platform.bean.myclass_json;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Answer of getCheckInRecordList: a student's attendance in a month.
 */
public class CalendarInfoJson {
    private String status;
    /**
     * Both floats, so fractional hours such as 7.5 parse; each is 0 when its key is missing.
     */
    private float remainHours;
    private float monthTotalHours;
    private int abnormalCount;
    private int makeupCount;
    /**
     * Null rather than empty when the key is missing.
     */
    private List<RecordsBean> records;

    public String getStatus() {
        return status;
    }

    public float getRemainHours() {
        return remainHours;
    }

    public float getMonthTotalHours() {
        return monthTotalHours;
    }

    public int getAbnormalCount() {
        return abnormalCount;
    }

    public int getMakeupCount() {
        return makeupCount;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Parcelable {

        /**
         * "yyyy-MM-dd"
         */
        private String lessonDate;
        private String beginAt;
        private String endAt;
        /**
         * userHours, not hours as in the attendance list lessons; Gson only fills it from a key
         * spelled userHours.
         */
        private float userHours;
        /**
         * An int read as sent; this class attaches no meaning to its values.
         */
        private int status;

        public String getLessonDate() {
            return lessonDate;
        }

        public String getBeginAt() {
            return beginAt;
        }

        public String getEndAt() {
            return endAt;
        }

        public float getUserHours() {
            return userHours;
        }

        public int getStatus() {
            return status;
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

        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel in) {
                // Expects the string written by writeToParcel; fields absent from it come back as
                // 0 or null.
                return new Gson().fromJson(in.readString(), RecordsBean.class);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };
    }
}
