/*
 * Holds an AI lesson's main video and a list of content entries. Each entry's games part carries
 * its own video, reached through getContent(), then getGames(), then getVideo().
 */
package com.valnevex.platform.bean.training.ai_new;

import java.util.List;

/**
 * An AI lesson's own json file: the video of each section.
 */
public class LessonNew {
    private String video;
    private List<ContentBean> content;

    public String getVideo() {
        return video;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private GamesBean games;

        public GamesBean getGames() {
            return games;
        }

        public static class GamesBean {
            private String video;

            public String getVideo() {
                return video;
            }
        }
    }
}
