/*
 * Holds one picture-book resource: identifying and type strings, two titles, image, audio and
 * other string fields, an int language code, and a list of ContentBean explanation entries. Fields
 * are capitalized, and the accessors keep that spelling after get or set. The only logic is in
 * getContent, which substitutes an empty list when none has been stored.
 */
package com.valnevex.platform.bean.training.picture_book;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PicBookResJson implements Serializable {

    /**
     * ClassId and Type are Strings, not numbers, so comparisons are textual: "10" and "010" are
     * different values.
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
    /**
     * Language is an int code and reads 0 when never set, so 0 cannot be told apart from an absent
     * value.
     */
    private int Language;
    private List<ContentBean> Content;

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

    public int getLanguage() {
        return Language;
    }

    public void setLanguage(int Language) {
        this.Language = Language;
    }

    /**
     * When Content is null, a fresh ArrayList is returned but not stored, so getContent().add(x)
     * on a bean with no content is lost and the next call returns another empty list. Once
     * setContent has stored a list, that same list is returned and changes through it persist.
     * setContent(null) restores the empty-list behaviour.
     */
    public List<ContentBean> getContent() {
        if (Content == null) {
            return new ArrayList<>();
        } else {
            return Content;
        }
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    /**
     * One explanation entry: text in Explain and Explain_cn, plus image, audio and audio-text
     * strings, each stored and returned unchanged and null when not set.
     */
    public static class ContentBean implements Serializable {

        private String Explain;
        private String Explain_cn;
        private String Explain_img;
        private String Explain_mp3;
        private String Explain_mp3text;

        public String getExplain() {
            return Explain;
        }

        public void setExplain(String Explain) {
            this.Explain = Explain;
        }

        public String getExplain_cn() {
            return Explain_cn;
        }

        public void setExplain_cn(String Explain_cn) {
            this.Explain_cn = Explain_cn;
        }

        public String getExplain_img() {
            return Explain_img;
        }

        public void setExplain_img(String Explain_img) {
            this.Explain_img = Explain_img;
        }

        public String getExplain_mp3() {
            return Explain_mp3;
        }

        public void setExplain_mp3(String Explain_mp3) {
            this.Explain_mp3 = Explain_mp3;
        }

        public String getExplain_mp3text() {
            return Explain_mp3text;
        }

        public void setExplain_mp3text(String Explain_mp3text) {
            this.Explain_mp3text = Explain_mp3text;
        }
    }
}
