package com.valnevex.platform.bean.picture_book;

/**
 * Answer of saveUserPictureBookRecord / deleteUserPicBookProduct.
 */
public class PicReadingRecordSaveJson {
    private String status;
    private String message;
    private int recordTotal;
    private UserBean user;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getRecordTotal() {
        return recordTotal;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String name_en;
        private String name_zh;

        public String getName_en() {
            return name_en;
        }

        public String getName_zh() {
            return name_zh;
        }
    }
}
