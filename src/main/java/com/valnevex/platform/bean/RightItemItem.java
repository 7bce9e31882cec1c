/*
 * Holds one right-hand item with optional text and image strings, filled by Gson from the ItemText
 * and ItemImg keys and parceled as two strings in a fixed order.
 */
package com.valnevex.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class RightItemItem implements Parcelable {

    @SerializedName("ItemText")
    @Nullable
    public String itemText;
    @SerializedName("ItemImg")
    @Nullable
    public String  itemImg;

    protected RightItemItem(Parcel in) {
        // Reads itemText before itemImg to match writeToParcel; swapping one side would swap the
        // two values on the receiving end.
        itemText = in.readString();
        itemImg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemText);
        dest.writeString(itemImg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RightItemItem> CREATOR = new Creator<RightItemItem>() {
        @Override
        public RightItemItem createFromParcel(Parcel in) {
            return new RightItemItem(in);
        }

        @Override
        public RightItemItem[] newArray(int size) {
            return new RightItemItem[size];
        }
    };
}
