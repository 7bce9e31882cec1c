/*
 * Pairs the book detail screen's view callbacks with its presenter requests. BookInfoFragment
 * implements View and drives a Presenter. It asks for book info, an authorization check, a switch
 * of the current book, activation and skin file info, and it receives the outcomes, mostly as
 * StatusJson, through the on... callbacks.
 */
package com.valnevex.platform.ui.book_choose.book_info;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.books.BookInfoJson;

public interface BookInfoContract {

    interface View extends BaseView<Presenter> {
        void onsetBookInfo(BookInfoJson mBookInfoJson);

        void onisBookAuthorizeScope(StatusJson statusJson);

        void onsetCurrentBook(StatusJson statusJson);

        void onsetActivation(StatusJson response);

        void onFileInfoReady(String skinPath, String fileInfo);
    }

    interface Presenter extends BasePresenter {
        void getBookInfo(int mBookId);

        void isBookAuthorizeScope(int mBookId);

        void setCurrentBook(int mBookId);

        void activate(int mBookId, String activation);

        void getFileInfo(String filePath);

        void uncompressedZIP(String zipPath, String outputDirectory);
    }
}
