/*
 * Holds one exam as loaded: status and message texts, the answer's current time, the exam's title,
 * description and time window, the student's report and a per-question list. The class does no
 * time checks, so comparing currentTime against beginTime and endTime is left to the caller. Unset
 * fields read as 0 or null.
 */
package com.valnevex.platform.bean.myclass_exam;

import java.util.List;

/**
 * Answer of getAssessmentInfo; message "Assessment_NotFound" when it is gone.
 */
public class AssessmentInfoJson {
    private String status;
    private String message;
    private long currentTime;
    private AssessmentBean assessment;
    /**
     * An object reference that is null when it was never filled, so check it before reading its
     * fields.
     */
    private AssessmentReportBean assessmentReport;
    private List<QuestionListBean> questionList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public AssessmentBean getAssessment() {
        return assessment;
    }

    public AssessmentReportBean getAssessmentReport() {
        return assessmentReport;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public static class AssessmentBean {
        private String title;
        private String assessmentDescription;
        private long beginTime;
        private long endTime;

        public String getTitle() {
            return title;
        }

        public String getAssessmentDescription() {
            return assessmentDescription;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }

    public static class AssessmentReportBean {
        private int started;
        private int finished;
        private int checked;
        /**
         * A long; the class does not fix or convert its unit.
         */
        private long timeCost;
        private int score;

        public int getStarted() {
            return started;
        }

        public int getFinished() {
            return finished;
        }

        public int getChecked() {
            return checked;
        }

        public long getTimeCost() {
            return timeCost;
        }

        public int getScore() {
            return score;
        }
    }

    /**
     * Has the same four fields as WorkInfoJson.QuestionListBean but is a separate class, so a
     * change to one does not reach the other.
     */
    public static class QuestionListBean {
        private int type;
        private String title;
        private int finished;
        private int score;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public int getFinished() {
            return finished;
        }

        public int getScore() {
            return score;
        }
    }
}
