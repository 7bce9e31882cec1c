/*
 * Plain holder for one saved cover's id, submit time and access URL, with a getter and setter per
 * field and no checks on the values.
 */
package com.valnevex.platform.ui.training.cover_version;

/**
 * One saved cover (a recorded song) shown in the covered-works list of CoveringFragment.
 */
public class CoveredWorkBean {

    private int workId;
    /**
     * Kept as the long it was set to; the class does not convert or format it.
     */
    private long submitTime;
    private String accessUrl;

    public int getWorkId() {
        return workId;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public String getAccessUrl() {
        return accessUrl;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }
}
