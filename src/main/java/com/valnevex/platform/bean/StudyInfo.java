/*
 * Holds a study record as a four-level tree (the record, its units, each unit's parts and each
 * part's classes) and copies it across a Parcel. Each level's writeToParcel writes its own fields
 * and then passes its child list to writeTypedList, which calls the child's writeToParcel for each
 * element. The matching Parcel constructor reads the same fields in the same order and rebuilds
 * the child list with createTypedArrayList and the child's CREATOR. Every class here has only a
 * Parcel constructor, and its read order must stay in step with its write order.
 */
package com.valnevex.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;

public class StudyInfo implements Parcelable {
    @Nullable
    public String bookId;
    public String status;
    @Nullable
    public String message;
    /**
     * 是否屏蔽
     */
    @Nullable
    public int availability;
    @Nullable
    public List<UnitListBean> classList;

    /**
     * Reads status, message, bookId, availability, then the unit list, which is the order
     * writeToParcel writes them. Swapping two string reads would silently exchange their values,
     * while misaligning the int or the list would read the wrong bytes.
     */
    protected StudyInfo(Parcel in) {
        status = in.readString();
        message = in.readString();
        bookId = in.readString();
        availability = in.readInt();
        // A list written as null comes back as null, because writeTypedList writes a marker for
        // null and createTypedArrayList returns null for it. An empty list comes back empty.
        classList = in.createTypedArrayList(UnitListBean.CREATOR);
    }

    /**
     * Unparceling entry point: createFromParcel delegates to the Parcel constructor, and newArray
     * supplies typed arrays when several records are read at once.
     */
    public static final Creator<StudyInfo> CREATOR = new Creator<StudyInfo>() {
        @Override
        public StudyInfo createFromParcel(Parcel in) {
            return new StudyInfo(in);
        }

        @Override
        public StudyInfo[] newArray(int size) {
            return new StudyInfo[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors; every nested class returns the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(status);
        parcel.writeString(message);
        parcel.writeString(bookId);
        parcel.writeInt(availability);
        parcel.writeTypedList(classList);
    }

    /**
     * Second level: a unit with two titles and its part list, parceled as unitId, mainTitle,
     * subTitle, then partList.
     */
    public static class UnitListBean implements Parcelable {

        public String unitId;
        public String mainTitle;
        public String subTitle;
        public List<PartListBean> partList;

        protected UnitListBean(Parcel in) {
            unitId = in.readString();
            mainTitle = in.readString();
            subTitle = in.readString();
            partList = in.createTypedArrayList(PartListBean.CREATOR);
        }

        public static final Creator<UnitListBean> CREATOR = new Creator<UnitListBean>() {
            @Override
            public UnitListBean createFromParcel(Parcel in) {
                return new UnitListBean(in);
            }

            @Override
            public UnitListBean[] newArray(int size) {
                return new UnitListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(unitId);
            parcel.writeString(mainTitle);
            parcel.writeString(subTitle);
            parcel.writeTypedList(partList);
        }

        /**
         * Third level: a part with title and icon strings, whose class list is written last and
         * read last through ClassListBean.CREATOR.
         */
        public static class PartListBean implements Parcelable {

            public String partId;
            public String title;
            public String partIcon;
            public List<ClassListBean> classList;

            protected PartListBean(Parcel in) {
                partId = in.readString();
                title = in.readString();
                partIcon = in.readString();
                classList = in.createTypedArrayList(ClassListBean.CREATOR);
            }

            public static final Creator<PartListBean> CREATOR = new Creator<PartListBean>() {
                @Override
                public PartListBean createFromParcel(Parcel in) {
                    return new PartListBean(in);
                }

                @Override
                public PartListBean[] newArray(int size) {
                    return new PartListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(partId);
                parcel.writeString(title);
                parcel.writeString(partIcon);
                parcel.writeTypedList(classList);
            }

            /**
             * Leaf level with no child list. Strings and ints are interleaved, so the
             * constructor's read sequence must match the write sequence type for type.
             */
            public static class ClassListBean implements Parcelable {

                public String classId;
                public String subject;
                public int type;
                public String classIcon;
                public int changeTime;
                public int locked;
                public int score;

                /**
                 * Neither written to nor read from the parcel, so an instance rebuilt from a
                 * parcel always has it false.
                 */
                public boolean learnCompleted;
                protected ClassListBean(Parcel in) {
                    classId = in.readString();
                    subject = in.readString();
                    type = in.readInt();
                    classIcon = in.readString();
                    // res is declared below the constructor but still sits fifth in the parcel,
                    // between classIcon and changeTime, matching writeToParcel.
                    res = in.readString();
                    changeTime = in.readInt();
                    locked = in.readInt();
                    score = in.readInt();
                }
                public String res;

                public static final Creator<ClassListBean> CREATOR = new Creator<ClassListBean>() {
                    @Override
                    public ClassListBean createFromParcel(Parcel in) {
                        return new ClassListBean(in);
                    }

                    @Override
                    public ClassListBean[] newArray(int size) {
                        return new ClassListBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(classId);
                    parcel.writeString(subject);
                    parcel.writeInt(type);
                    parcel.writeString(classIcon);
                    parcel.writeString(res);
                    parcel.writeInt(changeTime);
                    parcel.writeInt(locked);
                    parcel.writeInt(score);
                }
            }
        }
    }
}
