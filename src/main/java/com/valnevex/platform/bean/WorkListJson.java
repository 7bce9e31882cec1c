/*
 * Holds a status, one RoomBookBean and a list of WorkListBean entries. RoomBookBean has int bookId
 * and roomId plus room and book name strings. All fields are public and unchecked, and either
 * object stays null unless assigned.
 */
package com.valnevex.platform.bean;

import java.util.List;

public class WorkListJson {

    /**
     * roomBook : {"bookId":408,"roomId":4455,"roomName":"G1(English)","bookTitle":"朗诵作业"}
     * status : success
     * workList : [{"workId":"116048","title":"朗诵作业","finished":1,"endTime":1529854740,"score":-1,"finishedTime":1529912011,"checked":0,"currentTime":1529911922}]
     */

    public RoomBookBean roomBook;
    public String status;
    public List<WorkListBean> workList;

    public static class RoomBookBean {
        /**
         * bookId : 408
         * roomId : 4455
         * roomName : G1(English)
         * bookTitle : 朗诵作业
         */

        public int bookId;
        public int roomId;
        public String roomName;
        public String bookTitle;
    }
}
