package com.valnevex.platform.bean.picture_book;

import com.valnevex.platform.bean.training.picture_book.PicBookResJson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureBookDetailsBean implements Serializable {
    /**
     * 跟读类型
     */
    private int readingType;

    private String status;
    private LessonInfoBean lessonInfo;
    /**
     * speakCount and starCount are strings, so any arithmetic on them needs parsing first, and a
     * null or non-numeric value must be handled by whoever parses it.
     */
    private String speakCount;
    private String starCount;

    /**
     * Both paths are plain strings with no format check, and they stay null until their setters
     * run.
     */
    private String lrcOSSPath;
    private String m4aOSSPath;
    private PicBookResJson bookResJson;



    public int getReadingType() {
        return readingType;
    }

    public void setReadingType(int readingType) {
        this.readingType = readingType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public LessonInfoBean getLessonInfo() {
        return lessonInfo;
    }

    public void setLessonInfo(LessonInfoBean lessonInfo) {
        this.lessonInfo = lessonInfo;
    }

    public String getSpeakCount() {
        return speakCount;
    }

    public void setSpeakCount(String speakCount) {
        this.speakCount = speakCount;
    }

    public String getStarCount() {
        return starCount;
    }

    public void setStarCount(String starCount) {
        this.starCount = starCount;
    }

    public String getLrcOSSPath() {
        return lrcOSSPath;
    }

    public void setLrcOSSPath(String lrcOSSPath) {
        this.lrcOSSPath = lrcOSSPath;
    }

    public String getM4aOSSPath() {
        return m4aOSSPath;
    }

    public void setM4aOSSPath(String m4aOSSPath) {
        this.m4aOSSPath = m4aOSSPath;
    }

    public PicBookResJson getBookResJson() {
        return bookResJson;
    }

    public void setBookResJson(PicBookResJson bookResJson) {
        this.bookResJson = bookResJson;
    }

    /**
     * book_id and part_id are primitive ints, so a value that was never set reads as 0 and cannot
     * be told apart from a real id of 0.
     */
    public static class LessonInfoBean implements Serializable {
        private int book_id;
        private int part_id;
        private String level;
        private String cover_image;
        private String title;
        private String last_date;
        private List<LessonsBean> lessons;

        public int getBook_id() {
            return book_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public int getPart_id() {
            return part_id;
        }

        public void setPart_id(int part_id) {
            this.part_id = part_id;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns "-" when the field is null, so display code always gets a non-null string. An
         * empty string that was set explicitly is returned unchanged, not replaced.
         */
        public String getLast_date() {
            if (last_date == null) {
                return "-";
            }
            return last_date;
        }

        public void setLast_date(String last_date) {
            this.last_date = last_date;
        }

        /**
         * When the field is null, each call returns a new empty ArrayList that is not stored back.
         * For example, with lessons null, getLessons().add(x) followed by getLessons().size()
         * gives 0. Use setLessons to attach a list that persists.
         */
        public List<LessonsBean> getLessons() {
            if (lessons == null) {
                return new ArrayList<>();
            }
            return lessons;
        }

        public void setLessons(List<LessonsBean> lessons) {
            this.lessons = lessons;
        }

        /**
         * One lesson entry. Its boolean fields default to false and its int fields to 0 when never
         * set.
         */
        public static class LessonsBean implements Serializable {

            /** lesson中的题型数组*/
            private List<Integer> exercises_type;

            private boolean is_read;

            /**
             * The accessors for this field are named isCheck and setCheck, so the bean property
             * name "check" differs from the field name isCheck.
             */
            private boolean isCheck;

            private int lesson_id;//绘本故事跟读，或绘本阅读（只带文字的点读图片）的ID

            private int type;

            private int star;//绘本阅读的已学习星数

            /**
             * 绘本阅读的资源(可点读图片地址)
             */
            private String res;

            /**
             * 横竖方向（绘本阅读）
             */
            private int direction;

            private int mode;

            /**
             * Works like getLessons: a null field gives a fresh, unstored empty list on each call,
             * so additions to it are lost until setExercises_type stores a real list.
             */
            public List<Integer> getExercises_type() {
                if (exercises_type == null) {
                    return new ArrayList<>();
                }
                return exercises_type;
            }

            public void setExercises_type(List<Integer> exercises_type) {
                this.exercises_type = exercises_type;
            }

            public boolean isIs_read() {
                return is_read;
            }

            public void setIs_read(boolean is_read) {
                this.is_read = is_read;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public int getLesson_id() {
                return lesson_id;
            }

            public void setLesson_id(int lesson_id) {
                this.lesson_id = lesson_id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public String getRes() {
                return res;
            }

            public void setRes(String res) {
                this.res = res;
            }

            public int getDirection() {
                return direction;
            }

            public void setDirection(int direction) {
                this.direction = direction;
            }

            public int getMode() {
                return mode;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }
        }
    }
}
