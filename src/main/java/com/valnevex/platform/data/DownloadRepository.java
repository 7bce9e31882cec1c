/*
 * Hands APK download requests to DownloadDataSource after logging the URL, and returns its
 * Observable of the response body unchanged, with no caching or transformation.
 */
package com.valnevex.platform.data;

import android.util.Log;

import com.valnevex.platform.data.remote.DownloadDataSource;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class DownloadRepository {
    private DownloadDataSource mDwonloadDataSource;

    public DownloadRepository(DownloadDataSource mDownloadDataSource) {
        this.mDwonloadDataSource = mDownloadDataSource;
    }

    public Observable<ResponseBody> downloadApk(String apkUrl) {
        Log.d("TAG", "apk的url: --->" + apkUrl);
        return mDwonloadDataSource.downloadApk(apkUrl);
    }
}
