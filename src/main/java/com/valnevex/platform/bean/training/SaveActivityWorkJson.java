/*
 * Holds the reply after a work is saved: a status, a message and WorkInfoBean with the new work's
 * id, submit time and URL. WorkInfoBean has the same fields as ActivityWorkListJson.WorkListBean
 * but is a separate type, so neither can be passed where the other is expected.
 */
package com.valnevex.platform.bean.training;

/**
 * Answer of saveActivityWorkJson: the saved work.
 */
public class SaveActivityWorkJson {
    private String status;
    private String message;
    private WorkInfoBean workInfo;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public WorkInfoBean getWorkInfo() {
        return workInfo;
    }

    public static class WorkInfoBean {
        private int workId;
        private long submitTime;
        private String accessUrl;

        public int getWorkId() {
            return workId;
        }

        public long getSubmitTime() {
            return submitTime;
        }

        public String getAccessUrl() {
            return accessUrl;
        }
    }
}
