/*
 * Models a speaking lesson as ten header fields, including an int Language, plus a list of lines
 * with text, translation, audio, image, icon and speaker strings. Both classes write their
 * parceled fields in a fixed order and read them back in that order. Each ContentBean also keeps
 * its own screen state on the entry itself: selection, recording and playback flags, a score, a
 * local audio path and a SpannableString.
 */
package com.valnevex.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import java.util.List;

public class SpeakContent implements Parcelable {

    public String ClassId;
    public String Type;
    public String Type_Slave;
    public String Title;
    public String Title_CN;
    public String Img;
    public String Mp3;
    public String Que;
    public String Sup;
    public int Language;
    public List<ContentBean> Content;


    protected SpeakContent(Parcel in) {
        ClassId = in.readString();
        Type = in.readString();
        Type_Slave = in.readString();
        Title = in.readString();
        Title_CN = in.readString();
        Img = in.readString();
        Mp3 = in.readString();
        Que = in.readString();
        Sup = in.readString();
        // Language is the only int in the header, and it sits between Sup and Content in both read
        // and write order.
        Language = in.readInt();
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
        dest.writeString(Que);
        dest.writeString(Sup);
        dest.writeInt(Language);
        dest.writeTypedList(Content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpeakContent> CREATOR = new Creator<SpeakContent>() {
        @Override
        public SpeakContent createFromParcel(Parcel in) {
            return new SpeakContent(in);
        }

        @Override
        public SpeakContent[] newArray(int size) {
            return new SpeakContent[size];
        }
    };

    public static class ContentBean implements Parcelable {

        public String En;
        public String Cn;
        public String Mp3;
        public String Img;
        public String Icon;
        public String Speaker;

        // UI state below is not parceled
        public boolean isSelected;
        public boolean isRecording;
        public boolean isRecorded;
        public boolean isMusicPlaying;
        public boolean isMiss;
        /**
         * Starts at -1, not 0. A ContentBean rebuilt from a Parcel also gets -1 here and an empty
         * audioPath, because field initializers run before the constructor body and the Parcel
         * holds neither value.
         */
        public int score = -1;
        public String audioPath = "";
        public boolean isAudioPlaying;
        /**
         * Stays null on any entry built by the Parcel constructor, since nothing there assigns it.
         */
        public SpannableString mSpannableString;
        protected ContentBean(Parcel in) {
            // Reads just the six content strings, in the order writeToParcel writes them: En, Cn,
            // Mp3, Img, Icon, Speaker.
            En = in.readString();
            Cn = in.readString();
            Mp3 = in.readString();
            Img = in.readString();
            Icon = in.readString();
            Speaker = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(En);
            dest.writeString(Cn);
            dest.writeString(Mp3);
            dest.writeString(Img);
            dest.writeString(Icon);
            dest.writeString(Speaker);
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
