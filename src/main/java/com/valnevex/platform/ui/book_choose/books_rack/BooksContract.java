/*
 * Pairs the book-rack presenter with its view. The presenter loads the book list, activates codes
 * and handles skin files, and the view receives results through its callbacks; for example,
 * getBookList answers through onsetBookList and getFileInfo through onFileInfoReady.
 */
package com.valnevex.platform.ui.book_choose.books_rack;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.ActivateStatusBean;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.books.BookInfoJson;
import com.valnevex.platform.bean.books.BookListJson;

public interface BooksContract {

    interface Presenter extends BasePresenter {

        void getBookList();

        void activate(String activiationCode);

        void getFileInfo(String path);

        void uncompressedZIP(String zipPath, String path);
    }

    interface View extends BaseView<Presenter> {
        void onsetBookList(BookListJson json);

        void onsetActivation(ActivateStatusBean status);

        void onsetCurrentBook(BookInfoJson json, String bookId, StatusJson jsonBack);

        void onFileInfoReady(String filePath, String fileInfo);
    }

}
