/*
 * Holds a status and a list of books. Each book has word totals, a title, an int book_id, a list
 * of units typed as PictureBooksBaseJson.UnitBean, and an isCheck flag. Both list getters return a
 * fresh empty ArrayList in place of null, so callers can iterate without checks, but anything
 * added to that fresh list is not kept.
 */
package com.valnevex.platform.bean;

import com.valnevex.platform.bean.training.picture_book.PictureBooksBaseJson;

import java.util.ArrayList;
import java.util.List;

public class WordBankTitleJson {

    /**
     * book_list : [{"title":"英语（人教版PEP）","book_id":1,"units":[{"unit_id":"1","title":"Unit1"},{"unit_id":"2","title":"Unit2"}]}]
     * status : success
     */

    private String status;
    /**
     * Null unless setBookList is called; getBookList hides that null from callers.
     */
    private List<BookListBean> bookList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<BookListBean> getBookList() {
        return bookList == null ? new ArrayList<>() : bookList;
    }

    public void setBookList(List<BookListBean> bookList) {
        this.bookList = bookList;
    }

    public static class BookListBean {
        /**
         * title : 英语（人教版PEP）
         * book_id : 1
         * units : [{"unit_id":"1","title":"Unit1"},{"unit_id":"2","title":"Unit2"}]
         */
        private int wordCount;
        private int wordFavoriteCount;
        private int wordKnowCount;
        private String title;
        private int book_id;
        private List<PictureBooksBaseJson.UnitBean> units;
        /**
         * Has no counterpart in the sample data above. It is false until setCheck is called and is
         * read through isCheck.
         */
        private boolean isCheck;

        public int getWordCount() {
            return wordCount;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }

        public int getWordFavoriteCount() {
            return wordFavoriteCount;
        }

        public void setWordFavoriteCount(int wordFavoriteCount) {
            this.wordFavoriteCount = wordFavoriteCount;
        }

        public int getWordKnowCount() {
            return wordKnowCount;
        }

        public void setWordKnowCount(int wordKnowCount) {
            this.wordKnowCount = wordKnowCount;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public int getBook_id() {
            return book_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<PictureBooksBaseJson.UnitBean> getUnits() {
            // Follows the same rule as getBookList: a null units field yields a new empty list on
            // each call, and that list is not stored in the bean.
            return units == null ? new ArrayList<>() : units;
        }

        public void setUnits(List<PictureBooksBaseJson.UnitBean> units) {
            this.units = units;
        }

    }
}
