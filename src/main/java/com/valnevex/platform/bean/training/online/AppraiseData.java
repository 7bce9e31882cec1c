/*
 * Wraps a list of Appraise entries under appraiseList. It can only be written, through its single
 * setter.
 */
package com.valnevex.platform.bean.training.online;

import java.util.List;

public class AppraiseData {
    private List<Appraise> appraiseList;

    public void setAppraiseList(List<Appraise> appraiseList) {
        this.appraiseList = appraiseList;
    }
}
