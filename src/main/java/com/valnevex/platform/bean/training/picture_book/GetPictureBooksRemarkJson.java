package com.valnevex.platform.bean.training.picture_book;

/**
 * Answer of getPictureBooksRemark / getAiBookCenterRemark: a picture-book product's text and prices (cents).
 */
public class GetPictureBooksRemarkJson {
    private String status;
    private String remark;
    private int original_price;
    private int price;

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public int getOriginal_price() {
        return original_price;
    }

    public int getPrice() {
        return price;
    }
}
