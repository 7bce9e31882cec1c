/*
 * Maps a status and a class's units, each with a title and parts; every part has an id, a title
 * and a lock value. setLock lets callers change a part's lock state in place after loading.
 */
package com.valnevex.platform.bean.study_control;

import java.util.List;

/**
 * Answer of getPartLockList: a class's units and parts, each locked or not.
 */
public class PartLockListJson {
    private String status;
    private List<UnitListBean> unitList;

    public String getStatus() {
        return status;
    }

    public List<UnitListBean> getUnitList() {
        return unitList;
    }

    public static class UnitListBean {
        private String title;
        private List<PartListBean> partList;

        public String getTitle() {
            return title;
        }

        public List<PartListBean> getPartList() {
            return partList;
        }

        public static class PartListBean {
            /**
             * An int id; 0 when missing.
             */
            private int id;
            private String title;

            /**
             * 1 locked
             */
            private int lock;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getLock() {
                return lock;
            }

            /**
             * Changes only this object; nothing here sends the new value anywhere.
             */
            public void setLock(int lock) {
                this.lock = lock;
            }
        }
    }
}
