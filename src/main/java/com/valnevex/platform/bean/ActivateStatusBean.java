package com.valnevex.platform.bean;

/**
 * Answer of activateAdd: status "Success" with the activated book's id, else the error code in message.
 */
public class ActivateStatusBean {
    private String status;
    private String message;
    private String bookId;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getBookId() {
        return bookId;
    }
}
