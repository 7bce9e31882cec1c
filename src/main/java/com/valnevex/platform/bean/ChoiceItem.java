/*
 * Holds one choice with optional text and image path, read from the ChoiceText and ChoiceImg keys,
 * and passes it through a Parcel as two strings.
 */
package com.valnevex.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ChoiceItem implements Parcelable {
    @SerializedName("ChoiceText")
    @Nullable
    public String choiceText;
    @SerializedName("ChoiceImg")
    @Nullable
    public String choiceImg;

    /**
     * Reads choiceText and then choiceImg, the same order writeToParcel uses. Swapping either side
     * would swap the two values.
     */
    protected ChoiceItem(Parcel in) {
        choiceText = in.readString();
        choiceImg = in.readString();
    }

    /**
     * createTypedArrayList and similar Parcel calls use this to rebuild ChoiceItem instances and
     * to allocate arrays of them.
     */
    public static final Creator<ChoiceItem> CREATOR = new Creator<ChoiceItem>() {
        @Override
        public ChoiceItem createFromParcel(Parcel in) {
            return new ChoiceItem(in);
        }

        @Override
        public ChoiceItem[] newArray(int size) {
            return new ChoiceItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(choiceText);
        dest.writeString(choiceImg);
    }
}
