/*
 * Maps an evaluation's questions, each with an id, title text, audio and image strings, the fewest
 * and most choices allowed, and a list of choices with text and an image.
 */
package com.valnevex.platform.bean.study;

import java.util.List;

/**
 * An evaluation lesson's questions (the lesson's json file).
 */
public class EvaluationJson {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private int id;
        private String title;
        private String titleAudio;
        private String titleImg;
        /**
         * Two int bounds, each 0 when missing; nothing here checks that minChoose is not above
         * maxChoose.
         */
        private int minChoose;
        private int maxChoose;
        /**
         * Choices have no id field, so a choice is known only by its position in this list.
         */
        private List<ChoiceBean> choice;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleAudio() {
            return titleAudio;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public int getMinChoose() {
            return minChoose;
        }

        public int getMaxChoose() {
            return maxChoose;
        }

        public List<ChoiceBean> getChoice() {
            return choice;
        }

        public static class ChoiceBean {
            private String text;
            private String img;

            public String getText() {
                return text;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
