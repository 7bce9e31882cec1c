/*
 * Maps a status and one page of picture-book parts, each with an id, title, cover image, payment
 * flag and stars.
 */
package com.valnevex.platform.bean.picture_book;

import java.util.List;

/**
 * Answer of getPicBookPartList: one page of picture books.
 */
public class PictureBookListBean {
    private String status;
    private List<PartListBean> partList;

    public String getStatus() {
        return status;
    }

    public List<PartListBean> getPartList() {
        return partList;
    }

    public static class PartListBean {
        private int part_id;
        private String title;
        private String cover_image;

        /**
         * 1 to be bought before it opens
         */
        private int is_payment;
        /**
         * An int star count; 0 when missing.
         */
        private int star;

        public int getPart_id() {
            return part_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover_image() {
            return cover_image;
        }

        /**
         * Only the value 1 has a noted meaning; 0, the default, is also what a missing value
         * gives.
         */
        public int getIs_payment() {
            return is_payment;
        }

        public int getStar() {
            return star;
        }
    }
}
