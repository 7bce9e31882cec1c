package com.valnevex.platform.ui.training.picture_book.horizontal_screen;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.picture_book.PicReadingRecordSaveJson;
import com.valnevex.platform.bean.picture_book.PictureBookDetailsBean;
import com.valnevex.platform.bean.picture_book.SaveUserPictureBookRecordJson;

import java.util.List;

import org.json.JSONArray;

/**
 * The nested interfaces have no modifier, so they are package-private and only classes in this
 * package can implement them.
 */
public class PictureBookContract {
    interface View extends BaseView<Presenter> {

        void onFileInfoReady(String result, String m4aFilePath);

        void onOSSM4a(String URL);

        void onOSSLrcAndM4a(String mp3Url, String M4AUrl);

        void onSaveUserReadingPictureBookRecord(SaveUserPictureBookRecordJson saveUserPictureBookRecordJson);

        void onSaveUserPictureBookRecord(PicReadingRecordSaveJson saveUserPictureBookJson);
    }

    interface Presenter extends BasePresenter {

        void saveUserReadingPictureBookRecord(PictureBookDetailsBean pictureBookDetailsBean, int currentTrainingTimes, int speakCount);

        /**
         * score and duration are passed as strings, while speak counts and stars go as JSONArray
         * and positions as a list of strings.
         */
        void saveUserPictureBookRecord( PictureBookDetailsBean pictureBookDetailsBean, String contentRes, String resID, String taskID, String score, String duration, List<String> listPosition, JSONArray speakCount, JSONArray listStar);

        void getFileInfo(String mp3fileName);

        void ossM4a(String mp3Url);

        void ossLrcAndM4a(String mp3Url, String M4AUrl);

        void uncompressedZIP(String fold3Url, String num);
    }
}
