package com.valnevex.platform.utils.downloadUtils;

/**
 * 监听下载的进度
 */

public interface DownloadProgressListener {

    /**
     * @param currentBytes  当前下载的字节数
     * @param totalBytes    总需要下载的字节数
     * @param done          当为true代表下载完成
     */
    void update(long currentBytes, long totalBytes, boolean done);

}
