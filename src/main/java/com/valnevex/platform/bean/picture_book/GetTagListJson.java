/*
 * Maps tag groups: each titled group holds first-level tags with an id and title, and each of
 * those holds second-level tags with an id and title. Callers go through getTagList, then getList
 * twice to reach the inner tags.
 */
package com.valnevex.platform.bean.picture_book;

import java.util.List;

/**
 * Answer of getTagList: two levels of tags under each title.
 */
public class GetTagListJson {
    private String status;
    private List<TagListBean> tagList;

    public String getStatus() {
        return status;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public static class TagListBean {
        private String title;
        private List<ListBeanX> list;

        public String getTitle() {
            return title;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * A first-level tag; its list field has the same name as the group's but holds the inner
         * ListBean type.
         */
        public static class ListBeanX {
            private int tag_id;
            private String title;
            private List<ListBean> list;

            public int getTag_id() {
                return tag_id;
            }

            public String getTitle() {
                return title;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                /**
                 * Inner tags carry the same tag_id and title fields as the level above.
                 */
                private int tag_id;
                private String title;

                public int getTag_id() {
                    return tag_id;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
