/*
 * Carries the description of one book as a flat set of fields: identity, series, icons, pricing,
 * availability and a nested skin record. Every member is a field with a matching getter and
 * setter, and no method validates or derives anything, so callers read exactly what was last
 * stored. The int fields start at Java's default of 0, which a reader cannot tell apart from a
 * stored 0.
 */
package com.valnevex.platform.bean.books;

public class BookInfoJson {
    /**
     * Kept as a String rather than an enum, so any value stored here passes through unchecked.
     */
    private String status;
    private int bookId;
    private String bookName;
    private String bookIcon;
    private String defaultIcon;
    private String bookDescription;
    private int seriesId;
    private String seriesName;
    private String seriesIcon;
    /**
     * An int code rather than a boolean; nothing here limits its range or maps its values to
     * meanings.
     */
    private int availability;
    /**
     * Null until set; getBookSkin returns the stored instance itself, so changes made through it
     * affect this object.
     */
    private BookSkinBean bookSkin;
    private String lessonResRoot;
    /**
     * 课程结束时间，默认值0
     */
    private int endTime;
    /**
     * The two prices are separate ints and neither is computed from the other; storing 100 and 80
     * keeps both as given, and any discount has to be worked out by the caller.
     */
    private int nominalPrice;
    private int actualPrice;
    /**
     * An int with no unit stated in this class; values are stored and returned unchanged.
     */
    private int durationApp;
    private int hasProduct;
    private String purchaseInstructions;

    public String getPurchaseInstructions() {
        return purchaseInstructions;
    }

    public void setPurchaseInstructions(String purchaseInstructions) {
        this.purchaseInstructions = purchaseInstructions;
    }

    public int getNominalPrice() {
        return nominalPrice;
    }

    public void setNominalPrice(int nominalPrice) {
        this.nominalPrice = nominalPrice;
    }

    public int getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(int actualPrice) {
        this.actualPrice = actualPrice;
    }

    public int getDurationApp() {
        return durationApp;
    }

    public void setDurationApp(int durationApp) {
        this.durationApp = durationApp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookIcon() {
        return bookIcon;
    }

    public void setBookIcon(String bookIcon) {
        this.bookIcon = bookIcon;
    }

    public String getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(String defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public String getBookDescription() {
        return bookDescription;
    }

    public void setBookDescription(String bookDescription) {
        this.bookDescription = bookDescription;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesIcon() {
        return seriesIcon;
    }

    public void setSeriesIcon(String seriesIcon) {
        this.seriesIcon = seriesIcon;
    }

    public int getAvailability() {
        return availability;
    }

    public void setAvailability(int availability) {
        this.availability = availability;
    }

    public BookSkinBean getBookSkin() {
        return bookSkin;
    }

    public void setBookSkin(BookSkinBean bookSkin) {
        this.bookSkin = bookSkin;
    }

    public String getLessonResRoot() {
        return lessonResRoot;
    }

    public void setLessonResRoot(String lessonResRoot) {
        this.lessonResRoot = lessonResRoot;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getHasProduct() {
        return hasProduct;
    }

    public void setHasProduct(int hasProduct) {
        this.hasProduct = hasProduct;
    }

    /**
     * Static nested class, so its instances are created without an enclosing BookInfoJson and keep
     * no reference to one.
     */
    public static class BookSkinBean {

        /**
         * skinId : 1
         * res : speckle
         */

        private int skinId;
        private String res;

        public int getSkinId() {
            return skinId;
        }

        public void setSkinId(int skinId) {
            this.skinId = skinId;
        }

        public String getRes() {
            return res;
        }

        public void setRes(String res) {
            this.res = res;
        }
    }
}
