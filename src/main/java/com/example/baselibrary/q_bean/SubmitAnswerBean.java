/*
 * Collects the per-question answers of one submission in the order they are added.
 */
package com.example.baselibrary.q_bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 作答对象
 */

public class SubmitAnswerBean {

    private List<QueAnswerBean> answerArray = new ArrayList<>();

    public void addQueAnswerBean(QueAnswerBean answer) {
        this.answerArray.add(answer);
    }

    /**
     * Returns the field's own list, so changes made by callers change this bean's answers.
     */
    public List<QueAnswerBean> getAnswerArray() {
        return answerArray;
    }
}
