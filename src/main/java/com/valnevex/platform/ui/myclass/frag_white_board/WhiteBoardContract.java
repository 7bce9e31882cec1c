package com.valnevex.platform.ui.myclass.frag_white_board;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;

/**
 * Presenter and view pair for the whiteboard details screen; the view gets its results through
 * onFileInfoReady.
 */
public interface WhiteBoardContract {

    interface Presenter extends BasePresenter {
        void getFileInfo(String resourceId);    //根据RESOURCE ID 获取文件名和URL
        void uncompressedZIP(String fileName, String zipUrl);
    }

    interface View extends BaseView<Presenter> {
        void onFileInfoReady(String unitId, String resId);                //获取文件名和URL成功后回调
    }

}
