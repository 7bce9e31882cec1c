/*
 * Holds one lyric line with a begin time, a line time, its text and a focus flag. Lines sort by
 * beginTime through compareTo, and the class is Serializable so lines can be written out with Java
 * serialization.
 */
package com.valnevex.platform.bean;

import java.io.Serializable;

public class LrcBean implements Comparable<LrcBean>, Serializable {

    private boolean isFocus;
    public int beginTime = 0;
    public int lineTime = 0;
    public String content = "";

    public LrcBean() {
    }
    public LrcBean(String content,int beginTime,int lineTime,String lineContent) {
        this.content = content;
        this.beginTime = beginTime;
        this.lineTime = lineTime;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    /**
     * Returns a negative, zero or positive value as this line begins before, with, or after the
     * other. For example, begin times 1200 and 3400 give -2200, so Collections.sort puts the 1200
     * line first.
     */
    @Override
    public int compareTo(LrcBean another) {
        return beginTime - another.beginTime;
    }
}
