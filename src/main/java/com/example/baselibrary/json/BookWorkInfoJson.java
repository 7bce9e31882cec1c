/*
 * Holds a book work and its questions as filled in by Gson, which sets the private fields by
 * reflection and takes the JSON keys from the field names. Across a Parcel the whole object
 * travels as one JSON string: writeToParcel serializes it and CREATOR parses it back, so both
 * sides must keep the same field names.
 */
package com.example.baselibrary.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Answer of getBookWorkInfo: a book work and its questions.
 */
public class BookWorkInfoJson implements Parcelable {
    private WorkBean work;
    private List<QuestionJson> questionList;

    public WorkBean getWork() {
        return work;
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
        // Nothing but a string is written, so no file descriptors are reported.
        return 0;
    }

    public static final Creator<BookWorkInfoJson> CREATOR = new Creator<BookWorkInfoJson>() {
        @Override
        public BookWorkInfoJson createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), BookWorkInfoJson.class);
        }

        @Override
        public BookWorkInfoJson[] newArray(int size) {
            return new BookWorkInfoJson[size];
        }
    };

    /**
     * Not Parcelable itself; it crosses a Parcel only inside the parent's JSON text.
     */
    public static class WorkBean {
        private int workId;
        private String title;

        /**
         * resource root of the questions
         */
        private String res;

        public int getWorkId() {
            return workId;
        }

        public String getTitle() {
            return title;
        }

        public String getRes() {
            return res;
        }
    }
}
