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
    /**
     * Result callbacks, one matching each request in Presenter.
     */
    interface View extends BaseView<Presenter> {

        void onsetShareInfo(ShareInfoJson shareInfoJson);

        void onUpdateShareInAppInfo(StatusJson updateJson);

        void onOSSLrcAndM4a(String id, String file);

        void onOSSM4a(String file);

        void saveReadingRecord(PicBookSaveJson picBookSaveJson);

    }

    interface Presenter extends BasePresenter {

        void getShareInfo(int studentId);

        void updateShareInAppInfo(String id, String gradeNumb, String gradeName);

        void ossLrcAndM4a(String m4aName, String lrcName);

        void ossM4a(String m4aName);

        /**
         * speakTotal and starTotal are strings and starCount an int, the same types as the intent
         * extras the activity reads.
         */
        void saveReadingRecord(PictureBookDetailsBean bean, String speakTotal, String starTotal, int starCount);

    }
}
