package com.valnevex.platform.ui.study_video;

/**
 * One subtitle cue of an .srt file: its begin and end time in milliseconds and its text.
 */
public class SRT {
    private long beginTime;
    private long endTime;
    private String srtBody;

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSrtBody() {
        return srtBody;
    }

    public void setSrtBody(String srtBody) {
        this.srtBody = srtBody;
    }
}
