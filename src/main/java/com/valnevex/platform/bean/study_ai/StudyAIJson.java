/*
 * Holds a study item as a plain mutable tree with no logic beyond field access: StudyAIJson keeps
 * title, media and text strings plus a list of ContentBeanX, each ContentBeanX pairs an int
 * startTime with one GamesBean, and each GamesBean holds game settings and a list of its own
 * ContentBean entries. Every getter returns the stored field itself and every setter stores the
 * given reference, so the lists handed out are the live lists, not copies, and edits through them
 * change this object. Nothing here checks values, so any object field may be null and any int
 * field reads 0 until it is set.
 */
package com.valnevex.platform.bean.study_ai;

import java.util.List;

public class StudyAIJson {

    /**
     * Field names keep their mixed casing (ClassId and Type_Slave, but word and sentence in lower
     * case), and the getters and setters follow that casing, so renaming a field also changes its
     * accessor names.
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
    private String word;
    private String sentence;
    private List<ContentBeanX> Content;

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

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public List<ContentBeanX> getContent() {
        return Content;
    }

    /**
     * Stores the given list without copying; passing null clears it.
     */
    public void setContent(List<ContentBeanX> Content) {
        this.Content = Content;
    }

    /**
     * Pairs an int startTime, which is 0 if never set, with a single GamesBean rather than a list.
     */
    public static class ContentBeanX {

        private int startTime;
        private GamesBean games;

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public GamesBean getGames() {
            return games;
        }

        public void setGames(GamesBean games) {
            this.games = games;
        }

        /**
         * backgroundMusic, soundEffect and type are ints, so callers compare raw numbers. gameType
         * is a separate String, so the int type and the string gameType can disagree, and neither
         * is checked against the other.
         */
        public static class GamesBean {

            private int backgroundMusic;
            private int soundEffect;
            private String id;
            private String gameType;
            private String web;
            private int type;
            /**
             * Declared as Object, so it can hold any value. A caller must check its runtime type
             * before casting, and a wrong cast fails with ClassCastException at that caller, not
             * here.
             */
            private Object playback;
            private String video;
            private List<ContentBean> content;

            public int getBackgroundMusic() {
                return backgroundMusic;
            }

            public void setBackgroundMusic(int backgroundMusic) {
                this.backgroundMusic = backgroundMusic;
            }

            public int getSoundEffect() {
                return soundEffect;
            }

            public void setSoundEffect(int soundEffect) {
                this.soundEffect = soundEffect;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGameType() {
                return gameType;
            }

            public void setGameType(String gameType) {
                this.gameType = gameType;
            }

            public String getWeb() {
                return web;
            }

            public void setWeb(String web) {
                this.web = web;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Object getPlayback() {
                return playback;
            }

            public void setPlayback(Object playback) {
                this.playback = playback;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            /**
             * This ContentBean is a different class from LessonTestContent.ContentBean, so code
             * that imports both must qualify one of them.
             */
            public static class ContentBean {

                private String aiQuestionPicture;
                private String aiKey;
                /**
                 * aiOptionNum, beginInterval, duration and endInterval are all kept as Strings
                 * with no conversion here, so a caller that needs a number must parse it and
                 * handle null or non-numeric text.
                 */
                private String aiOptionNum;
                private String beginInterval;
                private String duration;
                private String endInterval;
                private String paramType;
                /**
                 * This video is separate from GamesBean.video, so each entry can carry its own
                 * media alongside the game-level one.
                 */
                private String video;
                private String audio;
                /**
                 * Both lists are null until set, and nothing ties their sizes to each other or to
                 * aiOptionNum.
                 */
                private List<String> params;
                private List<String> standardKey;

                public String getAiQuestionPicture() {
                    return aiQuestionPicture;
                }

                public void setAiQuestionPicture(String aiQuestionPicture) {
                    this.aiQuestionPicture = aiQuestionPicture;
                }

                public String getAiKey() {
                    return aiKey;
                }

                public void setAiKey(String aiKey) {
                    this.aiKey = aiKey;
                }

                public String getAiOptionNum() {
                    return aiOptionNum;
                }

                public void setAiOptionNum(String aiOptionNum) {
                    this.aiOptionNum = aiOptionNum;
                }

                public String getBeginInterval() {
                    return beginInterval;
                }

                public void setBeginInterval(String beginInterval) {
                    this.beginInterval = beginInterval;
                }

                public String getDuration() {
                    return duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

                public String getEndInterval() {
                    return endInterval;
                }

                public void setEndInterval(String endInterval) {
                    this.endInterval = endInterval;
                }

                public String getParamType() {
                    return paramType;
                }

                public void setParamType(String paramType) {
                    this.paramType = paramType;
                }

                public String getVideo() {
                    return video;
                }

                public void setVideo(String video) {
                    this.video = video;
                }

                public String getAudio() {
                    return audio;
                }

                public void setAudio(String audio) {
                    this.audio = audio;
                }

                public List<String> getParams() {
                    return params;
                }

                public void setParams(List<String> params) {
                    this.params = params;
                }

                public List<String> getStandardKey() {
                    return standardKey;
                }

                public void setStandardKey(List<String> standardKey) {
                    this.standardKey = standardKey;
                }
            }
        }
    }
}
