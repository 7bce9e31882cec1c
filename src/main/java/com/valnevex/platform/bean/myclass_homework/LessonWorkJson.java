/*
 * Gson builds the createLessonWork answer as a tree: the book, its units, each unit's parts and
 * each part's lessons, every level a list under the one above. Each class in the tree implements
 * Serializable, so Java serialization can write the whole tree; a new field whose type is not
 * Serializable would make that fail with NotSerializableException. Only a lesson's count can
 * change after parsing.
 */
package com.valnevex.platform.bean.myclass_homework;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of createLessonWork: a book's units, parts and lessons for a custom course review work.
 */
public class LessonWorkJson implements Serializable {
    private BookInfoBean bookInfo;

    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    public static class BookInfoBean implements Serializable {
        private String title;
        private List<UnitsBean> units;

        public String getTitle() {
            return title;
        }

        public List<UnitsBean> getUnits() {
            return units;
        }

        public static class UnitsBean implements Serializable {
            private String title;
            private List<PartsBean> parts;

            public String getTitle() {
                return title;
            }

            public List<PartsBean> getParts() {
                return parts;
            }

            public static class PartsBean implements Serializable {
                private String title;
                private List<LessonsBean> lessons;

                public String getTitle() {
                    return title;
                }

                public List<LessonsBean> getLessons() {
                    return lessons;
                }

                /**
                 * One lesson; count is how many times the teacher asks for it.
                 */
                public static class LessonsBean implements Serializable {
                    /**
                     * Gson's default naming reads the key lesson_id from this field name as
                     * written, so renaming the field leaves it 0.
                     */
                    private int lesson_id;
                    private String subject;
                    private String icon;
                    /**
                     * Starts as the answer's value, 0 if absent; setCount stores any int, negative
                     * included, with no check.
                     */
                    private int count;

                    public int getLesson_id() {
                        return lesson_id;
                    }

                    public String getSubject() {
                        return subject;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public int getCount() {
                        return count;
                    }

                    public void setCount(int count) {
                        this.count = count;
                    }
                }
            }
        }
    }
}
