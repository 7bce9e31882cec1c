/*
 * Maps the paper list response: a status, an optional message and a list of papers, each with an
 * id, title, author and creation time, filled by Gson by field name.
 */
package com.valnevex.platform.bean;

import java.util.List;

import javax.annotation.Nullable;

public class AssessmentPaperListJson {


    /**
     * status : Y
     * message : 测评列表
     * paperList : [{"paperId":18581,"createdTime":"2020-10-18"}]
     */

    public String status;
    @Nullable
    public String message;
    @Nullable
    public List<PaperListBean> paperList;

    /**
     * One entry of paperList; paperId stays 0 when the JSON omits it.
     */
    public static class PaperListBean {
        /**
         * paperId : 18581
         * createdTime : 2020-10-18
         */

        public int paperId;
        public String title;
        public String author;
        public String createdTime;
    }
}
