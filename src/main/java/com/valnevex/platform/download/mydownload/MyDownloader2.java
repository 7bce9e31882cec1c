/*
 * Downloads a lesson zip from a URL into zipPath, shows a progress dialog while it runs, then
 * unpacks the zip into filePath and reports that folder. executeDownload is the entry point: it
 * checks the URL, the network and whether the folder is already unpacked, asks before downloading
 * off WiFi, and then calls downloadZip. downloadZip starts a task through DBuilder, and its
 * DownloadCallback passes a finished file to uncompressedZIP, which unzips on an IO thread and
 * reports back on the main thread. One shared instance holds the listeners, the Fragment and the
 * list of URLs in progress, so every caller sees the listeners that were set last.
 */
package com.valnevex.platform.download.mydownload;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.download.DBuilder;
import com.valnevex.platform.download.DownloadCallback;
import com.valnevex.platform.download.DownloadData;
import com.valnevex.platform.download.DownloadManager;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.NetworkUtil;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyDownloader2 {
    /**
     * The single lazily created instance; getInstance has no locking, so it is meant to be reached
     * from the main thread.
     */
    private static MyDownloader2 mDownloader;
    private String mResUrl;
    private String mZipPath;
    private String mZipName;
    private String mFilePath;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private DownloadCallback mDownloadCallback;
    /**
     * Set on each executeDownload; supplies the Context, the Activity and the FragmentManager that
     * the dialogs and DownloadManager need.
     */
    private Fragment mContext;
    /**
     * Holds the most recently shown dialog; each download's callbacks use their own captured copy
     * instead of this field.
     */
    private DownloadProgressDialog downloadProgressDialog;

    private MyDownloader2() {
    }

    private OnCancelListener mOnCancelListener;
    private OnDataReadyListener mDataReadyListener;

    public void setOnCancelListener(OnCancelListener mOnCancelListener) {
        this.mOnCancelListener = mOnCancelListener;
    }

    public void setOnDataReadyListener(OnDataReadyListener mDataReadyListener) {
        this.mDataReadyListener = mDataReadyListener;
    }

    /**
     * Returns the same object on every call, so listeners set by one screen stay in place until
     * another screen replaces them.
     */
    public static MyDownloader2 getInstance() {
        if (mDownloader == null) {
            mDownloader = new MyDownloader2();
        }
        return mDownloader;
    }


    /**
     * An empty res shows a toast and calls the cancel listener. With no network it returns without
     * any callback. When filePath is already unpacked and its zip is gone, it hands filePath to
     * OnDataReadyListener without downloading. Off WiFi it asks the user before downloading.
     */
    public void executeDownload(final Fragment context, final String res, final String zipPath, final String filePath) {
        Log.d("TAG", "executeDownload: --->" + zipPath);
        Log.d("TAG", "下载的Lesson的Url: --->" + res);

        if (TextUtils.isEmpty(res)) {
            Toast.makeText(MyApplication.application, "资源的地址无效，请联系客服", Toast.LENGTH_SHORT).show();
            if (mOnCancelListener != null) {
                mOnCancelListener.onCancel();
            }
            return;
        }


        this.mContext = context;
        // Takes the last path segment as the file name: for "a/b/lesson.zip" the split gives [a,
        // b, lesson.zip] and zipName is "lesson.zip"; trailing empty pieces are dropped, so a
        // trailing slash still yields the last real segment.
        String[] split = res.split("\\/");

        final String zipName = split[split.length - 1];
        mZipName = zipName;
        mZipPath = zipPath;
        // These fields are written before the network check, so they reflect the latest call even
        // when it returns early; downloadZip later reads mFilePath from here.
        mFilePath = filePath;
        if (!NetworkUtil.isNetworkConnected(mContext.getContext())) {
            return;
        }
        // 如果存在则不需要再次下载
        if (FileUtil.isExist(filePath) && !FileUtil.isExist(zipPath)) {
            if (mDataReadyListener != null) {
                mDataReadyListener.readyPathToGetFileInfo(filePath);
            }
            return;
        }

        // Built before the WiFi check but shown only off WiFi; the positive button starts the
        // download and the negative one deletes any partial file at zipPath.
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext.getActivity());
        dialog.setTitle("提醒");
        dialog.setMessage("您未在WiFi状态下");
        dialog.setPositiveButton("确定下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                downloadZip(res, zipPath, zipName);
            }
        });
        dialog.setNegativeButton("取消下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FileUtil.delete(zipPath);
            }
        });
        // Not cancelable, so the user must choose one of the two buttons to close it.
        dialog.setCancelable(false);
        if (!NetworkUtil.isWifi(mContext.getContext())) {
            dialog.show();

        } else {
            downloadZip(res, zipPath, zipName);
        }
    }

    /**
     * ZIP解压
     *
     * @param filePath
     */
    private void uncompressedZIP(final String zipPath, final String filePath, final DownloadProgressDialog dialog) {

        // Emits filePath once the unzip returns; an exception thrown by getZIPNoMd5 reaches
        // onError instead.
        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {

                        FileUtil.getZIPNoMd5(zipPath, filePath);
                        e.onNext(filePath);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    private Disposable mDisposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {

                        // The zip is deleted after a successful unpack, so the next
                        // executeDownload finds filePath present and zipPath gone and skips the
                        // download.
                        FileUtil.delete(new File(zipPath));

                        if (mDataReadyListener != null) {
                            /**
                             * 这个地方是解压后，直接把目标文件夹路径发出去
                             */
                            mDataReadyListener.readyPathToGetFileInfo(s);
                        }
                        // Removing from the CompositeDisposable also disposes this subscription,
                        // so finished jobs do not pile up in it.
                        mCompositeDisposable.remove(mDisposable);
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Removes and disposes only this subscription.
                        mCompositeDisposable.remove(mDisposable);
                        dialog.dismiss();
                        FileUtil.delete(new File(zipPath));
                        Toast.makeText(MyApplication.application, "文件解压失败，请再次进入 error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        mCompositeDisposable.remove(mDisposable);
                        dialog.dismiss();
                    }
                });
    }


    /**
     * URLs whose downloads are in progress; an entry is added in downloadZip and removed on
     * completion, error or cancel, so the same URL cannot start twice at once.
     */
    private List<String> urls = new ArrayList<>();

    /**
     * 使用远程资源，下载至本地，可用在Fragment中使用,获取的Context是Fragment#getActivity
     *
     * @param resUrl
     */
    private void downloadZip(final String resUrl, final String zipPath, final String fileName) {
        mResUrl = resUrl;
        // Copied now because mFilePath is shared and a later executeDownload call may overwrite it
        // before this download finishes.
        final String filePath = mFilePath;
        File zip = new File(zipPath);
        // Creates an empty file at zipPath if none exists; a failure is only logged, and the
        // download still goes ahead.
        if (!zip.exists()) {
            try {
                boolean b = zip.createNewFile();
                Log.d("TAG", "downloadZip: ---> zip文件是否建立成功:" + b + ", path:" + zip.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("TAG", "zipPath存在: --->" + zip.getPath());
        }


        if (SoundPoolManager.getInstance().isSoundOn()) {
            SoundPoolManager.getInstance().playDownLoadingSound();
        }
        // 判断当前这个Url对应的文件是否正在下载，避免重复下载
        if (!urls.contains(resUrl)) {
            urls.add(resUrl);
        } else {
            return;
        }

        downloadProgressDialog = new DownloadProgressDialog();
        final DownloadProgressDialog dialog = downloadProgressDialog;
        // Closing the progress dialog cancels the task for this URL in DownloadManager, which
        // leads to onCancel below.
        downloadProgressDialog.setOnDownloadDismissListener(new DownloadProgressDialog.OnDownloadDialogDismissListener() {
            @Override
            public void onDownloadDialogDismiss() {
                DownloadManager.getInstance(mContext.getContext()).cancel(resUrl);
            }
        });
        downloadProgressDialog.show(mContext.getFragmentManager(), "downloadFragmentDialog");

        mDownloadCallback = new DownloadCallback() {

            @Override
            public void onStart(long alreadyDownload, long total, float progress) {

            }

            @Override
            public void onWait() {

            }

            @Override
            public void onDownloadProgress(long downloadSpeed, long allDownloadSize, float progress) {

                // Sets the dialog's maximum from allDownloadSize on every progress event, then
                // passes downloadSpeed and allDownloadSize on to the dialog.
                dialog.setMax(allDownloadSize);

                dialog.setProgress(downloadSpeed, allDownloadSize);
            }

            @Override
            public void onDownloadComplete(DownloadData download) {
                // The URL is released before unzipping, so a new request for it can start while
                // the unzip is still running.
                urls.remove(resUrl);
                // Uses the paths and dialog captured when this download was started.
                uncompressedZIP(zipPath, filePath, dialog);
            }

            @Override
            public void onError(String error) {

                Toast.makeText(MyApplication.application, "下载失败," + error, Toast.LENGTH_SHORT).show();
                // The dialog stays open with an exit icon so the user closes it; the task is then
                // cancelled, the URL released and the partial zip removed.
                dialog.showExitIcon();

                DownloadManager.getInstance(mContext.getActivity()).cancel(resUrl);
                urls.remove(resUrl);
                FileUtil.delete(zipPath);
            }

            @Override
            public void onUncompressZipComplete() {

            }

            @Override
            public void onCancel(String info) {
                // The dialog is dismissed only inside the listener check, so with no
                // OnCancelListener set it stays open.
                FileUtil.delete(zipPath);
                urls.remove(resUrl);
                if (mOnCancelListener != null) {
                    mOnCancelListener.onCancel();
                    dialog.dismiss();
                }
            }


        };
        // Starts the task that writes resUrl to zipPath under fileName, with mDownloadCallback
        // receiving its start, progress, completion, error and cancel events.
        new DBuilder(mContext.getActivity())
                .name(fileName)
                .url(resUrl).path(zipPath)
                .childTaskCount(1)
                .build()
                .start(mDownloadCallback);
    }

    /**
     * Called when the URL is empty and when a download is cancelled.
     */
    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Receives the unpacked folder path, either right away when it already exists or after a
     * download and unzip.
     */
    public interface OnDataReadyListener {
        void readyPathToGetFileInfo(String unzipPath);
    }
}
