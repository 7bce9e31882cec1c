/*
 * Holds what can be booked for an AI lesson. scheduleTime is a list of time strings, each with an
 * int flag. aiLesson groups LessonBean entries by book, and each LessonBean has an id, unit and
 * lesson titles, a tag and a flag. Everything is read-only except LessonBean.tag, which app code
 * may change on a lesson that is already filled.
 */
package com.valnevex.platform.bean.training.ai_new;

import java.util.List;

/**
 * Answer of getUserAiLessonList / saveUserAiLessonSchedule: times and lessons an AI lesson can be booked at.
 */
public class GetUserAiLessonListJson {
    private String status;
    private List<ScheduleTimeBean> scheduleTime;
    private List<AiLessonBean> aiLesson;

    public String getStatus() {
        return status;
    }

    public List<ScheduleTimeBean> getScheduleTime() {
        return scheduleTime;
    }

    public List<AiLessonBean> getAiLesson() {
        return aiLesson;
    }

    public static class ScheduleTimeBean {
        private String time;

        /**
         * 0 free
         */
        private int flag;

        public String getTime() {
            return time;
        }

        public int getFlag() {
            return flag;
        }
    }

    public static class AiLessonBean {
        /**
         * book is the group's name, and its lessons follow in lesson.
         */
        private String book;
        private List<LessonBean> lesson;

        public String getBook() {
            return book;
        }

        public List<LessonBean> getLesson() {
            return lesson;
        }

        public static class LessonBean {
            private int lessonId;
            private String unit_title;
            private String lesson_title;
            private int tag;
            private int flag;

            public int getLessonId() {
                return lessonId;
            }

            public String getUnit_title() {
                return unit_title;
            }

            public String getLesson_title() {
                return lesson_title;
            }

            public int getTag() {
                return tag;
            }

            /**
             * This is the only setter in the model. The change stays on this object and is not
             * sent anywhere by this class.
             */
            public void setTag(int tag) {
                this.tag = tag;
            }

            public int getFlag() {
                return flag;
            }
        }
    }
}
