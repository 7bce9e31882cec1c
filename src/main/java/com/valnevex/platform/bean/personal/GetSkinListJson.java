/*
 * Maps the skins on offer, each with an id, title, rendering and res strings, plus a status and
 * the id of the user's current skin.
 */
package com.valnevex.platform.bean.personal;

import java.util.List;

/**
 * Answer of getSkinList.
 */
public class GetSkinListJson {
    private String status;
    /**
     * Written in snake case, unlike the other fields, and its getter keeps the same underscore
     * form.
     */
    private int user_skin_id;
    private List<SkinListBean> skinList;

    public String getStatus() {
        return status;
    }

    public int getUser_skin_id() {
        return user_skin_id;
    }

    public List<SkinListBean> getSkinList() {
        return skinList;
    }

    public static class SkinListBean {
        private int skinId;
        private String title;
        private String rendering;
        private String res;

        public int getSkinId() {
            return skinId;
        }

        public String getTitle() {
            return title;
        }

        public String getRendering() {
            return rendering;
        }

        public String getRes() {
            return res;
        }
    }
}
