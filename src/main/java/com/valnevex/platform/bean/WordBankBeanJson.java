/*
 * Holds a word bank as three totals and a status, plus a list of entries. Each entry has word and
 * word_cn text, int is_favorite and is_know flags, an int word_id and a nested ResBean of resource
 * strings. All three classes implement Serializable, so a whole bank, with entries and resources,
 * can be written with Java serialization. A non-serializable field anywhere in that graph would
 * make the write throw NotSerializableException. The accessors copy and check nothing, apart from
 * the null handling in getWordList.
 */
package com.valnevex.platform.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WordBankBeanJson implements Serializable {

    private int wordCount;
    private int wordFavoriteCount;
    private int wordKnowCount;
    private String status;
    /**
     * Null unless setWordList is called; callers normally see it through getWordList.
     */
    private List<WordListBean> wordList;

    public int getWordCount() {
        return wordCount;
    }

    /**
     * The count is stored as given and is not derived from wordList, so it can differ from
     * getWordList().size().
     */
    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getWordFavoriteCount() {
        return wordFavoriteCount;
    }

    public void setWordFavoriteCount(int wordFavoriteCount) {
        this.wordFavoriteCount = wordFavoriteCount;
    }

    public int getWordKnowCount() {
        return wordKnowCount;
    }

    public void setWordKnowCount(int wordKnowCount) {
        this.wordKnowCount = wordKnowCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<WordListBean> getWordList() {
        // Returns a new empty ArrayList when the field is null, so loops need no null check. That
        // list is not stored, so entries added to it do not reach the bean; use setWordList
        // instead. For example, with wordList null, getWordList().add(x) still leaves
        // getWordList().size() at 0.
        return wordList == null ? new ArrayList<>() : wordList;
    }

    public void setWordList(List<WordListBean> wordList) {
        this.wordList = wordList;
    }

    public static class WordListBean implements Serializable {

        private String word;
        private String word_cn;
        private ResBean res;
        /**
         * Both flags are ints, not booleans, and nothing here limits them to 0 or 1.
         */
        private int is_favorite;
        private int is_know;
        private int word_id;

        public int getWord_id() {
            return word_id;
        }

        public void setWord_id(int word_id) {
            this.word_id = word_id;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getWord_cn() {
            return word_cn;
        }

        public void setWord_cn(String word_cn) {
            this.word_cn = word_cn;
        }

        public ResBean getRes() {
            return res;
        }

        public void setRes(ResBean res) {
            this.res = res;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        public int getIs_know() {
            return is_know;
        }

        public void setIs_know(int is_know) {
            this.is_know = is_know;
        }

        /**
         * Holds the Cn, Img, eg, word, mp3, eg_cn, eg_mp3 and explain strings. It must stay
         * Serializable because WordListBean holds it in a non-transient field.
         */
        public static class ResBean implements Serializable {

            private String Cn;
            private String Img;
            private String eg;
            private String word;
            private String mp3;
            private String eg_cn;
            private String eg_mp3;
            private String explain;

            public String getCn() {
                return Cn;
            }

            public void setCn(String Cn) {
                this.Cn = Cn;
            }

            public String getEg() {
                return eg;
            }

            public void setEg(String eg) {
                this.eg = eg;
            }

            public String getImg() {
                return Img;
            }

            public void setImg(String Img) {
                this.Img = Img;
            }

            public String getMp3() {
                return mp3;
            }

            public void setMp3(String mp3) {
                this.mp3 = mp3;
            }

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public String getEg_cn() {
                return eg_cn;
            }

            public void setEg_cn(String eg_cn) {
                this.eg_cn = eg_cn;
            }

            public String getEg_mp3() {
                return eg_mp3;
            }

            public void setEg_mp3(String eg_mp3) {
                this.eg_mp3 = eg_mp3;
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }
        }
    }

}
