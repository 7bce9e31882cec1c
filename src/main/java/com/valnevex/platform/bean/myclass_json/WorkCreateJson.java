/*
 * Holds a status, a message and a work id; the fields are package-private with getters only, so
 * only reflection or code in this package can set them.
 */
package com.valnevex.platform.bean.myclass_json;

public class WorkCreateJson {
    
    String status;
    String message;
    int workId;
    
    public String getStatus() {
        return status;
    }
    
    public String getMessage() {
        return message;
    }
    
    public int getWorkId() {
        return workId;
    }
}
