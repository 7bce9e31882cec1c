/*
 * Plain public-field holder for a user's profile: phone, names, icon, an int gender, a long
 * birthday, location strings and an int isTeacher. It also holds lists of schools and rooms, each
 * of which carries an int schoolId.
 */
package com.valnevex.platform.bean;

import java.util.List;

public class UserInfo {

    public String phone;
    public String status;
    public String userName;
    public String userIcon;
    public String nickName;
    public int gender;
    public long birthday;
    public String city;
    public String province;
    public String country;
    public String nation;
    public int isTeacher;
    public List<SchoolsBean> schools;
    public List<RoomBean> rooms;

    public static class SchoolsBean {

        public String fullName;
        public int schoolId;
        public String shortName;
        public int teacherType;
    }

    public static class RoomBean {

        public int roomId;
        public String roomName;
        public int schoolId;
    }
}
