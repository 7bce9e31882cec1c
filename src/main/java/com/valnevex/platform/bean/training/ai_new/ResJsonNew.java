/*
 * Models an AI lesson as a main video, word and sentence text, and a list of sections. Each
 * section has an int start time and one game. A game has a free-text gameType, web and video
 * strings, a video length, content items with AI keys and timings, and the student's earlier
 * results as playback lists and a score. The class never checks gameType against the other fields.
 * The top-level video and each game's video have setters, so callers can replace those addresses
 * after parsing, while everything else stays read-only.
 */
package com.valnevex.platform.bean.training.ai_new;

import java.util.List;

/**
 * An AI lesson's sections and games, with what the student did (playback).
 */
public class ResJsonNew {
    private String video;
    private String word;
    private String sentence;
    private List<SectionBean> section;

    public String getVideo() {
        return video;
    }

    /**
     * This and GamesBean.setVideo are the only setters in the model. Each replaces the address in
     * place, so every holder of this object sees the new value.
     */
    public void setVideo(String video) {
        this.video = video;
    }

    public String getWord() {
        return word;
    }

    public String getSentence() {
        return sentence;
    }

    public List<SectionBean> getSection() {
        return section;
    }

    public static class SectionBean {
        private int startTime;
        private GamesBean games;

        public int getStartTime() {
            return startTime;
        }

        public GamesBean getGames() {
            return games;
        }

        public static class GamesBean {

            /**
             * Speak, Video, Question_Single, Game, ...
             */
            private String gameType;
            private String web;
            private String video;
            /**
             * videoLength is an int, while ContentBean's timings are strings, so mixing the two
             * needs a parse.
             */
            private int videoLength;
            private List<ContentBean> content;
            /**
             * playbackSpeak, playbackQuestion and playbackGameScore carry what the student already
             * did: recorded audio with a score, the chosen answer beside the stored answer, and a
             * game score. They are kept apart from the lesson material above.
             */
            private List<PlaybackSpeakBean> playbackSpeak;
            private List<PlaybackQuestionBean> playbackQuestion;
            private int playbackGameScore;

            public String getGameType() {
                return gameType;
            }

            public String getWeb() {
                return web;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public int getVideoLength() {
                return videoLength;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            public List<PlaybackSpeakBean> getPlaybackSpeak() {
                return playbackSpeak;
            }

            public List<PlaybackQuestionBean> getPlaybackQuestion() {
                return playbackQuestion;
            }

            public int getPlaybackGameScore() {
                return playbackGameScore;
            }

            public static class ContentBean {
                private String aiKey;
                /**
                 * aiOptionNum and the interval and duration values come as strings. Callers must
                 * parse them and handle empty or malformed text themselves.
                 */
                private String aiOptionNum;
                private String beginInterval;
                private String endInterval;
                private String duration;
                /**
                 * The list stays null unless it is filled, so check for null before iterating.
                 */
                private List<String> standardKey;

                public String getAiKey() {
                    return aiKey;
                }

                public String getAiOptionNum() {
                    return aiOptionNum;
                }

                public String getBeginInterval() {
                    return beginInterval;
                }

                public String getEndInterval() {
                    return endInterval;
                }

                public String getDuration() {
                    return duration;
                }

                public List<String> getStandardKey() {
                    return standardKey;
                }
            }

            public static class PlaybackSpeakBean {
                private String audio;
                private int score;

                public String getAudio() {
                    return audio;
                }

                public int getScore() {
                    return score;
                }
            }

            public static class PlaybackQuestionBean {
                /**
                 * Both answers are plain strings, and this class never compares them.
                 */
                private String choose_answer;
                private String answer;

                public String getChoose_answer() {
                    return choose_answer;
                }

                public String getAnswer() {
                    return answer;
                }
            }
        }
    }
}
