/*
 * Holds one content block keyed by a numeric Type, with optional image, audio, video, text and
 * title strings and a nested list of QListItem entries. Gson reads all of these from capitalized
 * JSON keys. Instances travel through a Parcel, and the constructor and writeToParcel use one
 * shared field order that differs from the declaration order.
 */
package com.valnevex.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Content implements Parcelable {
    @SerializedName("Type")
    public int type;

    @SerializedName("ImgTop")
    @Nullable
    public String imgTop;
    @SerializedName("Questionid")
    public int questionid;
    @SerializedName("AudioText")
    @Nullable
    public String audioText;
    @SerializedName("Audio")
    @Nullable
    public String audio;
    @SerializedName("Video")
    @Nullable
    public String video;
    @SerializedName("QList")
    @Nullable
    public List<QListItem> qList;
    @SerializedName("ImgLeft")
    @Nullable
    public String imgLeft;
    @SerializedName("ImgRight")
    @Nullable
    public String imgRight;
    @SerializedName("Text")
    @Nullable
    public String text;
    @SerializedName("Title")
    @Nullable
    public String title;

    /**
     * Reads type, imgTop, questionid, video, qList, title, audioText, text, audio, imgLeft and
     * imgRight in that order. writeToParcel must keep exactly this sequence, whatever order the
     * fields are declared in.
     */
    protected Content(Parcel in) {
        type = in.readInt();
        imgTop = in.readString();
        questionid = in.readInt();
        video = in.readString();
        // Each element is handed to QListItem.CREATOR, so QListItem's own read and write order
        // must also agree.
        qList = in.createTypedArrayList(QListItem.CREATOR);
        title = in.readString();
        audioText = in.readString();
        text = in.readString();
        audio = in.readString();
        imgLeft = in.readString();
        imgRight = in.readString();
    }

    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added to the class must be written here and read in the Parcel constructor at the
     * same position. A mismatch shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(imgTop);
        dest.writeInt(questionid);
        dest.writeString(video);
        dest.writeTypedList(qList);
        dest.writeString(title);
        dest.writeString(audioText);
        dest.writeString(text);
        dest.writeString(audio);
        dest.writeString(imgLeft);
        dest.writeString(imgRight);
    }
}
