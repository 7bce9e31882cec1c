/*
 * Pairs the playback view and presenter: the presenter unpacks a course archive and reads its
 * file, and the view receives both folder and content.
 */
package com.valnevex.platform.ui.training.ai_class.playback;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;

public class PlayBackContract {
    interface View extends BaseView<Presenter> {
        void onFileInfoReady(String aiCourseFile, String fileInfo);
    }

    interface Presenter extends BasePresenter {
        void uncompressedZIP(String zipPath, String aiCourseFile);

        void getFileInfo(String aiCourseFile);
    }
}
