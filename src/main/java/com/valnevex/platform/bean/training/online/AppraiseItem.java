package com.valnevex.platform.bean.training.online;

/**
 * One item a lesson is appraised on.
 */
public class AppraiseItem {
    private int appraise_item_id;
    private String title;

    public int getAppraise_item_id() {
        return appraise_item_id;
    }

    public String getTitle() {
        return title;
    }
}
