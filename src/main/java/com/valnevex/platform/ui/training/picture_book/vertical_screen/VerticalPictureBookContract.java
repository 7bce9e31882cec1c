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
     * Callbacks for file info, upload results and saved record results.
     */
    interface View extends BaseView<Presenter> {
        void onFileInfoReady(String filePath, String fileName);
        void onOSSLrcAndM4a(String m4aFilePath,String lrcFilepath);
        void onSaveUserPictureBookRecord(SaveUserPictureBookRecordJson savePictureBookResJson);
        void onSaveUserReadingPictureBookRecord(SaveUserPictureBookRecordJson savePictureBookResJson);
    }

    /**
     * Record saves take a string activity id for scored reading and an int id plus duration for
     * plain reading.
     */
    interface Presenter extends BasePresenter {
        void getFileInfo(String fileUrl);

        void ossLrcAndM4a(String m4aFilePath,String lrcFilepath);

        void saveUserPictureBookRecord(String fileUrl, String content, String connectTime,
                                       String activityId, String provision, JSONArray praxises, JSONArray score);

        void saveUserReadingPictureBookRecord(String fileUrl, int activityId,
                                                       int duration);


        void uncompressedZIP(String source, final String mResHead);
    }
}
