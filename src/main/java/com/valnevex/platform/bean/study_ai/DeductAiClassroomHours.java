package com.valnevex.platform.bean.study_ai;

/**
 * Answer of isDeductAiClassroomHours: whether opening the lesson costs hours, and how many.
 */
public class DeductAiClassroomHours {
    private String status;
    private boolean isDeduct;
    private int hours;

    public String getStatus() {
        return status;
    }

    public boolean isIsDeduct() {
        return isDeduct;
    }

    public int getHours() {
        return hours;
    }
}
