package com.example.baselibrary.json;

/**
 * Answer of saveAssessmentAnswer; message "Assessment_NotFound" when the exam is gone.
 */
public class SaveAssessmentJson {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
