/*
 * Holds one question item as public fields that Gson fills from the keys named in the
 * SerializedName annotations, and lets the item cross Android Parcel boundaries. The Parcel
 * constructor and writeToParcel must handle the eleven fields in exactly the same order, because a
 * Parcel carries no field names; a new field has to be inserted at the same position in both.
 */
package com.valnevex.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QListItem implements Parcelable {

    @SerializedName("Type")
    public String type;
    @SerializedName("M_Audio")
    @Nullable
    public String mAudio;
    @SerializedName("Choice")
    @Nullable
    public List<List<String>> choice;
    @SerializedName("M_AudioText")
    @Nullable
    public String mAudioText;
    @SerializedName("Ordinal")
    public int ordinal;
    /**
     * Has no SerializedName, so Gson matches it by the field name itself; it is still carried
     * through the Parcel like the rest.
     */
    @Nullable
    public String choose;
    @SerializedName("Choice1")
    @Nullable
    public List<ChoiceItem> choice2;
    @SerializedName("M_Text")
    @Nullable
    public String mText;
    @SerializedName("M_Img")
    @Nullable
    public String mImg;
    @SerializedName("LeftItem")
    @Nullable
    public List<LeftItemItem> leftItem;
    @SerializedName("RightItem")
    @Nullable
    public List<RightItemItem> rightItem;

    protected QListItem(Parcel in) {
        type = in.readString();
        mAudio = in.readString();
        // The order mirrors writeToParcel field by field: choice is read third and choice2 fourth,
        // even though they are declared apart.
        choice = in.readArrayList(QListItem.class.getClassLoader());
        choice2 = in.createTypedArrayList(ChoiceItem.CREATOR);
        mAudioText = in.readString();
        ordinal = in.readInt();
        mText = in.readString();
        mImg = in.readString();
        choose = in.readString();
        leftItem = in.createTypedArrayList(LeftItemItem.CREATOR);
        rightItem = in.createTypedArrayList(RightItemItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(mAudio);
        dest.writeList(choice);
        dest.writeTypedList(choice2);
        dest.writeString(mAudioText);
        dest.writeInt(ordinal);
        dest.writeString(mText);
        dest.writeString(mImg);
        dest.writeString(choose);
        dest.writeTypedList(leftItem);
        dest.writeTypedList(rightItem);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QListItem> CREATOR = new Creator<QListItem>() {
        @Override
        public QListItem createFromParcel(Parcel in) {
            return new QListItem(in);
        }

        @Override
        public QListItem[] newArray(int size) {
            return new QListItem[size];
        }
    };
}
