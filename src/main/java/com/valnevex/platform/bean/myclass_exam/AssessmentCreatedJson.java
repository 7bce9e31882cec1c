/*
 * Carries the status and message texts returned when an exam is created.
 */
package com.valnevex.platform.bean.myclass_exam;

/**
 * Answer of createAssessment.
 */
public class AssessmentCreatedJson {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
