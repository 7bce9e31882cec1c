/*
 * Models a picture book's pages, each with a picture, an audio and a text string, reached through
 * getContent().getPages(). Pages carry no index of their own, so their position in the list is the
 * only order the class keeps.
 */
package com.valnevex.platform.bean.training.picture_book;

import java.util.List;

/**
 * A picture book's own json file: its pages.
 */
public class PictureBookResJson {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<PagesBean> pages;

        public List<PagesBean> getPages() {
            return pages;
        }

        public static class PagesBean {
            private String picture;
            private String audio;
            private String content;

            public String getPicture() {
                return picture;
            }

            public String getAudio() {
                return audio;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
