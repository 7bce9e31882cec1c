/*
 * Maps a status and saved answers, each pairing a question id with the list of chosen indexes.
 */
package com.valnevex.platform.bean.study;

import java.util.List;

/**
 * Answer of getLessonSubmittedDetail: the saved answers of an evaluation lesson.
 */
public class LessonSubmittedDetail {
    private String status;
    private List<DetailBean> detail;

    public String getStatus() {
        return status;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean {

        /**
         * question id
         */
        private int q;

        /**
         * chosen indexes
         */
        private List<Integer> a;

        /**
         * q has a setter but no getter, while a has both.
         */
        public void setQ(int q) {
            this.q = q;
        }

        public List<Integer> getA() {
            return a;
        }

        /**
         * Stores the given list itself, not a copy, so later changes to that list show here.
         */
        public void setA(List<Integer> a) {
            this.a = a;
        }
    }
}
