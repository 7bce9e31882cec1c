/*
 * Holds one answer as a text string plus lists of audio and image entries. The setters store the
 * given list references as they are, with no checks.
 */
package com.valnevex.platform.bean.assignment_json;

import java.util.List;

public class QType07AnswerJson {
    private String Text;
    private List<String> Audio;
    private List<String> Img;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public List<String> getAudio() {
        return Audio;
    }

    public void setAudio(List<String> audio) {
        Audio = audio;
    }

    public List<String> getImg() {
        return Img;
    }

    public void setImg(List<String> img) {
        Img = img;
    }
}
