package com.valnevex.platform;

/**
 * Values shared across screens. The keys and ids are filled from getBaseInfo and login; the
 * payment and lesson fields carry one screen's choice to the next.
 */
public class Constant {
    public static String APP_KEY = "";
    public static String SECRET_KEY = "";
    public static String WX_APP_ID = "";

    public static String PAY_TYPE = "";
    public static String PAY_UNIT_ID = "";
    public static String PAY_PRICE = "";
    public static String PAY_DURATION = "";

    /**
     * "partId" is the placeholder meaning no part has been chosen yet.
     */
    public static String PART_ID = "partId";
    public static String LESSON_ID = "";
    public static String BOOK_ID = "";
    /**
     * "pic" when the words practice was opened from a picture book.
     */
    public static String WORD_PIC = "";

    public static boolean isNoticeDialogShow = false;

    public static class Api {
        public static String userId = "";
        /**
         * "Success" or "Failed" after a payment, "" once a screen has acted on it.
         */
        public static String PAY_STATE = "";
        public static boolean isFunc_share = false;
    }
}
