/*
 * Maps a class's exam list with one currentTime sent beside it; each exam has an id, a title, and
 * begin and end times held as longs.
 */
package com.valnevex.platform.bean.myclass_json;

import java.util.List;

/**
 * Answer of getRoomAssessmentList: a class's exams.
 */
public class RoomAssessmentListJson {
    /**
     * Sits beside the list, not inside each exam, and is 0 if never filled.
     */
    private long currentTime;
    private List<AssessmentListBean> assessmentList;

    public long getCurrentTime() {
        return currentTime;
    }

    public List<AssessmentListBean> getAssessmentList() {
        return assessmentList;
    }

    public static class AssessmentListBean {
        private int assessmentId;
        private String title;
        private long beginTime;
        private long endTime;

        public int getAssessmentId() {
            return assessmentId;
        }

        public String getTitle() {
            return title;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
