/*
 * Holds the user's booked AI lessons, with the book title and the remaining hours. Each
 * UserAiLessonScheduleListBean has a schedule id, unit and lesson titles, start, end and current
 * times as strings, a repeat status, a playback text and a nested LessonBean with res and
 * res_json. playback_json holds a ResJsonNew as text, so it needs a second parse before use.
 * res_json also stays a plain string here.
 */
package com.valnevex.platform.bean.training.ai_new;

import java.util.List;

/**
 * Answer of getUserAiLessonScheduleList: the user's booked AI lessons.
 */
public class GetUserAiLessonScheduleListJson {
    private String status;
    private String bookTitle;
    /**
     * The remaining hours are kept as a String, so any arithmetic first needs a parse that copes
     * with text that is not a number.
     */
    private String remainderHour;
    private List<UserAiLessonScheduleListBean> userAiLessonScheduleList;

    public String getStatus() {
        return status;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getRemainderHour() {
        return remainderHour;
    }

    public List<UserAiLessonScheduleListBean> getUserAiLessonScheduleList() {
        return userAiLessonScheduleList;
    }

    public static class UserAiLessonScheduleListBean {
        private int schedule_user_id;
        private String unit_title;
        private String lesson_title;
        /**
         * All three times are strings, so ordering or comparing them needs parsing, and this class
         * does none.
         */
        private String start_time;
        private String end_time;
        private String current_time;
        private int repeat_status;

        /**
         * JSON text of a ResJsonNew, "{}" when none
         */
        private String playback_json;
        private LessonBean lesson;

        public int getSchedule_user_id() {
            return schedule_user_id;
        }

        public String getUnit_title() {
            return unit_title;
        }

        public String getLesson_title() {
            return lesson_title;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getCurrent_time() {
            return current_time;
        }

        public int getRepeat_status() {
            return repeat_status;
        }

        public String getPlayback_json() {
            return playback_json;
        }

        public LessonBean getLesson() {
            return lesson;
        }

        public static class LessonBean {
            private String res;
            private String res_json;

            public String getRes() {
                return res;
            }

            public String getRes_json() {
                return res_json;
            }
        }
    }
}
