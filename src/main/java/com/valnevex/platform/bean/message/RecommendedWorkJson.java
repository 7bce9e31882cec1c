/*
 * Models a message that recommends a piece of work: a status, the message text, a room work
 * record, and a recommended question with its content, score, teacher comment and student answers.
 * The outer class is Parcelable so it can travel between Android components, but its parcel format
 * holds only the two strings. writeToParcel writes them and the protected constructor reads them
 * back in the same order. The nested beans are plain field holders with getters and setters and
 * are not Parcelable themselves.
 */
package com.valnevex.platform.bean.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.baselibrary.q_bean.StuAnsBean;

import java.util.List;

public class RecommendedWorkJson implements Parcelable {
    private String status;
    private String messageContent;
    /**
     * Neither roomWork nor recommendWork is written to the parcel, so an instance rebuilt through
     * CREATOR has both of them null.
     */
    private RoomWorkBean roomWork;
    private RecommendWorkBean recommendWork;

    /**
     * Reads status and then messageContent, the exact order writeToParcel writes them; because a
     * Parcel is read by position, swapping either side would put the message text into status and
     * the status into the message text.
     */
    protected RecommendedWorkJson(Parcel in) {
        status = in.readString();
        messageContent = in.readString();
    }

    /**
     * CREATOR is the static field the Android Parcelable contract looks up by name to rebuild
     * instances, so it must stay public static final and keep the name CREATOR.
     */
    public static final Creator<RecommendedWorkJson> CREATOR = new Creator<RecommendedWorkJson>() {
        @Override
        public RecommendedWorkJson createFromParcel(Parcel in) {
            return new RecommendedWorkJson(in);
        }

        @Override
        public RecommendedWorkJson[] newArray(int size) {
            return new RecommendedWorkJson[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public RoomWorkBean getRoomWork() {
        return roomWork;
    }

    public void setRoomWork(RoomWorkBean roomWork) {
        this.roomWork = roomWork;
    }

    public RecommendWorkBean getRecommendWork() {
        return recommendWork;
    }

    public void setRecommendWork(RecommendWorkBean recommendWork) {
        this.recommendWork = recommendWork;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(messageContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds the room work fields as given; endTime is an int and, like workId, reads 0 when never
     * set.
     */
    public static class RoomWorkBean {

        private int workId;
        private String title;
        private String workRes;
        private int endTime;
        private String description;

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * Holds one recommended question together with its grading: content is typed as ContentBean,
     * while the sample comment below shows it as nested JSON with the same keys; score and
     * recommend are plain ints.
     */
    public static class RecommendWorkBean {

        /**
         * questionId : 1234
         * title : 题目提交
         * content : {"Audio":"","AudioText":"","ImgLeft":"images\/sm00001.jpg","ImgRight":"images\/sm00002.jpg","ImgTop":"images\/sm00002.jpg","Text":"","Type":1,"Questionid":"1","Title":"题目1","QList":[{"M_Text":"选择","M_Audio":"","M_AudioText":"","M_Img":"m_gz.png","Type":" G3","Ordinal":0}]}
         * studentAnswer : [{"Text":[],"Audio":[],"Img":[],"Video":[]}]
         * score : 40
         * comment : {"teacherName":"测试","iconUrl":"","seconds":5,"teacherComment":"你真棒你真棒你真棒你真棒你真棒","commentVoice":"","isVoice":0}
         * recommend : 1
         */

        private int questionId;
        private String title;
        /**
         * type is not in the sample comment below, and if it is never set it stays 0.
         */
        private int type;
        /**
         * ContentBean's field names start with capital letters to match sample keys such as Audio
         * and QList, because a mapper that fills fields by name needs the exact spelling.
         */
        private ContentBean content;
        private int score;
        private Comment comment;
        private int recommend;
        /**
         * Typed with StuAnsBean from the base library; in the sample each entry has Text, Audio,
         * Img and Video arrays.
         */
        private List<StuAnsBean> studentAnswer;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public Comment getComment() {
            return comment;
        }

        public void setComment(Comment comment) {
            this.comment = comment;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public List<StuAnsBean> getStudentAnswer() {
            return studentAnswer;
        }

        public void setStudentAnswer(List<StuAnsBean> studentAnswer) {
            this.studentAnswer = studentAnswer;
        }

        /**
         * Describes a question's display content: one audio, one video, three image slots and
         * text, plus a list of sub-items in QList. Questionid is a String here while Type is an
         * int, so any numeric use of the id needs parsing by the caller.
         */
        public static class ContentBean {
            /**
             * Audio :
             * AudioText :
             * ImgLeft : images/sm00001.jpg
             * ImgRight : images/sm00002.jpg
             * ImgTop : images/sm00002.jpg
             * Text :
             * Type : 1
             * Questionid : 1
             * Title : 题目1
             * QList : [{"M_Text":"选择","M_Audio":"","M_AudioText":"","M_Img":"m_gz.png","Type":" G3","Ordinal":0}]
             */

            private String Audio;
            private String AudioText;
            private String Video;
            private String ImgTop;
            private String ImgLeft;
            private String ImgRight;
            private String Text;
            private int Type;
            private String Questionid;
            private String Title;
            /**
             * Null when never set; the sample holds a single item with Ordinal 0.
             */
            private List<QListBean> QList;

            public String getQuestionid() {
                return Questionid;
            }

            public void setQuestionid(String Questionid) {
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
             * One sub-item of a question, with M_-prefixed text, audio, audio text and image
             * fields plus a Type and an Ordinal.
             */
            public static class QListBean {
                /**
                 * M_Text : 选择
                 * M_Audio :
                 * M_AudioText :
                 * M_Img : m_gz.png
                 * Type :  G3
                 * Ordinal : 0
                 */

                private String M_Text;
                private String M_Audio;
                private String M_AudioText;
                private String M_Img;
                /**
                 * A String, unlike ContentBean's int Type; the sample value has a leading space
                 * before G3, and an equality check sees that space.
                 */
                private String Type;
                /**
                 * An int stored as given; no method here sorts QList by it.
                 */
                private int Ordinal;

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

        /**
         * An answer shape with a single Text string but lists for Audio and Img, and an untyped
         * List<?> for Video, so reading a Video element gives an Object that needs a cast.
         */
        public static class StudentAnswerBean {
            private String Text;
            private List<String> Audio;
            private List<String> Img;
            private List<?> Video;

            public String getText() {
                return Text;
            }

            public void setText(String Text) {
                this.Text = Text;
            }

            public List<String> getImg() {
                return Img;
            }

            public void setImg(List<String> Img) {
                this.Img = Img;
            }

            public List<String> getAudio() {
                return Audio;
            }

            public void setAudio(List<String> Audio) {
                this.Audio = Audio;
            }

            public List<?> getVideo() {
                return Video;
            }

            public void setVideo(List<?> Video) {
                this.Video = Video;
            }
        }
    }
}
