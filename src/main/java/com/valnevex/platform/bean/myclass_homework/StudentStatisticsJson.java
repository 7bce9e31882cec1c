/*
 * Gson builds this from the getStudentStatistics answer: a status string plus three groups, work
 * statistics, study statistics and recent status, each an object that stays null if its key is
 * missing.
 */
package com.valnevex.platform.bean.myclass_homework;

import com.valnevex.platform.bean.personal.DetailBean;

import java.util.List;

/**
 * Answer of getStudentStatistics.
 */
public class StudentStatisticsJson {
    private String status;
    private WorkStatisticsBean workStatistics;
    private StudyStatisticsBean studyStatistics;
    private RecentStatusBean recentStatus;

    public String getStatus() {
        return status;
    }

    public WorkStatisticsBean getWorkStatistics() {
        return workStatistics;
    }

    public StudyStatisticsBean getStudyStatistics() {
        return studyStatistics;
    }

    public RecentStatusBean getRecentStatus() {
        return recentStatus;
    }

    public static class WorkStatisticsBean {
        /**
         * An int, so a whole number like 85 reads fine, but 85.5 makes Gson's parse fail with
         * JsonSyntaxException.
         */
        private int avgScore;
        private int finished;
        private int recommended;

        public int getAvgScore() {
            return avgScore;
        }

        public int getFinished() {
            return finished;
        }

        public int getRecommended() {
            return recommended;
        }
    }

    public static class StudyStatisticsBean {
        private String bookTitle;
        private int totalStar;
        /**
         * Uses the DetailBean from the personal package, not a nested class, so its fields are set
         * by that class.
         */
        private List<DetailBean> detail;

        public String getBookTitle() {
            return bookTitle;
        }

        public int getTotalStar() {
            return totalStar;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }
    }

    public static class RecentStatusBean {
        private int level;
        private int score;

        public int getLevel() {
            return level;
        }

        public int getScore() {
            return score;
        }
    }
}
