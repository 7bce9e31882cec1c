/*
 * Holds a status, an int time and the saved work's id, resource, description and submit time.
 */
package com.valnevex.platform.bean;

public class SaveSuccessResult {

    public int currentTime;
    public String status;
    public WorkInfoBean workInfo;

    public static class WorkInfoBean {

        public int workId;
        public String res;
        public String description;
        public int submitTime;
    }
}
