/*
 * Holds a work as loaded for the student: the work itself, its report scores, a per-question list
 * and the answer's current time. The object can be passed between Android components as a
 * Parcelable. writeToParcel turns the whole object into one JSON string with Gson, and CREATOR
 * parses that string back into a new instance. The nested classes need no Parcelable code of their
 * own because they travel inside that string.
 */
package com.valnevex.platform.bean.assignment_json;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Answer of getWorkInfo: a work as the student sees it before doing it.
 */
public class WorkInfoJson implements Parcelable {
    private String status;
    private long currentTime;
    private RoomWorkBean roomWork;
    private WorkReportBean workReport;
    private List<QuestionListBean> questionList;

    public String getStatus() {
        return status;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public RoomWorkBean getRoomWork() {
        return roomWork;
    }

    public WorkReportBean getWorkReport() {
        return workReport;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    /**
     * Crosses a Parcel as its JSON text, so every field, nested ones included, comes back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson names each JSON key after the Java field and leaves out static fields such as
        // CREATOR. Because both ends use this same class, renaming a field changes the parceled
        // text but not the result of the round trip.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<WorkInfoJson> CREATOR = new Creator<WorkInfoJson>() {
        @Override
        public WorkInfoJson createFromParcel(Parcel in) {
            // Reads back exactly the one string written above; any extra write in writeToParcel
            // needs a matching read here, in the same order.
            return new Gson().fromJson(in.readString(), WorkInfoJson.class);
        }

        @Override
        public WorkInfoJson[] newArray(int size) {
            return new WorkInfoJson[size];
        }
    };

    public static class RoomWorkBean {
        private String title;
        private String description;
        private int workId;

        /**
         * 2 custom course review
         */
        private int type;
        private long endTime;

        /**
         * JSON array text; for custom course reviews its first entry is a ContentBean
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getWorkId() {
            return workId;
        }

        public int getType() {
            return type;
        }

        public long getEndTime() {
            return endTime;
        }

        /**
         * Returns the raw text, so a caller must parse it again to get the entries. Inside the
         * parceled JSON it travels as an escaped string and comes back unchanged.
         */
        public String getContent() {
            return content;
        }
    }

    public static class WorkReportBean {
        private int checked;
        private int score;
        private int hasObject;
        private int scoreObject;
        private int hasSubject;
        private int scoreSubject;

        public int getChecked() {
            return checked;
        }

        public int getScore() {
            return score;
        }

        public int getHasObject() {
            return hasObject;
        }

        public int getScoreObject() {
            return scoreObject;
        }

        public int getHasSubject() {
            return hasSubject;
        }

        public int getScoreSubject() {
            return scoreSubject;
        }
    }

    public static class QuestionListBean {
        private int type;
        private String title;
        private int finished;
        private int score;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public int getFinished() {
            return finished;
        }

        public int getScore() {
            return score;
        }
    }
}
