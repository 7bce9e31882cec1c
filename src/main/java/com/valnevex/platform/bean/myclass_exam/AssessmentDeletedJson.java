/*
 * Carries the status and message texts returned when an exam is deleted.
 */
package com.valnevex.platform.bean.myclass_exam;

/**
 * Answer of deleteAssessment.
 */
public class AssessmentDeletedJson {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
