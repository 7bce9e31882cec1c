/*
 * Defines a nested tree of plain getter/setter classes shaped for Gson-style binding from one JSON
 * document, with every leaf a String except one list of Strings. The root holds nineteen sections,
 * and each section type holds the same three children, audio, image and color, each a static
 * nested class of its own. When Gson binds JSON to these types, it creates each object through the
 * implicit no-arg constructor and fills fields by matching JSON keys to field names;
 * @SerializedName overrides the name only where a key is a Java keyword. Callers then walk down
 * the getter chains. No class holds logic, checks or shared state, so the only ordering rule is to
 * bind or set a value before reading it.
 */
package com.valnevex.platform.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the tree. Each field takes the JSON object found under the key of the same name. A
 * missing key, or a JSON null, leaves the field null, and nothing here supplies a default, so
 * callers must check each level. For example, input {"common":{}} gives a non-null getCommon(),
 * while getCommon().getAudio() and getIndex() both return null.
 */
public class SkinMapJson {

    private CommonBean common;
    private IndexBean index;
    private DownloadBean download;
    /**
     * Most study modes come as a pair of fields, a plain one and a Ques one, such as studySpeak
     * and studySpeakQues. The two are bound to separate classes with different fields, so a key
     * copied from one section's JSON object into the other's may find no matching field and be
     * skipped without error.
     */
    private StudyResultBean studyResult;
    private StudyListBean studyList;
    private StudySpeakBean studySpeak;
    private StudySpeakQuesBean studySpeakQues;
    private StudyListenBean studyListen;
    private StudyListenQuesBean studyListenQues;
    private StudyReadBean studyRead;
    private StudyReadQuesBean studyReadQues;
    private StudyVideoBean studyVideo;
    private StudyVideoQuesBean studyVideoQues;
    private StudyPictureBean studyPicture;
    private StudyPictureQuesBean studyPictureQues;
    private StudyWordBean studyWord;
    private StudyWordQuesBean studyWordQues;
    /**
     * task and training both have an image child with a field named maskBg, but each uses its own
     * ImageBean class. TaskBean.ImageBean holds maskBg alone, while TrainingBean.ImageBean adds
     * coverBg and songBg.
     */
    private TaskBean task;
    private TrainingBean training;

    /**
     * Accessors throughout the tree are plain. A getter hands back the stored reference, so
     * changing the returned object changes this tree. A setter stores whatever it is given, null
     * included, with no checks. After setCommon(null), getCommon() returns null, exactly as if the
     * key had been missing from the JSON.
     */
    public CommonBean getCommon() {
        return common;
    }

    public void setCommon(CommonBean common) {
        this.common = common;
    }

    public IndexBean getIndex() {
        return index;
    }

    public void setIndex(IndexBean index) {
        this.index = index;
    }

    public DownloadBean getDownload() {
        return download;
    }

    public void setDownload(DownloadBean download) {
        this.download = download;
    }

    public StudyResultBean getStudyResult() {
        return studyResult;
    }

    public void setStudyResult(StudyResultBean studyResult) {
        this.studyResult = studyResult;
    }

    public StudyListBean getStudyList() {
        return studyList;
    }

    public void setStudyList(StudyListBean studyList) {
        this.studyList = studyList;
    }

    public StudySpeakBean getStudySpeak() {
        return studySpeak;
    }

    public void setStudySpeak(StudySpeakBean studySpeak) {
        this.studySpeak = studySpeak;
    }

    public StudySpeakQuesBean getStudySpeakQues() {
        return studySpeakQues;
    }

    public void setStudySpeakQues(StudySpeakQuesBean studySpeakQues) {
        this.studySpeakQues = studySpeakQues;
    }

    public StudyListenBean getStudyListen() {
        return studyListen;
    }

    public void setStudyListen(StudyListenBean studyListen) {
        this.studyListen = studyListen;
    }

    public StudyListenQuesBean getStudyListenQues() {
        return studyListenQues;
    }

    public void setStudyListenQues(StudyListenQuesBean studyListenQues) {
        this.studyListenQues = studyListenQues;
    }

    public StudyReadBean getStudyRead() {
        return studyRead;
    }

    public void setStudyRead(StudyReadBean studyRead) {
        this.studyRead = studyRead;
    }

    public StudyReadQuesBean getStudyReadQues() {
        return studyReadQues;
    }

    public void setStudyReadQues(StudyReadQuesBean studyReadQues) {
        this.studyReadQues = studyReadQues;
    }

    public StudyVideoBean getStudyVideo() {
        return studyVideo;
    }

    public void setStudyVideo(StudyVideoBean studyVideo) {
        this.studyVideo = studyVideo;
    }

    public StudyVideoQuesBean getStudyVideoQues() {
        return studyVideoQues;
    }

    public void setStudyVideoQues(StudyVideoQuesBean studyVideoQues) {
        this.studyVideoQues = studyVideoQues;
    }

    public StudyPictureBean getStudyPicture() {
        return studyPicture;
    }

    public void setStudyPicture(StudyPictureBean studyPicture) {
        this.studyPicture = studyPicture;
    }

    public StudyPictureQuesBean getStudyPictureQues() {
        return studyPictureQues;
    }

    public void setStudyPictureQues(StudyPictureQuesBean studyPictureQues) {
        this.studyPictureQues = studyPictureQues;
    }

    public StudyWordBean getStudyWord() {
        return studyWord;
    }

    public void setStudyWord(StudyWordBean studyWord) {
        this.studyWord = studyWord;
    }

    public StudyWordQuesBean getStudyWordQues() {
        return studyWordQues;
    }

    public void setStudyWordQues(StudyWordQuesBean studyWordQues) {
        this.studyWordQues = studyWordQues;
    }

    public TaskBean getTask() {
        return task;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    /**
     * training is the last section field, and its accessors follow the same plain pattern as the
     * ones above. Adding a section means adding a field, an accessor pair and a nested class whose
     * name the JSON key must match.
     */
    public TrainingBean getTraining() {
        return training;
    }

    public void setTraining(TrainingBean training) {
        this.training = training;
    }

    /**
     * Training section. Its audio and color children are empty classes, so only the image child
     * carries data: three Strings, each matched by name.
     */
    public static class TrainingBean {

        /**
         * Binding an empty class still creates an instance when the JSON holds an object at this
         * key, so getAudio() can be non-null yet expose nothing. With the key absent it stays
         * null.
         */
        private AudioBean audio;
        private ImageBean image;
        private ColorBean color;

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        /**
         * Declares no fields, so every key inside the matching JSON object is skipped during
         * binding and is not written back if the tree is serialized with Gson. A value that is not
         * an object at this key, such as a string, makes the parse fail instead.
         */
        public static class AudioBean {
        }

        /**
         * Three independent String slots. For input {"maskBg":"a","coverBg":"b"}, getMaskBg()
         * returns "a", getCoverBg() returns "b" and getSongBg() returns null. No slot falls back
         * to another.
         */
        public static class ImageBean {
            private String maskBg;
            private String coverBg;
            private String songBg;

            public String getMaskBg() {
                return maskBg;
            }

            public void setMaskBg(String maskBg) {
                this.maskBg = maskBg;
            }

            public String getCoverBg() {
                return coverBg;
            }

            public void setCoverBg(String coverBg) {
                this.coverBg = coverBg;
            }

            public String getSongBg() {
                return songBg;
            }

            public void setSongBg(String songBg) {
                this.songBg = songBg;
            }
        }

        /**
         * Empty like the AudioBean above, so keys under the training color object have no field to
         * land in.
         */
        public static class ColorBean {
        }
    }

    /**
     * Task section. Its image child carries one String, maskBg, and its audio and color children
     * declare no fields.
     */
    public static class TaskBean {

        private AudioBean audio;
        private ImageBean image;
        private ColorBean color;

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        public static class AudioBean {
        }

        /**
         * Shares the simple name ImageBean and the field maskBg with TrainingBean.ImageBean, but
         * the two are unrelated types. A reference to one cannot be assigned to the other, so code
         * must qualify or import the right one.
         */
        public static class ImageBean {
            private String maskBg;

            public String getMaskBg() {
                return maskBg;
            }

            public void setMaskBg(String maskBg) {
                this.maskBg = maskBg;
            }
        }

        /**
         * Declares no fields; keys under task.color are skipped.
         */
        public static class ColorBean {
        }
    }

    /**
     * Word-question section. Its image holds two Strings and four numbered title-audio objects,
     * and its color holds five Strings. Its audio declares nothing.
     */
    public static class StudyWordQuesBean {

        private AudioBean audio;
        private ImageBean image;
        private ColorBean color;

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        public static class AudioBean {
        }

        /**
         * The four titleAudio slots are fixed fields, not a list. JSON keys titleAudio01 to
         * titleAudio04 fill them, and a further key such as titleAudio05 would be ignored. Adding
         * a slot means adding a field, an accessor pair and, following this pattern, another
         * nested class.
         */
        public static class ImageBean {
            private String bg;
            private String check;
            /**
             * Each slot has its own class even though all four share the play/playing shape. An
             * object of one slot's type cannot be passed where another slot's type is expected, so
             * code covering all slots must call each getter in turn.
             */
            private TitleAudio01Bean titleAudio01;
            private TitleAudio02Bean titleAudio02;
            private TitleAudio03Bean titleAudio03;
            private TitleAudio04Bean titleAudio04;

            public String getBg() {
                return bg;
            }

            public void setBg(String bg) {
                this.bg = bg;
            }

            public TitleAudio01Bean getTitleAudio01() {
                return titleAudio01;
            }

            public void setTitleAudio01(TitleAudio01Bean titleAudio01) {
                this.titleAudio01 = titleAudio01;
            }

            public TitleAudio02Bean getTitleAudio02() {
                return titleAudio02;
            }

            public void setTitleAudio02(TitleAudio02Bean titleAudio02) {
                this.titleAudio02 = titleAudio02;
            }

            public TitleAudio03Bean getTitleAudio03() {
                return titleAudio03;
            }

            public void setTitleAudio03(TitleAudio03Bean titleAudio03) {
                this.titleAudio03 = titleAudio03;
            }

            public TitleAudio04Bean getTitleAudio04() {
                return titleAudio04;
            }

            public void setTitleAudio04(TitleAudio04Bean titleAudio04) {
                this.titleAudio04 = titleAudio04;
            }

            /**
             * getCheck and setCheck sit after the titleAudio accessors, while check is declared
             * second. Binding works through fields, not accessors, so accessor position has no
             * effect on parsing.
             */
            public String getCheck() {
                return check;
            }

            public void setCheck(String check) {
                this.check = check;
            }

            /**
             * Two Strings, play and playing, read independently. Nothing ties them together or
             * requires both; for example, {"play":"p"} leaves playing null.
             */
            public static class TitleAudio01Bean {
                private String play;
                private String playing;

                public String getPlay() {
                    return play;
                }

                public void setPlay(String play) {
                    this.play = play;
                }

                public String getPlaying() {
                    return playing;
                }

                public void setPlaying(String playing) {
                    this.playing = playing;
                }
            }

            /**
             * Same fields as TitleAudio01Bean but a separate type, bound from the titleAudio02
             * key.
             */
            public static class TitleAudio02Bean {
                private String play;
                private String playing;

                public String getPlay() {
                    return play;
                }

                public void setPlay(String play) {
                    this.play = play;
                }

                public String getPlaying() {
                    return playing;
                }

                public void setPlaying(String playing) {
                    this.playing = playing;
                }
            }

            /**
             * Same fields again, bound from the titleAudio03 key. It cannot be assigned to the 01
             * or 02 types.
             */
            public static class TitleAudio03Bean {
                private String play;
                private String playing;

                public String getPlay() {
                    return play;
                }

                public void setPlay(String play) {
                    this.play = play;
                }

                public String getPlaying() {
                    return playing;
                }

                public void setPlaying(String playing) {
                    this.playing = playing;
                }
            }

            /**
             * Last of the four fixed slots, bound from titleAudio04. Its play and playing values
             * stay null when absent.
             */
            public static class TitleAudio04Bean {
                private String play;
                private String playing;

                public String getPlay() {
                    return play;
                }

                public void setPlay(String play) {
                    this.play = play;
                }

                public String getPlaying() {
                    return playing;
                }

                public void setPlaying(String playing) {
                    this.playing = playing;
                }
            }
        }

        /**
         * Five flat Strings for the word-question color group. A JSON number or boolean in any of
         * them is read as its text, so 12 gives "12". A nested object in the same place makes the
         * parse fail.
         */
        public static class ColorBean {
            private String selectedChoice;
            private String correctWord;
            private String textActive;
            private String wrongLetter;
            private String rightLetter;

            public String getSelectedChoice() {
                return selectedChoice;
            }

            public void setSelectedChoice(String selectedChoice) {
                this.selectedChoice = selectedChoice;
            }

            public String getCorrectWord() {
                return correctWord;
            }

            public void setCorrectWord(String correctWord) {
                this.correctWord = correctWord;
            }

            public String getTextActive() {
                return textActive;
            }

            public void setTextActive(String textActive) {
                this.textActive = textActive;
            }

            public String getWrongLetter() {
                return wrongLetter;
            }

            public void setWrongLetter(String wrongLetter) {
                this.wrongLetter = wrongLetter;
            }

            public String getRightLetter() {
                return rightLetter;
            }

            public void setRightLetter(String rightLetter) {
                this.rightLetter = rightLetter;
            }
        }
    }

    /**
     * Word section. Its image holds three Strings and a sentenceAudio object, its color holds four
     * Strings, and its audio declares nothing.
     */
    public static class StudyWordBean {

        private AudioBean audio;
        private ImageBean image;
        private ColorBean color;

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        public static class AudioBean {
        }

        /**
         * list and next are declared as plain Strings, so a JSON array or object under either key
         * makes the parse fail. Only sentenceAudio nests further.
         */
        public static class ImageBean {
            private String bg;
            private String list;
            private String next;
            private SentenceAudioBean sentenceAudio;

            public String getBg() {
                return bg;
            }

            public void setBg(String bg) {
                this.bg = bg;
            }

            public String getList() {
                return list;
            }

            public void setList(String list) {
                this.list = list;
            }

            public String getNext() {
                return next;
            }

            public void setNext(String next) {
                this.next = next;
            }

            public SentenceAudioBean getSentenceAudio() {
                return sentenceAudio;
            }

            public void setSentenceAudio(SentenceAudioBean sentenceAudio) {
                this.sentenceAudio = sentenceAudio;
            }

            /**
             * The second key here is stop, while the main-audio and main-video classes in other
             * sections use pause. JSON shaped for those classes would bind play here but leave
             * stop null.
             */
            public static class SentenceAudioBean {
                private String play;
                private String stop;

                public String getPlay() {
                    return play;
                }

                public void setPlay(String play) {
                    this.play = play;
                }

                public String getStop() {
                    return stop;
                }

                public void setStop(String stop) {
                    this.stop = stop;
                }
            }
        }

        /**
         * Four Strings: word, process, listHeader and listBg. Each is read independently, and any
         * of them can be null.
         */
        public static class ColorBean {
            private String word;
            private String process;
            private String listHeader;
            private String listBg;

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public String getProcess() {
                return process;
            }

            public void setProcess(String process) {
                this.process = process;
            }

            public String getListHeader() {
                return listHeader;
            }

            public void setListHeader(String listHeader) {
                this.listHeader = listHeader;
            }

            public String getListBg() {
                return listBg;
            }

            public void setListBg(String listBg) {
                this.listBg = listBg;
            }
        }
    }

    /**
     * Picture-question section. Its ImageBean and ColorBean have exactly the same fields as those
     * in StudyVideoQuesBean and StudySpeakQuesBean, yet the three sets are distinct classes. A
     * helper written against one section's types cannot take another's without overloads or
     * copying values across.
     */
    public static class StudyPictureQuesBean {

        private AudioBean audio;
        private ImageBean image;
        private ColorBean color;

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        public static class AudioBean {
        }

        /**
         * Holds two Strings, bg and nextQues, plus two nested pairs, titleAudio and result. The
         * accessor order differs from the field order, which binding ignores.
         */
        public static class ImageBean {
            private String bg;
            private TitleAudioBean titleAudio;
            /**
             * result must be a JSON object with correct and incorrect keys, not a single String. A
             * string value at this key makes the parse fail.
             */
            private ResultBean result;
            private String nextQues;

            public String getBg() {
                return bg;
            }

            public void setBg(String bg) {
                this.bg = bg;
            }

            public TitleAudioBean getTitleAudio() {
                return titleAudio;
            }

            public void setTitleAudio(TitleAudioBean titleAudio) {
                this.titleAudio = titleAudio;
            }

            public String getNextQues() {
                return nextQues;
            }

            public void setNextQues(String nextQues) {
                this.nextQues = nextQues;
            }

            public ResultBean getResult() {
                return result;
            }

            public void setResult(ResultBean result) {
                this.result = result;
            }

            /**
             * up and playing are separate Strings, and neither is used in place of the other when
             * missing.
             */
            public static class TitleAudioBean {
                private String up;
                private String playing;

                public String getUp() {
                    return up;
                }

                public void setUp(String up) {
                    this.up = up;
                }

                public String getPlaying() {
                    return playing;
                }

                public void setPlaying(String playing) {
                    this.playing = playing;
                }
            }

            /**
             * correct and incorrect are read independently; for input {"correct":"c"},
             * getIncorrect() returns null.
             */
            public static class ResultBean {
                private String correct;
                private String incorrect;

                public String getCorrect() {
                    return correct;
                }

                public void setCorrect(String correct) {
                    this.correct = correct;
                }

                public String getIncorrect() {
                    return incorrect;
                }

                public void setIncorrect(String incorrect) {
                    this.incorrect = incorrect;
                }
            }
        }

        /**
         * Two Strings, questionTitle and processText, the same pair found in the color class of
         * each other question section that declares color fields.
         */
        public static class ColorBean {
            private String questionTitle;
            private String processText;

            public String getQuestionTitle() {
                return questionTitle;
            }

            public void setQuestionTitle(String questionTitle) {
                this.questionTitle = questionTitle;
            }

            public String getProcessText() {
                return processText;
            }

            public void setProcessText(String processText) {
                this.processText = processText;
            }
        }
    }

    /**
     * Picture section. Its image carries only mainVideo, with no bg field, unlike
     * StudyVideoBean.ImageBean. A bg key under this section's image is skipped.
     */
    public static class StudyPictureBean {

        private AudioBean audio;
        private ImageBean image;
        private ColorBean color;

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        public static class AudioBean {
        }

        public static class ImageBean {
            private MainVideoBean mainVideo;

            public MainVideoBean getMainVideo() {
                return mainVideo;
            }

            public void setMainVideo(MainVideoBean mainVideo) {
                this.mainVideo = mainVideo;
            }

            /**
             * A play/pause pair with the same fields as StudyVideoBean's MainVideoBean, but a
             * different type, so values must be copied field by field to move between them.
             */
            public static class MainVideoBean {
                private String play;
                private String pause;

                public String getPlay() {
                    return play;
                }

                public void setPlay(String play) {
                    this.play = play;
                }

                public String getPause() {
                    return pause;
                }

                public void setPause(String pause) {
                    this.pause = pause;
                }
            }
        }

        /**
         * A single title String; any other key under this color object is skipped.
         */
        public static class ColorBean {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Video-question section, field for field the same as StudyPictureQuesBean. A field added to
     * one shape is not picked up by the other, so the two JSON objects must be kept in step by
     * hand.
     */
    public static class StudyVideoQuesBean {

        private AudioBean audio;
        private ImageBean image;
        private ColorBean color;

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        public static class AudioBean {
        }

        /**
         * bg and nextQues are flat Strings, while titleAudio and result nest pairs. A missing
         * nested key leaves that getter null, not an empty object.
         */
        public static class ImageBean {
            private String bg;
            private TitleAudioBean titleAudio;
            private ResultBean result;
            private String nextQues;

            public String getBg() {
                return bg;
            }

            public void setBg(String bg) {
                this.bg = bg;
            }

            public TitleAudioBean getTitleAudio() {
                return titleAudio;
            }

            public void setTitleAudio(TitleAudioBean titleAudio) {
                this.titleAudio = titleAudio;
            }

            public String getNextQues() {
                return nextQues;
            }

            public void setNextQues(String nextQues) {
                this.nextQues = nextQues;
            }

            public ResultBean getResult() {
                return result;
            }

            public void setResult(ResultBean result) {
                this.result = result;
            }

            /**
             * up and playing read independently, same as in the picture and speak question
             * sections.
             */
            public static class TitleAudioBean {
                private String up;
                private String playing;

                public String getUp() {
                    return up;
                }

                public void setUp(String up) {
                    this.up = up;
                }

                public String getPlaying() {
                    return playing;
                }

                public void setPlaying(String playing) {
                    this.playing = playing;
                }
            }

            /**
             * correct and incorrect each stay null when their key is absent.
             */
            public static class ResultBean {
                private String correct;
                private String incorrect;

                public String getCorrect() {
                    return correct;
                }

                public void setCorrect(String correct) {
                    this.correct = correct;
                }

                public String getIncorrect() {
                    return incorrect;
                }

                public void setIncorrect(String incorrect) {
                    this.incorrect = incorrect;
                }
            }
        }

        /**
         * questionTitle and processText, the same pair as the other question color classes.
         */
        public static class ColorBean {
            private String questionTitle;
            private String processText;

            public String getQuestionTitle() {
                return questionTitle;
            }

            public void setQuestionTitle(String questionTitle) {
                this.questionTitle = questionTitle;
            }

            public String getProcessText() {
                return processText;
            }

            public void setProcessText(String processText) {
                this.processText = processText;
            }
        }
    }

    /**
     * Video section. Its image adds bg beside mainVideo, and its color holds six Strings whose
     * names match those of StudyListenBean.ColorBean.
     */
    public static class StudyVideoBean {

        private AudioBean audio;
        private ImageBean image;
        private ColorBean color;

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        public static class AudioBean {
        }

        /**
         * Two fields: a bg String and a mainVideo play/pause object.
         */
        public static class ImageBean {
            private String bg;
            private MainVideoBean mainVideo;

            public String getBg() {
                return bg;
            }

            public void setBg(String bg) {
                this.bg = bg;
            }

            public MainVideoBean getMainVideo() {
                return mainVideo;
            }

            public void setMainVideo(MainVideoBean mainVideo) {
                this.mainVideo = mainVideo;
            }

            /**
             * play and pause are separate Strings, and no field records which one currently
             * applies.
             */
            public static class MainVideoBean {
                private String play;
                private String pause;

                public String getPlay() {
                    return play;
                }

                public void setPlay(String play) {
                    this.play = play;
                }

                public String getPause() {
                    return pause;
                }

                public void setPause(String pause) {
                    this.pause = pause;
                }
            }
        }

        /**
         * Six Strings: title, textActive, textBg, processBg, processActive and time. Each maps to
         * the JSON key of the same name and stays null when that key is absent.
         */
        public static class ColorBean {
            private String title;
            private String textActive;
            private String textBg;
            private String processBg;
            private String processActive;
            private String time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTextActive() {
                return textActive;
            }

            public void setTextActive(String textActive) {
                this.textActive = textActive;
            }

            public String getTextBg() {
                return textBg;
            }

            public void setTextBg(String textBg) {
                this.textBg = textBg;
            }

            public String getProcessBg() {
                return processBg;
            }

            public void setProcessBg(String processBg) {
                this.processBg = processBg;
            }

            public String getProcessActive() {
                return processActive;
            }

            public void setProcessActive(String processActive) {
                this.processActive = processActive;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }

    /**
     * Read-question section. Unlike the other question sections, its image has no titleAudio,
     * result or nextQues; it holds three flat Strings, so keys of that other shape under this
     * image are skipped.
     */
    public static class StudyReadQuesBean {

        private AudioBean audio;
        private ImageBean image;
        private ColorBean color;

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        public static class AudioBean {
        }

        /**
         * bg, textButton and textBg are independent Strings read by name.
         */
        public static class ImageBean {
            private String bg;
            private String textButton;
            private String textBg;

            public String getBg() {
                return bg;
            }

            public void setBg(String bg) {
                this.bg = bg;
            }

            public String getTextButton() {
                return textButton;
            }

            public void setTextButton(String textButton) {
                this.textButton = textButton;
            }

            public String getTextBg() {
                return textBg;
            }

            public void setTextBg(String textBg) {
                this.textBg = textBg;
            }
        }

        /**
         * questionTitle and processText, the same pair as in the other question sections' color
         * classes.
         */
        public static class ColorBean {
            private String questionTitle;
            private String processText;

            public String getQuestionTitle() {
                return questionTitle;
            }

            public void setQuestionTitle(String questionTitle) {
                this.questionTitle = questionTitle;
            }

            public String getProcessText() {
                return processText;
            }

            public void setProcessText(String processText) {
                this.processText = processText;
            }
        }
    }

    /**
     * Read section. Its image pairs a bg String with a mainAudio play/pause object, and its color
     * holds only title.
     */
    public static class StudyReadBean {

        private AudioBean audio;
        private ImageBean image;
        private ColorBean color;

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        public static class AudioBean {
        }

        public static class ImageBean {
            private String bg;
            private MainAudioBean mainAudio;

            public String getBg() {
                return bg;
            }

            public void setBg(String bg) {
                this.bg = bg;
            }

            public MainAudioBean getMainAudio() {
                return mainAudio;
            }

            public void setMainAudio(MainAudioBean mainAudio) {
                this.mainAudio = mainAudio;
            }

            /**
             * play and pause pair, matching the main-audio classes of both listen sections in
             * field names but not in type.
             */
            public static class MainAudioBean {
                private String play;
                private String pause;

                public String getPlay() {
                    return play;
                }

                public void setPlay(String play) {
                    this.play = play;
                }

                public String getPause() {
                    return pause;
                }

                public void setPause(String pause) {
                    this.pause = pause;
                }
            }
        }

        /**
         * A single title String.
         */
        public static class ColorBean {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Listen-question section. Its image matches StudyListenBean.ImageBean field for field, and
     * its color is a superset of StudyListenBean.ColorBean: the same six Strings plus
     * questionTitle and processText.
     */
    public static class StudyListenQuesBean {

        private AudioBean audio;
        private ImageBean image;
        private ColorBean color;

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        public static class AudioBean {
        }

        /**
         * bg and sing are flat Strings, while mainAudio and loopButton each nest a pair.
         */
        public static class ImageBean {
            private String bg;
            private MainAudioBean mainAudio;
            private LoopButtonBean loopButton;
            private String sing;

            public String getBg() {
                return bg;
            }

            public void setBg(String bg) {
                this.bg = bg;
            }

            public MainAudioBean getMainAudio() {
                return mainAudio;
            }

            public void setMainAudio(MainAudioBean mainAudio) {
                this.mainAudio = mainAudio;
            }

            public LoopButtonBean getLoopButton() {
                return loopButton;
            }

            public void setLoopButton(LoopButtonBean loopButton) {
                this.loopButton = loopButton;
            }

            public String getSing() {
                return sing;
            }

            public void setSing(String sing) {
                this.sing = sing;
            }

            /**
             * play and pause are read independently. This is a distinct type from the read and
             * listen sections' MainAudioBean classes.
             */
            public static class MainAudioBean {
                private String play;
                private String pause;

                public String getPlay() {
                    return play;
                }

                public void setPlay(String play) {
                    this.play = play;
                }

                public String getPause() {
                    return pause;
                }

                public void setPause(String pause) {
                    this.pause = pause;
                }
            }

            /**
             * loop and looping form a pair of Strings matched by name. The class holds no flag for
             * which of the two applies.
             */
            public static class LoopButtonBean {
                private String loop;
                private String looping;

                public String getLoop() {
                    return loop;
                }

                public void setLoop(String loop) {
                    this.loop = loop;
                }

                public String getLooping() {
                    return looping;
                }

                public void setLooping(String looping) {
                    this.looping = looping;
                }
            }
        }

        /**
         * Eight Strings. The last two are the ones StudyListenBean.ColorBean lacks, so here they
         * stay null if the JSON omits them, while the plain listen section skips them if present.
         */
        public static class ColorBean {
            private String title;
            private String textActive;
            private String textBg;
            private String processBg;
            private String processActive;
            private String time;
            private String questionTitle;
            private String processText;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTextActive() {
                return textActive;
            }

            public void setTextActive(String textActive) {
                this.textActive = textActive;
            }

            public String getTextBg() {
                return textBg;
            }

            public void setTextBg(String textBg) {
                this.textBg = textBg;
            }

            public String getProcessBg() {
                return processBg;
            }

            public void setProcessBg(String processBg) {
                this.processBg = processBg;
            }

            public String getProcessActive() {
                return processActive;
            }

            public void setProcessActive(String processActive) {
                this.processActive = processActive;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getQuestionTitle() {
                return questionTitle;
            }

            public void setQuestionTitle(String questionTitle) {
                this.questionTitle = questionTitle;
            }

            public String getProcessText() {
                return processText;
            }

            public void setProcessText(String processText) {
                this.processText = processText;
            }
        }
    }

    /**
     * Listen section, matching StudyListenQuesBean except that its color lacks questionTitle and
     * processText.
     */
    public static class StudyListenBean {

        private AudioBean audio;
        private ImageBean image;
        private ColorBean color;

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        public static class AudioBean {
        }

        /**
         * Same four fields as the listen-question image: bg, sing, mainAudio and loopButton.
         */
        public static class ImageBean {
            private String bg;
            private MainAudioBean mainAudio;
            private LoopButtonBean loopButton;
            private String sing;

            public String getBg() {
                return bg;
            }

            public void setBg(String bg) {
                this.bg = bg;
            }

            public MainAudioBean getMainAudio() {
                return mainAudio;
            }

            public void setMainAudio(MainAudioBean mainAudio) {
                this.mainAudio = mainAudio;
            }

            public LoopButtonBean getLoopButton() {
                return loopButton;
            }

            public void setLoopButton(LoopButtonBean loopButton) {
                this.loopButton = loopButton;
            }

            public String getSing() {
                return sing;
            }

            public void setSing(String sing) {
                this.sing = sing;
            }

            /**
             * play and pause pair for this section's main audio.
             */
            public static class MainAudioBean {
                private String play;
                private String pause;

                public String getPlay() {
                    return play;
                }

                public void setPlay(String play) {
                    this.play = play;
                }

                public String getPause() {
                    return pause;
                }

                public void setPause(String pause) {
                    this.pause = pause;
                }
            }

            /**
             * loop and looping, each null when absent.
             */
            public static class LoopButtonBean {
                private String loop;
                private String looping;

                public String getLoop() {
                    return loop;
                }

                public void setLoop(String loop) {
                    this.loop = loop;
                }

                public String getLooping() {
                    return looping;
                }

                public void setLooping(String looping) {
                    this.looping = looping;
                }
            }
        }

        /**
         * Six Strings with the same names as StudyVideoBean.ColorBean, but bound into a separate
         * type.
         */
        public static class ColorBean {
            private String title;
            private String textActive;
            private String textBg;
            private String processBg;
            private String processActive;
            private String time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTextActive() {
                return textActive;
            }

            public void setTextActive(String textActive) {
                this.textActive = textActive;
            }

            public String getTextBg() {
                return textBg;
            }

            public void setTextBg(String textBg) {
                this.textBg = textBg;
            }

            public String getProcessBg() {
                return processBg;
            }

            public void setProcessBg(String processBg) {
                this.processBg = processBg;
            }

            public String getProcessActive() {
                return processActive;
            }

            public void setProcessActive(String processActive) {
                this.processActive = processActive;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }

    /**
     * Speak-question section, with the same image and color fields as the picture-question and
     * video-question sections.
     */
    public static class StudySpeakQuesBean {

        private AudioBean audio;
        private ImageBean image;
        private ColorBean color;

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        public static class AudioBean {
        }

        /**
         * Two Strings and two nested pairs. The fields are bound by name regardless of the
         * accessor order below.
         */
        public static class ImageBean {
            private String bg;
            private TitleAudioBean titleAudio;
            private ResultBean result;
            private String nextQues;

            public String getBg() {
                return bg;
            }

            public void setBg(String bg) {
                this.bg = bg;
            }

            public TitleAudioBean getTitleAudio() {
                return titleAudio;
            }

            public void setTitleAudio(TitleAudioBean titleAudio) {
                this.titleAudio = titleAudio;
            }

            public String getNextQues() {
                return nextQues;
            }

            public void setNextQues(String nextQues) {
                this.nextQues = nextQues;
            }

            public ResultBean getResult() {
                return result;
            }

            public void setResult(ResultBean result) {
                this.result = result;
            }

            /**
             * up and playing, each read on its own.
             */
            public static class TitleAudioBean {
                private String up;
                private String playing;

                public String getUp() {
                    return up;
                }

                public void setUp(String up) {
                    this.up = up;
                }

                public String getPlaying() {
                    return playing;
                }

                public void setPlaying(String playing) {
                    this.playing = playing;
                }
            }

            /**
             * correct and incorrect; for input {"incorrect":"i"}, getCorrect() returns null.
             */
            public static class ResultBean {
                private String correct;
                private String incorrect;

                public String getCorrect() {
                    return correct;
                }

                public void setCorrect(String correct) {
                    this.correct = correct;
                }

                public String getIncorrect() {
                    return incorrect;
                }

                public void setIncorrect(String incorrect) {
                    this.incorrect = incorrect;
                }
            }
        }

        /**
         * questionTitle and processText, as in the other question sections.
         */
        public static class ColorBean {
            private String questionTitle;
            private String processText;

            public String getQuestionTitle() {
                return questionTitle;
            }

            public void setQuestionTitle(String questionTitle) {
                this.questionTitle = questionTitle;
            }

            public String getProcessText() {
                return processText;
            }

            public void setProcessText(String processText) {
                this.processText = processText;
            }
        }
    }

    /**
     * Speak section. Its image is the largest group, with six nested objects and a bg String,
     * while its color holds only title.
     */
    public static class StudySpeakBean {

        private AudioBean audio;
        private ImageBean image;
        private ColorBean color;

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        public static class AudioBean {
        }

        /**
         * Each nested object holds an up String plus one more String whose name varies: playing,
         * recording or down. ShareBean is the exception and holds up alone. Accessor order here
         * differs from field order, and binding matches by name only.
         */
        public static class ImageBean {
            private PlayBean play;
            private PlayAllBean playAll;
            private RecordBean record;
            private PlaybackBean playback;
            private ShareBean share;
            /**
             * openPronunciationList is the only child here whose second key is down, not a playing
             * or recording value.
             */
            private OpenPronunciationListBean openPronunciationList;
            private String bg;

            public OpenPronunciationListBean getOpenPronunciationList() {
                return openPronunciationList;
            }

            public void setOpenPronunciationList(OpenPronunciationListBean openPronunciationList) {
                this.openPronunciationList = openPronunciationList;
            }

            public String getBg() {
                return bg;
            }

            public void setBg(String bg) {
                this.bg = bg;
            }

            public PlayAllBean getPlayAll() {
                return playAll;
            }

            public void setPlayAll(PlayAllBean playAll) {
                this.playAll = playAll;
            }

            public PlayBean getPlay() {
                return play;
            }

            public void setPlay(PlayBean play) {
                this.play = play;
            }

            public RecordBean getRecord() {
                return record;
            }

            public void setRecord(RecordBean record) {
                this.record = record;
            }

            public PlaybackBean getPlayback() {
                return playback;
            }

            public void setPlayback(PlaybackBean playback) {
                this.playback = playback;
            }

            public ShareBean getShare() {
                return share;
            }

            public void setShare(ShareBean share) {
                this.share = share;
            }

            /**
             * up and down, read independently, with the same fields as CommonBean's ReturnBean and
             * NextBean but a separate type.
             */
            public static class OpenPronunciationListBean {
                private String up;
                private String down;

                public String getUp() {
                    return up;
                }

                public void setUp(String up) {
                    this.up = up;
                }

                public String getDown() {
                    return down;
                }

                public void setDown(String down) {
                    this.down = down;
                }
            }

            /**
             * up and playing for the play object.
             */
            public static class PlayBean {
                private String up;
                private String playing;

                public String getUp() {
                    return up;
                }

                public void setUp(String up) {
                    this.up = up;
                }

                public String getPlaying() {
                    return playing;
                }

                public void setPlaying(String playing) {
                    this.playing = playing;
                }
            }

            /**
             * Same fields as PlayBean, bound from the playAll key, but a separate type.
             */
            public static class PlayAllBean {
                private String up;
                private String playing;

                public String getUp() {
                    return up;
                }

                public void setUp(String up) {
                    this.up = up;
                }

                public String getPlaying() {
                    return playing;
                }

                public void setPlaying(String playing) {
                    this.playing = playing;
                }
            }

            /**
             * Second key is recording, so JSON giving playing here would leave it null.
             */
            public static class RecordBean {
                private String up;
                private String recording;

                public String getUp() {
                    return up;
                }

                public void setUp(String up) {
                    this.up = up;
                }

                public String getRecording() {
                    return recording;
                }

                public void setRecording(String recording) {
                    this.recording = recording;
                }
            }

            /**
             * up and playing for the playback object.
             */
            public static class PlaybackBean {
                private String up;
                private String playing;

                public String getUp() {
                    return up;
                }

                public void setUp(String up) {
                    this.up = up;
                }

                public String getPlaying() {
                    return playing;
                }

                public void setPlaying(String playing) {
                    this.playing = playing;
                }
            }

            /**
             * Only up; any second key under share is skipped.
             */
            public static class ShareBean {
                private String up;

                public String getUp() {
                    return up;
                }

                public void setUp(String up) {
                    this.up = up;
                }
            }
        }

        /**
         * A single title String.
         */
        public static class ColorBean {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * List section. It is the only section whose image carries a List and the only one whose color
     * nests an object; its audio holds partUnlock.
     */
    public static class StudyListBean {

        private AudioBean audio;
        private ImageBean image;
        private ColorBean color;

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        /**
         * One of five AudioBean classes in the tree that declare a field; the others are in
         * StudyResultBean, DownloadBean, IndexBean and CommonBean.
         */
        public static class AudioBean {
            private String partUnlock;

            public String getPartUnlock() {
                return partUnlock;
            }

            public void setPartUnlock(String partUnlock) {
                this.partUnlock = partUnlock;
            }
        }

        /**
         * Eight fields: four Strings, three nested objects and one list of Strings.
         */
        public static class ImageBean {
            private String background;
            private PartStarBean partStar;
            private String partLockBg;
            private String partLock;
            private LessonCoverBean lessonCover;
            private String unitMenu;
            private UnitItemBean unitItem;
            /**
             * partBox binds from a JSON array of strings and keeps the array's order, so index 0
             * holds the first element given. An empty array gives an empty list, a missing key
             * leaves null, and a JSON null inside the array becomes a null entry, so each case
             * needs handling before indexing.
             */
            private List<String> partBox;

            public String getBackground() {
                return background;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            public PartStarBean getPartStar() {
                return partStar;
            }

            public void setPartStar(PartStarBean partStar) {
                this.partStar = partStar;
            }

            public String getPartLockBg() {
                return partLockBg;
            }

            public void setPartLockBg(String partLockBg) {
                this.partLockBg = partLockBg;
            }

            public String getPartLock() {
                return partLock;
            }

            public void setPartLock(String partLock) {
                this.partLock = partLock;
            }

            public LessonCoverBean getLessonCover() {
                return lessonCover;
            }

            public void setLessonCover(LessonCoverBean lessonCover) {
                this.lessonCover = lessonCover;
            }

            public String getUnitMenu() {
                return unitMenu;
            }

            public void setUnitMenu(String unitMenu) {
                this.unitMenu = unitMenu;
            }

            public UnitItemBean getUnitItem() {
                return unitItem;
            }

            public void setUnitItem(UnitItemBean unitItem) {
                this.unitItem = unitItem;
            }

            /**
             * Returns the stored list itself, so adding to it or removing from it through this
             * reference changes this object's partBox.
             */
            public List<String> getPartBox() {
                return partBox;
            }

            public void setPartBox(List<String> partBox) {
                this.partBox = partBox;
            }

            /**
             * empty and filled are read independently, and either may be null.
             */
            public static class PartStarBean {
                private String empty;
                private String filled;

                public String getEmpty() {
                    return empty;
                }

                public void setEmpty(String empty) {
                    this.empty = empty;
                }

                public String getFilled() {
                    return filled;
                }

                public void setFilled(String filled) {
                    this.filled = filled;
                }
            }

            /**
             * Two Strings, one of them under a JSON key that cannot be a Java field name.
             */
            public static class LessonCoverBean {
                /**
                 * The JSON key is default, a Java keyword that cannot name a field, so the field
                 * is called defaultX and this annotation maps it. Input
                 * {"default":"d","finished":"f"} gives getDefaultX() = "d", while a key spelled
                 * defaultX is skipped. Serializing with Gson writes the key default again.
                 */
                @SerializedName("default")
                private String defaultX;
                private String finished;

                /**
                 * The accessor keeps the X suffix of the field. The field can be renamed without
                 * affecting binding as long as the annotation stays on it.
                 */
                public String getDefaultX() {
                    return defaultX;
                }

                public void setDefaultX(String defaultX) {
                    this.defaultX = defaultX;
                }

                public String getFinished() {
                    return finished;
                }

                public void setFinished(String finished) {
                    this.finished = finished;
                }
            }

            /**
             * Four Strings. bg and bgSelected are separate values, and nothing here chooses
             * between them.
             */
            public static class UnitItemBean {
                private String icon;
                private String bg;
                private String bgSelected;
                private String process;

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getBg() {
                    return bg;
                }

                public void setBg(String bg) {
                    this.bg = bg;
                }

                public String getBgSelected() {
                    return bgSelected;
                }

                public void setBgSelected(String bgSelected) {
                    this.bgSelected = bgSelected;
                }

                public String getProcess() {
                    return process;
                }

                public void setProcess(String process) {
                    this.process = process;
                }
            }
        }

        /**
         * Four Strings plus unitListBg, the only nested object inside any color class in the tree.
         */
        public static class ColorBean {
            private String iconText;
            private String processText;
            private String bookTitle;
            private String unitItemTitle;
            private UnitListBgBean unitListBg;

            public String getIconText() {
                return iconText;
            }

            public void setIconText(String iconText) {
                this.iconText = iconText;
            }

            public String getProcessText() {
                return processText;
            }

            public void setProcessText(String processText) {
                this.processText = processText;
            }

            public String getBookTitle() {
                return bookTitle;
            }

            public void setBookTitle(String bookTitle) {
                this.bookTitle = bookTitle;
            }

            public String getUnitItemTitle() {
                return unitItemTitle;
            }

            public void setUnitItemTitle(String unitItemTitle) {
                this.unitItemTitle = unitItemTitle;
            }

            public UnitListBgBean getUnitListBg() {
                return unitListBg;
            }

            public void setUnitListBg(UnitListBgBean unitListBg) {
                this.unitListBg = unitListBg;
            }

            /**
             * Two begin/end pairs, one for bg and one for border. All four are read separately, so
             * one end of a pair can be null while the other is set.
             */
            public static class UnitListBgBean {
                private String bgBegin;
                private String bgEnd;
                private String borderBegin;
                private String borderEnd;

                public String getBgBegin() {
                    return bgBegin;
                }

                public void setBgBegin(String bgBegin) {
                    this.bgBegin = bgBegin;
                }

                public String getBgEnd() {
                    return bgEnd;
                }

                public void setBgEnd(String bgEnd) {
                    this.bgEnd = bgEnd;
                }

                public String getBorderBegin() {
                    return borderBegin;
                }

                public void setBorderBegin(String borderBegin) {
                    this.borderBegin = borderBegin;
                }

                public String getBorderEnd() {
                    return borderEnd;
                }

                public void setBorderEnd(String borderEnd) {
                    this.borderEnd = borderEnd;
                }
            }
        }
    }

    /**
     * Result section. Its audio holds show, its image holds seven Strings, and its color declares
     * nothing.
     */
    public static class StudyResultBean {

        private AudioBean audio;
        private ImageBean image;
        private ColorBean color;

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        /**
         * A single show String.
         */
        public static class AudioBean {
            private String show;

            public String getShow() {
                return show;
            }

            public void setShow(String show) {
                this.show = show;
            }
        }

        /**
         * Seven flat Strings, each null when its key is absent; starFilled and starEmpty are
         * separate fields, not a nested pair.
         */
        public static class ImageBean {
            private String bg;
            private String starFilled;
            private String starEmpty;
            private String leave;
            private String share;
            private String again;
            private String next;

            public String getBg() {
                return bg;
            }

            public void setBg(String bg) {
                this.bg = bg;
            }

            public String getStarFilled() {
                return starFilled;
            }

            public void setStarFilled(String starFilled) {
                this.starFilled = starFilled;
            }

            public String getStarEmpty() {
                return starEmpty;
            }

            public void setStarEmpty(String starEmpty) {
                this.starEmpty = starEmpty;
            }

            public String getLeave() {
                return leave;
            }

            public void setLeave(String leave) {
                this.leave = leave;
            }

            public String getShare() {
                return share;
            }

            public void setShare(String share) {
                this.share = share;
            }

            public String getAgain() {
                return again;
            }

            public void setAgain(String again) {
                this.again = again;
            }

            public String getNext() {
                return next;
            }

            public void setNext(String next) {
                this.next = next;
            }
        }

        /**
         * Declares no fields; keys under studyResult.color are skipped.
         */
        public static class ColorBean {
        }
    }

    /**
     * Download section. Its audio holds loading, its image holds processBar and processHead, and
     * its color holds three Strings.
     */
    public static class DownloadBean {

        private AudioBean audio;
        private ImageBean image;
        private ColorBean color;

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        /**
         * A single loading String.
         */
        public static class AudioBean {
            private String loading;

            public String getLoading() {
                return loading;
            }

            public void setLoading(String loading) {
                this.loading = loading;
            }
        }

        /**
         * processBar and processHead are read independently.
         */
        public static class ImageBean {
            private String processBar;
            private String processHead;

            public String getProcessBar() {
                return processBar;
            }

            public void setProcessBar(String processBar) {
                this.processBar = processBar;
            }

            public String getProcessHead() {
                return processHead;
            }

            public void setProcessHead(String processHead) {
                this.processHead = processHead;
            }
        }

        /**
         * bg, processBg and processText, three independent Strings.
         */
        public static class ColorBean {
            private String bg;
            private String processBg;
            private String processText;

            public String getBg() {
                return bg;
            }

            public void setBg(String bg) {
                this.bg = bg;
            }

            public String getProcessBg() {
                return processBg;
            }

            public void setProcessBg(String processBg) {
                this.processBg = processBg;
            }

            public String getProcessText() {
                return processText;
            }

            public void setProcessText(String processText) {
                this.processText = processText;
            }
        }
    }

    /**
     * Index section. Its audio holds bgm, its image holds seven Strings, and its color declares
     * nothing.
     */
    public static class IndexBean {

        private AudioBean audio;
        private ImageBean image;
        private ColorBean color;

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        /**
         * A single bgm String.
         */
        public static class AudioBean {
            private String bgm;

            public String getBgm() {
                return bgm;
            }

            public void setBgm(String bgm) {
                this.bgm = bgm;
            }
        }

        /**
         * Seven flat Strings read by name.
         */
        public static class ImageBean {
            private String background;
            private String start;
            private String assignment;
            private String myClass;
            private String training;
            private String reading;
            private String show;

            public String getBackground() {
                return background;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            public String getStart() {
                return start;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public String getAssignment() {
                return assignment;
            }

            public void setAssignment(String assignment) {
                this.assignment = assignment;
            }

            public String getMyClass() {
                return myClass;
            }

            public void setMyClass(String myClass) {
                this.myClass = myClass;
            }

            public String getTraining() {
                return training;
            }

            public void setTraining(String training) {
                this.training = training;
            }

            public String getReading() {
                return reading;
            }

            public void setReading(String reading) {
                this.reading = reading;
            }

            public String getShow() {
                return show;
            }

            public void setShow(String show) {
                this.show = show;
            }
        }

        /**
         * Declares no fields; keys under index.color are skipped.
         */
        public static class ColorBean {
        }
    }

    public static class CommonBean {

        private AudioBean audio;
        private ImageBean image;
        private ColorBean color;

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        /**
         * Five Strings; the return key needs the annotation below because return is a Java
         * keyword.
         */
        public static class AudioBean {
            /**
             * Maps the JSON key return to returnX. Here the value is a String, while
             * CommonBean.ImageBean maps the same key to a ReturnBean object, so the two paths
             * expect different JSON shapes: "return":"r" under audio and
             * "return":{"up":"u","down":"d"} under image.
             */
            @SerializedName("return")
            private String returnX;
            private String next;
            private String click;
            private String quesRight;
            private String quesWrong;

            /**
             * Accessor order here differs from field order, which binding ignores.
             */
            public String getClick() {
                return click;
            }

            public void setClick(String click) {
                this.click = click;
            }

            /**
             * Yields the value bound from the JSON key return, not from a key named returnX.
             */
            public String getReturnX() {
                return returnX;
            }

            public void setReturnX(String returnX) {
                this.returnX = returnX;
            }

            public String getNext() {
                return next;
            }

            public void setNext(String next) {
                this.next = next;
            }

            public String getQuesRight() {
                return quesRight;
            }

            public void setQuesRight(String quesRight) {
                this.quesRight = quesRight;
            }

            public String getQuesWrong() {
                return quesWrong;
            }

            public void setQuesWrong(String quesWrong) {
                this.quesWrong = quesWrong;
            }
        }

        /**
         * Three nested objects: return and next each hold an up/down pair, and alert holds three
         * Strings.
         */
        public static class ImageBean {
            /**
             * Same key mapping as in AudioBean above but bound to a ReturnBean, so a plain string
             * at image.return makes the parse fail instead of filling the field.
             */
            @SerializedName("return")
            private ReturnBean returnX;
            private NextBean next;
            private AlertBean alert;

            public ReturnBean getReturnX() {
                return returnX;
            }

            public void setReturnX(ReturnBean returnX) {
                this.returnX = returnX;
            }

            public NextBean getNext() {
                return next;
            }

            public void setNext(NextBean next) {
                this.next = next;
            }

            public AlertBean getAlert() {
                return alert;
            }

            public void setAlert(AlertBean alert) {
                this.alert = alert;
            }

            /**
             * up and down, read independently.
             */
            public static class ReturnBean {
                private String up;
                private String down;

                public String getUp() {
                    return up;
                }

                public void setUp(String up) {
                    this.up = up;
                }

                public String getDown() {
                    return down;
                }

                public void setDown(String down) {
                    this.down = down;
                }
            }

            /**
             * Same fields as ReturnBean but a separate type, so one cannot be assigned where the
             * other is expected.
             */
            public static class NextBean {
                private String up;
                private String down;

                public String getUp() {
                    return up;
                }

                public void setUp(String up) {
                    this.up = up;
                }

                public String getDown() {
                    return down;
                }

                public void setDown(String down) {
                    this.down = down;
                }
            }

            /**
             * bg, btnLight and btnDark are three independent Strings, each null when absent.
             */
            public static class AlertBean {
                private String bg;
                private String btnLight;
                private String btnDark;

                public String getBg() {
                    return bg;
                }

                public void setBg(String bg) {
                    this.bg = bg;
                }

                public String getBtnLight() {
                    return btnLight;
                }

                public void setBtnLight(String btnLight) {
                    this.btnLight = btnLight;
                }

                public String getBtnDark() {
                    return btnDark;
                }

                public void setBtnDark(String btnDark) {
                    this.btnDark = btnDark;
                }
            }
        }

        /**
         * Declares no fields; keys under common.color are skipped.
         */
        public static class ColorBean {
        }
    }
}
