/*
 * Holds the class work answer that Gson fills from JSON by field name. There are no setters, so
 * values come only from parsing. The whole object crosses a Parcel as one JSON string:
 * writeToParcel serialises it with Gson and CREATOR parses that string back. The nested beans
 * therefore need no Parcelable code of their own, and a new field travels through the Parcel as
 * long as Gson can map it.
 */
package com.example.baselibrary.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Answer of getRoomWorkInfo: a work given to a class, its students and questions.
 */
public class RoomWorkInfoJson implements Parcelable {
    private int currentTime;
    private RoomWorkBean roomWork;
    private List<StudentListBean> studentList;
    private List<QuestionJson> questionList;

    public int getCurrentTime() {
        return currentTime;
    }

    public RoomWorkBean getRoomWork() {
        return roomWork;
    }

    public List<StudentListBean> getStudentList() {
        return studentList;
    }

    public List<QuestionJson> getQuestionList() {
        return questionList;
    }

    /**
     * Crosses a Parcel as its JSON text, so every field, nested ones included, comes back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new Gson is made on each call. The string written here is exactly what
        // createFromParcel reads back, so both sides must use this same class.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoomWorkInfoJson> CREATOR = new Creator<RoomWorkInfoJson>() {
        @Override
        public RoomWorkInfoJson createFromParcel(Parcel in) {
            // Reads the single string that writeToParcel wrote; if that string is null, Gson
            // returns null instead of an object.
            return new Gson().fromJson(in.readString(), RoomWorkInfoJson.class);
        }

        @Override
        public RoomWorkInfoJson[] newArray(int size) {
            return new RoomWorkInfoJson[size];
        }
    };

    /**
     * Only the keys Gson finds in the roomWork object are set; any that are missing stay 0 or
     * null.
     */
    public static class RoomWorkBean {
        private int workId;

        /**
         * 2 custom course review
         */
        private int type;
        private String title;
        private String workDescription;
        private String bookWork;
        private int endTime;
        private String res;

        public int getWorkId() {
            return workId;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getWorkDescription() {
            return workDescription;
        }

        public String getBookWork() {
            return bookWork;
        }

        public int getEndTime() {
            return endTime;
        }

        public String getRes() {
            return res;
        }
    }

    public static class StudentListBean {
        private String userName;
        private String userIcon;

        public String getUserName() {
            return userName;
        }

        public String getUserIcon() {
            return userIcon;
        }
    }
}
