/*
 * Models a word-book listing as nested holders: the top object carries a status and a list of word
 * books, each book lists lessons, each lesson may carry a resource object, and that object lists
 * content entries. Every nested type implements Serializable, so the whole tree can go through
 * Java serialization as long as the list objects placed in it are serializable too. Getters hand
 * back the stored references as they are. An unset list is therefore null and must be checked
 * before iteration, and changes to a returned list change the held data.
 */
package com.valnevex.platform.bean.training.word;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no explicit serialVersionUID, so the JVM computes one from the class shape;
 * adding or changing fields alters it and can make previously serialized copies unreadable.
 */
public class GetWordBookListJson implements Serializable {

    private String status;
    private List<WordBookBean> wordBook;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<WordBookBean> getWordBook() {
        // Returns null when no list was set, so a missing list and an empty list are distinct
        // cases for callers.
        return wordBook;
    }

    public void setWordBook(List<WordBookBean> wordBook) {
        this.wordBook = wordBook;
    }

    public static class WordBookBean implements Serializable {

        private int book_id;
        private String title;
        /**
         * Holds boxed Integer values, so elements may be null, and unboxing such an element into
         * an int throws NullPointerException.
         */
        private List<Integer> exercises_type;
        /**
         * The total and study counts are stored as given in pairs for lessons and words; nothing
         * here requires study to stay at or below total or derives either from the lesson list.
         */
        private int lesson_total;
        private int lesson_study;
        private int word_total;
        private int word_study;
        /**
         * Independent of lesson_total: the size of this list need not equal that count.
         */
        private List<LessonBean> lesson;

        public int getBook_id() {
            return book_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Integer> getExercises_type() {
            return exercises_type;
        }

        public void setExercises_type(List<Integer> exercises_type) {
            this.exercises_type = exercises_type;
        }

        public int getLesson_total() {
            return lesson_total;
        }

        public void setLesson_total(int lesson_total) {
            this.lesson_total = lesson_total;
        }

        public int getLesson_study() {
            return lesson_study;
        }

        public void setLesson_study(int lesson_study) {
            this.lesson_study = lesson_study;
        }

        public int getWord_total() {
            return word_total;
        }

        public void setWord_total(int word_total) {
            this.word_total = word_total;
        }

        public int getWord_study() {
            return word_study;
        }

        public void setWord_study(int word_study) {
            this.word_study = word_study;
        }

        public List<LessonBean> getLesson() {
            return lesson;
        }

        public void setLesson(List<LessonBean> lesson) {
            this.lesson = lesson;
        }

        /**
         * One lesson entry, holding both a raw res string and a separate res_json object; the two
         * are set independently and nothing keeps them consistent.
         */
        public static class LessonBean implements Serializable {

            /**
             * Named in camel case, unlike the snake-case fields around it, so a mapping by field
             * name must use lessonId exactly.
             */
            private int lessonId;
            private String subject;
            private int type;
            private String icon;
            private String res;
            private String res_path;
            private ResJsonBean res_json;
            private int weight;
            private int changeTime;
            private int word_count;
            /**
             * Stored as an int rather than a boolean, so any value is accepted; this class
             * attaches no meaning to particular numbers.
             */
            private int locked;
            private int star_count;

            public int getLessonId() {
                return lessonId;
            }

            public void setLessonId(int lessonId) {
                this.lessonId = lessonId;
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

            public String getRes_path() {
                return res_path;
            }

            public void setRes_path(String res_path) {
                this.res_path = res_path;
            }

            public ResJsonBean getRes_json() {
                return res_json;
            }

            public void setRes_json(ResJsonBean res_json) {
                this.res_json = res_json;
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

            public int getWord_count() {
                return word_count;
            }

            public void setWord_count(int word_count) {
                this.word_count = word_count;
            }

            public int getLocked() {
                return locked;
            }

            public void setLocked(int locked) {
                this.locked = locked;
            }

            public int getStar_count() {
                return star_count;
            }

            public void setStar_count(int star_count) {
                this.star_count = star_count;
            }

            public static class ResJsonBean implements Serializable {

                /**
                 * Fields start with capital letters, unlike usual Java style. The setters
                 * setClassId, setType and setMp3 assign through the case difference between
                 * parameter and field, while the others use this. because their parameter has the
                 * field's exact name.
                 */
                private String ClassId;
                private String Type;
                private String Type_Slave;
                private String Title;
                private String Title_CN;
                private String Img;
                private String Mp3;
                private String Sup;
                private String Que;

                public String getClassId() {
                    return ClassId;
                }

                public void setClassId(String classId) {
                    ClassId = classId;
                }

                public String getType() {
                    return Type;
                }

                public void setType(String type) {
                    Type = type;
                }

                public String getType_Slave() {
                    return Type_Slave;
                }

                /**
                 * The parameter shadows the field, so the this. prefix is what makes this a field
                 * write; without it the value would only be assigned to the parameter and the
                 * field would stay null.
                 */
                public void setType_Slave(String Type_Slave) {
                    this.Type_Slave = Type_Slave;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }

                public String getTitle_CN() {
                    return Title_CN;
                }

                public void setTitle_CN(String Title_CN) {
                    this.Title_CN = Title_CN;
                }

                public String getImg() {
                    return Img;
                }

                public void setImg(String Img) {
                    this.Img = Img;
                }

                public String getMp3() {
                    return Mp3;
                }

                public void setMp3(String mp3) {
                    Mp3 = mp3;
                }

                public String getSup() {
                    return Sup;
                }

                public void setSup(String Sup) {
                    this.Sup = Sup;
                }

                public String getQue() {
                    return Que;
                }

                public void setQue(String Que) {
                    this.Que = Que;
                }

                /**
                 * A normal instance field like the others above, despite being declared after
                 * their accessors.
                 */
                private List<ContentBean> Content;

                public List<ContentBean> getContent() {
                    return Content;
                }

                public void setContent(List<ContentBean> Content) {
                    this.Content = Content;
                }

                /**
                 * One content entry: its string fields (word, explain, eg, eg_cn, Cn, Img, mp3,
                 * eg_mp3, res_path) are plain values, and audioPath plus the four public fields
                 * below form a separate set of values with no link to them.
                 */
                public static class ContentBean implements Serializable {

                    private String Cn;
                    private String eg_cn;
                    private String eg;
                    private String Img;
                    private String mp3;
                    private String eg_mp3;
                    private String explain;
                    private String word;
                    private String res_path;
                    private String audioPath;
                    /**
                     * These four fields are public, so other code can read and write them directly
                     * without the setters; the setters add no checks, so both paths give the same
                     * result.
                     */
                    public int score;
                    /**
                     * Under JavaBeans naming, the accessor pair isMiss/setMiss describes a
                     * property called miss, not isMiss. Tools that go by accessors and tools that
                     * go by field names therefore see different names for the same value.
                     */
                    public boolean isMiss;
                    public boolean isRecording;
                    /**
                     * Starts false like the other flags; nothing here stops isRecording and
                     * isRecorded from both being true at once.
                     */
                    public boolean isRecorded;

                    public String getRes_path() {
                        return res_path;
                    }

                    public void setRes_path(String res_path) {
                        this.res_path = res_path;
                    }

                    public boolean isRecording() {
                        return isRecording;
                    }

                    public void setRecording(boolean recording) {
                        isRecording = recording;
                    }

                    public boolean isRecorded() {
                        return isRecorded;
                    }

                    public void setRecorded(boolean recorded) {
                        isRecorded = recorded;
                    }

                    public boolean isMiss() {
                        return isMiss;
                    }

                    public void setMiss(boolean miss) {
                        isMiss = miss;
                    }

                    /**
                     * Defaults to 0 when never set, so an unset score cannot be told apart from a
                     * real score of zero.
                     */
                    public int getScore() {
                        return score;
                    }

                    public void setScore(int score) {
                        this.score = score;
                    }

                    /**
                     * Returns whatever path was stored, or null when none was; this class does not
                     * check that the path exists.
                     */
                    public String getAudioPath() {
                        return audioPath;
                    }

                    public void setAudioPath(String audioPath) {
                        this.audioPath = audioPath;
                    }

                    public String getWord() {
                        return word;
                    }

                    public void setWord(String word) {
                        this.word = word;
                    }

                    public String getMp3() {
                        return mp3;
                    }

                    public void setMp3(String mp3) {
                        this.mp3 = mp3;
                    }

                    public String getExplain() {
                        return explain;
                    }

                    public void setExplain(String explain) {
                        this.explain = explain;
                    }

                    public String getCn() {
                        return Cn;
                    }

                    public void setCn(String Cn) {
                        this.Cn = Cn;
                    }

                    public String getImg() {
                        return Img;
                    }

                    public void setImg(String Img) {
                        this.Img = Img;
                    }

                    public String getEg() {
                        return eg;
                    }

                    public void setEg(String eg) {
                        this.eg = eg;
                    }

                    public String getEg_cn() {
                        return eg_cn;
                    }

                    public void setEg_cn(String eg_cn) {
                        this.eg_cn = eg_cn;
                    }

                    public String getEg_mp3() {
                        return eg_mp3;
                    }

                    public void setEg_mp3(String eg_mp3) {
                        this.eg_mp3 = eg_mp3;
                    }
                }
            }
        }
    }
}
