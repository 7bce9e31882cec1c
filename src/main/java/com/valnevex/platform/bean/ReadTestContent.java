/*
 * Models a reading test. The top level holds title, translated title, image and audio strings,
 * plus a list of question entries. Each entry holds type, prompt, translation and media strings,
 * an int Right and a list of AnsBean entries. The outer class and ContentBean are Parcelable; each
 * writes its fields in declaration order and reads them back in that order through its
 * constructor.
 */
package com.valnevex.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReadTestContent implements Parcelable {

    public String Title;
    public String Title_CN;
    public String Img;
    public String Mp3;
    public List<ContentBean> Content;

    protected ReadTestContent(Parcel in) {
        Title = in.readString();
        Title_CN = in.readString();
        Img = in.readString();
        Mp3 = in.readString();
        // Rebuilt through ContentBean.CREATOR, so the element type must match what writeTypedList
        // wrote last.
        Content = in.createTypedArrayList(ContentBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(Title_CN);
        dest.writeString(Img);
        dest.writeString(Mp3);
        dest.writeTypedList(Content);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field carries a file descriptor.
        return 0;
    }

    public static final Creator<ReadTestContent> CREATOR = new Creator<ReadTestContent>() {
        @Override
        public ReadTestContent createFromParcel(Parcel in) {
            return new ReadTestContent(in);
        }

        @Override
        public ReadTestContent[] newArray(int size) {
            return new ReadTestContent[size];
        }
    };

    public static class ContentBean implements Parcelable {

        public String Type;
        public String Que;
        public String Cn;
        public String Img;
        public String Mp3;
        public String Mp3text;
        public int Right;
        public List<AnsBean> Ans;

        protected ContentBean(Parcel in) {
            Type = in.readString();
            Que = in.readString();
            Cn = in.readString();
            Img = in.readString();
            Mp3 = in.readString();
            Mp3text = in.readString();
            // Right is the only int and goes last, after the six strings, in both this constructor
            // and writeToParcel.
            Right = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Type);
            dest.writeString(Que);
            dest.writeString(Cn);
            dest.writeString(Img);
            dest.writeString(Mp3);
            dest.writeString(Mp3text);
            dest.writeInt(Right);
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

        /**
         * Plain holder of four strings for one AnsBean entry, with no Parcel support of its own.
         */
        public static class AnsBean {

            public String En;
            public String Cn;
            public String Img;
            public String Mp3;
        }
    }
}
