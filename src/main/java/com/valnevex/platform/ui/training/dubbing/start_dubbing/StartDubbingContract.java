/*
 * Pairs the dubbing view, which receives file info for a path, with a presenter that looks up file
 * info and unpacks a ZIP archive into a target directory.
 */
package com.valnevex.platform.ui.training.dubbing.start_dubbing;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;

public interface StartDubbingContract {
    interface View extends BaseView<Presenter>{
        void onFileInfoReady(String path, String info);
    }
    interface Presenter extends BasePresenter{

        void getFileInfo(String path);

        void uncompressedZIP(String srcFilePath, String descDir);
    }
}
