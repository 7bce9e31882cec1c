/*
 * Carries a lesson test as a tree that can be passed between Android components through a Parcel:
 * LessonTestContent holds title, image and audio strings plus a list of ContentBean items, and
 * each ContentBean holds its own strings, an int Right and a list of AnsBean entries. Each level
 * writes its fields in writeToParcel and reads them back in its Parcel constructor, which is
 * reached through its static CREATOR. The outer writer calls writeTypedList on its child list,
 * which calls each child's writeToParcel, so the whole tree is flattened depth first and rebuilt
 * in the same order.
 */
package com.valnevex.platform.bean.study;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Fields are public and unvalidated, so any of them may be null. A null Content list survives a
 * round trip as null, because writeTypedList writes a -1 marker for it and createTypedArrayList
 * returns null on reading that marker.
 */
public class LessonTestContent implements Parcelable {

    public String Title;
    public String Title_CN;
    public String Img;
    public String Mp3;
    public List<ContentBean> Content;

    /**
     * Reads fields in exactly the order writeToParcel writes them (Title, Title_CN, Img, Mp3,
     * Content). A parcel has no field names, so reordering either side shifts every value that
     * follows.
     */
    protected LessonTestContent(Parcel in) {
        Title = in.readString();
        Title_CN = in.readString();
        Img = in.readString();
        Mp3 = in.readString();
        Content = in.createTypedArrayList(ContentBean.CREATOR);
    }


    public static class ContentBean implements Parcelable {

        public String Type;
        public String Que;
        public String Cn;
        public String Img;
        public String Mp3;
        public String Mp3text;
        public int Right;
        public List<AnsBean> Ans;

        /**
         * Must mirror writeToParcel: six strings in this order, then the int Right, then the Ans
         * list last. Moving readInt breaks every later read.
         */
        protected ContentBean(Parcel in) {
            Type = in.readString();
            Que = in.readString();
            Cn = in.readString();
            Img = in.readString();
            Mp3 = in.readString();
            Mp3text = in.readString();
            Right = in.readInt();
            Ans = in.createTypedArrayList(AnsBean.CREATOR);
        }

        /**
         * The framework finds CREATOR by that exact name, so it must stay public static final.
         * newArray returns an array whose slots are all null.
         */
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
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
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
            dest.writeTypedList(Ans);
        }

        public static class AnsBean implements Parcelable {

            public String En;
            public String Cn;
            public String Img;
            public String Mp3;

            /**
             * Reads the four strings in the same order that writeToParcel below writes them: En,
             * Cn, Img, Mp3.
             */
            protected AnsBean(Parcel in) {
                En = in.readString();
                Cn = in.readString();
                Img = in.readString();
                Mp3 = in.readString();
            }

            public static final Creator<AnsBean> CREATOR = new Creator<AnsBean>() {
                @Override
                public AnsBean createFromParcel(Parcel in) {
                    return new AnsBean(in);
                }

                @Override
                public AnsBean[] newArray(int size) {
                    return new AnsBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(En);
                dest.writeString(Cn);
                dest.writeString(Img);
                dest.writeString(Mp3);
            }
        }
    }

    public static final Creator<LessonTestContent> CREATOR = new Creator<LessonTestContent>() {
        @Override
        public LessonTestContent createFromParcel(Parcel in) {
            return new LessonTestContent(in);
        }

        @Override
        public LessonTestContent[] newArray(int size) {
            return new LessonTestContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(Title_CN);
        dest.writeString(Img);
        dest.writeString(Mp3);
        // Written last to match the constructor, which reads Content after the four strings; each
        // element writes itself through ContentBean.writeToParcel.
        dest.writeTypedList(Content);
    }
}
