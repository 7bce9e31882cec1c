/*
 * Holds the status and the res string of the skin the user picked.
 */
package com.valnevex.platform.bean.personal;

/**
 * Answer of updateUserInfoSkin: the chosen skin.
 */
public class UpdateUserInfoSkinJson {
    private String status;
    /**
     * Null if absent; check it before calling getSkins().getRes().
     */
    private SkinsBean skins;

    public String getStatus() {
        return status;
    }

    public SkinsBean getSkins() {
        return skins;
    }

    public static class SkinsBean {
        private String res;

        public String getRes() {
            return res;
        }
    }
}
