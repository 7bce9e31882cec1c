/*
 * Adds the multi-choice option list to the question model and passes on the matching and dropdown
 * fields from QType3Json and QType4Json. Gson fills MultiChoice from the "MultiChoice" key with
 * option objects shaped like the single-choice ones: a text and an image name. MultiChoiceBean
 * writes its own two strings to a Parcel. The MultiChoice list itself crosses a Parcel only inside
 * QTypeJson's JSON text.
 */
package com.example.baselibrary.q_bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 多选
 */

public class QType2Json extends QType3Json {
    /**
     * {"Type":"2","Ordinal":2,"M_Text":"M_Text","M_Audio":"M_Audio.mp3","M_AudioText":"M_AudioText","M_Img":"M_Img.png"
     * ,
     * "MultiChoice":[
     * {
     * "ChoiceText":"Multi-1",
     * "ChoiceImg":"Choice-1.png"
     * },
     * {
     * "ChoiceText":"Multi-2",
     * "ChoiceImg":"Choice-2.png"
     * },
     * {
     * "ChoiceText":"Multi-3",
     * "ChoiceImg":"Choice-3.png"
     * },
     * {
     * "ChoiceText":"Multi-4",
     * "ChoiceImg":"Choice-4.png"
     * },
     * {
     * "ChoiceText":"Multi-5",
     * "ChoiceImg":"Choice-5.png"
     * }
     * ]}
     */


    /**
     * ChoiceText : Multi-1
     * ChoiceImg : Choice-1.png
     */

    private List<MultiChoiceBean> MultiChoice;

    public List<MultiChoiceBean> getMultiChoice() {
        return MultiChoice;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * getter.
     */
    public void setMultiChoice(List<MultiChoiceBean> MultiChoice) {
        this.MultiChoice = MultiChoice;
    }

    /**
     * A plain, non-Parcelable option with the same fields as MultiChoiceBean. QType1Json declares
     * its own ChoiceBean, which hides this one inside that class.
     */
    public static class ChoiceBean {
        private String ChoiceText;
        private String ChoiceImg;

        public String getChoiceText() {
            return ChoiceText;
        }

        public void setChoiceText(String ChoiceText) {
            this.ChoiceText = ChoiceText;
        }

        public String getChoiceImg() {
            return ChoiceImg;
        }

        public void setChoiceImg(String ChoiceImg) {
            this.ChoiceImg = ChoiceImg;
        }
    }

    /**
     * Option of a multi-choice question. Its only constructor reads a Parcel, and CREATOR is how
     * Parcel readers rebuild it.
     */
    public static class MultiChoiceBean implements Parcelable {
        private String ChoiceText;
        private String ChoiceImg;

        /**
         * Reads ChoiceText and then ChoiceImg, matching the order writeToParcel writes them. Both
         * sides must change together.
         */
        protected MultiChoiceBean(Parcel in) {
            ChoiceText = in.readString();
            ChoiceImg = in.readString();
        }

        /**
         * newArray returns an array of the given size filled with nulls, which Parcel fills from
         * createFromParcel.
         */
        public static final Creator<MultiChoiceBean> CREATOR = new Creator<MultiChoiceBean>() {
            @Override
            public MultiChoiceBean createFromParcel(Parcel in) {
                return new MultiChoiceBean(in);
            }

            @Override
            public MultiChoiceBean[] newArray(int size) {
                return new MultiChoiceBean[size];
            }
        };

        public String getChoiceText() {
            return ChoiceText;
        }

        public void setChoiceText(String ChoiceText) {
            this.ChoiceText = ChoiceText;
        }

        public String getChoiceImg() {
            return ChoiceImg;
        }

        public void setChoiceImg(String ChoiceImg) {
            this.ChoiceImg = ChoiceImg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel.writeString accepts null, and readString then gives null back, so an unset
            // text or image survives as null.
            dest.writeString(ChoiceText);
            dest.writeString(ChoiceImg);
        }
    }

}
