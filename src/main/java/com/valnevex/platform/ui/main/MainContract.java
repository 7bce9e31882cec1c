/*
 * Declares the main screen's two sides: View holds the callbacks that take base info, upgrade
 * info, file info, authorization status, online-lesson data, notice lists and download progress,
 * and Presenter holds the requests for that data plus ZIP extraction and APK download.
 */
package com.valnevex.platform.ui.main;

import android.os.Handler;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.BaseInfoJson;
import com.valnevex.platform.bean.GetNoticeListJson;
import com.valnevex.platform.bean.LiveOnlineLesson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.UpgradeInfoJson;

import java.io.File;

public interface MainContract {
    /**
     * The type parameter ties every View implementation to this contract's Presenter rather than
     * to any BasePresenter.
     */
    interface View extends BaseView<Presenter> {

        void setIndexInfo(BaseInfoJson baseInfo);

        void installApk(File apkFile);

        void showDownloadProgress(int progress);

        void showLoginDialog();

        void onsetUpgradeInfo(UpgradeInfoJson upgradeInfoJson);

        void onFileInfoReady(String skinPath, String json);

        void onisBookAuthorizeScope(StatusJson json);

        void onsetOnlineLessonInfo(LiveOnlineLesson liveOnlineLesson);

        void onGetNoticeList(GetNoticeListJson getNoticeListJson);
    }


    interface Presenter extends BasePresenter {

        void getBaseInfo();

        void uncompressedZIP(String zipPath, String unZipPath);

        /**
         * The caller supplies an android Handler along with the URL and target file name.
         */
        void downloadAPK(String url, String perfectName , Handler handler);

        void getVersionInfo();

        void getFileInfo(String filepath);

        void isBookAuthorizeScope(int type);

        void getOnlineLesson();

        void getNoticeList();

    }
}
