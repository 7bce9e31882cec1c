/*
 * Maps a class's work items, each with an id, title, type, end time and checked flag, plus one
 * currentTime for the whole list.
 */
package com.valnevex.platform.bean.myclass_json;

import java.util.List;

/**
 * Answer of getRoomWorkList: a class's works.
 */
public class RoomWorkListJson {
    /**
     * An int, while endTime is a long; comparing the two widens this value to long first.
     */
    private int currentTime;
    private List<WorkListBean> workList;

    public int getCurrentTime() {
        return currentTime;
    }

    public List<WorkListBean> getWorkList() {
        return workList;
    }

    public static class WorkListBean {
        private int workId;
        private String title;

        /**
         * 0 standard
         */
        private int type;
        private long endTime;
        /**
         * Int flag; 0 when missing.
         */
        private int checked;

        public int getWorkId() {
            return workId;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getChecked() {
            return checked;
        }
    }
}
