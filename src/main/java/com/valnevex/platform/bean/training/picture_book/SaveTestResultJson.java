/*
 * Holds a test result: a status, an int state, the level and title as strings, and three string
 * lists, lan, az and exam. Nothing here ties the three lists together, so equal lengths or
 * matching positions across them are not guaranteed.
 */
package com.valnevex.platform.bean.training.picture_book;

import java.util.List;

/**
 * Answer of saveTestResult: the level reached and the rows of the result.
 */
public class SaveTestResultJson {
    private String status;
    private int state;
    private String level;
    private String title;
    private List<String> lan;
    private List<String> az;
    private List<String> exam;

    public String getStatus() {
        return status;
    }

    public int getState() {
        return state;
    }

    public String getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getLan() {
        return lan;
    }

    public List<String> getAz() {
        return az;
    }

    public List<String> getExam() {
        return exam;
    }
}
