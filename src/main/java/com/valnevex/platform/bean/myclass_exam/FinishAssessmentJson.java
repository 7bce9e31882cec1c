/*
 * Gson fills status and message from the answer's keys; a missing key leaves that field null.
 */
package com.valnevex.platform.bean.myclass_exam;

/**
 * Answer of finishAssessment.
 */
public class FinishAssessmentJson {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
