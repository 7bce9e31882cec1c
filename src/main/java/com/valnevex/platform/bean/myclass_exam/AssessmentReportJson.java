/*
 * Holds a class's exam report: the exam and its time window, an overview list, the student list,
 * and a detail block with score bands and per-question statistics. Students appear by userId in
 * studentList, while the level bands list students only as Integer values, and the class does not
 * join the two. The object is parceled as one Gson JSON string. The whole tree, nested lists
 * included, goes in one writeString and comes back through CREATOR.
 */
package com.valnevex.platform.bean.myclass_exam;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Answer of getAssessmentReport: how a class did in an exam.
 */
public class AssessmentReportJson implements Parcelable {
    private String status;
    private long currentTime;
    /**
     * Held as sent; nothing here computes it from the lists, so it need not equal the size of any
     * of them.
     */
    private int countSum;
    private AssessmentBean assessment;
    private List<OverViewBean> overView;
    private List<StudentListBean> studentList;
    private DetailBean detail;

    public String getStatus() {
        return status;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public int getCountSum() {
        return countSum;
    }

    public AssessmentBean getAssessment() {
        return assessment;
    }

    public List<OverViewBean> getOverView() {
        return overView;
    }

    public List<StudentListBean> getStudentList() {
        return studentList;
    }

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * Crosses a Parcel as its JSON text, so every field, nested ones included, comes back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes fields under their Java names and leaves out static ones such as CREATOR.
        // The nested classes travel inside this string, so they need no Parcelable code.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<AssessmentReportJson> CREATOR = new Creator<AssessmentReportJson>() {
        @Override
        public AssessmentReportJson createFromParcel(Parcel in) {
            // Reads exactly the one string written above. Any added write needs a matching read in
            // the same order, or the next read from the parcel gets the wrong data.
            return new Gson().fromJson(in.readString(), AssessmentReportJson.class);
        }

        @Override
        public AssessmentReportJson[] newArray(int size) {
            return new AssessmentReportJson[size];
        }
    };

    public static class AssessmentBean {
        private int assessmentId;
        private long beginTime;
        private long endTime;
        /**
         * hasObj and hasSub are plain ints; the class does not turn them into booleans, so the
         * caller decides which values count as set.
         */
        private int hasObj;
        private int hasSub;

        public int getAssessmentId() {
            return assessmentId;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getHasObj() {
            return hasObj;
        }

        public int getHasSub() {
            return hasSub;
        }
    }

    public static class OverViewBean {
        private int author;
        private int finished;
        private int checked;
        private long seconds;
        /**
         * objScore, subScore and score are held separately; the class does not add objScore and
         * subScore to produce score.
         */
        private int objScore;
        private int subScore;
        private int score;

        public int getAuthor() {
            return author;
        }

        public int getFinished() {
            return finished;
        }

        public int getChecked() {
            return checked;
        }

        public long getSeconds() {
            return seconds;
        }

        public int getObjScore() {
            return objScore;
        }

        public int getSubScore() {
            return subScore;
        }

        public int getScore() {
            return score;
        }
    }

    public static class StudentListBean {
        private int userId;
        private String userName;
        private String userIcon;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserIcon() {
            return userIcon;
        }
    }

    /**
     * Each of the three score blocks declares its own nested LevelBean. The one in TotalScoreBean
     * has an int title, the one in ObjScoreBean a String title, and the one in SubScoreBean an int
     * title again, so merging them would mean settling that type first.
     */
    public static class DetailBean {
        private TotalScoreBean totalScore;
        private ObjScoreBean objScore;
        private SubScoreBean subScore;
        private QuestionsBean questions;

        public TotalScoreBean getTotalScore() {
            return totalScore;
        }

        public ObjScoreBean getObjScore() {
            return objScore;
        }

        public SubScoreBean getSubScore() {
            return subScore;
        }

        public QuestionsBean getQuestions() {
            return questions;
        }

        public static class TotalScoreBean {
            private List<LevelBean> level;

            public List<LevelBean> getLevel() {
                return level;
            }

            public static class LevelBean {
                private int title;
                /**
                 * The students lists hold boxed Integers, so reading one as an int unboxes it, and
                 * a null element would throw NullPointerException at that point.
                 */
                private List<Integer> students;

                public int getTitle() {
                    return title;
                }

                public List<Integer> getStudents() {
                    return students;
                }
            }
        }

        public static class ObjScoreBean {
            /**
             * average, highest and lowest are ints, so they hold whole numbers only.
             */
            private int average;
            private int highest;
            private int lowest;
            private List<LevelBean> level;

            public int getAverage() {
                return average;
            }

            public int getHighest() {
                return highest;
            }

            public int getLowest() {
                return lowest;
            }

            public List<LevelBean> getLevel() {
                return level;
            }

            public static class LevelBean {
                /**
                 * This title is a String, unlike the int title of the other two LevelBean classes,
                 * so compare it with equals.
                 */
                private String title;
                private List<Integer> students;

                public String getTitle() {
                    return title;
                }

                public List<Integer> getStudents() {
                    return students;
                }
            }
        }

        public static class SubScoreBean {
            /**
             * Has the same shape as ObjScoreBean apart from its LevelBean title type. The two
             * share no code, so a change to one must be copied to the other by hand.
             */
            private int average;
            private int highest;
            private int lowest;
            private List<LevelBean> level;

            public int getAverage() {
                return average;
            }

            public int getHighest() {
                return highest;
            }

            public int getLowest() {
                return lowest;
            }

            public List<LevelBean> getLevel() {
                return level;
            }

            public static class LevelBean {
                private int title;
                private List<Integer> students;

                public int getTitle() {
                    return title;
                }

                public List<Integer> getStudents() {
                    return students;
                }
            }
        }

        public static class QuestionsBean {
            /**
             * objQues and subQues are separate lists: an objective question's statistics are a
             * list of accuracies, while a subjective question's are a single average.
             */
            private List<ObjQuesBean> objQues;
            private List<SubQuesBean> subQues;

            public List<ObjQuesBean> getObjQues() {
                return objQues;
            }

            public List<SubQuesBean> getSubQues() {
                return subQues;
            }

            public static class ObjQuesBean {

                /**
                 * accuracy of each sub-question
                 */
                private List<Float> subQuestion;

                /**
                 * Holds boxed Float values; reading one as a float unboxes it, so a null element
                 * throws NullPointerException.
                 */
                public List<Float> getSubQuestion() {
                    return subQuestion;
                }
            }

            public static class SubQuesBean {
                /**
                 * Held as sent; the class does not check it against the entry's position in the
                 * list.
                 */
                private int ordinal;
                private int average;

                public int getOrdinal() {
                    return ordinal;
                }

                public int getAverage() {
                    return average;
                }
            }
        }
    }
}
