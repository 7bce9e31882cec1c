/*
 * Holds one subtitle line's begin and end times, its audio length and its text through getters and
 * setters. It also has public fields for its audio path, record progress, playback and recording
 * flags and a styled text, which any code can set directly.
 */
package com.valnevex.platform.bean.training.dubbing;

import android.text.SpannableString;

/**
 * One subtitle line of a dubbing, with its recording state.
 */
public class SoundBean {
    private String beginTime;
    private String endTime;
    private int audioTime;
    private String srtBody;
    /**
     * These public fields bypass accessors, so nothing keeps the six flags consistent with each
     * other. For example, isRecording and isRecorded can both be true at once.
     */
    public String audioPath;
    public int recordProgress;
    public boolean isAudioPlaying;
    public boolean isMusicPlaying;
    public boolean isRecording;
    public boolean isRecorded;
    public boolean isMiss;
    public boolean isSelected;
    /**
     * This styled copy of the text is not updated when setSrtBody changes srtBody.
     */
    public SpannableString mSpannableString;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(int audioTime) {
        this.audioTime = audioTime;
    }

    public String getSrtBody() {
        return srtBody;
    }

    public void setSrtBody(String srtBody) {
        this.srtBody = srtBody;
    }
}
