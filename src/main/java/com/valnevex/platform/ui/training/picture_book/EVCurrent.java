package com.valnevex.platform.ui.training.picture_book;

/**
 * EventBus event sent by a picture-book page to its player fragment: the mode of the page
 * (PictureBookFragment.PICTURE_BOOK_TYPE_READING or _SPEAKING), what happened ("PLAYED",
 * "SAVE_READING", "WRITE_LRC", "CONTINUE_SPEAKING") and the page's position.
 */
public class EVCurrent {
    private String type;
    private String playStatus;
    private int position;

    public EVCurrent(String type, String playStatus, int position) {
        this.type = type;
        this.playStatus = playStatus;
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public int getPosition() {
        return position;
    }
}
