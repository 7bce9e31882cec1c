/*
 * Describes one exercise item with the same top-level string fields as PointReadingJson, but its
 * Content list holds QuestionJson objects from the base library. The nested ContentBeanX tree
 * models a single question on its own: a Qid and title, a ContentBean with the question's text,
 * media and QList sub-items, and a list of AnswerBean entries. Each sub-item carries its own
 * Choice options. None of these classes implements Serializable, so unlike PointReadingJson they
 * cannot go through Java serialization as they stand. Every method is a plain getter or setter
 * that returns what was stored, or null for anything unset.
 */
package com.valnevex.platform.bean.study;

import com.example.baselibrary.json.QuestionJson;

import java.util.List;

public class ExerciseJson {
    private String ClassId;

    private String Type;

    private String Type_Slave;

    private String Title;

    private String Title_CN;

    private String Img;

    private String Mp3;

    private String Sup;

    private String Que;

    /**
     * The element type here is QuestionJson, not the ContentBeanX declared below. The two are
     * separate types, and setContent accepts only QuestionJson lists.
     */
    private List<QuestionJson> Content;

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getType_Slave() {
        return Type_Slave;
    }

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

    public void setMp3(String Mp3) {
        this.Mp3 = Mp3;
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

    public List<QuestionJson> getContent() {
        return Content;
    }

    public void setContent(List<QuestionJson> Content) {
        this.Content = Content;
    }


    /**
     * One question. Qid is kept as a String, so a value such as 1488.0 stays text and is never
     * rounded or parsed here.
     */
    public static class ContentBeanX {
        /**
         * Qid : 1488.0
         * Title : Fill in the blanks  please.
         * Answer : [{"t2":[[12810],[12811],[12812],[12813],[12814]]}]
         */

        private String Qid;
        private String Title;
        private ContentBean Content;
        /**
         * In the sample, Answer holds one AnswerBean whose t2 key carries a list of one-element
         * lists.
         */
        private List<AnswerBean> Answer;

        public String getQid() {
            return Qid;
        }

        public void setQid(String Qid) {
            this.Qid = Qid;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public ContentBean getContent() {
            return Content;
        }

        public void setContent(ContentBean Content) {
            this.Content = Content;
        }

        public List<AnswerBean> getAnswer() {
            return Answer;
        }

        public void setAnswer(List<AnswerBean> Answer) {
            this.Answer = Answer;
        }

        /**
         * The question body. Besides the keys listed in its sample, it has ImgTop, ImgLeft and
         * Text, which stay null when absent. Questionid and Type are ints, so they read as 0 when
         * missing.
         */
        public static class ContentBean {
            /**
             * Questionid : 14471.0
             * Type : 3
             * Title : 填空题1
             * Audio :
             * AudioText :
             * Video :
             * ImgRight :
             * QList : []
             */

            private int Questionid;
            /**
             * Type is an int at this level, while ExerciseJson keeps its own Type as a String.
             * Comparisons must use the matching form at each level.
             */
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
             * QList is returned as stored. The sample shows it as an empty array, so callers may
             * get an empty list for questions with no sub-items, or null when the key is absent.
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
             * One sub-item of a question. Ordinal is stored as given, and nothing here sorts QList
             * by it. The M_ fields hold the sub-item's own text, audio, audio text and image, and
             * Choice holds its options.
             */
            public static class QListBean {
                private int Type;
                private int Ordinal;
                private String M_Text;
                private String M_Audio;
                private String M_AudioText;
                private String M_Img;
                private List<ChoiceBean> Choice;

                public int getType() {
                    return Type;
                }

                public void setType(int Type) {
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

                public List<ChoiceBean> getChoice() {
                    return Choice;
                }

                public void setChoice(List<ChoiceBean> Choice) {
                    this.Choice = Choice;
                }

                /**
                 * One option with a text and an image string. Either one is null when never set.
                 */
                public static class ChoiceBean {
                    private String ChoiceText;
                    private String ChoiceImg;

                    public String getChoiceText() {
                        return ChoiceText;
                    }

                    public void setChoiceText(String ChoiceText) {
                        this.ChoiceText = ChoiceText;
                    }

                    public String getChoiceImg() {
                        return ChoiceImg;
                    }

                    public void setChoiceImg(String ChoiceImg) {
                        this.ChoiceImg = ChoiceImg;
                    }
                }
            }
        }

        /**
         * t2 is a list of integer lists. In the sample each inner list has a single number, but
         * nothing here limits the inner length, so readers should bounds-check before indexing an
         * inner list.
         */
        public static class AnswerBean {
            private List<List<Integer>> t2;

            public List<List<Integer>> getT2() {
                return t2;
            }

            public void setT2(List<List<Integer>> t2) {
                this.t2 = t2;
            }
        }
    }
}
