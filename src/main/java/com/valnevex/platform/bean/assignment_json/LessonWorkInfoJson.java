/*
 * Holds the result of loading a lesson work: a status text, a list of exercise type codes and the
 * lessons, each with ids, an icon, resource texts and a few int settings. Nothing in the class
 * sets a field, so any value left unfilled reads as null for the strings and lists and 0 for the
 * ints.
 */
package com.valnevex.platform.bean.assignment_json;

import java.util.List;

/**
 * Answer of getLessonWorkInfo: status "Failed" when the work is gone.
 */
public class LessonWorkInfoJson {
    private String status;
    private List<Integer> exercises_type;
    private List<LessonBean> lesson;

    public String getStatus() {
        return status;
    }

    /**
     * Returns the held list itself, not a copy, so changes made by the caller show in this object;
     * it is null when it was never filled.
     */
    public List<Integer> getExercises_type() {
        return exercises_type;
    }

    public List<LessonBean> getLesson() {
        return lesson;
    }

    public static class LessonBean {
        private int lesson_id;
        private int book_id;
        private String subject;
        private int type;
        private String icon;
        /**
         * res and res_json are two separate strings; the class does no parsing of res_json, so a
         * caller that needs its structure must parse it.
         */
        private String res;
        private String res_json;
        private int weight;
        private int direction;
        private int video_time;

        public int getLesson_id() {
            return lesson_id;
        }

        public int getBook_id() {
            return book_id;
        }

        public String getSubject() {
            return subject;
        }

        public int getType() {
            return type;
        }

        public String getIcon() {
            return icon;
        }

        public String getRes() {
            return res;
        }

        public String getRes_json() {
            return res_json;
        }

        public int getWeight() {
            return weight;
        }

        public int getDirection() {
            return direction;
        }

        public int getVideo_time() {
            return video_time;
        }
    }
}
