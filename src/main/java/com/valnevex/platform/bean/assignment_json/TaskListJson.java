/*
 * Holds the student's task list, where each entry is a work or an exam told apart by its type text
 * and carries timing values and a params block. ParamsBean is one class with fields named for both
 * kinds, workId and workTitle beside assessmentId and assessmentTitle. Nothing here sets a field,
 * so absent values read as 0 or null.
 */
package com.valnevex.platform.bean.assignment_json;

import java.util.List;

/**
 * Answer of getTaskList: the student's works (type "roomWork") and exams (type "assessment").
 */
public class TaskListJson {
    private List<TaskListBean> taskList;

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public static class TaskListBean {
        /**
         * Kept as a String, so tests against it must use equals, not ==.
         */
        private String type;

        /**
         * 2 custom course review
         */
        private int workType;

        /**
         * 1 finished, 2 checked
         */
        private int state;
        /**
         * The class does no conversion of startTime and endTime; they hold whatever the answer
         * sends.
         */
        private long startTime;
        private long endTime;
        private ParamsBean params;

        public String getType() {
            return type;
        }

        public int getWorkType() {
            return workType;
        }

        public int getState() {
            return state;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public ParamsBean getParams() {
            return params;
        }

        public static class ParamsBean {
            private int roomId;
            private int workId;
            private String workTitle;
            private int assessmentId;
            private String assessmentTitle;
            private int finished;
            private int checked;
            private int level;
            /**
             * ParamsBean has its own endTime besides TaskListBean.endTime; the class does not
             * relate the two, so a caller must choose one deliberately.
             */
            private long endTime;
            private int submitted;
            /**
             * score and the other int fields default to 0 when unset, so a 0 alone does not tell a
             * zero score from a missing one.
             */
            private int score;

            public int getRoomId() {
                return roomId;
            }

            public int getWorkId() {
                return workId;
            }

            public String getWorkTitle() {
                return workTitle;
            }

            public int getAssessmentId() {
                return assessmentId;
            }

            public String getAssessmentTitle() {
                return assessmentTitle;
            }

            public int getFinished() {
                return finished;
            }

            public int getChecked() {
                return checked;
            }

            public int getLevel() {
                return level;
            }

            public long getEndTime() {
                return endTime;
            }

            public int getSubmitted() {
                return submitted;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
