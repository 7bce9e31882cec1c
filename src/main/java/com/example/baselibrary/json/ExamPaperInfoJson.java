/*
 * Holds an exam paper and its questions, filled by Gson from a JSON answer with field names as
 * keys. writeToParcel turns the whole object, nested PaperBean and questions included, into one
 * JSON string, and CREATOR parses that string back with a new Gson; both sides read and write the
 * same single string.
 */
package com.example.baselibrary.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Answer of getExamPaperInfo: a paper and its questions.
 */
public class ExamPaperInfoJson implements Parcelable {
    private PaperBean paper;
    private List<QuestionJson> questionList;

    public PaperBean getPaper() {
        return paper;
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

    public static final Creator<ExamPaperInfoJson> CREATOR = new Creator<ExamPaperInfoJson>() {
        @Override
        public ExamPaperInfoJson createFromParcel(Parcel in) {
            // A Parcel not written by writeToParcel above won't parse here.
            return new Gson().fromJson(in.readString(), ExamPaperInfoJson.class);
        }

        @Override
        public ExamPaperInfoJson[] newArray(int size) {
            return new ExamPaperInfoJson[size];
        }
    };

    /**
     * Reaches a Parcel only inside the parent's JSON text.
     */
    public static class PaperBean {
        private int paperId;
        private String title;
        private String resDir;

        public int getPaperId() {
            return paperId;
        }

        public String getTitle() {
            return title;
        }

        public String getResDir() {
            return resDir;
        }
    }
}
