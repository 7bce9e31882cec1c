/*
 * Describes a user's test paper as a status string, a PaperBean (id, ordinal, title and a res
 * string) and a list of QuestionListBean entries. Each question holds its own ids and type codes,
 * a ContentBean with media strings and a list of QListBean sub-items, and a list of AnswerBean
 * entries whose ten fields t1 to t10 have different nesting shapes. Every nested type is static
 * and implements Serializable. Entries can therefore be created without an outer instance, and the
 * tree can go through Java serialization as long as the list objects placed in it are serializable
 * too. There is no logic beyond getters and setters.
 */
package com.valnevex.platform.bean.training.picture_book;

import java.io.Serializable;
import java.util.List;

/**
 * The three top-level fields are independent: nothing checks that questionList belongs to paper,
 * or ties either of them to status.
 */
public class GetUserTestPaperJson implements Serializable{

    private String status;
    private PaperBean paper;
    /**
     * Null until set. The getter returns the stored list itself rather than a copy, so changes
     * made through it are seen by every holder of this object.
     */
    private List<QuestionListBean> questionList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PaperBean getPaper() {
        return paper;
    }

    public void setPaper(PaperBean paper) {
        this.paper = paper;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * Static nested, so it can be built with new GetUserTestPaperJson.PaperBean() and holds no
     * reference to an outer object.
     */
    public static class PaperBean implements Serializable{

        private int paperId;
        /**
         * paperId and ordinal are ints that read 0 until set; nothing ties ordinal to a position
         * in any list.
         */
        private int ordinal;
        private String title;
        /**
         * res is an opaque string, stored and returned unchanged.
         */
        private String res;

        public int getPaperId() {
            return paperId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public int getOrdinal() {
            return ordinal;
        }

        public void setOrdinal(int ordinal) {
            this.ordinal = ordinal;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRes() {
            return res;
        }

        public void setRes(String res) {
            this.res = res;
        }
    }

    /**
     * One question of the paper. Its own questionId and type sit beside the ContentBean's
     * Questionid and Type; these are separate fields, and nothing here keeps the two pairs equal.
     */
    public static class QuestionListBean implements Serializable{

        private int questionId;
        private int type;
        /**
         * type and qsetType are separate int codes, both 0 when unset; their meanings are not
         * interpreted in this class.
         */
        private int qsetType;
        private String title;
        private String tag;
        private ContentBean content;
        /**
         * A list of AnswerBean rather than a single answer. It is null until set, and each element
         * may fill any subset of t1 to t10.
         */
        private List<AnswerBean> answer;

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

        public int getQsetType() {
            return qsetType;
        }

        public void setQsetType(int qsetType) {
            this.qsetType = qsetType;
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

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public void setAnswer(List<AnswerBean> answer) {
            this.answer = answer;
        }

        /**
         * Field names start with capitals, and the accessors repeat that spelling after get or
         * set. So this class has getQuestionid, ending in a lowercase id, while QuestionListBean
         * has getQuestionId, and code written against one name will not compile against the other
         * class.
         */
        public static class ContentBean implements Serializable{

            private int Questionid;
            private int Type;
            private String Title;
            /**
             * Audio, AudioText and Video are plain strings; nothing is loaded, fetched or checked
             * here.
             */
            private String Audio;
            private String AudioText;
            private String Video;
            /**
             * Three separate image slots (top, left, right), each an independent string that may
             * be null.
             */
            private String ImgTop;
            private String ImgLeft;
            private String ImgRight;
            private String Text;
            /**
             * Each QListBean in this list carries its own Ordinal; the list order and the Ordinal
             * values are never checked against each other.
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
             * One sub-item of a question. It carries fields for several kinds of item at once:
             * option sets, reorder options, three choice lists, left and right item lists, and
             * reference text. Type is an int code, and nothing here enforces which fields are
             * filled for a given code, so the unused ones stay null.
             */
            public static class QListBean implements Serializable{

                private int Ordinal;
                private String M_Audio;
                private String M_AudioText;
                private String M_Text;
                private String M_Img;
                private String Subject;
                private int Type;
                /**
                 * A list of string lists; for example [["a","b"],["c","d"]] holds two sets of two
                 * options each, read as getDropdownChoice().get(1).get(0) to reach "c".
                 */
                private List<List<String>> DropdownChoice;
                /**
                 * Reorder_option keeps its underscore and mixed case in getReorder_option and
                 * setReorder_option.
                 */
                private List<String> Reorder_option;
                /**
                 * ChoiceBean, SingleChoiceBean and MultiChoiceBean have the same two fields but
                 * are distinct types. A List<SingleChoiceBean> therefore cannot be assigned to
                 * Choice or MultiChoice without copying each element into the other type.
                 */
                private List<ChoiceBean> Choice;
                private List<SingleChoiceBean> SingleChoice;
                private List<MultiChoiceBean> MultiChoice;
                private List<LeftItemBean> LeftItem;
                private List<RightItemBean> RightItem;
                /**
                 * setReferText and setType take parameters spelled referText and type, so their
                 * assignments need no this. prefix. The other setters use parameters spelled
                 * exactly like the fields and need this. so they do not assign the parameter to
                 * itself.
                 */
                private String ReferText;

                public String getReferText() {
                    return ReferText;
                }

                public void setReferText(String referText) {
                    ReferText = referText;
                }

                public int getType() {
                    return Type;
                }

                public void setType(int type) {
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

                public String getSubject() {
                    return Subject;
                }

                public void setSubject(String Subject) {
                    this.Subject = Subject;
                }

                public List<ChoiceBean> getChoice() {
                    return Choice;
                }

                public void setChoice(List<ChoiceBean> choice) {
                    Choice = choice;
                }

                public List<SingleChoiceBean> getSingleChoice() {
                    return SingleChoice;
                }

                public void setSingleChoice(List<SingleChoiceBean> singleChoice) {
                    SingleChoice = singleChoice;
                }

                public List<MultiChoiceBean> getMultiChoice() {
                    return MultiChoice;
                }

                public void setMultiChoice(List<MultiChoiceBean> multiChoice) {
                    MultiChoice = multiChoice;
                }

                public List<LeftItemBean> getLeftItem() {
                    return LeftItem;
                }

                public void setLeftItem(List<LeftItemBean> leftItem) {
                    LeftItem = leftItem;
                }

                public List<RightItemBean> getRightItem() {
                    return RightItem;
                }

                public void setRightItem(List<RightItemBean> rightItem) {
                    RightItem = rightItem;
                }

                public List<List<String>> getDropdownChoice() {
                    return DropdownChoice;
                }

                public void setDropdownChoice(List<List<String>> DropdownChoice) {
                    this.DropdownChoice = DropdownChoice;
                }

                public List<String> getReorder_option() {
                    return Reorder_option;
                }

                public void setReorder_option(List<String> Reorder_option) {
                    this.Reorder_option = Reorder_option;
                }

                /**
                 * A choice given as text, an image reference, or both; either string may be null.
                 */
                public static class ChoiceBean implements Serializable{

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

                public static class SingleChoiceBean implements Serializable{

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

                public static class MultiChoiceBean implements Serializable{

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

                /**
                 * LeftItemBean and RightItemBean have the same shape but, like the choice classes,
                 * are separate types; a left item cannot be put in the RightItem list.
                 */
                public static class LeftItemBean implements Serializable{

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

                public static class RightItemBean implements Serializable{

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
         * One answer record with ten fields of different shapes. t1 is a flat integer list, and t2
         * and t3 are lists of integer lists. t4, t5 and t10 are lists of string lists, and t6, t8
         * and t9 are flat string lists. Each is null until set, so reading one means knowing its
         * shape and checking for null.
         */
        public static class AnswerBean implements Serializable{
            private List<Integer> t1;
            /**
             * Integer elements are boxed, so an inner list may hold null, and unboxing such an
             * element into an int throws NullPointerException.
             */
            private List<List<Integer>> t2;
            private List<List<Integer>> t3;
            private List<List<String>> t4;
            private List<List<String>> t5;
            private List<String> t6;
            /**
             * t7 is declared List<?>, so its elements come back with no static type; callers must
             * check and cast each one. setT7 accepts a list of any element type.
             */
            private List<?> t7;
            private List<String> t8;
            private List<String> t9;
            private List<List<String>> t10;

            public List<?> getT7() {
                return t7;
            }

            public void setT7(List<?> t7) {
                this.t7 = t7;
            }

            public List<String> getT8() {
                return t8;
            }

            public void setT8(List<String> t8) {
                this.t8 = t8;
            }

            public List<String> getT9() {
                return t9;
            }

            public void setT9(List<String> t9) {
                this.t9 = t9;
            }

            public List<String> getT6() {
                return t6;
            }

            public void setT6(List<String> t6) {
                this.t6 = t6;
            }

            public List<Integer> getT1() {
                return t1;
            }

            public void setT1(List<Integer> t1) {
                this.t1 = t1;
            }

            public List<List<Integer>> getT2() {
                return t2;
            }

            public void setT2(List<List<Integer>> t2) {
                this.t2 = t2;
            }

            public List<List<Integer>> getT3() {
                return t3;
            }

            public void setT3(List<List<Integer>> t3) {
                this.t3 = t3;
            }

            public List<List<String>> getT4() {
                return t4;
            }

            public void setT4(List<List<String>> t4) {
                this.t4 = t4;
            }

            public List<List<String>> getT5() {
                return t5;
            }

            public void setT5(List<List<String>> t5) {
                this.t5 = t5;
            }

            public List<List<String>> getT10() {
                return t10;
            }

            public void setT10(List<List<String>> t10) {
                this.t10 = t10;
            }
        }
    }
}
