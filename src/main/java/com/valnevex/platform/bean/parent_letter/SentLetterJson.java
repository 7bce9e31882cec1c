/*
 * Holds the status and message text returned after a letter is sent; both are null until filled.
 */
package com.valnevex.platform.bean.parent_letter;

/**
 * Answer of sendRoomLetter.
 */
public class SentLetterJson {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
