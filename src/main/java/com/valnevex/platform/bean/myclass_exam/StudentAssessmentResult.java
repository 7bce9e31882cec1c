/*
 * Gson builds this from one student's loadStudentAssessment answer: assessment carries the
 * resource directory, assessmentReport the finished and checked ints, and questionList the
 * questions as the shared QuestionJson type.
 */
package com.valnevex.platform.bean.myclass_exam;

import com.example.baselibrary.json.QuestionJson;

import java.util.List;

/**
 * Answer of loadStudentAssessment: one student's exam with the answers.
 */
public class StudentAssessmentResult {
    private AssessmentBean assessment;
    private AssessmentReportBean assessmentReport;
    private List<QuestionJson> questionList;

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

        public String getResDir() {
            return resDir;
        }
    }

    public static class AssessmentReportBean {
        /**
         * Ints read from the JSON; a missing key gives 0, which cannot be told apart from a sent
         * 0.
         */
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
