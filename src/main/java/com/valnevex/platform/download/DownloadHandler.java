/*
 * Tracks one download on a Handler. FileTask posts numbered messages from its worker thread, and
 * handleMessage turns them into DownloadData updates, download database writes and
 * DownloadCallback calls on the Handler's thread. State 2 stores the expected length and inserts
 * the record, each state 3 adds a chunk, and reaching the total posts state 5; states 5, 6 and 7
 * delete the record by url.
 */
package com.valnevex.platform.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class DownloadHandler {
    private Context context;
    private long currentLength;
    /**
     * The what of the last handled message, 0 until the first arrives; cancel reads it to decide
     * whether a task is still streaming.
     */
    private int mCurrentState;
    private long totalLength;

    private String url;
    private String name;
    private DownloadCallback downloadCallback;
    private DownloadData downloadData;
    private FileTask fileTask;

    public DownloadHandler(Context context, DownloadData downloadData, DownloadCallback downloadCallback) {
        this.downloadData = downloadData;
        this.url = downloadData.getUrl();
        this.name = downloadData.getFileName();
        this.context = context;
        this.downloadCallback = downloadCallback;
    }

    // 1 等待, 2 开始, 3 进度, 5 完成, 6 取消, 7 出错
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mCurrentState=msg.what;
            if (mCurrentState== 1){
                if (downloadCallback!=null){
                    downloadCallback.onWait();
                }
            }else if (mCurrentState== 2){
                Bundle bundle = msg.getData();
                // Length sent by FileTask.onStart from the response body; every state 3 compares
                // the running total against it.
                totalLength=bundle.getLong("fileLength");
                if (downloadCallback!=null){
                    downloadData.setFileLength(totalLength);
                    downloadData.setStatus(0);
                    DownloadDb.getInstance(context).insertData(downloadData);
                }
            }else if (mCurrentState==3) {
                // Locks the Handler itself; chunks add up in message order, e.g. total 20000 with
                // reads of 8192, 8192 and 3616 reports progress twice, then the third makes
                // currentLength equal 20000 and posts message 5 instead of a progress call.
                synchronized (this) {
                    currentLength = currentLength + msg.arg1;
                    downloadData.setCurrentLength(currentLength);
                    downloadData.setPercentage(Utils.getPercentage(currentLength, totalLength));
                    if (downloadCallback != null && currentLength!=totalLength) {
                        downloadCallback.onDownloadProgress(currentLength, totalLength, Utils.getPercentage(currentLength, totalLength));
                    }
                    if (currentLength==totalLength) {
                        sendEmptyMessage(5);
                    }
                }
            }else if (mCurrentState==5){
                DownloadDb.getInstance(context).deleteData(url);
                if (downloadCallback!=null){
                    downloadCallback.onDownloadComplete(downloadData);
                }
            }else if (mCurrentState==7){
                DownloadDb.getInstance(context).deleteData(url);
                if (downloadCallback!=null){
                    Log.d("TAG", "downloadCallback.onError((String) msg.obj) --->"+msg.obj);
                    downloadCallback.onError((String)msg.obj);
                }
            }else if (mCurrentState==6){
                DownloadDb.getInstance(context).deleteData(url);
                if (downloadCallback!=null){
                    downloadCallback.onCancel(name);
                }
            }
        }
    };

    public Handler getHandler(){
        return this.mHandler;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public DownloadData getDownloadData(){
        return downloadData;
    }


    /**
     * 记录下载任务
     */
    public void setFileTask(FileTask fileTask){
        this.fileTask=fileTask;
    }


    /**
     * 取消当前DownTask
     */
    public void cancel(){
        // Only while progress is the current state does it stop the FileTask, so setFileTask must
        // have been called first; clearing the queue then discards every pending message,
        // including queued progress and the cancel message the task just posted.
        if (mCurrentState== 3){
            fileTask.onCancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }
}
