/*
 * Describes a book's lesson catalogue. The outer LessonInfoJson holds a status and message, the
 * book id, a version flag, two prices, a web address, the book-wide exercise types and a list of
 * UnitListBean units. Each unit holds PartListBean parts. Each part holds an optional StandardBean
 * with five LevelBean scores and a list of LessonListBean lessons. The unit, part, level and
 * lesson beans implement Parcelable, but not every field crosses a Parcel: units and lessons write
 * all their fields, parts write only partId and title, and levels write only score. Each
 * writeToParcel must write values in exactly the order its Parcel constructor reads them, or
 * values land in the wrong fields.
 */
package com.valnevex.platform.bean.study;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.List;

/**
 * The top-level response. status is a String while isFullVersion is an int, so the sample's two
 * values of 1 must be checked in different forms.
 */
public class LessonInfoJson {
    /**
     * message : success
     * status : 1
     * exercises_type : [5]
     * isFullVersion : 1
     * actualPrice : 0.01
     * nominalPrice : 0.01
     * unitList : [{"unitId":1,"title":"restart a,b,c,d ,e,f,g","mainTitle":"mainTitle"},{"unitId":2,"title":"animals","mainTitle":"mainTitle111"},{"unitId":3,"title":" a happy day for mike","mainTitle":"mainTitle222"}]
     */

    private String message;

    private String status;
    private int bookId;
    /**
     * isFullVersion is an int flag, not a boolean, so it reads as 0 when never set.
     */
    private int isFullVersion;
    /**
     * Prices are floats, and 0.01 has no exact binary float form. Compare amounts with a tolerance
     * or format them for display rather than testing exact equality.
     */
    private float nominalPrice;
    private float actualPrice;
    private String webAddress;
    /**
     * unitList and exercises_type are returned as stored and are null when never set. The outer
     * class is not Parcelable, so only the units can be put into a Parcel on their own.
     */
    private List<UnitListBean> unitList;

    /**
     * 全册的题型数组
     */
    private List<Integer> exercises_type;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getIsFullVersion() {
        return isFullVersion;
    }

    public void setIsFullVersion(int isFullVersion) {
        this.isFullVersion = isFullVersion;
    }

    public float getNominalPrice() {
        return nominalPrice;
    }

    public void setNominalPrice(float nominalPrice) {
        this.nominalPrice = nominalPrice;
    }

    public float getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(float actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getWebAddress() {
        return webAddress;
    }

    public void setWebAddress(String webAddress) {
        this.webAddress = webAddress;
    }

    public List<UnitListBean> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<UnitListBean> unitList) {
        this.unitList = unitList;
    }

    public List<Integer> getExercises_type() {
        return exercises_type;
    }

    public void setExercises_type(List<Integer> exercises_type) {
        this.exercises_type = exercises_type;
    }



    /**
     * One unit of the book. Through the CREATOR below it can be rebuilt from a Parcel together
     * with its parts.
     */
    public static class UnitListBean implements Parcelable {
        /**
         * unitId : 1
         * title : restart a,b,c,d ,e,f,g
         * mainTitle : mainTitle
         */

        private int unitId;
        private String mainTitle;
        private String subTitle;
        private List<PartListBean> partList;

        /**
         * Reads in the same order writeToParcel writes: unitId, mainTitle, subTitle, then the part
         * list. The parts are rebuilt with PartListBean.CREATOR, so each part arrives with only
         * partId and title. For example, a unit with two parts of three lessons each comes back as
         * two parts whose getLessonList() returns null.
         */
        protected UnitListBean(Parcel in) {
            unitId = in.readInt();
            mainTitle = in.readString();
            subTitle = in.readString();
            partList = in.createTypedArrayList(PartListBean.CREATOR);
        }

        /**
         * Android finds this field by its name, CREATOR, to rebuild a UnitListBean. newArray only
         * allocates an array of the given size filled with nulls.
         */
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

        public int getUnitId() {
            return unitId;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public List<PartListBean> getPartList() {
            return partList;
        }

        public void setPartList(List<PartListBean> partList) {
            this.partList = partList;
        }

        /**
         * Returns 0 because the parceled data carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any change to this order must be mirrored in the Parcel constructor above, since reads
         * are positional and have no field names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(unitId);
            dest.writeString(mainTitle);
            dest.writeString(subTitle);
            // writeTypedList calls each part's own writeToParcel, so only partId and title of each
            // part are written. A null partList is written as length -1, and createTypedArrayList
            // reads that back as null, while an empty list stays empty.
            dest.writeTypedList(partList);
        }

        /**
         * One part of a unit. Its standard is null when none is given, and its lessons are held in
         * lessonList.
         */
        public static class PartListBean implements Parcelable {
            /**
             * partId : 1
             * title : The weather is cold. (The weeather is nice.)
             */

            private int partId;
            private String title;
            private int locked;
            //是否购买该part  1已购  0未购
            private int isPayment;
            /**
             * part_icon, standard, lessonList and remark, like locked and isPayment, are not part
             * of this class's Parcel format.
             */
            private String part_icon;
            private StandardBean standard;
            private List<LessonListBean> lessonList;

            //假标语
            private String remark;

            /**
             * Reads only partId and title, matching writeToParcel below. Every other field of a
             * part rebuilt from a Parcel keeps its Java default, 0 or null.
             */
            protected PartListBean(Parcel in) {
                partId = in.readInt();
                title = in.readString();
            }

            /**
             * UnitListBean's constructor also uses this CREATOR, so changing this part's Parcel
             * format changes how units are read too.
             */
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

            public int getPartId() {
                return partId;
            }

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getLocked() {
                return locked;
            }

            public void setLocked(int locked) {
                this.locked = locked;
            }

            public int getIsPayment() {
                return isPayment;
            }

            public void setIsPayment(int isPayment) {
                this.isPayment = isPayment;
            }

            public String getPart_icon() {
                return part_icon;
            }

            public void setPart_icon(String part_icon) {
                this.part_icon = part_icon;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Returns StandardBean while setStandard takes Object, so the property's getter and
             * setter types differ.
             */
            public StandardBean getStandard() {
                return standard;
            }

            /**
             * Each call writes a debug log entry with an empty message. isArray is true only for
             * Java array types. Any other value that is not a StandardBean, including a
             * java.util.List instance, fails the cast with a ClassCastException.
             */
            public void setStandard(Object standard) {
                Log.d("Standrad:--------------","");
                // null or an array value (e.g. an empty JSON array) means no standard
                if(standard==null || standard.getClass().isArray()){
                    this.standard = null;
                }else{
                    // The cast stores the same reference it was given, not a copy.
                    this.standard = (StandardBean)standard;
                }
            }

            public List<LessonListBean> getLessonList() {
                return lessonList;
            }

            public void setLessonList(List<LessonListBean> lessonList) {
                this.lessonList = lessonList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes only partId and title, in the order the Parcel constructor reads them. Adding
             * a field means adding it at the same position on both sides.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(partId);
                dest.writeString(title);
            }

            /**
             * Holds one LevelBean subtype for each of the five levels. This class is not
             * Parcelable and parts do not write it, so a part read back from a Parcel always has a
             * null standard.
             */
            public static class StandardBean {
                /**
                 * L1 : {"score":0,"lesson":[{"id":0,"score":0}]}
                 * L2 : {"score":0,"lesson":[{"id":0,"score":0}]}
                 * L3 : {"score":0,"lesson":[{"id":0,"score":0}]}
                 * L4 : {"score":0,"lesson":[{"id":0,"score":0}]}
                 * L5 : {"score":0,"lesson":[{"id":0,"score":0}]}
                 */

                private L1Bean L1;
                private L2Bean L2;
                private L3Bean L3;
                private L4Bean L4;
                private L5Bean L5;

                public L1Bean getL1() {
                    return L1;
                }

                public void setL1(L1Bean l1) {
                    L1 = l1;
                }

                public L2Bean getL2() {
                    return L2;
                }

                public void setL2(L2Bean l2) {
                    L2 = l2;
                }

                public L3Bean getL3() {
                    return L3;
                }

                public void setL3(L3Bean l3) {
                    L3 = l3;
                }

                public L4Bean getL4() {
                    return L4;
                }

                public void setL4(L4Bean l4) {
                    L4 = l4;
                }

                public L5Bean getL5() {
                    return L5;
                }

                public void setL5(L5Bean l5) {
                    L5 = l5;
                }

                /**
                 * The shared shape of each level: an overall score and a list of per-lesson
                 * scores. Its only constructor reads from a Parcel.
                 */
                public static class LevelBean implements Parcelable{
                    /**
                     * score : 0
                     * lesson : [{"id":0,"score":0}]
                     */

                    private int score;
                    /**
                     * lesson is not written to a Parcel, so a level rebuilt from one has a null
                     * lesson list.
                     */
                    private List<LessonBean> lesson;

                    /**
                     * Reads score, the single value writeToParcel writes.
                     */
                    protected LevelBean(Parcel in) {
                        score = in.readInt();
                    }

                    public static final Creator<LevelBean> CREATOR = new Creator<LevelBean>() {
                        @Override
                        public LevelBean createFromParcel(Parcel in) {
                            return new LevelBean(in);
                        }

                        @Override
                        public LevelBean[] newArray(int size) {
                            return new LevelBean[size];
                        }
                    };

                    /**
                     * Writes only score. Any field added to the Parcel format must be read at the
                     * same position in the constructor above.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeInt(score);
                    }

                    public int getScore() {
                        return score;
                    }

                    public void setScore(int score) {
                        this.score = score;
                    }

                    public List<LessonBean> getLesson() {
                        return lesson;
                    }

                    public void setLesson(List<LessonBean> lesson) {
                        this.lesson = lesson;
                    }

                    /**
                     * One lesson's score within a level. Its fields are public and are read
                     * directly, with no accessors.
                     */
                    public static class LessonBean {
                        /**
                         * id : 0
                         * score : 0
                         */

                        public int id;
                        public int score;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }
                }

                /**
                 * L1Bean adds no fields or methods. Like L2Bean through L5Bean, it only passes the
                 * Parcel to LevelBean's constructor, which gives each level field in StandardBean
                 * its own declared type.
                 */
                public static class L1Bean extends LevelBean {
                    protected L1Bean(Parcel in) {
                        super(in);
                    }
                }

                public static class L2Bean extends LevelBean {
                    protected L2Bean(Parcel in) {
                        super(in);
                    }
                }

                public static class L3Bean extends LevelBean {
                    protected L3Bean(Parcel in) {
                        super(in);
                    }
                }

                public static class L4Bean extends LevelBean {
                    protected L4Bean(Parcel in) {
                        super(in);
                    }
                }

                public static class L5Bean extends LevelBean{
                    protected L5Bean(Parcel in) {
                        super(in);
                    }
                }
            }

            /**
             * One lesson. Unlike a part, it writes all fourteen of its fields to a Parcel, and it
             * has a public no-argument constructor for building instances directly.
             */
            public static class LessonListBean implements Parcelable {
                /**
                 * lessonId : 1
                 * bookId : 1
                 * subject : 100
                 * type : 1
                 * res : Audio.m4a
                 * direction : 1
                 * weight : 0
                 * changeTime : 0
                 * videoTime : 10000
                 * locked : 0
                 */

                private int lessonId;
                private int bookId;
                private String subject;
                private int type;
                private String icon;
                /**
                 * res holds a resource name such as the sample's Audio.m4a, and res_json is a
                 * separate string. Both are null until set.
                 */
                private String res;
                private String res_json;
                private int direction;
                private int weight;
                private int changeTime;
                private int videoTime;
                private int locked;
                private int score;
                private int level;

                /**
                 * Reads ten ints and four strings, interleaved, in exactly the order writeToParcel
                 * writes them. Swapping two reads of the same type raises no error but puts values
                 * in the wrong fields. For example, swapping the lessonId and bookId reads would
                 * turn lesson 1 of book 2 into lesson 2 of book 1.
                 */
                protected LessonListBean(Parcel in) {
                    lessonId = in.readInt();
                    bookId = in.readInt();
                    subject = in.readString();
                    type = in.readInt();
                    icon = in.readString();
                    res = in.readString();
                    res_json = in.readString();
                    direction = in.readInt();
                    weight = in.readInt();
                    changeTime = in.readInt();
                    videoTime = in.readInt();
                    locked = in.readInt();
                    score = in.readInt();
                    level = in.readInt();
                }

                /**
                 * Lets code create an empty lesson and fill it through setters, since the Parcel
                 * constructor is protected. All ints start at 0 and all strings at null.
                 */
                public LessonListBean(){

                }

                /**
                 * Android finds this field by its name to recreate lessons from a Parcel. newArray
                 * returns an array of nulls of the requested size.
                 */
                public static final Creator<LessonListBean> CREATOR = new Creator<LessonListBean>() {
                    @Override
                    public LessonListBean createFromParcel(Parcel in) {
                        return new LessonListBean(in);
                    }

                    @Override
                    public LessonListBean[] newArray(int size) {
                        return new LessonListBean[size];
                    }
                };

                public int getLessonId() {
                    return lessonId;
                }

                public void setLessonId(int lessonId) {
                    this.lessonId = lessonId;
                }

                public int getBookId() {
                    return bookId;
                }

                public void setBookId(int bookId) {
                    this.bookId = bookId;
                }

                public String getSubject() {
                    return subject;
                }

                public void setSubject(String subject) {
                    this.subject = subject;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getRes() {
                    return res;
                }

                public void setRes(String res) {
                    this.res = res;
                }

                public String getRes_json() {
                    return res_json;
                }

                public void setRes_json(String res_json) {
                    this.res_json = res_json;
                }

                public int getDirection() {
                    return direction;
                }

                public void setDirection(int direction) {
                    this.direction = direction;
                }

                public int getWeight() {
                    return weight;
                }

                public void setWeight(int weight) {
                    this.weight = weight;
                }

                public int getChangeTime() {
                    return changeTime;
                }

                public void setChangeTime(int changeTime) {
                    this.changeTime = changeTime;
                }

                public int getVideoTime() {
                    return videoTime;
                }

                public void setVideoTime(int videoTime) {
                    this.videoTime = videoTime;
                }

                public int getLocked() {
                    return locked;
                }

                public void setLocked(int locked) {
                    this.locked = locked;
                }

                public int getScore() {
                    return score;
                }

                public void setScore( int score) {
                    this.score = score;
                }

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Must stay in step with the Parcel constructor above. Any field added here needs
                 * a matching read at the same position, and removing one shifts every later value.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(lessonId);
                    dest.writeInt(bookId);
                    dest.writeString(subject);
                    dest.writeInt(type);
                    dest.writeString(icon);
                    dest.writeString(res);
                    dest.writeString(res_json);
                    dest.writeInt(direction);
                    dest.writeInt(weight);
                    dest.writeInt(changeTime);
                    dest.writeInt(videoTime);
                    dest.writeInt(locked);
                    dest.writeInt(score);
                    dest.writeInt(level);
                }
            }
        }

    }
}
