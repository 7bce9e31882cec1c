package com.valnevex.platform.download;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs downloads on a small thread pool. Each one is a FileTask whose messages reach its
 * DownloadHandler on the thread that started it (the main thread), which calls the callback.
 * Downloads are keyed by url, so cancel(url) stops the one for that url.
 */
public class DownloadManager {
    private static DownloadManager instance;
    private final Context context;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Map<String, DownloadHandler> handlers = new HashMap<>();
    private DownloadData prepared;

    private DownloadManager(Context context) {
        this.context = context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Keeps the download that the next start() runs.
     */
    DownloadManager prepare(DownloadData downloadData) {
        prepared = downloadData;
        return this;
    }

    public void start(DownloadCallback callback) {
        DownloadData downloadData = prepared;
        prepared = null;
        DownloadHandler handler = new DownloadHandler(context, downloadData, callback);
        FileTask fileTask = new FileTask(downloadData, handler.getHandler());
        handler.setFileTask(fileTask);
        handlers.put(downloadData.getUrl(), handler);
        executor.execute(fileTask);
    }

    /**
     * Cancels the download for this url, if one was started.
     */
    public void cancel(String url) {
        DownloadHandler handler = handlers.remove(url);
        if (handler != null) {
            handler.cancel();
        }
    }
}
