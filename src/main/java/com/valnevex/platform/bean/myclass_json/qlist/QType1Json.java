/*
 * Sits at the bottom of the chain QType4Json, QType3Json, QType2Json, QType1Json, so one instance
 * carries dropdown choices, left and right item lists and multi-choice options. From this class it
 * adds a type string, an ordinal, text, audio, audio-text and image strings, and a single-choice
 * list. Every field is reached through a plain getter and setter pair with no checks.
 */
package com.valnevex.platform.bean.myclass_json.qlist;

import java.util.List;

public class QType1Json extends QType2Json {

    private String Type;
    /**
     * Ordinal is a primitive int, so it reads 0 when never set, and that can't be told apart from
     * an explicit 0.
     */
    private int Ordinal;
    private String M_Text;
    private String M_Audio;
    private String M_AudioText;
    private String M_Img;
    /**
     * Null until setSingleChoice is called; the getter returns the stored list itself, so edits
     * made through it change this object.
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

    public static class SingleChoiceBean {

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
     * Declaring ChoiceBean here hides the inherited QType2Json.ChoiceBean. Inside this class and
     * its subclass QTypeJson, the simple name ChoiceBean means this one, and the other must be
     * written as QType2Json.ChoiceBean.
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

}
