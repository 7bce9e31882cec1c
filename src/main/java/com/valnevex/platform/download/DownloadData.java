/*
 * Mutable holder for one download with only getters and setters; DownloadDb stores each field in
 * its own column, and unset numbers read as 0 and unset strings as null.
 */
package com.valnevex.platform.download;

/**
 * One download: where it comes from (url, relative to the download host), the file name it is
 * saved under, the target path, and its progress.
 */
public class DownloadData {
    private String url;
    private String path;
    private String fileName;
    /**
     * Number of child tasks as set through DBuilder; nothing here checks its range.
     */
    private int childTaskCount;
    /**
     * Bytes received so far; with fileLength as the total, Utils.getPercentage(512, 2048) gives
     * 25.0, and it gives 0 while the total is 0 or less.
     */
    private long currentLength;
    private long fileLength;
    private float percentage;
    /**
     * 0 while downloading.
     */
    private int status;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getChildTaskCount() {
        return childTaskCount;
    }

    public void setChildTaskCount(int childTaskCount) {
        this.childTaskCount = childTaskCount;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public void setCurrentLength(long currentLength) {
        this.currentLength = currentLength;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
