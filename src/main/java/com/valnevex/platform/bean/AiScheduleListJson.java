/*
 * Gson fills the schedule from getAiScheduleList's JSON by field name, and with no setters, values
 * come only from parsing. Each ListBean is one scheduled lesson whose start and end are text.
 * serverTime is a separate int, so comparing it with a lesson means parsing that text into seconds
 * first.
 */
package com.valnevex.platform.bean;

import com.valnevex.platform.bean.training.ai_new.ResJsonNew;
import com.valnevex.platform.bean.training.online.AppraiseItem;

import java.util.List;

/**
 * Answer of getAiScheduleList: the AI/live lesson schedule of the user, with the server's clock (seconds).
 */
public class AiScheduleListJson {
    private int serverTime;
    private List<ListBean> list;

    public int getServerTime() {
        return serverTime;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int lbScheduleId;
        private String title;

        /**
         * "yyyy-MM-dd HH:mm:ss"
         */
        private String startTime;
        private String endTime;
        private int teacherId;
        private String teacherName;
        private String meetingRoomNumber;
        private String password;
        private int studentCount;
        private int serviceProvider;

        /**
         * 2: AI lesson, else a live room
         */
        private int scheduleMethod;
        private int playbackStatus;
        private int isAppraise;
        private int isHasScore;
        private int isAlreadyAppraised;
        private int appraiseScore;
        /**
         * Each item is parsed with AppraiseItem's own fields; the list is null when the JSON omits
         * it.
         */
        private List<AppraiseItem> teacherAppraiseItems;
        private LessonBean lesson;
        private LessonContentBean lessonContent;
        private PlaybackJsonBean playbackJson;

        public int getLbScheduleId() {
            return lbScheduleId;
        }

        public String getTitle() {
            return title;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getMeetingRoomNumber() {
            return meetingRoomNumber;
        }

        public String getPassword() {
            return password;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public int getServiceProvider() {
            return serviceProvider;
        }

        public int getScheduleMethod() {
            return scheduleMethod;
        }

        public int getPlaybackStatus() {
            return playbackStatus;
        }

        public int getIsAppraise() {
            return isAppraise;
        }

        public int getIsHasScore() {
            return isHasScore;
        }

        public int getIsAlreadyAppraised() {
            return isAlreadyAppraised;
        }

        public int getAppraiseScore() {
            return appraiseScore;
        }

        public List<AppraiseItem> getTeacherAppraiseItems() {
            return teacherAppraiseItems;
        }

        public LessonBean getLesson() {
            return lesson;
        }

        public LessonContentBean getLessonContent() {
            return lessonContent;
        }

        public PlaybackJsonBean getPlaybackJson() {
            return playbackJson;
        }

        public static class LessonBean {
            private String res;
            /**
             * Declared as a String, so Gson accepts only a JSON string or null here; a JSON object
             * in this slot makes the whole parse fail.
             */
            private String res_json;

            public String getRes() {
                return res;
            }

            public String getRes_json() {
                return res_json;
            }
        }

        /**
         * This class has no fields, so Gson skips every key inside lessonContent and yields only
         * an empty object, or null.
         */
        public static class LessonContentBean {
        }

        /**
         * Adds nothing to ResJsonNew. Gson fills it with the fields that class declares, so the
         * playback JSON takes ResJsonNew's shape.
         */
        public static class PlaybackJsonBean extends ResJsonNew {
        }
    }
}
