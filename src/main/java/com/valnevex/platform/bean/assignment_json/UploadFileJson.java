package com.valnevex.platform.bean.assignment_json;

/**
 * Answer of uploadFile (an answer file): the stored file name and the request id sent with it.
 */
public class UploadFileJson {
    private String status;
    private String message;
    private String answerFile;
    private String requestId;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getAnswerFile() {
        return answerFile;
    }

    public String getRequestId() {
        return requestId;
    }
}
