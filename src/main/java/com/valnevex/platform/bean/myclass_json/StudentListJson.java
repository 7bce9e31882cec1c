/*
 * Wraps a status string and a list of student entries for passing through a Parcel. The status
 * goes first, then the list, written with writeTypedList and rebuilt with createTypedArrayList
 * through StudentListBean.CREATOR.
 */
package com.valnevex.platform.bean.myclass_json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StudentListJson implements Parcelable {

    private String status;
    private List<StudentListBean> studentList;

    protected StudentListJson(Parcel in) {
        status = in.readString();
        // Pairs with writeTypedList, which writes the count first and then each entry; a list
        // written as null reads back as null.
        studentList = in.createTypedArrayList(StudentListBean.CREATOR);
    }

    public static final Creator<StudentListJson> CREATOR = new Creator<StudentListJson>() {
        @Override
        public StudentListJson createFromParcel(Parcel in) {
            return new StudentListJson(in);
        }

        @Override
        public StudentListJson[] newArray(int size) {
            return new StudentListJson[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<StudentListBean> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<StudentListBean> studentList) {
        this.studentList = studentList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeTypedList(studentList);
    }

    /**
     * Takes its fields from AttendanceDetailJson.AttendanceListBean and adds the Parcelable
     * members that the typed list calls require.
     */
    public static class StudentListBean extends AttendanceDetailJson.AttendanceListBean implements Parcelable {
        protected StudentListBean(Parcel in) {
        }

        /**
         * createTypedArrayList calls this once per entry, so every element is rebuilt through the
         * protected constructor.
         */
        public static final Creator<StudentListBean> CREATOR = new Creator<StudentListBean>() {
            @Override
            public StudentListBean createFromParcel(Parcel in) {
                return new StudentListBean(in);
            }

            @Override
            public StudentListBean[] newArray(int size) {
                return new StudentListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }
}
