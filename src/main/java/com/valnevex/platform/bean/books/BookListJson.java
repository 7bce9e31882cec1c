/*
 * Holds the shelf answer as two separate lists, series and books. The only link between the lists
 * is a book's seriesId and a series' series_id, and the class does no grouping. Unset fields read
 * as 0 or null.
 */
package com.valnevex.platform.bean.books;

import java.util.List;

/**
 * Answer of getBookList: the series and books on the shelf.
 */
public class BookListJson {
    private List<SeriesListBean> seriesList;
    private List<BookListBean> bookList;

    public List<SeriesListBean> getSeriesList() {
        return seriesList;
    }

    public List<BookListBean> getBookList() {
        return bookList;
    }

    public static class SeriesListBean {
        private int series_id;
        private String series_icon;

        public int getSeries_id() {
            return series_id;
        }

        public String getSeries_icon() {
            return series_icon;
        }
    }

    public static class BookListBean {
        private int bookId;
        private int seriesId;

        /**
         * 0 not available: shows defaultIcon
         */
        private int availability;
        /**
         * The class holds both icons and picks neither; the choice based on availability is made
         * by whoever reads them.
         */
        private String bookIcon;
        private String defaultIcon;

        public int getBookId() {
            return bookId;
        }

        public int getSeriesId() {
            return seriesId;
        }

        public int getAvailability() {
            return availability;
        }

        public String getBookIcon() {
            return bookIcon;
        }

        public String getDefaultIcon() {
            return defaultIcon;
        }
    }
}
