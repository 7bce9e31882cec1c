/*
 * Holds an exam's answers for reading: the exam's resource directory, the questions with their
 * content, and result entries that each name a user, a question and that user's answers. A result
 * is tied to its question only through questionId. The class keeps no map between them, so the
 * reader must do the matching.
 */
package com.valnevex.platform.bean.myclass_exam;

import com.example.baselibrary.json.ContentBean;
import com.example.baselibrary.q_bean.StuAnsBean;

import java.util.List;

/**
 * Answer of loadAssessmentAnswer: an exam's questions and every student's answers, for the teacher to read.
 */
public class AssessmentAnswer {
    private String status;
    private String message;
    private AssessmentBean assessment;
    private List<QuestionListBean> questionList;
    private List<ResultListBean> resultList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AssessmentBean getAssessment() {
        return assessment;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public static class AssessmentBean {
        private String resDir;

        public String getResDir() {
            return resDir;
        }
    }

    public static class QuestionListBean {
        private int questionId;
        /**
         * This ContentBean is the type imported from the base library, not the assignment_json
         * ContentBean of the same simple name; check the import before changing it.
         */
        private ContentBean content;

        public int getQuestionId() {
            return questionId;
        }

        public ContentBean getContent() {
            return content;
        }
    }

    public static class ResultListBean {
        private int userId;
        private String userName;
        private int questionId;
        private List<StuAnsBean> answer;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getQuestionId() {
            return questionId;
        }

        public List<StuAnsBean> getAnswer() {
            return answer;
        }
    }
}
