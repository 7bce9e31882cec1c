/*
 * Pairs an int set id with a title, mapped by Gson from the setId and title keys, and parcels both
 * fields.
 */
package com.valnevex.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SetListBean implements Parcelable {
    @SerializedName("setId")
    public int setId;
    @SerializedName("title")
    public String title;

    protected SetListBean(Parcel in) {
        // The int is read first and the string second, mirroring writeToParcel; reversing one side
        // would misread the Parcel.
        setId = in.readInt();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(setId);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SetListBean> CREATOR = new Creator<SetListBean>() {
        @Override
        public SetListBean createFromParcel(Parcel in) {
            return new SetListBean(in);
        }

        @Override
        public SetListBean[] newArray(int size) {
            return new SetListBean[size];
        }
    };
}
