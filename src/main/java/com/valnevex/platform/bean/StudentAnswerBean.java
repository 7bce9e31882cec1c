/*
 * Holds a student's answer as a text string and lists of image, audio and video strings, reached
 * through plain getters and setters.
 */
package com.valnevex.platform.bean;

import java.util.List;

public class StudentAnswerBean {

    private String Text;
    private List<String> Img;
    private List<String> Audio;
    private List<String> Video;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public List<String> getImg() {
        return Img;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getImg.
     */
    public void setImg(List<String> Img) {
        this.Img = Img;
    }

    public List<String> getAudio() {
        return Audio;
    }

    public void setAudio(List<String> Audio) {
        this.Audio = Audio;
    }

    public List<String> getVideo() {
        return Video;
    }

    public void setVideo(List<String> Video) {
        this.Video = Video;
    }
}
