package com.example.baselibrary.q_bean;

/**
 * One lesson of a custom course review: its title and how many of its questions are reviewed.
 */
public class ReviewContentBean {
    private String lessonTitle;
    private int count;

    public String getLessonTitle() {
        return lessonTitle;
    }

    public int getCount() {
        return count;
    }
}
