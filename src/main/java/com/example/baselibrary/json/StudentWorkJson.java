package com.example.baselibrary.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Answer of loadWork / loadStudentWork: a work as the student does it.
 */
public class StudentWorkJson implements Parcelable {
    private String status;

    /**
     * 1 once the teacher checked it
     */
    private int checked;
    private RoomWorkBean roomWork;
    private List<QuestionJson> questionList;

    public String getStatus() {
        return status;
    }

    public int getChecked() {
        return checked;
    }

    public RoomWorkBean getRoomWork() {
        return roomWork;
    }

    public List<QuestionJson> getQuestionList() {
        return questionList;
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

    public static final Creator<StudentWorkJson> CREATOR = new Creator<StudentWorkJson>() {
        @Override
        public StudentWorkJson createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), StudentWorkJson.class);
        }

        @Override
        public StudentWorkJson[] newArray(int size) {
            return new StudentWorkJson[size];
        }
    };

    public static class RoomWorkBean {
        private String workRes;

        public String getWorkRes() {
            return workRes;
        }
    }
}
