/*
 * Holds one letter's title and content, and passes through an Android Parcel by turning itself
 * into Gson JSON text and back.
 */
package com.valnevex.platform.bean.parent_letter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Answer of getBookLetterInfo.
 */
public class BookLetterInfoJson implements Parcelable {
    private LetterBean letter;

    public LetterBean getLetter() {
        return letter;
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
        // No file descriptors are written, so the flag set is 0.
        return 0;
    }

    /**
     * Static, so Gson leaves it out of the JSON that writeToParcel makes.
     */
    public static final Creator<BookLetterInfoJson> CREATOR = new Creator<BookLetterInfoJson>() {
        @Override
        public BookLetterInfoJson createFromParcel(Parcel in) {
            // Reads the single string that writeToParcel wrote and builds a fresh object from it.
            return new Gson().fromJson(in.readString(), BookLetterInfoJson.class);
        }

        @Override
        public BookLetterInfoJson[] newArray(int size) {
            return new BookLetterInfoJson[size];
        }
    };

    public static class LetterBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
