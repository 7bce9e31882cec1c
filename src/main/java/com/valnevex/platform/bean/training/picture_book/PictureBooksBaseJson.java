/*
 * Holds a three-level tree of picture-book data in plain mutable objects: a status and a list of
 * series, each series listing its books and each book listing its units. The collection getters
 * return a new empty list whenever the stored list is null, so callers can loop over series, books
 * and units without null checks. Ids repeat downward: a book keeps its series id and a unit keeps
 * its book id. Nothing here checks that these copies match the parent.
 */
package com.valnevex.platform.bean.training.picture_book;

import java.util.ArrayList;
import java.util.List;

public class PictureBooksBaseJson  {

    private String status;
    private List<SeriesBean> seriesList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<SeriesBean> getSeriesList() {
        // When the field is null, the returned list is a new object that is not kept in the field,
        // so adding to it changes nothing; call setSeriesList to store a list first.
        return seriesList == null ? new ArrayList<SeriesBean>() :seriesList;
    }

    public void setSeriesList(List<SeriesBean> seriesList) {
        this.seriesList = seriesList;
    }

    public static class SeriesBean {

        private int series_id;
        private String title;
        private List<BooKBean> books;

        public List<BooKBean> getBooks() {
            // Follows the same null rule as the series list: an unset books field yields a
            // detached empty list on each call.
            return books == null ? new ArrayList<BooKBean>() : books;
        }

        public void setBooks(List<BooKBean> books) {
            this.books = books;
        }

        public int getSeries_id() {
            return series_id;
        }

        public void setSeries_id(int series_id) {
            this.series_id = series_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


    }

    public static class BooKBean {

        private int book_id;
        private int series_id;
        private String title;
        private List<UnitBean> units;
        /**
         * Selection flag with no link to any other field; it stays false until setSelect is
         * called.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public List<UnitBean> getUnits() {
            return units == null ? new ArrayList<UnitBean>() : units;
        }

        public void setUnits(List<UnitBean> units) {
            this.units = units;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getBook_id() {
            return book_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public int getSeries_id() {
            return series_id;
        }

        public void setSeries_id(int series_id) {
            this.series_id = series_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


    }

    public static class UnitBean {

        private int book_id;
        private int unit_id;
        private String title_main;

        public int getBook_id() {
            return book_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public int getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(int unit_id) {
            this.unit_id = unit_id;
        }

        public String getTitle_main() {
            return title_main;
        }

        public void setTitle_main(String title_main) {
            this.title_main = title_main;
        }
    }
}
