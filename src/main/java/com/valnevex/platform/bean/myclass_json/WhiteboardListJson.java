/*
 * Maps a three-level tree for the whiteboard: series with an id and icon hold books, and each book
 * holds units with a title and a res string. Callers walk getWhiteboardList, then getBookList,
 * then getUnitList.
 */
package com.valnevex.platform.bean.myclass_json;

import java.util.List;

/**
 * Answer of getWhiteboardList: series, their books and units for the whiteboard.
 */
public class WhiteboardListJson {
    private List<WhiteboardListBeanX> whiteboardList;

    public List<WhiteboardListBeanX> getWhiteboardList() {
        return whiteboardList;
    }

    public static class WhiteboardListBeanX {
        private int seriesId;
        private String icon;
        /**
         * Null when a series has no book list filled, so check it before stepping down a level.
         */
        private List<BookListBean> bookList;

        public int getSeriesId() {
            return seriesId;
        }

        public String getIcon() {
            return icon;
        }

        public List<BookListBean> getBookList() {
            return bookList;
        }

        public static class BookListBean {
            private String title;
            private String icon;
            /**
             * The same rule holds one level lower: null, not empty, when unset.
             */
            private List<UnitListBean> unitList;

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public List<UnitListBean> getUnitList() {
                return unitList;
            }

            public static class UnitListBean {
                private String title;
                /**
                 * Kept as plain text; this class does not parse it.
                 */
                private String res;

                public String getTitle() {
                    return title;
                }

                public String getRes() {
                    return res;
                }
            }
        }
    }
}
