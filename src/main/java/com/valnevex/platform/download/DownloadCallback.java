/*
 * Listener contract for one download; DownloadHandler calls it from its Handler when a task is
 * queued, advances, finishes, is cancelled or fails, with lengths in bytes.
 */
package com.valnevex.platform.download;

public interface DownloadCallback {

    //在开始访问网络下载时回调
    void onStart(long currentRange, long totalLength, float percentage);

    //正在排队时回调
    void onWait();

    //在下载过程中回调--进度(currentRange大小)
    void onDownloadProgress(long currentRange, long totalLength, float percentage);


    //在下载完成后回调--返回下载数据
    void onDownloadComplete(DownloadData downloadData);


    //取消下载时回调
    void onCancel(String msg);

    //出现异常时回调
    void onError(String msg);


  void onUncompressZipComplete();
}
