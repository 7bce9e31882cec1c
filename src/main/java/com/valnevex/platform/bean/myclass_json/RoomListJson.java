/*
 * Maps the user's classes as a list of id and name pairs.
 */
package com.valnevex.platform.bean.myclass_json;

import java.util.List;

/**
 * Answer of getRoomList: the classes of the user.
 */
public class RoomListJson {
    private List<RoomListBean> roomList;

    public List<RoomListBean> getRoomList() {
        return roomList;
    }

    public static class RoomListBean {
        /**
         * An int id; 0 is also what a missing value leaves.
         */
        private int roomId;
        private String roomName;

        public int getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }
    }
}
