/*
 * Holds a nested reply: a status string, one RoomWorkBean, a list of questions and a list of
 * per-user work results, with no logic beyond getters and setters. Each type has only a default
 * constructor and private fields, so a reflection-based mapper such as Gson can fill it, and the
 * field names, case included, decide which keys are picked up. Results point at questions only
 * through questionId. None of these classes is Parcelable or Serializable, so none of them can be
 * put into an Intent or Bundle as it is.
 */
package com.valnevex.platform.bean.myclass_homework;

import com.example.baselibrary.q_bean.StuAnsBean;

import java.util.List;

public class ReadAnswerJson {
    
    /**
     * Kept as raw text; nothing here checks or interprets its value.
     */
    private String status;
    private RoomWorkBean roomWork;
    /**
     * Inside this class the nested QuestionListBean shadows the Parcelable QuestionListBean of the
     * same package, so this list holds the nested type and cannot be passed where the Parcelable
     * one is expected.
     */
    private List<QuestionListBean> questionList;
    /**
     * To match an entry to its question, compare its questionId with QuestionListBean.questionId.
     * Nothing here enforces that the id exists in questionList or that a user and question pair
     * appears only once.
     */
    private List<WorkResultListBean> workResultList;
    
    public String getStatus() {
        return status;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    public RoomWorkBean getRoomWork() {
        return roomWork;
    }
    
    public void setRoomWork(RoomWorkBean roomWork) {
        this.roomWork = roomWork;
    }
    
    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }
    
    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }
    
    public List<WorkResultListBean> getWorkResultList() {
        return workResultList;
    }
    
    public void setWorkResultList(List<WorkResultListBean> workResultList) {
        this.workResultList = workResultList;
    }
    
    public static class RoomWorkBean {
        private int workId;
        private String title;
        private String workRes;
        /**
         * Stored as an int, so a number outside the int range cannot be held; no unit is applied
         * to it here.
         */
        private int endTime;
        
        public int getWorkId() {
            return workId;
        }
        
        public void setWorkId(int workId) {
            this.workId = workId;
        }
        
        public String getTitle() {
            return title;
        }
        
        public void setTitle(String title) {
            this.title = title;
        }
        
        public String getWorkRes() {
            return workRes;
        }
        
        public void setWorkRes(String workRes) {
            this.workRes = workRes;
        }
        
        public int getEndTime() {
            return endTime;
        }
        
        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }
        
    }
    
    /**
     * Has the same five leading fields as the Parcelable bean of the same simple name, but neither
     * answer list and no Parcel support.
     */
    public static class QuestionListBean {
        private int questionId;

        private int type;
        private String title;
        private String tag;
        private ContentBean content;
        
        public int getQuestionId() {
            return this.questionId;
        }
        
        public void setQuestionId(int id) {
            this.questionId = id;
        }
        
        public int getType() {
            return this.type;
        }
        
        public void setType(int type) {
            this.type = type;
        }
        
        public String getTitle() {
            return this.title;
        }
        
        public void setTitle(String title) {
            this.title = title;
        }
        
        public String getTag() {
            return this.tag;
        }
        
        public void setTag(String tag) {
            this.tag = tag;
        }
        
        public ContentBean getContent() {
            return this.content;
        }
        
        public void setContent(ContentBean content) {
            this.content = content;
        }
        
        public static class ContentBean {
            /**
             * A String here while the enclosing questionId is an int, so a match needs a
             * conversion: questionId 7 equals Questionid "7" only after String.valueOf(7) or
             * Integer.parseInt("7").
             */
            private String Questionid;
            private int Type;
            private String Title;
            private String Audio;
            private String AudioText;
            private String Video;
            private String ImgTop;
            private String ImgLeft;
            private String ImgRight;
            private String Text;
            /**
             * Left null when nothing sets it; callers iterating it must check first.
             */
            private List<QListBean> QList;
            
            public String getQuestionid() {
                return Questionid;
            }
            
            public void setQuestionid(String questionid) {
                Questionid = questionid;
            }
            
            public int getType() {
                return Type;
            }
            
            public void setType(int type) {
                Type = type;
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
             * A fixed set of item fields, with Ordinal as an int and Type as a String, unlike
             * ContentBean where Type is an int, so the two Type values cannot be compared
             * directly.
             */
            public static class QListBean {
                
                private int Ordinal;
                private String Type;
                private String M_Text;
                private String M_Audio;
                private String M_AudioText;
                private String M_Img;
                
                public String getType() {
                    return Type;
                }
                
                public void setType(String type) {
                    Type = type;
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
            }
        }
    }
    
    /**
     * One result row: a user id and name, one question id, and the answers held for that pair.
     */
    public static class WorkResultListBean {
        
        private int userId;
        private String userName;
        private int questionId;

        /**
         * The element shape is defined by StuAnsBean in the base library; this class only holds
         * the list.
         */
        private List<StuAnsBean> answer;
        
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

        public int getQuestionId() {
            return this.questionId;
        }
        
        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }
        
        public List<StuAnsBean> getAnswer() {
            return this.answer;
        }
        
        public void setAnswer(List<StuAnsBean> answer) {
            this.answer = answer;
        }
        
    }
}
