/*
 * Carries one video entry as eleven strings and copies it across a Parcel. Its only constructor
 * takes a Parcel and reads the fields in the same order writeToParcel writes them.
 */
package com.valnevex.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoJson implements Parcelable {
    public String ClassId;
    public String Type;
    public String Type_Slave;
    public String Title;
    public String Title_CN;
    public String Title_Mp3;
    public String Img;

    protected VideoJson(Parcel in) {
        ClassId = in.readString();
        Type = in.readString();
        Type_Slave = in.readString();
        Title = in.readString();
        Title_CN = in.readString();
        Title_Mp3 = in.readString();
        Img = in.readString();
        // video, Lrc, Que and Sup are declared at the end of the class but are parceled right
        // after Img, as the last four strings. A new field must go at the same position in both
        // methods.
        video = in.readString();
        Lrc = in.readString();
        Que = in.readString();
        Sup = in.readString();
    }

    public static final Creator<VideoJson> CREATOR = new Creator<VideoJson>() {
        @Override
        public VideoJson createFromParcel(Parcel in) {
            return new VideoJson(in);
        }

        @Override
        public VideoJson[] newArray(int size) {
            return new VideoJson[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ClassId);
        parcel.writeString(Type);
        parcel.writeString(Type_Slave);
        parcel.writeString(Title);
        parcel.writeString(Title_CN);
        parcel.writeString(Title_Mp3);
        parcel.writeString(Img);
        parcel.writeString(video);
        parcel.writeString(Lrc);
        parcel.writeString(Que);
        parcel.writeString(Sup);
    }

    public String video;
    public String Lrc;
    public String Que;
    public String Sup;
}
