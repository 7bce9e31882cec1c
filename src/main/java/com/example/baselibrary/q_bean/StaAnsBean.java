/*
 * Holds one answer set in ten slots, t1 to t10. Each slot is typed for its JSON shape in the
 * sample: integer lists, nested integer or string lists, a string list, an untyped list, or plain
 * strings. Only t8, t9 and t6 cross a Parcel, so every other slot is null after a round trip.
 */
package com.example.baselibrary.q_bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StaAnsBean implements Parcelable {
    /**
     "t1":[2],
     "t2":[[0,2],[3],[],[3,10,14]],
     "t3":[0],
     "t4":[["C"],["D"]],
     "t5":[["C"],["D"]],
     "t6":["B","C","A","D"],
     "t7":[{"Text":"","Img":[],"Audio":[]}],
     "t8":"2017\u5e743\u67082\u65e5",
     "t9":"2017\u5e743\u67082\u65e5"
     */


    private String t9;
    private String t8;
    /**
     * Typed as List<?>, so Gson builds generic maps for the sample's {Text, Img, Audio} objects
     * rather than a bean class.
     */
    private List<?> t7;
    private List<String> t6;
    private List<List<String>> t5;
    private List<List<String>> t4;
    private List<List<Integer>> t3;
    /**
     * Inner lists may be empty, as the third entry of the sample t2 shows. Gson keeps such an
     * entry as an empty list in its position.
     */
    private List<List<Integer>> t2;
    private List<Integer> t1;
    private List<List<String>> t10;


    public List<List<String>> getT10() {
        return t10;
    }

    public void setT10(List<List<String>> t10) {
        this.t10 = t10;
    }

    /**
     * Reads t8, t9 and then t6, the order writeToParcel uses. createStringArrayList returns null
     * when a null list was written, so an unset t6 stays null.
     */
    protected StaAnsBean(Parcel in) {
        t8 = in.readString();
        t9 = in.readString();
        t6 = in.createStringArrayList();
    }

    public List<?> getT7() {
        return t7;
    }

    public void setT7(List t7) {
        this.t7 = t7;
    }

    public String getT8() {
        return t8;
    }

    public void setT8(String t8) {
        this.t8 = t8;
    }

    public String getT9() {
        return t9;
    }

    public void setT9(String t9) {
        this.t9 = t9;
    }

    public List<Integer> getT1() {
        return t1;
    }

    public void setT1(List<Integer> t1) {
        this.t1 = t1;
    }

    public List<List<Integer>> getT2() {
        return t2;
    }

    public void setT2(List<List<Integer>> t2) {
        this.t2 = t2;
    }

    public List<List<Integer>> getT3() {
        return t3;
    }

    public void setT3(List<List<Integer>> t3) {
        this.t3 = t3;
    }

    public List<List<String>> getT4() {
        return t4;
    }

    public void setT4(List<List<String>> t4) {
        this.t4 = t4;
    }

    public List<List<String>> getT5() {
        return t5;
    }

    public void setT5(List<List<String>> t5) {
        this.t5 = t5;
    }

    public List<String> getT6() {
        return t6;
    }

    public void setT6(List<String> t6) {
        this.t6 = t6;
    }

    /**
     * Rebuilds beans through the Parcel constructor. newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<StaAnsBean> CREATOR = new Creator<StaAnsBean>() {
        @Override
        public StaAnsBean createFromParcel(Parcel in) {
            return new StaAnsBean(in);
        }

        @Override
        public StaAnsBean[] newArray(int size) {
            return new StaAnsBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(t8);
        dest.writeString(t9);
        dest.writeStringList(t6);
    }
}
