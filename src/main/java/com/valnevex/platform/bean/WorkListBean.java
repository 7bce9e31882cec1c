package com.valnevex.platform.bean;

/**
 * The sample shows score -1 while checked is 0.
 */
public class WorkListBean {

    /**
     * workId : 116048
     * title : 朗诵作业
     * finished : 1
     * endTime : 1529854740
     * score : -1
     * finishedTime : 1529912011
     * checked : 0
     * currentTime : 1529911922
     */

    public String workId;
    public String title;
    /**
     * 是否完成
     */
    public int finished;
    /**
     * 作业结束时间
     */
    public int endTime;

    /**
     * 作业成绩
     */
    public int score;

    /**
     * 完成作业时间
     */
    public int finishedTime;
    /**
     * 是否批改 1已批改完成
     */
    public int checked;
    /**
     * Times are ints. The sample's 1529912011 fits below the int maximum of 2147483647.
     */
    public int currentTime;
}
