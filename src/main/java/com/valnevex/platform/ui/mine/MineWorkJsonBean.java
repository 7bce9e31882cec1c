/*
 * Holds the getProductBookList answer as MineWorkFragment reads it: a status text and a list of
 * books, each with an id and a title.
 */
package com.valnevex.platform.ui.mine;

import java.util.List;

/**
 * Answer of getProductBookList: the picture books the user has works in.
 */
public class MineWorkJsonBean {
    private String status;
    private List<BookListBean> bookList;

    public String getStatus() {
        return status;
    }

    public List<BookListBean> getBookList() {
        return bookList;
    }

    /**
     * book_id is sent as bookId when the book's tab is chosen; title is the tab text.
     */
    public static class BookListBean {
        private int book_id;
        private String title;

        public int getBook_id() {
            return book_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
