/*
 * Models a speaking test. The top level holds title, translated title, image and audio strings,
 * with a list of question entries. Each entry holds type, prompt, translation and media strings,
 * an int Right and a list of AnsBean entries, and each AnsBean holds text, translation, image and
 * audio. All three nested levels implement Parcelable. Each writes its fields in declaration order
 * and reads them back in that order through a protected constructor reached from its CREATOR.
 */
package com.valnevex.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SpeakTestContent implements Parcelable {

    public String Title;
    public String Title_CN;
    public String Img;
    public String Mp3;
    public List<ContentBean> Content;


    protected SpeakTestContent(Parcel in) {
        // Reads the four strings in the order writeToParcel writes them: Title, Title_CN, Img,
        // Mp3.
        Title = in.readString();
        Title_CN = in.readString();
        Img = in.readString();
        Mp3 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(Title_CN);
        dest.writeString(Img);
        dest.writeString(Mp3);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field here holds a file descriptor.
        return 0;
    }

    public static final Creator<SpeakTestContent> CREATOR = new Creator<SpeakTestContent>() {
        @Override
        public SpeakTestContent createFromParcel(Parcel in) {
            return new SpeakTestContent(in);
        }

        @Override
        public SpeakTestContent[] newArray(int size) {
            return new SpeakTestContent[size];
        }
    };

    /**
     * One test question; its six strings are followed by the int Right, in the same sequence on
     * read and on write.
     */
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
         * One AnsBean entry of four strings, parceled in the order En, Cn, Img, Mp3; its CREATOR
         * lets a list of these entries be rebuilt with createTypedArrayList.
         */
        public static class AnsBean implements Parcelable {

            public String En;
            public String Cn;
            public String Img;
            public String Mp3;

            protected AnsBean(Parcel in) {
                En = in.readString();
                Cn = in.readString();
                Img = in.readString();
                Mp3 = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(En);
                dest.writeString(Cn);
                dest.writeString(Img);
                dest.writeString(Mp3);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<AnsBean> CREATOR = new Creator<AnsBean>() {
                @Override
                public AnsBean createFromParcel(Parcel in) {
                    return new AnsBean(in);
                }

                // Returns a typed array of the requested size with null slots, which the
                // Parcelable machinery then fills.
                @Override
                public AnsBean[] newArray(int size) {
                    return new AnsBean[size];
                }
            };
        }
    }
}
