/*
 * Base of the question class chain. It holds the dropdown form's choices as a list of option
 * lists, one inner list per dropdown; the sample has two lists of three. It implements Parcelable
 * with an empty read and write, so a Parcel round trip through this class alone gives
 * DropdownChoice null. QTypeJson overrides both to carry the data as JSON.
 */
package com.example.baselibrary.q_bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 下拉
 */

class QType4Json implements Parcelable {

    public QType4Json() {
    }

    /**
     * Reads nothing, matching the empty writeToParcel below.
     */
    protected QType4Json(Parcel in) {
    }

    public static final Creator<QType4Json> CREATOR = new Creator<QType4Json>() {
        @Override
        public QType4Json createFromParcel(Parcel in) {
            return new QType4Json(in);
        }

        @Override
        public QType4Json[] newArray(int size) {
            return new QType4Json[size];
        }
    };

    /**
     Type : 4
     Ordinal : 11
     M_Text : M_Text
     M_Audio : M_Audio.mp3
     M_AudioText : M_AudioText
     M_Img : M_Img.png
     DropdownChoice : [["choice1","choice2","choice3"],["choice1","choice2","choice3"]]
     */
    private List<List<String>> DropdownChoice;

    public List<List<String>> getDropdownChoice() {
        return DropdownChoice;
    }

    public void setDropdownChoice(List<List<String>> DropdownChoice) {
        this.DropdownChoice = DropdownChoice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
