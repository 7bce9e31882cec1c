/*
 * Maps a list of submitted works, each with an id, a resource path, a description and an int
 * submitTime, filled by Gson by field name.
 */
package com.valnevex.platform.bean;

import java.util.List;

public class MyRecordWorkJson {


    /**
     * status : Y
     * workList : [{"workId":345,"res":"/6/3/3","description":"图片","submitTime":1556029431},{"workId":344,"res":"/6/3/3","description":"图片","submitTime":1556029343},{"workId":343,"res":"/6/3/3","description":"图片","submitTime":1556029262}]
     */

    public String status;
    public List<WorkListBean> workList;

    public static class WorkListBean {
        /**
         * workId : 345
         * res : /6/3/3
         * description : 图片
         * submitTime : 1556029431
         */

        public int workId;
        public String res;
        public String description;
        /**
         * Held as an int, so a JSON value above Integer.MAX_VALUE or with a fraction makes Gson
         * fail the parse.
         */
        public int submitTime;
    }
}
