/*
 * Holds one item with optional text and image path, read from the ItemText and ItemImg keys, and
 * passes it through a Parcel as two strings.
 */
package com.valnevex.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class LeftItemItem implements Parcelable{
    @SerializedName("ItemText")
    @Nullable
    public String itemText;
    @SerializedName("ItemImg")
    @Nullable
    public String itemImg;

    /**
     * Reads itemText and then itemImg, the same order writeToParcel uses. Swapping either side
     * would swap the two values.
     */
    protected LeftItemItem(Parcel in) {
        itemText = in.readString();
        itemImg = in.readString();
    }

    /**
     * Parcel readers use this to rebuild LeftItemItem instances and to allocate arrays of them.
     */
    public static final Creator<LeftItemItem> CREATOR = new Creator<LeftItemItem>() {
        @Override
        public LeftItemItem createFromParcel(Parcel in) {
            return new LeftItemItem(in);
        }

        @Override
        public LeftItemItem[] newArray(int size) {
            return new LeftItemItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemText);
        dest.writeString(itemImg);
    }
}
