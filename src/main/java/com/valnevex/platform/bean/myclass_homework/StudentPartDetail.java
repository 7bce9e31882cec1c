/*
 * Gson builds this from the getStudentPartDetail answer. Only PartStructureBean, not the wrapper,
 * implements Parcelable, so the part structure is the piece that can cross a Parcel, as one JSON
 * string written by writeToParcel and parsed by CREATOR. The structure holds a title, a standard
 * whose five slots L1 to L5 each give a score and id/score pairs, and the part's lesson list.
 */
package com.valnevex.platform.bean.myclass_homework;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Answer of getStudentPartDetail: the current part's lessons and stars standard of a student.
 */
public class StudentPartDetail {
    private PartStructureBean partStructure;

    public PartStructureBean getPartStructure() {
        return partStructure;
    }

    /**
     * Gson serializes the nested StandardBean and LessonListBean along with it, so they need no
     * Parcelable code of their own.
     */
    public static class PartStructureBean implements Parcelable {
        private String title;
        private StandardBean standard;
        private List<LessonListBean> lessonList;

        public String getTitle() {
            return title;
        }

        public StandardBean getStandard() {
            return standard;
        }

        public List<LessonListBean> getLessonList() {
            return lessonList;
        }

        /**
         * Crosses a Parcel as its JSON text, so every field, nested ones included, comes back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(new Gson().toJson(this));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PartStructureBean> CREATOR = new Creator<PartStructureBean>() {
            @Override
            public PartStructureBean createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), PartStructureBean.class);
            }

            @Override
            public PartStructureBean[] newArray(int size) {
                return new PartStructureBean[size];
            }
        };

        public static class StandardBean {
            /**
             * Gson fills these from the keys L1 to L5, case as written; a slot whose key is
             * missing stays null, so each getter's result must be checked before use.
             */
            private LevelBean L1;
            private LevelBean L2;
            private LevelBean L3;
            private LevelBean L4;
            private LevelBean L5;

            public LevelBean getL1() {
                return L1;
            }

            public LevelBean getL2() {
                return L2;
            }

            public LevelBean getL3() {
                return L3;
            }

            public LevelBean getL4() {
                return L4;
            }

            public LevelBean getL5() {
                return L5;
            }

            public static class LevelBean {
                private int score;
                private List<LessonBean> lesson;

                public int getScore() {
                    return score;
                }

                public List<LessonBean> getLesson() {
                    return lesson;
                }

                /**
                 * Public fields with no getters; Gson fills them like the private ones, and each
                 * is 0 when its key is missing.
                 */
                public static class LessonBean {
                    public int id;
                    public int score;
                }
            }
        }

        public static class LessonListBean {
            private int lessonId;
            private String icon;
            private int score;
            /**
             * An int like score; a fractional JSON value such as 1.5 makes Gson's parse fail.
             */
            private int weight;

            public int getLessonId() {
                return lessonId;
            }

            public String getIcon() {
                return icon;
            }

            public int getScore() {
                return score;
            }

            public int getWeight() {
                return weight;
            }
        }
    }
}
