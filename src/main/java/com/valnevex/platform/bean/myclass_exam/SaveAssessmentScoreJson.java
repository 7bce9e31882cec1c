/*
 * Gson reads status and message by field name; either stays null if its key is absent.
 */
package com.valnevex.platform.bean.myclass_exam;

/**
 * Answer of saveAssessmentScore.
 */
public class SaveAssessmentScoreJson {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
