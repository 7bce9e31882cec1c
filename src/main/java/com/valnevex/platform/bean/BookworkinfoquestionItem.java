/*
 * Holds one question as Gson reads it: description, tag, numeric type, title, id, nested content
 * blocks and a three-level list of answer strings. It can be written to and rebuilt from a Parcel,
 * with the constructor and writeToParcel handling the same fields in the same order.
 */
package com.valnevex.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

public class BookworkinfoquestionItem implements Parcelable {
    @SerializedName("description")
    @Nullable
    public String description;
    @SerializedName("content")
    @Nullable
    public List<Content> contents;
    /**
     * The JSON key getMyTag fills the field tag.
     */
    @SerializedName("getMyTag")
    @Nullable
    public String tag;
    @SerializedName("type")
    public int type;
    @SerializedName("title")
    @Nullable
    public String title;
    /**
     * Nested three levels deep, matching the answer arrays of arrays of arrays in the question
     * JSON.
     */
    @SerializedName("answer")
    public List<List<List<String>>> bookworkinfoanswer;
    @SerializedName("questionId")
    public int questionId;

    /**
     * Reads questionId, description, tag, type and title in the order writeToParcel writes them.
     * Reordering only one side would misread ints as strings or the reverse.
     */
    protected BookworkinfoquestionItem(Parcel in) {
        questionId = in.readInt();
        description = in.readString();
        tag = in.readString();
        type = in.readInt();
        title = in.readString();
    }

    public static final Creator<BookworkinfoquestionItem> CREATOR = new Creator<BookworkinfoquestionItem>() {
        @Override
        public BookworkinfoquestionItem createFromParcel(Parcel in) {
            return new BookworkinfoquestionItem(in);
        }

        @Override
        public BookworkinfoquestionItem[] newArray(int size) {
            return new BookworkinfoquestionItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionId);
        dest.writeString(description);
        dest.writeString(tag);
        dest.writeInt(type);
        dest.writeString(title);
    }
}
