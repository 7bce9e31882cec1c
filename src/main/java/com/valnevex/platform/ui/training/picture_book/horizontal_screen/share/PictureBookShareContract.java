/*
 * Defines the two sides of the picture book share screen. The Presenter requests share info by
 * work id, updates in-app share status, sends the lyric and audio files through the ossLrcAndM4a
 * and ossM4a calls, and saves a reading record. The View methods take the matching result types:
 * share info, a status object, file identifiers and a saved-record object.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen.share;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.PicBookSaveJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.picture_book.PictureBookDetailsBean;
import com.valnevex.platform.bean.training.ShareInfoJson;

/**
 * function: 绘本分享Contract
 */
public class PictureBookShareContract {
    interface View extends BaseView<Presenter> {

        void onsetShareInfo(ShareInfoJson shareInfoJson);

        void onUpdateShareInAppInfo(StatusJson updateJson);

        /**
         * Receives both an id and a file, while onOSSM4a below receives only a file.
         */
        void onOSSLrcAndM4a(String id, String file);

        void onOSSM4a(String file);

        void saveReadingRecord(PicBookSaveJson picBookSaveJson);

    }

    interface Presenter extends BasePresenter {

        void getShareInfo(int workId);

        /**
         * All three values are strings, so the type and source id are passed as text, not as
         * numbers.
         */
        void updateShareInAppInfo(String type, String sourceId, String resPath);

        void ossLrcAndM4a(String lrcfilePath, String aacfilePath);

        void ossM4a(String m4aName);

        /**
         * generalPath and speakCount are strings and starCount an int, the same types as the intent
         * extras the activity reads.
         */
        void saveReadingRecord(PictureBookDetailsBean bean, String generalPath, String speakCount, int starCount);

    }
}
