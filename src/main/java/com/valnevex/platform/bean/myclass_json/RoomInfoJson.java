/*
 * Maps one class: a status text, its school name, its book title, the teachers' names, and the
 * students with id, name, icon and star total. Each nested type wraps only the fields read from
 * it, and no code here writes any of them.
 */
package com.valnevex.platform.bean.myclass_json;

import java.util.List;

/**
 * Answer of getRoomInfo: a class, its book, teachers and students.
 */
public class RoomInfoJson {
    private String status;
    /**
     * Object fields such as school and roomBook are null when absent, so a chained call such as
     * getSchool().getSchoolName() needs a null check first.
     */
    private SchoolBean school;
    private RoomBookBean roomBook;
    private List<RoomTeacherListBean> roomTeacherList;
    private List<RoomStudentListBean> roomStudentList;

    public String getStatus() {
        return status;
    }

    public SchoolBean getSchool() {
        return school;
    }

    public RoomBookBean getRoomBook() {
        return roomBook;
    }

    public List<RoomTeacherListBean> getRoomTeacherList() {
        return roomTeacherList;
    }

    public List<RoomStudentListBean> getRoomStudentList() {
        return roomStudentList;
    }

    public static class SchoolBean {
        private String schoolName;

        public String getSchoolName() {
            return schoolName;
        }
    }

    public static class RoomBookBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class RoomTeacherListBean {
        private String nameZh;

        public String getNameZh() {
            return nameZh;
        }
    }

    public static class RoomStudentListBean {
        private int userId;
        private String nameZh;
        private String userIcon;
        /**
         * Star total as an int; 0 when the value is missing.
         */
        private int starSum;

        public int getUserId() {
            return userId;
        }

        public String getNameZh() {
            return nameZh;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public int getStarSum() {
            return starSum;
        }
    }
}
