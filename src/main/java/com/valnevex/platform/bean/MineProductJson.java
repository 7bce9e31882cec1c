/*
 * Maps the user's work list response: a status and a list of work records, each read by Gson from
 * keys that match the snake_case private field names. Each record carries an id, a subject, an
 * icon path, a resource path, a last date, a mode, a star count and three audio or lyric path
 * fields. Alongside the parsed data each record has an isPlaying flag that the sample JSON lacks,
 * so it starts false and is changed only through setPlaying. getWorkList never returns null, which
 * lets callers loop over it without a check.
 */
package com.valnevex.platform.bean;

import java.util.ArrayList;
import java.util.List;

public class MineProductJson {


    /**
     * status : Y
     * workList : [{"record_id":1060,"subject":"好好说说","icon":"/res/mine/mica/work/好好说说.png","res":"/res/7-1/7/E/2","last_date":"2017-04-19 11:11:02","mode":0,"star_count":0,"path_mp3_page":null,"path_mp3":"/res/mine/mica/work/audio/直播正文.mp3","path_lrc":null},{"record_id":202,"subject":"好好说说","icon":"/res/mine/mica/work/好好说说.png","res":"/res/6-2/8/G/3","last_date":"2017-03-29 17:28:09","mode":0,"star_count":0,"path_mp3_page":null,"path_mp3":"/res/mine/mica/work/audio/直播正文.mp3","path_lrc":null},{"record_id":201,"subject":"配音识流","icon":"/res/mine/mica/work/配音识流.png","res":"/res/6-2/1/L/1","last_date":"2017-03-29 17:25:05","mode":0,"star_count":0,"path_mp3_page":null,"path_mp3":"/res/mine/mica/work/audio/直播正文.mp3","path_lrc":null},{"record_id":197,"subject":"配音识流","icon":"/res/mine/mica/work/配音识流.png","res":"/res/7-2/8/D/2","last_date":"2017-03-29 11:09:39","mode":0,"star_count":0,"path_mp3_page":null,"path_mp3":"/res/mine/mica/work/audio/testlive.mp3","path_lrc":null},{"record_id":196,"subject":"好好说说","icon":"/res/mine/mica/work/好好说说.png","res":"/res/7-2/8/D/1","last_date":"2017-03-28 14:38:00","mode":0,"star_count":0,"path_mp3_page":null,"path_mp3":"/res/mine/mica/work/audio/testlive.mp3","path_lrc":null},{"record_id":187,"subject":"地图寻径","icon":"/res/mine/mica/work/地图寻径.png","res":"/res/7-1/6/D/1","last_date":"2017-03-28 14:24:17","mode":0,"star_count":0,"path_mp3_page":null,"path_mp3":"/res/mine/mica/work/audio/玩法一.mp3","path_lrc":null},{"record_id":186,"subject":"地图寻径","icon":"/res/mine/mica/work/地图寻径.png","res":"/res/6-2/3/C/1","last_date":"2017-03-28 14:22:14","mode":0,"star_count":0,"path_mp3_page":null,"path_mp3":"/res/mine/mica/work/audio/玩法一.mp3","path_lrc":null},{"record_id":185,"subject":"好好说说","icon":"/res/mine/mica/work/好好说说.png","res":"/res/6-2/3/C/2","last_date":"2017-03-28 14:09:00","mode":0,"star_count":0,"path_mp3_page":null,"path_mp3":"/res/mine/mica/work/audio/testlive.mp3","path_lrc":null},{"record_id":173,"subject":"配音识流","icon":"/res/mine/mica/work/配音识流.png","res":"/res/6-2/1/L/1","last_date":"2017-03-27 20:15:16","mode":0,"star_count":0,"path_mp3_page":null,"path_mp3":"/res/mine/mica/work/audio/直播正文.mp3","path_lrc":null},{"record_id":168,"subject":"配音识流","icon":"/res/mine/mica/work/配音识流.png","res":"/res/7-1/7/E/2","last_date":"2017-03-27 18:24:37","mode":0,"star_count":0,"path_mp3_page":null,"path_mp3":"/res/mine/mica/work/audio/直播正文.mp3","path_lrc":null}]
     */

    private String status;
    /**
     * Stays null when the response has no workList key; getWorkList hides that case from callers.
     */
    private List<WorkListBean> workList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * When workList is null, each call returns a new empty ArrayList that is not stored, so
     * anything added to it is lost. Once a list is stored, this returns that same list and changes
     * to it persist.
     */
    public List<WorkListBean> getWorkList() {
        return workList == null ? new ArrayList<>() : workList;
    }

    public void setWorkList(List<WorkListBean> workList) {
        this.workList = workList;
    }

    /**
     * One work record. Gson fills the private fields through reflection, so the JSON keys must
     * match the field names exactly, underscores included.
     */
    public static class WorkListBean {
        /**
         * record_id : 1060
         * subject : 好好说说
         * icon : /res/mine/mica/work/好好说说.png
         * res : /res/7-1/7/E/2
         * last_date : 2017-04-19 11:11:02
         * mode : 0
         * star_count : 0
         * path_mp3_page : null
         * path_mp3 : /res/mine/mica/work/audio/直播正文.mp3
         * path_lrc : null
         */

        private int record_id;
        private String subject;
        private String icon;
        private String res;
        /**
         * Kept as the raw text from the JSON; it is not parsed into a date here.
         */
        private String last_date;
        /**
         * mode and star_count stay 0 when their keys are missing.
         */
        private int mode;
        private int star_count;
        /**
         * Typed Object, so the sample's null values stay null. From a server response, a string
         * would arrive as a String, a number as a Double, an object as a map and an array as a
         * list. Callers must check the runtime type before casting.
         */
        private Object path_mp3_page;
        private String path_mp3;
        private Object path_lrc;
        //是否在播放状态
        private boolean isPlaying;

        /**
         * Returns false for a freshly parsed record unless the JSON carried an isPlaying key,
         * which Gson would match by this field name.
         */
        public boolean isPlaying() {
            return isPlaying;
        }

        /**
         * Changes only this record. Nothing here clears the flag on other records, so keeping a
         * single record playing is up to the caller.
         */
        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        public int getRecord_id() {
            return record_id;
        }

        public void setRecord_id(int record_id) {
            this.record_id = record_id;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getRes() {
            return res;
        }

        public void setRes(String res) {
            this.res = res;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getStar_count() {
            return star_count;
        }

        public void setStar_count(int star_count) {
            this.star_count = star_count;
        }

        /**
         * Returns whatever runtime type Gson produced for the key, or null.
         */
        public Object getPath_mp3_page() {
            return path_mp3_page;
        }

        public void setPath_mp3_page(Object path_mp3_page) {
            this.path_mp3_page = path_mp3_page;
        }

        public String getPath_mp3() {
            return path_mp3;
        }

        public void setPath_mp3(String path_mp3) {
            this.path_mp3 = path_mp3;
        }

        /**
         * Same rule as path_mp3_page: the result is null or whatever type Gson chose for the JSON
         * value.
         */
        public Object getPath_lrc() {
            return path_lrc;
        }

        public void setPath_lrc(Object path_lrc) {
            this.path_lrc = path_lrc;
        }

        public String getLast_date() {
            return last_date;
        }

        public void setLast_date(String last_date) {
            this.last_date = last_date;
        }
    }
}
