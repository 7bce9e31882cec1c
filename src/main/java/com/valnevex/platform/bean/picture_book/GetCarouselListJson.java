/*
 * Maps banner entries, each holding only an image string.
 */
package com.valnevex.platform.bean.picture_book;

import java.util.List;

/**
 * Answer of getCarouselList: the picture-book library's banners.
 */
public class GetCarouselListJson {
    /**
     * Null if no list arrives, so check it before showing banners.
     */
    private List<CarouselListBean> carouselList;

    public List<CarouselListBean> getCarouselList() {
        return carouselList;
    }

    public static class CarouselListBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
