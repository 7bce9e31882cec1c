/*
 * Filled through setters rather than by parsing. avg is the only value with a getter, so the other
 * fields leave the object only when it is serialised to JSON.
 */
package com.valnevex.platform.bean;

import java.util.List;

/**
 * Summary of one speak lesson, kept as JSON text by the app.
 */
public class ScoreInfoBean {
    private String title;
    private int sentences;
    private int avg;
    private int highest;
    private List<String> content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSentences(int sentences) {
        this.sentences = sentences;
    }

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public void setHighest(int highest) {
        this.highest = highest;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
