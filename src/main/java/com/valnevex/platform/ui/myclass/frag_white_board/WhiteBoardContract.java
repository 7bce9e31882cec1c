/*
 * Declares what the white-board screen's presenter and view agree on. The view is called back
 * through onFileInfoReady after the presenter resolves getFileInfo, and the presenter also
 * extracts zip archives to a target path.
 */
package com.valnevex.platform.ui.myclass.frag_white_board;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;

public interface WhiteBoardContract {

    interface Presenter extends BasePresenter {
        void getFileInfo(String filePath);    //根据RESOURCE ID 获取文件名和URL
        void uncompressedZIP(String zipPath, String filePath);
    }

    interface View extends BaseView<Presenter> {
        void onFileInfoReady(String resUri, String path);                //获取文件名和URL成功后回调
    }

}
