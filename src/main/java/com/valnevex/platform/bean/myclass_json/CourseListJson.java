/*
 * Maps a weekly timetable: one list of lesson entries, each with weekday, place, begin and end
 * text, two teacher names and hours. Nothing in the class sets a field, so each keeps its Java
 * default unless it is filled from outside.
 */
package com.valnevex.platform.bean.myclass_json;

import java.util.List;

/**
 * Answer of getCourseList: a class's weekly timetable.
 */
public class CourseListJson {
    /**
     * Stays null, not empty, when never filled, so check it before looping.
     */
    private List<CourseListBean> courseList;

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public static class CourseListBean {
        private int dayOfWeek;
        private String location;
        private String beginTime;
        private String endTime;
        private String teacherA;
        private String teacherB;
        private float hours;

        public int getDayOfWeek() {
            return dayOfWeek;
        }

        public String getLocation() {
            return location;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTeacherA() {
            return teacherA;
        }

        public String getTeacherB() {
            return teacherB;
        }

        public float getHours() {
            return hours;
        }
    }
}
