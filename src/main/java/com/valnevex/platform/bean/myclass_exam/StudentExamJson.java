/*
 * Gson builds this from the loadAssessment answer; beside the fields StudentAssessmentResult has,
 * it adds currentTime at the top and endTime in the assessment, both longs.
 */
package com.valnevex.platform.bean.myclass_exam;

import com.example.baselibrary.json.QuestionJson;

import java.util.List;

/**
 * Answer of loadAssessment: an exam as the student does it.
 */
public class StudentExamJson {
    /**
     * A long, so JSON numbers beyond the int range still parse; an absent key gives 0.
     */
    private long currentTime;
    private AssessmentBean assessment;
    private AssessmentReportBean assessmentReport;
    private List<QuestionJson> questionList;

    public long getCurrentTime() {
        return currentTime;
    }

    public AssessmentBean getAssessment() {
        return assessment;
    }

    public AssessmentReportBean getAssessmentReport() {
        return assessmentReport;
    }

    public List<QuestionJson> getQuestionList() {
        return questionList;
    }

    public static class AssessmentBean {
        private String resDir;
        /**
         * Same rule as currentTime: long-sized numbers parse, and an absent key gives 0.
         */
        private long endTime;

        public String getResDir() {
            return resDir;
        }

        public long getEndTime() {
            return endTime;
        }
    }

    public static class AssessmentReportBean {
        private int finished;
        private int checked;

        public int getFinished() {
            return finished;
        }

        public int getChecked() {
            return checked;
        }
    }
}
