/*
 * Adds a list of multi-choice options to the fields inherited from QType3Json and QType4Json, and
 * is itself extended by QType1Json. Each option is a MultiChoiceBean with a text and an image
 * string.
 */
package com.valnevex.platform.bean.myclass_json.qlist;

import java.util.List;

/**
 * 多选题
 */

public class QType2Json  extends QType3Json {
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<MultiChoiceBean> MultiChoice;

    public List<MultiChoiceBean> getMultiChoice() {
        return MultiChoice;
    }

    public void setMultiChoice(List<MultiChoiceBean> MultiChoice) {
        this.MultiChoice = MultiChoice;
    }

    public static class MultiChoiceBean {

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
     * Same two fields as MultiChoiceBean but a separate type; QType1Json hides this name with its
     * own ChoiceBean.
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
