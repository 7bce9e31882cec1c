/*
 * Gathers a download's url, path, file name and child task count into one DownloadData through
 * chained setters, then hands it to the DownloadManager singleton.
 */
package com.valnevex.platform.download;

import android.content.Context;

/**
 * Describes a download; build() hands it to the DownloadManager, whose start() runs it.
 */
public class DBuilder {
    private final Context context;
    /**
     * One object per builder; build() passes this same object on, so setters called on the builder
     * after build() still change it.
     */
    private final DownloadData downloadData = new DownloadData();

    public DBuilder(Context context) {
        this.context = context;
    }

    public DBuilder url(String url) {
        downloadData.setUrl(url);
        return this;
    }

    public DBuilder path(String path) {
        downloadData.setPath(path);
        return this;
    }

    public DBuilder name(String name) {
        downloadData.setFileName(name);
        return this;
    }

    public DBuilder childTaskCount(int childTaskCount) {
        downloadData.setChildTaskCount(childTaskCount);
        return this;
    }

    public DownloadManager build() {
        return DownloadManager.getInstance(context).prepare(downloadData);
    }
}
