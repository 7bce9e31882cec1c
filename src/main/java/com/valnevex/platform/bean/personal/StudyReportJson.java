/*
 * Maps a study report in four parts: last week's star ranking, a recent level, work totals
 * (finished, average score and recommended) and study totals (book title, star total and a detail
 * list). The detail list reuses DetailBean, which the import names from this same package.
 */
package com.valnevex.platform.bean.personal;

import com.valnevex.platform.bean.personal.DetailBean;

import java.util.List;

/**
 * Answer of getStudyReport.
 */
public class StudyReportJson {
    private int lastWeekStarRanking;
    /**
     * Nested objects are null when absent, so check them before reading the level or the totals.
     */
    private RecentStatusBean recentStatus;
    private WorkStatisticsBean workStatistics;
    private StudyStatisticsBean studyStatistics;

    public int getLastWeekStarRanking() {
        return lastWeekStarRanking;
    }

    public RecentStatusBean getRecentStatus() {
        return recentStatus;
    }

    public WorkStatisticsBean getWorkStatistics() {
        return workStatistics;
    }

    public StudyStatisticsBean getStudyStatistics() {
        return studyStatistics;
    }

    public static class RecentStatusBean {
        private int level;

        public int getLevel() {
            return level;
        }
    }

    public static class WorkStatisticsBean {
        private int finished;
        /**
         * Held as an int, so it carries whole numbers only.
         */
        private int avgScore;
        private int recommended;

        public int getFinished() {
            return finished;
        }

        public int getAvgScore() {
            return avgScore;
        }

        public int getRecommended() {
            return recommended;
        }
    }

    public static class StudyStatisticsBean {
        private String bookTitle;
        private int totalStar;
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
}
