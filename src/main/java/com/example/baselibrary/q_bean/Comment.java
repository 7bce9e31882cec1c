package com.example.baselibrary.q_bean;

import java.util.List;

/**
 * A teacher's comment on an answer: text and the names of recorded audio comments.
 */
public class Comment {
    private String text;
    private List<String> audio;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getAudio() {
        return audio;
    }

    public void setAudio(List<String> audio) {
        this.audio = audio;
    }
}
