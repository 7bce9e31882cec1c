/*
 * Holds the works of one getBookWorkList answer and can cross an Android Parcel whole, written as
 * one JSON string by writeToParcel and parsed back by CREATOR.
 */
package com.valnevex.platform.bean.myclass_json;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Answer of getBookWorkList: the prepared works of a book.
 */
public class BookWorkListJson implements Parcelable {
    /**
     * A missing key leaves this null, and Gson omits null fields, so it stays null after the round
     * trip.
     */
    private List<WorkListBean> workList;

    public List<WorkListBean> getWorkList() {
        return workList;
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

    public static final Creator<BookWorkListJson> CREATOR = new Creator<BookWorkListJson>() {
        @Override
        public BookWorkListJson createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), BookWorkListJson.class);
        }

        @Override
        public BookWorkListJson[] newArray(int size) {
            return new BookWorkListJson[size];
        }
    };

    public static class WorkListBean {
        /**
         * 0 when absent, which cannot be told apart from a work id of 0 sent by the server.
         */
        private int workId;
        private String title;

        public int getWorkId() {
            return workId;
        }

        public String getTitle() {
            return title;
        }
    }
}
