/*
 * Gson reads getIsExitLesson's answer. list is a JSON object whose keys "1" and "2" Gson turns
 * into Integer map keys, so look them up with 1 or 2, not with strings. isExistLiveBroadcast says
 * which key to read: for example, 2 means list.get(2) holds the running lessons. A key absent from
 * the object gives null.
 */
package com.valnevex.platform.bean;

import java.util.Map;

import java.util.List;
import java.util.Map;

/**
 * Answer of getIsExitLesson: isExistLiveBroadcast 1 = one coming (list "1"), 2 = one running (list "2"), else none.
 */
public class LiveOnlineLesson {
    private String status;
    private int isExistLiveBroadcast;
    private Map<Integer,List<ListBean>> list;

    public String getStatus() {
        return status;
    }

    public int getIsExistLiveBroadcast() {
        return isExistLiveBroadcast;
    }

    public Map<Integer,List<ListBean>> getList() {
        return list;
    }

    public static class ListBean {
        private String meetingRoomNumber;
        private String password;
        private String teacherName;
        private String startTime;
        private String endTime;
        /**
         * An int code for each entry; Gson leaves it 0 when the key is absent.
         */
        private int scheduleMethod;

        public String getMeetingRoomNumber() {
            return meetingRoomNumber;
        }

        public String getPassword() {
            return password;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getScheduleMethod() {
            return scheduleMethod;
        }
    }
}
