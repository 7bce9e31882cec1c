package com.example.baselibrary.q_bean;

import android.os.Parcel;

import com.google.gson.Gson;

/**
 * 多种题目转换
 */

public class QTypeJson extends QType1Json {
    //{"Type":"1","Ordinal":1,"M_Text":"","M_Audio":"","M_AudioText":"","M_Img":"M_Img.png","SingleChoice":
    // [{"ChoiceText":"Choice1","ChoiceImg":"Choice-1.png"},
    // {"ChoiceText":"Choice2","ChoiceImg":"Choice-1.png"},
    // {"ChoiceText":"Choice3","ChoiceImg":"Choice-1.png"},
    // {"ChoiceText":"Choice4","ChoiceImg":"Choice-1.png"},
    // {"ChoiceText":"Choice5","ChoiceImg":""}]}

    public static final Creator<QTypeJson> CREATOR = new Creator<QTypeJson>() {
        @Override
        public QTypeJson createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), QTypeJson.class);
        }

        @Override
        public QTypeJson[] newArray(int size) {
            return new QTypeJson[size];
        }
    };

    /**
     * Crosses a Parcel as its JSON text, so the lists of every question type come back. A subclass
     * gives a CREATOR of its own, or it comes back as a QTypeJson.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }
}
