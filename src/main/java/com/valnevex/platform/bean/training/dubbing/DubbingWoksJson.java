/*
 * Holds a status and the user's dubbing works, each with a string id, title, screenshots, res, the
 * work and a like count. The id and like count are strings, unlike DubbingJson's int works_count,
 * so arithmetic on them needs a parse. WorksBean is Serializable, so a single work can be passed
 * in an Intent or Bundle.
 */
package com.valnevex.platform.bean.training.dubbing;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getDubbingWorksList: the user's dubbing works.
 */
public class DubbingWoksJson {
    private String status;
    private List<WorksBean> list;

    public String getStatus() {
        return status;
    }

    public List<WorksBean> getList() {
        return list;
    }

    public static class WorksBean implements Serializable {
        private String work_id;
        private String title;
        private String screenshots;
        private String res;
        private String work;
        private String like_count;

        public String getWork_id() {
            return work_id;
        }

        public String getTitle() {
            return title;
        }

        public String getScreenshots() {
            return screenshots;
        }

        public String getRes() {
            return res;
        }

        public String getWork() {
            return work;
        }

        public String getLike_count() {
            return like_count;
        }
    }
}
