/*
 * Holds a status and the list of dubbing items, each with a string id, a title, screenshots and
 * res strings, and an int works count. DubbingListBean is Serializable, so a single item can be
 * put into an Intent or Bundle. The outer class is not Serializable.
 */
package com.valnevex.platform.bean.training.dubbing;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getDubbingList.
 */
public class DubbingJson {
    private String status;
    private List<DubbingListBean> list;

    public String getStatus() {
        return status;
    }

    public List<DubbingListBean> getList() {
        return list;
    }

    /**
     * There is no serialVersionUID, so any change to the fields changes the default one, and
     * copies serialized before the change no longer read back.
     */
    public static class DubbingListBean implements Serializable {
        private String activity_id;
        private String title;
        private String screenshots;
        private String res;
        private int works_count;

        public String getActivity_id() {
            return activity_id;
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

        public int getWorks_count() {
            return works_count;
        }
    }
}
