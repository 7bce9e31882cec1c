/*
 * Builds one student's rating of a teacher: the teacher and student ids, a comment and a list of
 * Score pairs. There are only setters, so app code fills the object and whatever serializes it
 * reads it. Score uses Integer rather than int, so an item id or score that is never set stays
 * null instead of 0.
 */
package com.valnevex.platform.bean.training.online;

import java.util.List;

/**
 * One student's appraisal of a live lesson's teacher.
 */
public class Appraise {
    private int teacherId;
    private int studentId;
    private String comment;
    private List<Score> score;

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setScore(List<Score> score) {
        this.score = score;
    }

    public static class Score {
        private Integer appraiseItemId;
        private Integer score;

        public void setAppraiseItemId(Integer appraiseItemId) {
            this.appraiseItemId = appraiseItemId;
        }

        public void setScore(Integer score) {
            this.score = score;
        }
    }
}
