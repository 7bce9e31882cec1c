/*
 * Holds a left list and a right list of items, each item with a text and an image string, on top
 * of the dropdown choices inherited from QType4Json. QType2Json and QType1Json extend it, so they
 * carry both lists too.
 */
package com.valnevex.platform.bean.myclass_json.qlist;

import java.util.List;

/**
 * 连线题
 */

public class QType3Json extends QType4Json {
    /**
     * The two lists are stored independently: nothing here pairs their entries or requires equal
     * lengths, and either may be null.
     */
    private List<LeftItemBean> LeftItem;
    private List<RightItemBean> RightItem;

    public List<LeftItemBean> getLeftItem() {
        return LeftItem;
    }

    public void setLeftItem(List<LeftItemBean> LeftItem) {
        this.LeftItem = LeftItem;
    }

    public List<RightItemBean> getRightItem() {
        return RightItem;
    }

    public void setRightItem(List<RightItemBean> RightItem) {
        this.RightItem = RightItem;
    }

    /**
     * LeftItemBean and RightItemBean have identical fields but are distinct types, so a list of
     * one can't be assigned to the other list's setter.
     */
    public static class LeftItemBean {

        private String ItemText;
        private String ItemImg;

        public String getItemText() {
            return ItemText;
        }

        public void setItemText(String ItemText) {
            this.ItemText = ItemText;
        }

        public String getItemImg() {
            return ItemImg;
        }

        public void setItemImg(String ItemImg) {
            this.ItemImg = ItemImg;
        }

    }

    public static class RightItemBean {

        private String ItemText;
        private String ItemImg;

        public String getItemText() {
            return ItemText;
        }

        public void setItemText(String ItemText) {
            this.ItemText = ItemText;
        }

        public String getItemImg() {
            return ItemImg;
        }

        public void setItemImg(String ItemImg) {
            this.ItemImg = ItemImg;
        }

    }

}
