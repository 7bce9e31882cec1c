/*
 * Holds the single-choice question form: the shared question fields (type, ordinal, text, audio,
 * audio text, image), the SingleChoice option list and a Reorder_option string list, on top of the
 * multi-choice, matching and dropdown fields it inherits through QType2Json down to QType4Json.
 * The field names equal the JSON keys in the sample, so Gson, as QTypeJson uses it, can read and
 * write them without annotations. Only the nested option bean writes itself to a Parcel. The
 * question fields here cross a Parcel only inside QTypeJson's JSON string.
 */
package com.example.baselibrary.q_bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 单选
 */

public class QType1Json extends QType2Json {
    //{"Type":"1","Ordinal":1,"M_Text":"","M_Audio":"","M_AudioText":"","M_Img":"M_Img.png","SingleChoice":
    // [{"ChoiceText":"Choice1","ChoiceImg":"Choice-1.png"},
    // {"ChoiceText":"Choice2","ChoiceImg":"Choice-1.png"},
    // {"ChoiceText":"Choice3","ChoiceImg":"Choice-1.png"},
    // {"ChoiceText":"Choice4","ChoiceImg":"Choice-1.png"},
    // {"ChoiceText":"Choice5","ChoiceImg":""}]}

    private List<String> Reorder_option;

    /**
     * Reorder_option appears in none of the sample JSON. It is a plain string list that Gson fills
     * when the key is present and leaves null when the key is absent.
     */
    public List<String> getReorder_option() {
        return Reorder_option;
    }

    public void setReorder_option(List<String> reorder_option) {
        Reorder_option = reorder_option;
    }

    /**
     * Type : 1
     * Ordinal : 1
     * M_Text :
     * M_Audio :  题目语音链接
     * M_AudioText  听力内容文字
     * M_Img : M_Img.png
     * SingleChoice : [{"ChoiceText":"Choice1","ChoiceImg":"Choice-1.png"},{"ChoiceText":"Choice2","ChoiceImg":"Choice-1.png"},{"ChoiceText":"Choice3","ChoiceImg":"Choice-1.png"},{"ChoiceText":"Choice4","ChoiceImg":"Choice-1.png"},{"ChoiceText":"Choice5","ChoiceImg":""}]
     */

    private String Type;
    /**
     * Type holds the kind code as a string, "1" here and "2", "3" and "4" in the sibling classes'
     * samples. Ordinal is read as a JSON number into an int.
     */
    private int Ordinal;
    private String M_Text;
    private String M_Audio;
    private String M_AudioText;
    private String M_Img;
    /**
     * Filled from the SingleChoice array, one SingleChoiceBean per element. An empty ChoiceImg, as
     * in the fifth sample option, stays an empty string, not null.
     */
    private List<SingleChoiceBean> SingleChoice;

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public int getOrdinal() {
        return Ordinal;
    }

    public void setOrdinal(int Ordinal) {
        this.Ordinal = Ordinal;
    }

    public String getM_Text() {
        return M_Text;
    }

    public void setM_Text(String M_Text) {
        this.M_Text = M_Text;
    }

    public String getM_Audio() {
        return M_Audio;
    }

    public void setM_Audio(String M_Audio) {
        this.M_Audio = M_Audio;
    }

    public String getM_AudioText() {
        return M_AudioText;
    }

    public void setM_AudioText(String M_AudioText) {
        this.M_AudioText = M_AudioText;
    }

    public String getM_Img() {
        return M_Img;
    }

    public void setM_Img(String M_Img) {
        this.M_Img = M_Img;
    }

    public List<SingleChoiceBean> getSingleChoice() {
        return SingleChoice;
    }

    public void setSingleChoice(List<SingleChoiceBean> SingleChoice) {
        this.SingleChoice = SingleChoice;
    }

    /**
     * Has the same two fields as SingleChoiceBean but is not Parcelable. Inside this class the
     * simple name ChoiceBean means this nested type, which hides QType2Json.ChoiceBean.
     */
    public static class ChoiceBean {
        /**
         * ChoiceText : Choice1
         * ChoiceImg : Choice-1.png
         */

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
     * Option of a single-choice question that can cross a Parcel on its own. Its only constructor
     * reads from a Parcel.
     */
    public static class SingleChoiceBean implements Parcelable {
        /**
         * ChoiceText : Choice1
         * ChoiceImg : Choice-1.png
         */

        private String ChoiceText;
        private String ChoiceImg;

        /**
         * Reads ChoiceText and then ChoiceImg, the same order writeToParcel writes them. Swapping
         * either side would swap the text and the image on the receiving end.
         */
        protected SingleChoiceBean(Parcel in) {
            ChoiceText = in.readString();
            ChoiceImg = in.readString();
        }

        /**
         * Lets Parcel readers rebuild options. newArray returns an array of the requested size
         * whose slots are all null.
         */
        public static final Creator<SingleChoiceBean> CREATOR = new Creator<SingleChoiceBean>() {
            @Override
            public SingleChoiceBean createFromParcel(Parcel in) {
                return new SingleChoiceBean(in);
            }

            @Override
            public SingleChoiceBean[] newArray(int size) {
                return new SingleChoiceBean[size];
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

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ChoiceText);
            dest.writeString(ChoiceImg);
        }
    }

}
