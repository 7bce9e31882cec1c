/*
 * Holds the reply to saving a word-book record: a status and message, a star count and three
 * scores, all through plain accessors.
 */
package com.valnevex.platform.bean.training.word;

public class SaveWordBookRecordJson {

    private String status;
    private String message;
    private int star_count;
    private int spokenScore;
    private int answerScore;
    /**
     * Stored as given rather than computed from spokenScore and answerScore; as an int it cannot
     * hold a fractional average such as 85.5 from scores 85 and 86.
     */
    private int averageScore;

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

    public int getStar_count() {
        return star_count;
    }

    public void setStar_count(int star_count) {
        this.star_count = star_count;
    }

    public int getSpokenScore() {
        return spokenScore;
    }

    public void setSpokenScore(int spokenScore) {
        this.spokenScore = spokenScore;
    }

    public int getAnswerScore() {
        return answerScore;
    }

    public void setAnswerScore(int answerScore) {
        this.answerScore = answerScore;
    }

    public int getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(int averageScore) {
        this.averageScore = averageScore;
    }
}
