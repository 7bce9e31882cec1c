/*
 * Downloads a lesson zip, unpacks it and passes the unpacked folder path to a listener, with
 * DownloadProgressDialog on screen meanwhile. executeDownload checks the URL and the network. It
 * does nothing when both the zip and the folder already exist, and it asks for confirmation before
 * calling downloadZip when the device is off WiFi. downloadZip starts one DBuilder task for each
 * URL not already in urls, and that task's callback drives the dialog and then runs
 * uncompressedZIP. uncompressedZIP unpacks on an IO thread and reports on the main thread. The
 * shared singleton keeps the fragment, paths and listeners from the latest call.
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

public class MyDownloader {
    /**
     * Lazily created shared instance.
     */
    private static MyDownloader mDownloader;
    private Fragment mContext;
    private String mResUrl;
    private String mZipPath;
    private String mFilePath;
    /**
     * Holds each unzip subscription while it runs; every observer removes its own entry when it
     * reaches a terminal callback.
     */
    private CompositeDisposable mCompositeDisposable=new CompositeDisposable();
    private OnCancelListener mOnCancelListener;
    private OnDataReadyListener mDataReadyListener;
    private String mZipName;
    /**
     * URLs with a download in flight. A URL is added before its task starts and removed on
     * completion, error or cancel, so a repeat request for the same URL is ignored meanwhile.
     */
    private List<String> urls;
    private DownloadProgressDialog downloadProgressDialog;
    private DownloadCallback mDownloadCallback;

    private MyDownloader() {
        urls=new ArrayList<>();
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
    }

    public void setOnDataReadyListener(OnDataReadyListener dataReadyListener) {
        mDataReadyListener = dataReadyListener;
    }

    /**
     * The instance is created on the first call and reused after that, so listeners set from one
     * screen replace those set from another.
     */
    public static MyDownloader getInstance() {
        if (mDownloader==null) {
            mDownloader = new MyDownloader();
        }
        return mDownloader;
    }

    /**
     * res is the download URL, zipPath is where the archive is written and filePath is where it is
     * unpacked. An empty res shows a toast saying the resource address is invalid and then reports
     * a cancel. With no network nothing happens and no listener is called.
     */
    public void executeDownload(Fragment context, String res, String zipPath, String filePath) {
        Log.d("TAG", "executeDownload: --->"+zipPath);
        Log.d("TAG", "下载的Lesson的Url: --->"+res);

        if (TextUtils.isEmpty(res)) {
            Toast.makeText(MyApplication.application, "资源的地址无效，请联系客服", Toast.LENGTH_SHORT).show();
            if (mOnCancelListener != null) {
                mOnCancelListener.onCancel();
            }
            return;
        }
        mContext = context;

        // The zip name is the last slash-separated segment, so a/b/lesson1.zip gives lesson1.zip.
        String[] split = res.split("\\/");
        final String zipName = split[split.length - 1];
        mZipName = zipName;
        mZipPath = zipPath;
        mFilePath = filePath;

        //判断网络状态，有网络时开始下载
        if (NetworkUtil.isNetworkConnected(mContext.getContext())) {
            // When both paths exist the lesson is treated as ready, and no listener is notified.
            if (FileUtil.isExist(filePath) && FileUtil.isExist(zipPath)) {
                //解压之后的数据和zip文件都存在时不下载
            } else {
                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext.getActivity());
                builder.setTitle("提醒");
                builder.setMessage("您未在WiFi状态下");
                builder.setPositiveButton("确定下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadZip(res, zipPath, zipName);
                    }
                });
                builder.setNegativeButton("取消下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mOnCancelListener != null) {
                            mOnCancelListener.onCancel();
                        }
                        // Declining removes the zip so no empty or partial archive stays on disk.
                        FileUtil.delete(zipPath);
                    }
                });
                builder.setCancelable(false);
                // The confirmation appears only when the device is off WiFi; on WiFi the download
                // starts at once.
                if (!NetworkUtil.isWifi(mContext.getContext())) {
                    builder.show();
                } else {
                    downloadZip(res, zipPath, zipName);
                }
            }
        }
    }

    //zip解压任务
    private void uncompressedZIP(final String zipPath, final String filePath, final DownloadProgressDialog dialog) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                FileUtil.getZIP(zipPath, filePath);
                emitter.onNext(filePath);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    private Disposable mDisposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                        // Kept so that this subscription can be removed from the composite once a
                        // terminal callback runs.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        FileUtil.delete(new File(zipPath));
                        if (mDataReadyListener!=null) {
                            mDataReadyListener.readyPathToGetFileInfo(s);
                        }
                        mCompositeDisposable.delete(mDisposable);
                        // Dismissing runs the dialog's dismiss listener, which calls
                        // DownloadManager.cancel for this URL.
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeDisposable.delete(mDisposable);
                        dialog.dismiss();
                        FileUtil.delete(new File(zipPath));
                        Toast.makeText(MyApplication.application, "文件解压失败，请再次进入 error:"+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        mCompositeDisposable.delete(mDisposable);
                        dialog.dismiss();
                    }
                });
    }

    private void downloadZip(final String resUrl, final String zipPath, final String zipName) {
        mResUrl = resUrl;
        // Captured now because a later executeDownload call overwrites mFilePath while this
        // download is still running.
        final String filePath = mFilePath;
        File zipFile = new File(zipPath);
        // An empty file is created when none exists. An IOException is only logged, and the
        // download still goes ahead.
        if (!zipFile.exists()) {
            try {
                boolean newFile = zipFile.createNewFile();
                Log.d("TAG", "downloadZip: ---> zip文件是否建立成功:"+newFile+", path:"+zipFile.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("TAG", "zipPath存在: --->"+zipFile.getPath());
        }
        if (SoundPoolManager.getInstance().isSoundOn()) {
            SoundPoolManager.getInstance().playDownLoadingSound();
        }
        // A URL already in urls gets no new dialog or task, although the downloading sound above
        // still plays.
        if (!urls.contains(resUrl)) {
            urls.add(resUrl);
            downloadProgressDialog = new DownloadProgressDialog();
            // This local copy lets this download's callbacks keep their own dialog after a later
            // download replaces the field.
            final DownloadProgressDialog dialog = downloadProgressDialog;
            // Closing the dialog in any way cancels this URL's task in DownloadManager.
            downloadProgressDialog.setOnDownloadDismissListener(new DownloadProgressDialog.OnDownloadDialogDismissListener() {
                @Override
                public void onDownloadDialogDismiss() {
                    DownloadManager.getInstance(mContext.getContext()).cancel(resUrl);
                }
            });
            downloadProgressDialog.show(mContext.getFragmentManager(), "downloadFragmentDialog");
            mDownloadCallback = new DownloadCallback() {
                @Override
                public void onStart(long currentByte, long totalByte, float progress) {

                }

                @Override
                public void onDownloadProgress(long currentByte, long totalByte,
                                               float progress) {
                    // Forwards the raw byte counts; the dialog derives the bar position and the
                    // percentage from them.
                    dialog.setMax(totalByte);
                    dialog.setProgress(currentByte, totalByte);
                }

                @Override
                public void onWait() {

                }

                @Override
                public void onDownloadComplete(DownloadData data) {
                    // Removed before unzipping, so the same URL can be requested again right away.
                    urls.remove(resUrl);
                    // Extracts using the paths and dialog captured for this URL.
                    uncompressedZIP(zipPath, filePath, dialog);
                }

                @Override
                public void onUncompressZipComplete() {

                }

                @Override
                public void onError(String errorInfo) {
                    Toast.makeText(MyApplication.application, "下载失败,"+errorInfo, Toast.LENGTH_SHORT).show();
                    // The dialog stays open and shows the exit icon, and the zip is deleted so a
                    // retry starts clean.
                    dialog.showExitIcon();
                    DownloadManager.getInstance(mContext.getActivity()).cancel(resUrl);
                    urls.remove(resUrl);
                    FileUtil.delete(zipPath);
                }

                @Override
                public void onCancel(String msg) {
                    FileUtil.delete(zipPath);
                    urls.remove(resUrl);
                    if (mOnCancelListener!=null) {
                        mOnCancelListener.onCancel();
                        dialog.dismiss();
                    }
                }
            };

            // Starts a single-task download that writes zipName to zipPath and reports to
            // mDownloadCallback.
            new DBuilder(mContext.getActivity())
                    .name(zipName)
                    .url(resUrl)
                    .path(zipPath)
                    .childTaskCount(1)
                    .build()
                    .start(mDownloadCallback);
        }
    }

    /**
     * Called whenever a download is not started or does not finish: an empty URL, a declined
     * confirmation or a task cancel.
     */
    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Receives the folder that the zip was unpacked into.
     */
    public interface OnDataReadyListener {
        void readyPathToGetFileInfo(String filePath);
    }
}
