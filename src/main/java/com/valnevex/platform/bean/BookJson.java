/*
 * Maps a list of books, each with a display title and a directory name, filled by Gson by field
 * name.
 */
package com.valnevex.platform.bean;

import java.util.List;

public class BookJson {


    public List<BooksBean> books;

    public static class BooksBean {
        /**
         * bookTitle : PEP小学英语四年级下册
         * bookDir : PEP4B
         */

        public String bookTitle;
        public String bookDir;
    }
}
