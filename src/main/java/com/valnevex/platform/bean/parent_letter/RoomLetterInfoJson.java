/*
 * Holds a sent letter (title, content and extra) and the students it reached (name and icon), and
 * crosses an Android Parcel as one Gson JSON string. Writing and reading stay paired:
 * writeToParcel writes one string and CREATOR reads one string. Any extra parcel write placed
 * before that string must be read back in the same order.
 */
package com.valnevex.platform.bean.parent_letter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Answer of getRoomLetterInfo: a sent letter and the students it went to.
 */
public class RoomLetterInfoJson implements Parcelable {
    private RoomLetterBean roomLetter;
    /**
     * Null if absent; Gson leaves null fields out when writing, so the field comes back null after
     * a Parcel round trip.
     */
    private List<StudentListBean> studentList;

    public RoomLetterBean getRoomLetter() {
        return roomLetter;
    }

    public List<StudentListBean> getStudentList() {
        return studentList;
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
        // 0, because no file descriptors are inside.
        return 0;
    }

    public static final Creator<RoomLetterInfoJson> CREATOR = new Creator<RoomLetterInfoJson>() {
        @Override
        public RoomLetterInfoJson createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), RoomLetterInfoJson.class);
        }

        @Override
        public RoomLetterInfoJson[] newArray(int size) {
            return new RoomLetterInfoJson[size];
        }
    };

    public static class RoomLetterBean {
        private String title;
        private String content;
        /**
         * Plain text; it is not parsed here.
         */
        private String extra;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getExtra() {
            return extra;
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
