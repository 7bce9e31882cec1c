/*
 * Holds the user's orders, each with ids, a title, an image, two time strings, a price and a
 * payment state, alongside a status text.
 */
package com.valnevex.platform.bean.books;

import java.util.List;

/**
 * Answer of getUserOrderList.
 */
public class GetUserOrderListJson {
    private String status;
    private List<OrderListBean> orderList;

    public String getStatus() {
        return status;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public static class OrderListBean {
        private int id;

        /**
         * 0 book
         */
        private int type;
        private int book_id;
        private String title;
        private String image;
        /**
         * created_at and end_time stay as raw strings; the class does not parse them.
         */
        private String created_at;
        private String end_time;
        /**
         * A float holds a price like 19.9 only as the nearest binary value, so format it before
         * showing it and avoid exact equality tests.
         */
        private float price;

        /**
         * 0 unpaid
         */
        private int payment_status;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getBook_id() {
            return book_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getEnd_time() {
            return end_time;
        }

        public float getPrice() {
            return price;
        }

        /**
         * An order whose payment_status was never filled reads 0, the same value as unpaid.
         */
        public int getPayment_status() {
            return payment_status;
        }
    }
}
