package com.valnevex.platform.bean;

/**
 * Answer of uploadLessonProcess: the passed level and this score.
 */
public class ScoreResultJson {
    private String status;
    private String message;
    private int level;
    private String score;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getLevel() {
        return level;
    }

    public String getScore() {
        return score;
    }
}
