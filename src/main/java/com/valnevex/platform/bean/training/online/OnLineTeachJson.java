/*
 * Holds a list of scheduled online lessons with a status string. Each ListBean carries the
 * lesson's times, teacher, meeting room details, enrolled Students and two AppraiseItem lists,
 * plus several int flags and a score. ListBean and Students are inner classes, so Java code
 * building them needs an OnLineTeachJson instance, as in outer.new ListBean(). All values are
 * stored and returned as given; no time parsing, counting or validation happens here.
 */
package com.valnevex.platform.bean.training.online;

import java.util.List;

public class OnLineTeachJson {

    private String status;
    private List<ListBean> list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public class ListBean {

        /**
         * lbScheduleId is an int, while teacherId and Students.userId are longs, so an id above
         * 2147483647 fits those fields but not this one.
         */
        private int lbScheduleId;
        private String title;
        /**
         * Start, end and serverTime are raw strings; comparing a lesson's times with the server's
         * needs the caller to parse them, as no format is enforced here.
         */
        private String startTime;
        private String endTime;
        private long teacherId;
        private String teacherName;
        private String meetingRoomNumber;
        private String password;
        /**
         * studentCount is stored apart from students, and nothing keeps it equal to the list size:
         * a count of 3 can sit beside a null list or a two-element list.
         */
        private int studentCount;
        /**
         * serviceProvider is a bare int code, passed through with no range check.
         */
        private int serviceProvider;
        private String serverTime;
        private List<Students> students;
        /**
         * Both appraise lists use AppraiseItem but are independent fields; either may be null, and
         * setting one leaves the other untouched.
         */
        private List<AppraiseItem> teacherAppraiseItems;
        private List<AppraiseItem> studentAppraiseItems;
        /**
         * These four are ints rather than booleans, so any value passes through unchanged, and
         * each reads 0 when never set.
         */
        private int isAppraise;
        private int isHasScore;
        private int isAlreadyAppraised;
        private int appraiseScore;

        public void setServerTime(String serverTime){
            this.serverTime = serverTime;
        }
        public  String getServerTime(){
            return this.serverTime;
        }

        public void setLbScheduleId(int lbScheduleId) {
            this.lbScheduleId = lbScheduleId;
        }

        public int getLbScheduleId() {
            return lbScheduleId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setTeacherId(long teacherId) {
            this.teacherId = teacherId;
        }

        public long getTeacherId() {
            return teacherId;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setMeetingRoomNumber(String meetingRoomNumber) {
            this.meetingRoomNumber = meetingRoomNumber;
        }

        public String getMeetingRoomNumber() {
            return meetingRoomNumber;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPassword() {
            return password;
        }

        public void setStudents(List<Students> students) {
            this.students = students;
        }

        public List<Students> getStudents() {
            return students;
        }

        public void setStudentCount(int studentCount) {
            this.studentCount = studentCount;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public void setServiceProvider(int serviceProvider) {
            this.serviceProvider = serviceProvider;
        }

        public int getServiceProvider() {
            return serviceProvider;
        }

        public void setIsAppraise(int isAppraise) {
            this.isAppraise = isAppraise;
        }

        public int getIsAppraise() {
            return isAppraise;
        }

        public void setIsHasScore(int isHasScore) {
            this.isHasScore = isHasScore;
        }

        public int getIsHasScore() {
            return isHasScore;
        }

        public void setIsAlreadyAppraised(int isAlreadyAppraised) {
            this.isAlreadyAppraised = isAlreadyAppraised;
        }

        public int getIsAlreadyAppraised() {
            return isAlreadyAppraised;
        }

        public void setAppraiseScore(int appraiseScore) {
            this.appraiseScore = appraiseScore;
        }

        public int getAppraiseScore() {
            return appraiseScore;
        }

        public void setTeacherAppraiseItems(List<AppraiseItem> teacherAppraiseItems) {
            this.teacherAppraiseItems = teacherAppraiseItems;
        }

        public List<AppraiseItem> getTeacherAppraiseItems() {
            return teacherAppraiseItems;
        }

        public void setStudentAppraiseItems(List<AppraiseItem> studentAppraiseItems) {
            this.studentAppraiseItems = studentAppraiseItems;
        }

        public List<AppraiseItem> getStudentAppraiseItems() {
            return studentAppraiseItems;
        }
    }

    /**
     * One enrolled student: a long userId, the two name fields and a phone string, all returned
     * exactly as stored.
     */
    public class Students {

        private long userId;
        private String name_zh;
        private String name_en;
        private String phone;

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public long getUserId() {
            return userId;
        }

        public void setName_zh(String name_zh) {
            this.name_zh = name_zh;
        }

        public String getName_zh() {
            return name_zh;
        }

        public void setName_en(String name_en) {
            this.name_en = name_en;
        }

        public String getName_en() {
            return name_en;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }
    }
}
