/*
 * Declares the two sides of the pre-cover screen: a presenter that reads file info, lyrics or
 * unpacks a zip, and a view that receives the results.
 */
package com.valnevex.platform.ui.training.cover_version.precover;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.LrcBean;

import java.util.List;

public interface PreCoverContract {

    interface View extends BaseView<Presenter> {
        /**
         * basePath is the folder that the JSON's file names are resolved against.
         */
        void onFileInfoReady(String basePath,String json);
        void setLrcList(List<LrcBean> lrcList);
        void getLrcListError();
    }

    interface Presenter extends BasePresenter {
        void getFileInfo(String basePath);
        void getLrcFile(String lrcPath, String basePath);
        void uncompressedZIP(String zipPath,String outPath);
    }
}
