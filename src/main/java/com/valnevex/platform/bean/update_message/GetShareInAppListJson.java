/*
 * Holds the works shared inside the app. Each has a share id and user id, the sharer's name and
 * icon, a source type, a creation time, a resource path, a view count and a nested ShareInfoBean.
 * view_count is the one writable field, so the count can be changed on an entry without reloading
 * the list, and the change stays in memory. ShareInfoBean holds a title, a list of content
 * strings, its own resource path and an orientation string.
 */
package com.valnevex.platform.bean.update_message;

import java.util.List;

/**
 * Answer of getShareInAppList: works shared inside the app.
 */
public class GetShareInAppListJson {
    private String status;
    private String message;
    private List<ShareListBean> shareList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ShareListBean> getShareList() {
        return shareList;
    }

    public static class ShareListBean {
        private int share_app_id;
        private int user_id;
        private String user_name;
        private String user_icon;
        private String source_type;
        private String created_at;
        private String res_path;
        private int view_count;
        private ShareInfoBean share_info;

        public int getShare_app_id() {
            return share_app_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public String getSource_type() {
            return source_type;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getRes_path() {
            return res_path;
        }

        public int getView_count() {
            return view_count;
        }

        /**
         * This changes only this entry's count. Nothing checks for negative values or sends the
         * count back.
         */
        public void setView_count(int view_count) {
            this.view_count = view_count;
        }

        public ShareInfoBean getShare_info() {
            return share_info;
        }

        public static class ShareInfoBean {
            private String title;
            private List<String> content;
            /**
             * resPath here and res_path on the outer entry are two separate fields with different
             * key styles, and their values may differ.
             */
            private String resPath;
            private String orientation;

            public String getTitle() {
                return title;
            }

            public List<String> getContent() {
                return content;
            }

            public String getResPath() {
                return resPath;
            }

            public String getOrientation() {
                return orientation;
            }
        }
    }
}
