/*
 * Models a reading lesson as nine string fields plus a list of explanation entries, each with
 * text, translation, image and audio strings. Both classes implement Parcelable by writing every
 * field in declaration order and reading the fields back in that same order. The outer object
 * writes its Content list with writeTypedList, so reading it back goes through
 * ContentBean.CREATOR. A mismatch in order between a constructor and its writeToParcel would shift
 * every later value.
 */
package com.valnevex.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReadJson implements Parcelable {

    public String ClassId;
    public String Type;
    public String Type_Slave;
    public String Title;
    public String Title_CN;
    public String Img;
    public String Mp3;
    public String Sup;
    public String Que;
    public List<ContentBean> Content;

    protected ReadJson(Parcel in) {
        ClassId = in.readString();
        Type = in.readString();
        Type_Slave = in.readString();
        Title = in.readString();
        Title_CN = in.readString();
        Img = in.readString();
        Mp3 = in.readString();
        Sup = in.readString();
        Que = in.readString();
        // Must stay the last read, to match writeTypedList as the last write; a null list written
        // there comes back as null here.
        Content = in.createTypedArrayList(ContentBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ClassId);
        dest.writeString(Type);
        dest.writeString(Type_Slave);
        dest.writeString(Title);
        dest.writeString(Title_CN);
        dest.writeString(Img);
        dest.writeString(Mp3);
        dest.writeString(Sup);
        dest.writeString(Que);
        dest.writeTypedList(Content);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<ReadJson> CREATOR = new Creator<ReadJson>() {
        @Override
        public ReadJson createFromParcel(Parcel in) {
            return new ReadJson(in);
        }

        @Override
        public ReadJson[] newArray(int size) {
            return new ReadJson[size];
        }
    };

    /**
     * One explanation entry; its five strings are written and read in one fixed order, and the
     * outer class rebuilds a list of these entries through this CREATOR.
     */
    public static class ContentBean implements Parcelable {

        public String Explain;
        public String Explain_cn;
        public String Explain_img;
        public String Explain_mp3;
        public String Explain_mp3text;

        protected ContentBean(Parcel in) {
            Explain = in.readString();
            Explain_cn = in.readString();
            Explain_img = in.readString();
            Explain_mp3 = in.readString();
            Explain_mp3text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Explain);
            dest.writeString(Explain_cn);
            dest.writeString(Explain_img);
            dest.writeString(Explain_mp3);
            dest.writeString(Explain_mp3text);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };
    }
}
