/*
 * Maps the reply to initializing a paper: a status, an optional message and resource path, and the
 * question items and content blocks, which can be empty lists or null.
 */
package com.valnevex.platform.bean;

import java.util.List;

import javax.annotation.Nullable;

public class PaperCreateInfoJson {


    /**
     * status : Y
     * message : 初始化试卷
     * questionList : []
     * questionContent : []
     */

    public String status;
    @Nullable
    public String message;
    @Nullable
    public String res;
    @Nullable
    public List<BookworkinfoquestionItem> questionList;
    @Nullable
    public List<Content> questionContent;

}
