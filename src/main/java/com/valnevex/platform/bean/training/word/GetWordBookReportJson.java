/*
 * Holds a learning report as flat values: a status and message, paired totals and studied counts
 * for speaking, books, words, stars and lessons, and a day count and an error count. Every field
 * is set and read through plain accessors, with no checks or derived values. It does not implement
 * Serializable, so it cannot go through Java serialization as it is.
 */
package com.valnevex.platform.bean.training.word;

public class GetWordBookReportJson {

    private String status;
    private String message;
    /**
     * Each total/study pair is stored independently. A caller turning a pair into a percentage
     * must guard against a zero total: 30 studied over 0 total throws ArithmeticException in int
     * division, while 30 over 120 gives 25 as 30 * 100 / 120.
     */
    private int speak_total;
    private int speak_study;
    private int book_total;
    private int book_study;
    private int word_total;
    private int word_study;
    private int star_total;
    private int star_study;
    private int lesson_total;
    private int lesson_study;
    private int days;
    /**
     * Every int count defaults to 0 when absent, so a missing value reads the same as a real zero.
     */
    private int error_total;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getSpeak_total() {
        return speak_total;
    }

    public void setSpeak_total(int speak_total) {
        this.speak_total = speak_total;
    }

    public int getSpeak_study() {
        return speak_study;
    }

    public void setSpeak_study(int speak_study) {
        this.speak_study = speak_study;
    }

    public int getBook_total() {
        return book_total;
    }

    public void setBook_total(int book_total) {
        this.book_total = book_total;
    }

    public int getBook_study() {
        return book_study;
    }

    public void setBook_study(int book_study) {
        this.book_study = book_study;
    }

    public int getWord_total() {
        return word_total;
    }

    public void setWord_total(int word_total) {
        this.word_total = word_total;
    }

    public int getWord_study() {
        return word_study;
    }

    public void setWord_study(int word_study) {
        this.word_study = word_study;
    }

    public int getStar_total() {
        return star_total;
    }

    public void setStar_total(int star_total) {
        this.star_total = star_total;
    }

    public int getStar_study() {
        return star_study;
    }

    public void setStar_study(int star_study) {
        this.star_study = star_study;
    }

    public int getLesson_total() {
        return lesson_total;
    }

    public void setLesson_total(int lesson_total) {
        this.lesson_total = lesson_total;
    }

    public int getLesson_study() {
        return lesson_study;
    }

    public void setLesson_study(int lesson_study) {
        this.lesson_study = lesson_study;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getError_total() {
        return error_total;
    }

    public void setError_total(int error_total) {
        this.error_total = error_total;
    }
}
