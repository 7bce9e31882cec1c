/*
 * Carries a status, a message and a question id, with read accessors only and no setters.
 */
package com.valnevex.platform.bean.myclass_json.qlist;

public class CustomWorkCreateJson {
    String status;
    String message;
    int questionId;



    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int questionId() {
        return questionId;
    }

}
