/*
 * Holds a list of letter ids and titles, and sends it across an Android Parcel as one Gson JSON
 * string.
 */
package com.valnevex.platform.bean.parent_letter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Answer of getBookLetterList.
 */
public class BookLetterListJson implements Parcelable {
    private List<LetterListBean> letterList;

    public List<LetterListBean> getLetterList() {
        return letterList;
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

    /**
     * Static, so Gson skips it when writeToParcel turns this object into JSON.
     */
    public static final Creator<BookLetterListJson> CREATOR = new Creator<BookLetterListJson>() {
        @Override
        public BookLetterListJson createFromParcel(Parcel in) {
            // Reads back exactly the one string written; a list with n letters returns as a new
            // list with the same n entries.
            return new Gson().fromJson(in.readString(), BookLetterListJson.class);
        }

        @Override
        public BookLetterListJson[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // expects.
            return new BookLetterListJson[size];
        }
    };

    public static class LetterListBean {
        private int letterId;
        private String title;

        public int getLetterId() {
            return letterId;
        }

        public String getTitle() {
            return title;
        }
    }
}
