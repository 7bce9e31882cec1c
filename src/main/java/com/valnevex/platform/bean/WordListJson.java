/*
 * Holds a word list: header strings, an int Language and a Content list of ContentBean entries.
 * ContentBean is both Serializable and Parcelable, and the two paths differ. The parcel carries
 * only its eight text fields, while Java serialization also keeps the non-transient UI fields.
 */
package com.valnevex.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class WordListJson implements Serializable {

    /**
     * WordListJson itself is only Serializable, so the Content list is serialized with it;
     * ContentBean must therefore stay Serializable.
     */
    public List<ContentBean> Content;
    public String ClassId;
    public String Type;
    public String Type_Slave;
    public String Title;
    public String Title_CN;
    public String Img;
    public int Language;
    public String Mp3;
    public String Que;
    public String Sup;

    public static class ContentBean implements Serializable,Parcelable {
        public String word;
        public String mp3;
        public String explain;
        public String Cn;
        public String Img;
        public String eg;
        public String eg_cn;
        public String eg_mp3;

        // UI state, not written to the parcel
        public boolean isMusicPlaying;
        public boolean isRecording;
        public boolean isRecorded;
        public boolean isSelected;
        /**
         * Field initializers run in both constructors, so a bean made with new ContentBean() or
         * rebuilt from a parcel starts with score -1.
         */
        public int score=-1;
        public String audioPath="";
        public boolean isMiss;

        /**
         * Reads the eight strings in writeToParcel's order. The UI fields are not read, so they
         * keep their initial values.
         */
        protected ContentBean(Parcel in) {
            word = in.readString();
            mp3 = in.readString();
            explain = in.readString();
            Cn = in.readString();
            Img = in.readString();
            eg = in.readString();
            eg_cn = in.readString();
            eg_mp3 = in.readString();
        }

        public ContentBean(){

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(word);
            parcel.writeString(mp3);
            parcel.writeString(explain);
            parcel.writeString(Cn);
            parcel.writeString(Img);
            parcel.writeString(eg);
            parcel.writeString(eg_cn);
            parcel.writeString(eg_mp3);
        }
    }
}
