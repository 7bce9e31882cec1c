/*
 * Plain data holder for lesson calendar data: booked and remaining hour totals, plus per-date
 * records that carry a status, hours and a visibility flag.
 */
package com.valnevex.platform.utils.calander;

import java.util.List;

public class CalendarInfo {
    public List<RecordsBean> records;
    public float totalHours;// 已约课时
    public double surplusHours;// 剩余课时
    public int isTeacher;// 0 - 1
    public String status;

    public static class RecordsBean {
        public String lessonDate;
        public int status;
        public int totalHours;// 总课程时长
        public int userHours;// 剩余已约
        public int display;// 1 可见 0 不可见
    }
}
