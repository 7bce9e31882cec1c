/*
 * Contract that pairs the picture-book view's result callbacks with the presenter's requests. The
 * requests cover file info, OSS lrc and m4a paths, unzipping and saving reading records.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.picture_book.SaveUserPictureBookRecordJson;

import org.json.JSONArray;

/**
 * 绘本
 */

public class VerticalPictureBookContract {
    /**
     * Binding BaseView to this contract's Presenter ties each view to this presenter type.
     */
    interface View extends BaseView<Presenter> {
        void onFileInfoReady(String filePath, String resInfo);
        void onOSSLrcAndM4a(String lrcOSSPath,String m4aOSSPath);
        void onSaveUserPictureBookRecord(SaveUserPictureBookRecordJson savePictureBookResJson);
        void onSaveUserReadingPictureBookRecord(SaveUserPictureBookRecordJson savePictureBookResJson);
    }

    /**
     * Record saves take a string activity id for both scored and plain reading. Plain reading adds
     * readTime and score as ints.
     */
    interface Presenter extends BasePresenter {
        void getFileInfo(String filePath);

        void ossLrcAndM4a(String lrcfilePath,String m4afilePath);

        /**
         * The speak count and evaluation index are passed as strings, together with two JSON
         * arrays.
         */
        void saveUserPictureBookRecord(String activityId, String speakCount, String evaluateIndex,
                                       String lrcKey, String mp3Key, JSONArray array, JSONArray contentArray);

        void saveUserReadingPictureBookRecord(String activityId, int readTime,
                                                       int score);


        /**
         * The final on mResHead binds no implementation, since parameter modifiers are not part of
         * an interface method's signature.
         */
        void uncompressedZIP(String source, final String mResHead);
    }
}
