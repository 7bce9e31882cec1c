/*
 * Maps a feed of class events, each with a type, text, the acting user's name and icon, a teacher
 * flag and a creation time; fields are only read here.
 */
package com.valnevex.platform.bean.myclass_json;

import java.util.List;

/**
 * Answer of getRoomEventList: a class's recent events.
 */
public class RoomActionListJson {
    private List<EventListBean> eventList;

    public List<EventListBean> getEventList() {
        return eventList;
    }

    public static class EventListBean {
        private String type;
        private String content;
        private String userName;
        private String userIcon;
        /**
         * An int flag rather than a boolean; 0 when the value is missing.
         */
        private int isTeacher;

        /**
         * seconds
         */
        private long createTime;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public int getIsTeacher() {
            return isTeacher;
        }

        /**
         * In seconds, so multiply by 1000 for millisecond-based APIs; for example, 90 becomes
         * 90000.
         */
        public long getCreateTime() {
            return createTime;
        }
    }
}
