package com.valnevex.platform.bean.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Answer of getParentLetterContent: a parents' letter as a message shows it.
 */
public class ParentLetterJson implements Parcelable {
    private String title;
    private String letterContent;
    private String extraContent;

    public String getTitle() {
        return title;
    }

    public String getLetterContent() {
        return letterContent;
    }

    public String getExtraContent() {
        return extraContent;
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

    public static final Creator<ParentLetterJson> CREATOR = new Creator<ParentLetterJson>() {
        @Override
        public ParentLetterJson createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ParentLetterJson.class);
        }

        @Override
        public ParentLetterJson[] newArray(int size) {
            return new ParentLetterJson[size];
        }
    };
}
