/*
 * Maps a response listing sets: a status and a list of sets, each with a numeric id and a title,
 * filled by Gson from keys matching the field names.
 */
package com.valnevex.platform.bean;

import java.util.List;

public class AssessmentQuestionListJson {


    /**
     * status : Y
     * message : 子集列表
     * setList : [{"setId":7484,"title":"setLISTEN01"},{"setId":7480,"title":"setSPEAK01"},{"setId":7485,"title":"setREAD01"},{"setId":7486,"title":"setWRITE01"}]
     */

    public String status;

    public List<SetListBean> setList;

    /**
     * One set; setId defaults to 0 when the key is absent.
     */
    public static class SetListBean {
        /**
         * setId : 7484
         * title : setLISTEN01
         */

        public int setId;
        public String title;
    }
}
