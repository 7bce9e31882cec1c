/*
 * Defines the view and presenter contract for the picture book screen. Presenter methods request
 * file info, ossM4a, ossLrcAndM4a, uncompressedZIP and two record saves. View methods receive a
 * resource head URL with JSON, one or two URLs, and two saved-record beans.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.picture_book.PicReadingRecordSaveJson;
import com.valnevex.platform.bean.picture_book.PictureBookDetailsBean;
import com.valnevex.platform.bean.picture_book.SaveUserPictureBookRecordJson;

import java.util.List;

import org.json.JSONArray;

public class PictureBookContract {
    interface View extends BaseView<Presenter> {

        void onFileInfoReady(String resHeadUrl, String json);

        void onOSSM4a(String URL);

        void onOSSLrcAndM4a(String lrcUrl, String m4aUrl);

        /**
         * The bean types cross the method names: this Reading callback takes
         * SaveUserPictureBookRecordJson and the other takes PicReadingRecordSaveJson, so match
         * them by type, not by name.
         */
        void onSaveUserReadingPictureBookRecord(SaveUserPictureBookRecordJson saveUserPictureBookRecordJson);

        void onSaveUserPictureBookRecord(PicReadingRecordSaveJson saveUserPictureBookJson);
    }

    interface Presenter extends BasePresenter {

        void saveUserReadingPictureBookRecord(PictureBookDetailsBean pictureBookDetailsBean, int currentTrainingTimes, int score);

        /**
         * The counts and OSS paths are passed as strings, while resource paths and contents go as
         * JSONArray and mp3 pages as a list of strings.
         */
        void saveUserPictureBookRecord( PictureBookDetailsBean pictureBookDetailsBean, String contentRes, String speakCount, String starCount, String lrcOSSPath, String m4aOSSPath, List<String> mp3Page, JSONArray jsonArrayPath, JSONArray jsonArrayContent);

        void getFileInfo(String filePath);

        void ossM4a(String m4aPath);

        void ossLrcAndM4a(String lrcfilePath, String m4afilePath);

        void uncompressedZIP(String zipPath, String filePath);
    }
}
