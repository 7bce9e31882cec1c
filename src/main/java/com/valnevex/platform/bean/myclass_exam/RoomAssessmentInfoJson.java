/*
 * Models one assessment as handed to a room: a status, a current time, the assessment header, its
 * questions and the students taking it. The top-level questionList uses QuestionJson from the base
 * library, while the nested QuestionListBean spells out a question's content, its matching items
 * and a standard answer in its own types. Every class is a passive holder: fields are filled
 * through setters or by a mapper and read back unchanged, with no validation, defaults or links
 * between lists. All times are ints and stay 0 until set.
 */
package com.valnevex.platform.bean.myclass_exam;

import com.example.baselibrary.json.QuestionJson;

import java.util.List;

public class RoomAssessmentInfoJson {
    private String status;//ok	字符串
    /**
     * Stored as an int, so a source value beyond 2147483647 cannot fit; nothing here derives it
     * from the device clock.
     */
    private int currentTime;//	当前时间
    private AssessmentBean assessment;
    /**
     * Holds QuestionJson instances from the base library rather than QuestionListBean, so code
     * that reads the questions gets that library's type.
     */
    private List<QuestionJson> questionList;
    /**
     * Null until set; an empty list and a missing one are different states here, so callers
     * iterating it must handle null.
     */
    private List<StudentListBean> studentList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public AssessmentBean getAssessment() {
        return assessment;
    }

    public void setAssessment(AssessmentBean assessment) {
        this.assessment = assessment;
    }

    public List<QuestionJson> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionJson> questionList) {
        this.questionList = questionList;
    }

    public List<StudentListBean> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<StudentListBean> studentList) {
        this.studentList = studentList;
    }

    /**
     * paper is kept as a String and nothing here parses it into questions; resDir is likewise a
     * raw string with nothing joined to it.
     */
    public static class AssessmentBean {
//        assessmentId	作业Id，也是paperId
//        title	作业名称
//        paper	作业试卷
//        addTime	作业开始时间
//        beginTime	显示开始时间
//        endTime	提交截止时间
//        resDir	资源前缀名
//        assessmentDescription	作业介绍

        private int assessmentId;
        private String title;
        private String paper;
        /**
         * addTime, beginTime and endTime are independent ints; nothing checks that beginTime is at
         * or before endTime, so values of 500 and 300 are stored as given.
         */
        private int addTime;
        private int beginTime;
        private int endTime;
        /**
         * No method joins this prefix with file names, so any separator between the prefix and a
         * name is not added here.
         */
        private String resDir;
        private String assessmentDescription;

        public int getAssessmentId() {
            return assessmentId;
        }

        public void setAssessmentId(int assessmentId) {
            this.assessmentId = assessmentId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPaper() {
            return paper;
        }

        public void setPaper(String paper) {
            this.paper = paper;
        }

        public int getAddTime() {
            return addTime;
        }

        public void setAddTime(int addTime) {
            this.addTime = addTime;
        }

        public int getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(int beginTime) {
            this.beginTime = beginTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public String getResDir() {
            return resDir;
        }

        public void setResDir(String resDir) {
            this.resDir = resDir;
        }

        public String getAssessmentDescription() {
            return assessmentDescription;
        }

        public void setAssessmentDescription(String assessmentDescription) {
            this.assessmentDescription = assessmentDescription;
        }
    }

    /**
     * A typed form of one question: id, type, title, a tag string, structured content and a list
     * of standard answers. Unlike the outer questionList, which holds QuestionJson, this nested
     * type models the matching layout with separate left and right item lists.
     */
    public static class QuestionListBean {
//        questionId	作业段落题目Id
//        type	standardAnswer类型
//        title	题目名字
//        content	题目内容
//        standardAnswer	题目的参考答案

        private int questionId;
        private int type;
        private String title;
        /**
         * tag is not described in the notes above and is stored as an arbitrary String.
         */
        private String tag;
        private ContentBean content;
        /**
         * A list of StandardAnswerBean, each wrapping its own nested integer lists, so one
         * question can carry several answer groups.
         */
        private List<StandardAnswerBean> standardAnswer;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public List<StandardAnswerBean> getStandardAnswer() {
            return standardAnswer;
        }

        public void setStandardAnswer(List<StandardAnswerBean> standardAnswer) {
            this.standardAnswer = standardAnswer;
        }


        /**
         * The content of one question, with the same field set as the recommended-work content
         * bean but with Questionid as an int. The capitalized field names mirror the sample keys,
         * and a mapper that fills fields by name would leave a field null or 0 if its key were
         * spelled differently.
         */
        public static class ContentBean {

            /**
             * Audio :
             * AudioText :
             * ImgLeft : images/BJO_22_1469_HG_05.jpg
             * ImgRight : images/sm00002.jpg
             * ImgTop : images/sm00002.jpg
             * Text :
             * Type : 1
             * Questionid : 1
             * Title : 连线题
             * QList : [{"M_Text":"描述文字","M_Audio":"","M_AudioText":"","M_Img":"m_gz.png","Type":" G3","Ordinal":1,"LeftItem":[{"ItemText":"啊1","ItemImg":""},{"ItemText":"啊2","ItemImg":""},{"ItemText":"啊3","ItemImg":""},{"ItemText":"啊4","ItemImg":""},{"ItemText":"啊5","ItemImg":""}],"RightItem":[{"ItemText":"选项A","ItemImg":"ICON_50010.png"},{"ItemText":"选项B","ItemImg":"ICON_50010.png"},{"ItemText":"选项C","ItemImg":"ICON_50010.png"},{"ItemText":"选项D","ItemImg":"ICON_50010.png"},{"ItemText":"选项E","ItemImg":"ICON_50010.png"}]}]
             */

            private String Audio;
            private String AudioText;
            private String Video;
            private String ImgTop;
            private String ImgLeft;
            private String ImgRight;
            private String Text;
            /**
             * An int at this level, whereas each QListBean carries its own Type as a String.
             */
            private int Type;
            private int Questionid;
            private String Title;
            /**
             * Each QList entry has its own LeftItem and RightItem lists; in the sample, one entry
             * holds five of each.
             */
            private List<QListBean> QList;

            public int getQuestionid() {
                return Questionid;
            }

            public void setQuestionid(int Questionid) {
                this.Questionid = Questionid;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getAudio() {
                return Audio;
            }

            public void setAudio(String Audio) {
                this.Audio = Audio;
            }

            public String getAudioText() {
                return AudioText;
            }

            public void setAudioText(String AudioText) {
                this.AudioText = AudioText;
            }

            public String getVideo() {
                return Video;
            }

            public void setVideo(String Video) {
                this.Video = Video;
            }

            public String getImgTop() {
                return ImgTop;
            }

            public void setImgTop(String ImgTop) {
                this.ImgTop = ImgTop;
            }

            public String getImgLeft() {
                return ImgLeft;
            }

            public void setImgLeft(String ImgLeft) {
                this.ImgLeft = ImgLeft;
            }

            public String getImgRight() {
                return ImgRight;
            }

            public void setImgRight(String ImgRight) {
                this.ImgRight = ImgRight;
            }

            public String getText() {
                return Text;
            }

            public void setText(String Text) {
                this.Text = Text;
            }

            public List<QListBean> getQList() {
                return QList;
            }

            public void setQList(List<QListBean> QList) {
                this.QList = QList;
            }

            /**
             * One sub-question with M_-prefixed media fields, a Type, an Ordinal and two item
             * lists; the left and right lists are separate, and nothing here requires them to be
             * the same length.
             */
            public static class QListBean {
                /**
                 * M_Text : 描述文字
                 * M_Audio :
                 * M_AudioText :
                 * M_Img : m_gz.png
                 * Type :  G3
                 * Ordinal : 1
                 * LeftItem : [{"ItemText":"啊1","ItemImg":""},{"ItemText":"啊2","ItemImg":""},{"ItemText":"啊3","ItemImg":""},{"ItemText":"啊4","ItemImg":""},{"ItemText":"啊5","ItemImg":""}]
                 * RightItem : [{"ItemText":"选项A","ItemImg":"ICON_50010.png"},{"ItemText":"选项B","ItemImg":"ICON_50010.png"},{"ItemText":"选项C","ItemImg":"ICON_50010.png"},{"ItemText":"选项D","ItemImg":"ICON_50010.png"},{"ItemText":"选项E","ItemImg":"ICON_50010.png"}]
                 */

                private String M_Text;
                private String M_Audio;
                private String M_AudioText;
                private String M_Img;
                /**
                 * A String; the sample value has a leading space before G3, so an equality check
                 * against the bare text would not match it.
                 */
                private String Type;
                /**
                 * Ordinal is 1 in this sample and 0 in the recommended-work sample, so the shown
                 * data does not fix a starting index.
                 */
                private int Ordinal;
                /**
                 * LeftItemBean and RightItemBean have identical fields but are distinct types, so
                 * a list of one cannot be assigned to the other without copying.
                 */
                private List<LeftItemBean> LeftItem;
                private List<RightItemBean> RightItem;

                public String getType() {
                    return Type;
                }

                public void setType(String Type) {
                    this.Type = Type;
                }

                public int getOrdinal() {
                    return Ordinal;
                }

                public void setOrdinal(int Ordinal) {
                    this.Ordinal = Ordinal;
                }

                public String getM_Text() {
                    return M_Text;
                }

                public void setM_Text(String M_Text) {
                    this.M_Text = M_Text;
                }

                public String getM_Audio() {
                    return M_Audio;
                }

                public void setM_Audio(String M_Audio) {
                    this.M_Audio = M_Audio;
                }

                public String getM_AudioText() {
                    return M_AudioText;
                }

                public void setM_AudioText(String M_AudioText) {
                    this.M_AudioText = M_AudioText;
                }

                public String getM_Img() {
                    return M_Img;
                }

                public void setM_Img(String M_Img) {
                    this.M_Img = M_Img;
                }

                public List<LeftItemBean> getLeftItem() {
                    return LeftItem;
                }

                public void setLeftItem(List<LeftItemBean> LeftItem) {
                    this.LeftItem = LeftItem;
                }

                public List<RightItemBean> getRightItem() {
                    return RightItem;
                }

                public void setRightItem(List<RightItemBean> RightItem) {
                    this.RightItem = RightItem;
                }

                /**
                 * A single left-side entry of text and an image name; ItemImg is an empty string
                 * in every left sample entry, so a blank image has to be handled.
                 */
                public static class LeftItemBean {
                    /**
                     * ItemText : 啊1
                     * ItemImg :
                     */

                    private String ItemText;
                    private String ItemImg;

                    public String getItemText() {
                        return ItemText;
                    }

                    public void setItemText(String ItemText) {
                        this.ItemText = ItemText;
                    }

                    public String getItemImg() {
                        return ItemImg;
                    }

                    public void setItemImg(String ItemImg) {
                        this.ItemImg = ItemImg;
                    }
                }

                /**
                 * A right-side entry; in the sample, each one has text plus an image file name.
                 */
                public static class RightItemBean {
                    /**
                     * ItemText : 选项A
                     * ItemImg : ICON_50010.png
                     */

                    private String ItemText;
                    private String ItemImg;

                    public String getItemText() {
                        return ItemText;
                    }

                    public void setItemText(String ItemText) {
                        this.ItemText = ItemText;
                    }

                    public String getItemImg() {
                        return ItemImg;
                    }

                    public void setItemImg(String ItemImg) {
                        this.ItemImg = ItemImg;
                    }
                }
            }
        }

        /**
         * Wraps one nested integer list under the key t3; each inner list is a group of integers,
         * and the class imposes no size on either level, so an empty outer list, an empty inner
         * list and null all pass through.
         */
        public static class StandardAnswerBean {
            private List<List<Integer>> t3;

            public List<List<Integer>> getT3() {
                return t3;
            }

            public void setT3(List<List<Integer>> t3) {
                this.t3 = t3;
            }
        }
    }


    /**
     * Has nothing but getters and setters; userId is an int, so a missing id reads as 0, the same
     * as a real id of 0.
     */
    public static class StudentListBean {
//        userId	用户Id
//        userName	用户名称
//        userIcon	用户图像地址（可能为空，为空时改用用户名字）

        private int userId;
        private String userName;
        private String userIcon;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }
    }
}
