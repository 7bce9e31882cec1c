/*
 * Holds one question's submitted answer: the question id and a list of StuAnsBean parts. The list
 * is built one part at a time or replaced whole.
 */
package com.example.baselibrary.q_bean;

import java.util.ArrayList;
import java.util.List;

public class QueAnswerBean {
    /**
     * "Qid":"1001281",
     * "Answer":[
     * {"t9":"AAAAA"}
     * ]
     */

    private int Qid;
    /**
     * Starts empty so addChildAnswerBean works on a fresh object. setOriginalAnswer stores the
     * caller's list itself, so that list then receives later adds.
     */
    private List<StuAnsBean> Answer = new ArrayList<>();

    public void setQid(int qid) {
        Qid = qid;
    }

    public void addChildAnswerBean(StuAnsBean answer) {
        this.Answer.add(answer);
    }

    public void setOriginalAnswer(List<StuAnsBean> answer) {
        this.Answer = answer;
    }

    /**
     * Two beans are equal when their Qid values match and their answer lists are equal element by
     * element, in order, using StuAnsBean.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof QueAnswerBean)) {
            return false;
        }

        QueAnswerBean answerBean = (QueAnswerBean) obj;
        if (answerBean.Qid != Qid) {
            return false;
        } else {
            return Answer.equals(answerBean.Answer);
        }
    }

    @Override
    public String toString() {
        return "QueAnswerBean (" + hashCode() + ") -> " + Qid + Answer.toString();
    }
}
