/*
 * Holds one listening entry made of eleven string fields: a class id, two type values, three title
 * values and five path values, which Gson fills from keys matching the field names. The entry can
 * be passed through a Parcel. The constructor and writeToParcel both handle the fields in their
 * declaration order, so the three sequences must stay aligned when a field is added.
 */
package com.valnevex.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ListenJson implements Parcelable {

    /**
     * The fields are declared below this constructor, but what matters is that this read order
     * matches writeToParcel exactly: ClassId first, Sup last.
     */
    protected ListenJson(Parcel in) {
        ClassId = in.readString();
        Type = in.readString();
        Type_Slave = in.readString();
        Title = in.readString();
        Title_CN = in.readString();
        Title_Mp3 = in.readString();
        Img = in.readString();
        Mp3 = in.readString();
        Lrc = in.readString();
        Que = in.readString();
        Sup = in.readString();
    }

    public static final Creator<ListenJson> CREATOR = new Creator<ListenJson>() {
        @Override
        public ListenJson createFromParcel(Parcel in) {
            return new ListenJson(in);
        }

        @Override
        public ListenJson[] newArray(int size) {
            return new ListenJson[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is written as a string, so values that look numeric, such as Type_Slave, stay
     * text across the Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ClassId);
        dest.writeString(Type);
        dest.writeString(Type_Slave);
        dest.writeString(Title);
        dest.writeString(Title_CN);
        dest.writeString(Title_Mp3);
        dest.writeString(Img);
        dest.writeString(Mp3);
        dest.writeString(Lrc);
        dest.writeString(Que);
        dest.writeString(Sup);
    }

    /**
     * ClassId : PEP3
     * Type : 5-6
     * Type_Slave : 8
     * Title : PEP短文听力八
     * Title_CN : /三年级上/unit6/PEP三年级听力A - 副本
     * Title_Mp3 : /youjiao/audio/3A/ClassReplay $75.mp3
     * Img : /listen音频
     * Mp3 : //三年级上/unit6/18.mp3
     * Lrc : //三年级上/unit6/18-1.lrc
     * Que : /听力/Testmp3/PEP3/18.mp3
     * Sup : /听力/Testmp3/PEP3/18.mp3
     */



    public String ClassId;
    /**
     * Type is a String; sample values like 5-6 could not be held in a number field.
     */
    public String Type;
    public String Type_Slave;
    public String Title;
    public String Title_CN;
    public String Title_Mp3;
    public String Img;
    public String Mp3;
    public String Lrc;
    public String Que;
    public String Sup;

}
