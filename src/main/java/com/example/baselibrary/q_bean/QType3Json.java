/*
 * Adds the matching question form: two item lists, LeftItem and RightItem, each filled by Gson
 * from the JSON array of {ItemText, ItemImg} objects with the same name. The sample shows that the
 * left list may repeat a text ("Left-2" three times) and mix empty and named images. Both lists
 * keep entries as given, duplicates and order included. Each item bean reads and writes its own
 * two strings, so a single item can cross a Parcel by itself.
 */
package com.example.baselibrary.q_bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Declares Parcelable but adds neither CREATOR nor writeToParcel, so both come from QType4Json.
 * Nothing of LeftItem or RightItem is written, and the inherited CREATOR builds a QType4Json.
 * The questions are QTypeJson objects, whose own writeToParcel and CREATOR carry these lists.
 */
public class QType3Json extends QType4Json implements Parcelable {
    /**
     * {"Type":"3","Ordinal":6,"M_Text":"","M_Audio":"M_Audio.mp3","M_AudioText":"M_AudioText","M_Img":""
     * ,
     * "LeftItem":[
     * {"ItemText":"Left-2","ItemImg":""},
     * {"ItemText":"Left-1","ItemImg":""},{"ItemText":"Left-2","ItemImg":""},{"ItemText":"Left-2","ItemImg":""},{"ItemText":"Left-1","ItemImg":"Left-1.png"}],
     * "RightItem":[{"ItemText":"Right-1","ItemImg":"Right-1.png"},
     * {"ItemText":"Right-2","ItemImg":""},{"ItemText":"Right-3","ItemImg":""},{"ItemText":"Right-4","ItemImg":""},{"ItemText":"Right-5","ItemImg":""}]}
     */


    private List<LeftItemBean> LeftItem;
    /**
     * The two lists are independent: nothing here ties their sizes or orders together. Each stays
     * null when its JSON key is missing.
     */
    private List<RightItemBean> RightItem;

    /**
     * This constructor is package-private. Outside the package a QType3Json comes from the public
     * subclasses QType2Json, QType1Json or QTypeJson, whose implicit default constructors call it.
     */
    QType3Json() {
    }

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
     * Left-side entry of a matching question. Its only constructor reads from a Parcel.
     */
    public static class LeftItemBean implements Parcelable {
        /**
         * ItemText : Left-2
         * ItemImg :
         */

        private String ItemText;
        private String ItemImg;


        /**
         * The order read here, ItemText and then ItemImg, must stay in step with writeToParcel
         * below.
         */
        protected LeftItemBean(Parcel in) {
            ItemText = in.readString();
            ItemImg = in.readString();
        }

        /**
         * Rebuilds left items from a Parcel. newArray returns an array of nulls of the requested
         * size.
         */
        public static final Creator<LeftItemBean> CREATOR = new Creator<LeftItemBean>() {
            @Override
            public LeftItemBean createFromParcel(Parcel in) {
                return new LeftItemBean(in);
            }

            @Override
            public LeftItemBean[] newArray(int size) {
                return new LeftItemBean[size];
            }
        };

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ItemText);
            dest.writeString(ItemImg);
        }
    }

    /**
     * Has the same fields as LeftItemBean but is a separate type, so a List<RightItemBean> cannot
     * take a left item.
     */
    public static class RightItemBean implements Parcelable {
        /**
         * ItemText : Right-1
         * ItemImg : Right-1.png
         */

        private String ItemText;
        private String ItemImg;

        /**
         * Reads ItemText and then ItemImg, the same order writeToParcel writes them.
         */
        protected RightItemBean(Parcel in) {
            ItemText = in.readString();
            ItemImg = in.readString();
        }

        /**
         * Rebuilds right items from a Parcel. newArray returns an array of nulls of the requested
         * size.
         */
        public static final Creator<RightItemBean> CREATOR = new Creator<RightItemBean>() {
            @Override
            public RightItemBean createFromParcel(Parcel in) {
                return new RightItemBean(in);
            }

            @Override
            public RightItemBean[] newArray(int size) {
                return new RightItemBean[size];
            }
        };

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel.writeString accepts null, and readString returns null for it, so an unset
            // text or image is kept.
            dest.writeString(ItemText);
            dest.writeString(ItemImg);
        }
    }
}
