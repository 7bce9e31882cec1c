/*
 * Holds the status, the teacher's comment and a list of scores, each with a title and an int
 * score. Appraise.Score sends an item id, but ScoreBean comes back with the item's title, so it
 * can be shown without a lookup.
 */
package com.valnevex.platform.bean.training.online;

import java.util.List;

/**
 * Answer of getLiveBroadcastAppraise: the teacher's appraisal of the student.
 */
public class LiveBroadcastAppraiseJson {
    private String status;
    private String comment;
    private List<ScoreBean> scoreList;

    public String getStatus() {
        return status;
    }

    public String getComment() {
        return comment;
    }

    public List<ScoreBean> getScoreList() {
        return scoreList;
    }

    public static class ScoreBean {
        private String title;
        private int score;

        public String getTitle() {
            return title;
        }

        public int getScore() {
            return score;
        }
    }
}
