/*
 * Gson builds this from the getWorkReport answer: top-level counts, the room work, work info,
 * completion statistics, a per-student overview, the student list and a score detail, each nested
 * object null if its key is missing. The whole report implements Parcelable by writing itself as
 * one JSON string and parsing it back in CREATOR, so every nested class travels with it without
 * Parcelable code of its own. Several inner classes share a name with classes elsewhere,
 * DetailBean among them, but each is a separate nested type.
 */
package com.valnevex.platform.bean.myclass_homework;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Answer of getWorkReport: how a class did in a work.
 */
public class WorkReportJson implements Parcelable {
    /**
     * Read as an int: a JSON number above 2147483647 makes Gson's parse fail instead of wrapping,
     * unlike the long submitTime in OverViewBean.
     */
    private int currentTime;
    private int countSum;
    private RoomWorkBean roomWork;
    /**
     * Reached as workInfo, then getWork(), then getEnd_time(); each step can be null when the
     * answer lacks that key.
     */
    private WorkInfoBean workInfo;
    private CompletedInfoBean completedInfo;
    /**
     * A missing key leaves the list null rather than empty, so loops over it need a null check.
     */
    private List<OverViewBean> overView;
    private List<StudentListBean> studentList;
    /**
     * The nested DetailBean below, not the one in the personal package.
     */
    private DetailBean detail;

    public int getCurrentTime() {
        return currentTime;
    }

    public int getCountSum() {
        return countSum;
    }

    public RoomWorkBean getRoomWork() {
        return roomWork;
    }

    public WorkInfoBean getWorkInfo() {
        return workInfo;
    }

    public CompletedInfoBean getCompletedInfo() {
        return completedInfo;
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
        // The whole report, every list included, becomes a single string in the Parcel, so its
        // full size counts toward the Binder transaction limit whenever the Parcel is sent through
        // Binder.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WorkReportJson> CREATOR = new Creator<WorkReportJson>() {
        @Override
        public WorkReportJson createFromParcel(Parcel in) {
            // Expects exactly the string writeToParcel wrote; any other Parcel content makes
            // Gson's parse fail.
            return new Gson().fromJson(in.readString(), WorkReportJson.class);
        }

        @Override
        public WorkReportJson[] newArray(int size) {
            return new WorkReportJson[size];
        }
    };

    public static class RoomWorkBean {
        private int workId;
        /**
         * A number, separate from the formatted end_time string under workInfo; nothing here links
         * the two.
         */
        private int endTime;
        private int objSum;
        private int subSum;

        public int getWorkId() {
            return workId;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getObjSum() {
            return objSum;
        }

        public int getSubSum() {
            return subSum;
        }
    }

    public static class WorkInfoBean {
        private WorkBean work;

        public WorkBean getWork() {
            return work;
        }

        public static class WorkBean {

            /**
             * "yyyy-MM-dd HH:mm:ss"
             */
            private String end_time;

            /**
             * Returns the raw text; nothing here parses it, and Gson fills it from the key
             * end_time, underscore included.
             */
            public String getEnd_time() {
                return end_time;
            }
        }
    }

    public static class CompletedInfoBean {
        /**
         * An int, so a fractional average in the JSON fails to parse.
         */
        private int timeAvg;
        private WorkStatusBean workStatus;
        /**
         * statistic splits into workItem entries, each with an icon, lesson title and count, and
         * workResult entries, each with an author and a list of answers.
         */
        private StatisticBean statistic;

        public int getTimeAvg() {
            return timeAvg;
        }

        public WorkStatusBean getWorkStatus() {
            return workStatus;
        }

        public StatisticBean getStatistic() {
            return statistic;
        }

        public static class WorkStatusBean {
            private int finished;
            /**
             * The all-lower-case name is the key Gson looks for, so notFinished in the JSON would
             * leave it 0.
             */
            private int notfinished;

            public int getFinished() {
                return finished;
            }

            public int getNotfinished() {
                return notfinished;
            }
        }

        public static class StatisticBean {
            private List<WorkItemBean> workItem;
            /**
             * Each entry pairs an author with that author's list of answers.
             */
            private List<WorkResultBean> workResult;

            public List<WorkItemBean> getWorkItem() {
                return workItem;
            }

            public List<WorkResultBean> getWorkResult() {
                return workResult;
            }

            public static class WorkItemBean {
                private String icon;
                private String lessonTitle;
                private int count;

                public String getIcon() {
                    return icon;
                }

                public String getLessonTitle() {
                    return lessonTitle;
                }

                public int getCount() {
                    return count;
                }
            }

            public static class WorkResultBean {
                private AuthorBean author;
                private List<AnswerBean> answer;

                public AuthorBean getAuthor() {
                    return author;
                }

                public List<AnswerBean> getAnswer() {
                    return answer;
                }

                public static class AuthorBean {
                    private String icon;
                    /**
                     * Gson reads the key name_zh, underscore included; absent, it stays null.
                     */
                    private String name_zh;

                    /**
                     * 0 not done, 1 done, 2 more than asked
                     */
                    private int state;

                    public String getIcon() {
                        return icon;
                    }

                    public String getName_zh() {
                        return name_zh;
                    }

                    public int getState() {
                        return state;
                    }
                }

                public static class AnswerBean {
                    /**
                     * Both 0 when their keys are missing.
                     */
                    private int completed;
                    private int count;

                    public int getCompleted() {
                        return completed;
                    }

                    public int getCount() {
                        return count;
                    }
                }
            }
        }
    }

    public static class OverViewBean {
        /**
         * Here author is an int, while under workResult author is an AuthorBean object; JSON
         * giving an object in this place makes Gson's parse fail.
         */
        private int author;
        private int submitted;
        /**
         * A long, so numbers past the int range parse, unlike RoomWorkBean.endTime.
         */
        private long submitTime;
        private int checked;
        /**
         * These three floats accept fractional JSON numbers such as 87.5, which the int average
         * fields under detail would reject.
         */
        private float score;
        private float objScore;
        private float subScore;

        public int getAuthor() {
            return author;
        }

        public int getSubmitted() {
            return submitted;
        }

        public long getSubmitTime() {
            return submitTime;
        }

        public int getChecked() {
            return checked;
        }

        public float getScore() {
            return score;
        }

        public float getObjScore() {
            return objScore;
        }

        public float getSubScore() {
            return subScore;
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
            /**
             * Each level pairs an int title with a list of Integer values from the students array.
             */
            private List<LevelBean> level;

            public List<LevelBean> getLevel() {
                return level;
            }

            public static class LevelBean {
                /**
                 * An int here, so a text title such as "A" fails to parse; LevelBeanX under
                 * ObjScoreBean takes a String title instead.
                 */
                private int title;
                /**
                 * A JSON null inside the array becomes a null Integer, and unboxing that to int
                 * throws NullPointerException.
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
            private int average;
            private int highest;
            private int lowest;
            /**
             * Only the objective part has this long; SubScoreBean has no time field.
             */
            private long time;
            private List<LevelBeanX> level;

            public int getAverage() {
                return average;
            }

            public int getHighest() {
                return highest;
            }

            public int getLowest() {
                return lowest;
            }

            public long getTime() {
                return time;
            }

            public List<LevelBeanX> getLevel() {
                return level;
            }

            public static class LevelBeanX {
                /**
                 * A String title, so both text and numbers in the JSON are accepted.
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
            private int average;
            private int highest;
            private int lowest;
            private List<LevelBeanXX> level;

            public int getAverage() {
                return average;
            }

            public int getHighest() {
                return highest;
            }

            public int getLowest() {
                return lowest;
            }

            public List<LevelBeanXX> getLevel() {
                return level;
            }

            public static class LevelBeanXX {
                /**
                 * Back to an int title, as in TotalScoreBean's LevelBean.
                 */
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
                 * Float elements; a JSON null in the array gives a null entry, and an absent key
                 * leaves the list null.
                 */
                public List<Float> getSubQuestion() {
                    return subQuestion;
                }
            }

            public static class SubQuesBean {
                /**
                 * Both ints; an absent key gives 0, so an ordinal of 0 can also mean the key was
                 * missing.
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
