package com.valnevex.platform.bean;

/**
 * Answer of getOnUpdateUserAiStarNumber: the days of AI classes and the AI lesson hours attended.
 */
public class StatusDayBean {
    private int days;
    private int hours;

    public int getDays() {
        return days;
    }

    public int getHours() {
        return hours;
    }
}
