/*
 * Holds a status, a message and the list of video sets. Each set has only an int id and an icon
 * string, with no title, so anything shown beyond the icon must come from another reply.
 */
package com.valnevex.platform.bean.training.tv;

import java.util.List;

/**
 * Answer of getSetList: the sets of videos.
 */
public class SetListJson {
    private String status;
    private String message;
    private List<SetListBean> setList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<SetListBean> getSetList() {
        return setList;
    }

    public static class SetListBean {
        private int setId;
        private String icon;

        public int getSetId() {
            return setId;
        }

        public String getIcon() {
            return icon;
        }
    }
}
