/*
 * Maps a status and the books of one series, each with an id, name, icon and a free flag.
 */
package com.valnevex.platform.bean.picture_book;

import java.util.List;

/**
 * Answer of getSeriesBookList: the books of a picture-book series.
 */
public class GetSeriesBookListJson {
    private String status;
    /**
     * Null, not empty, if absent.
     */
    private List<BookListBean> bookList;

    public String getStatus() {
        return status;
    }

    public List<BookListBean> getBookList() {
        return bookList;
    }

    public static class BookListBean {
        private int bookId;
        private String bookName;
        private String bookIcon;
        /**
         * An int flag, not a boolean; 0 when missing.
         */
        private int isFree;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookIcon() {
            return bookIcon;
        }

        public int getIsFree() {
            return isFree;
        }
    }
}
