/*
 * Holds the user's works for one activity, each with its int id, its submit time as a long and its
 * access URL. There is no status field and no setter.
 */
package com.valnevex.platform.bean.training;

import java.util.List;

/**
 * Answer of getActivityWorkList: the user's works of an activity.
 */
public class ActivityWorkListJson {
    private List<WorkListBean> workList;

    public List<WorkListBean> getWorkList() {
        return workList;
    }

    public static class WorkListBean {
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
