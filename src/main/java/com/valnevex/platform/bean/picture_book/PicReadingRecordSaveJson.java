package com.valnevex.platform.bean.picture_book;

/**
 * Answer of saveUserPictureBookRecord / deleteUserPicBookProduct: the user's reading totals, so
 * the picture-book views that take a SaveUserPictureBookRecordJson take it too.
 */
public class PicReadingRecordSaveJson extends SaveUserPictureBookRecordJson {
}
