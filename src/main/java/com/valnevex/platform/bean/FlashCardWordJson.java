/*
 * Maps a flash card book: a title, a directory and a list of units, each unit holding a name and a
 * list of words. Each word carries its text, an image path, a cn string, an mp3 file name and an
 * explanation. Gson fills all of these from keys matching the field names, and any missing key
 * leaves its field null.
 */
package com.valnevex.platform.bean;

import java.util.List;

public class FlashCardWordJson {


    /**
     * bookTitle : 小升初
     * bookDir : 6-1-2
     * units : [{"unit":"闪卡","words":[{"word":"Doraemon","img":"","cn":"哆啦A梦","mp3":"Doraemon_cn.mp3","explain":""},{"word":"Mimi","img":"","cn":"叮当","mp3":"Mimi_cn.mp3","explain":""},{"word":"Doraemaon","img":"","cn":"哆啦A梦","mp3":"Doraemon_cn.mp3","explain":""},{"word":"panse","img":"\"\"","cn":"铜锣","mp3":"panse.mp3","explain":"\"\""},{"word":"bamboo","img":"\"\"","cn":"竹蜻蜓","mp3":"bamboo.mp3","explain":"\"\""},{"word":"door","img":"","cn":"","mp3":"door.mp3","explain":""},{"word":"time","img":"\"\"","cn":"放大镜","mp3":"time.mp3","explain":"\"\""} """"
     */

    public String bookTitle;
    public String bookDir;
    public List<UnitsBean> units;

    /**
     * One unit of the book. words is null when the unit's JSON has no words key, so callers must
     * check it before iterating.
     */
    public static class UnitsBean {
        /**
         * unit : 闪卡
         * words : [{"word":"Doraemon","img":"","cn":"哆啦A梦","mp3":"Doraemon_cn.mp3","explain":""},{"word":"Mimi","img":"","cn":"叮当","mp3":"Mimi_cn.mp3","explain":""},{"word":"Doraemaon","img":"","cn":"哆啦A梦","mp3":"Doraemon_cn.mp3","explain":""},{"word":"panse","img":"\"\"","cn":"铜锣","mp3":"panse.mp3","explain":"\"\""},{"word":"bamboo","img":"\"\"","cn":"竹蜻蜓","mp3":"bamboo.mp3","explain":"\"\""},{"word":"door","img":"","cn":"","mp3":"door.mp3","explain":""},{"word":"time","img":"\"\"","cn":"放大镜","mp3":"time.mp3","explain":"\"\""} """"
         */

        public String unit;
        public List<WordsBean> words;

        /**
         * One card. An empty string in the JSON stays an empty string here, while an absent key
         * leaves the field null, so callers may need to check for both.
         */
        public static class WordsBean {
            /**
             * word : Doraemon
             * img :
             * cn : 哆啦A梦
             * mp3 : Doraemon_cn.mp3
             * explain :
             */

            public String word;
            public String img;
            public String cn;
            public String mp3;
            public String explain;
        }
    }
}
