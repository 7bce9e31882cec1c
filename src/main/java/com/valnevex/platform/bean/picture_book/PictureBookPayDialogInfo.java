/*
 * Maps a status and a pay dialog's description with its price options. Every level is
 * Serializable, so the whole object can go into an Intent extra or a Bundle.
 */
package com.valnevex.platform.bean.picture_book;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getPayDialogInfo: the prices a picture book is sold at (price in cents).
 */
public class PictureBookPayDialogInfo implements Serializable {
    private String status;
    private InfoBean info;

    public String getStatus() {
        return status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {
        private String description;
        private List<PriceListBean> priceList;

        public String getDescription() {
            return description;
        }

        public List<PriceListBean> getPriceList() {
            return priceList;
        }

        public static class PriceListBean implements Serializable {
            private String title;
            /**
             * In cents per the class note, so 1990 is 19.90 in the main unit; it is kept as an
             * int.
             */
            private int price;
            private int duration;
            /**
             * The only writable field, set through setCheck; it is not transient, so it is
             * serialized with the rest.
             */
            private boolean check;

            public String getTitle() {
                return title;
            }

            public int getPrice() {
                return price;
            }

            public int getDuration() {
                return duration;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
