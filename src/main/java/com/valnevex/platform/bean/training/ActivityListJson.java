/*
 * Holds the reply that lists activities of one kind: a status, the kind, and the activities as
 * ActivityListBean entries. Every field is private and has only a getter, so the values come only
 * from whatever fills the fields by name. ActivityListBean is the one type here that crosses
 * Android Parcels, and its writeToParcel and CREATOR must stay a matched pair.
 */
package com.valnevex.platform.bean.training;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Answer of getActivityList: the songs / dubbing activities of a kind (activityType).
 */
public class ActivityListJson {
    private String status;
    private String activityType;
    private List<ActivityListBean> activityList;

    public String getStatus() {
        return status;
    }

    public String getActivityType() {
        return activityType;
    }

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public static class ActivityListBean implements Parcelable {
        private int activityId;
        private String title;
        private String res;

        /**
         * 1 once the user made a work of it
         */
        private int hasWork;

        public int getActivityId() {
            return activityId;
        }

        public String getTitle() {
            return title;
        }

        public String getRes() {
            return res;
        }

        public int getHasWork() {
            return hasWork;
        }

        /**
         * Crosses a Parcel as its JSON text, so every field, nested ones included, comes back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A new Gson is made on each call, and the whole bean goes out as one string.
            // createFromParcel must read exactly one string back, or every value read after it
            // from the same Parcel shifts.
            dest.writeString(new Gson().toJson(this));
        }

        @Override
        public int describeContents() {
            // The bean holds no file descriptors, so no content flags are set.
            return 0;
        }

        public static final Creator<ActivityListBean> CREATOR = new Creator<ActivityListBean>() {
            @Override
            public ActivityListBean createFromParcel(Parcel in) {
                // A new bean is built from the string. If the string is null, Gson returns null
                // rather than an empty bean.
                return new Gson().fromJson(in.readString(), ActivityListBean.class);
            }

            @Override
            public ActivityListBean[] newArray(int size) {
                return new ActivityListBean[size];
            }
        };
    }
}
