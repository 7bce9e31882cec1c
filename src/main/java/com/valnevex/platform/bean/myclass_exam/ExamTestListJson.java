/*
 * Holds the papers of one getExamTestList answer as Gson builds them, and lets that object travel
 * through an Android Parcel. writeToParcel turns the whole object into one JSON string and CREATOR
 * parses that string back, so both sides rely on the same Gson field mapping.
 */
package com.valnevex.platform.bean.myclass_exam;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Answer of getExamTestList: the papers of a book.
 */
public class ExamTestListJson implements Parcelable {
    /**
     * Null when the answer lacks a paperList key; Gson leaves nulls out of its JSON, so it is null
     * again after a Parcel round trip.
     */
    private List<PaperListBean> paperList;

    public List<PaperListBean> getPaperList() {
        return paperList;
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

    public static final Creator<ExamTestListJson> CREATOR = new Creator<ExamTestListJson>() {
        @Override
        public ExamTestListJson createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ExamTestListJson.class);
        }

        @Override
        public ExamTestListJson[] newArray(int size) {
            return new ExamTestListJson[size];
        }
    };

    public static class PaperListBean {
        private int paperId;
        private String title;

        public int getPaperId() {
            return paperId;
        }

        public String getTitle() {
            return title;
        }
    }
}
