/*
 * Carries the status and message texts of a work submission; the class only reads them back.
 */
package com.valnevex.platform.bean.assignment_json;

/**
 * Answer of submitWork.
 */
public class SubmitWorkJson {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
