/*
 * Holds a status, an int time and a list of activity entries with id, type, title, description,
 * icon and res fields.
 */
package com.valnevex.platform.bean;

import java.util.List;

public class RecordListJson {

    public int currentTime;
    public String status;
    public List<ActivityListBean> activityList;

    public static class ActivityListBean {

        public int activityId;
        public String title;
        public String description;
        public String res;
        public int type;
        public String icon;
    }
}
