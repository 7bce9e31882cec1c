/*
 * Holds a listening test: a title, a second title string, an image path, an mp3 path and a list of
 * question entries, filled by Gson from capitalized keys that match the private field names. The
 * outer object is Parcelable, but its question list does not go through the Parcel element by
 * element. writeToParcel turns the list into a single JSON string with toJson, and the Parcel
 * constructor parses that string back using a TypeToken. Each question entry holds a type, image
 * and audio paths, question text, a Cn string, an Mp3text string, an int Right and a list of
 * answer options.
 */
package com.valnevex.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ListenTestContent implements Parcelable {

    /**
     * Title : 听录音选择
     * Title_CN : /youjiao/audio/3A/unit1_U1Y/Intro
     * Img : /图片路径/youjiao/audio/3A/unit1_U1Y/Intro/figure1.jpg
     * Mp3 : /音频/youjiao/audio/3A/unit1_U1Y/Intro/intro.mp3
     * Content : [{"Type":"听力短文","Img":"/图片路径/youjiao/audio/3A/unit1_U1Y/Intro/figure1.jpg","Mp3":"/音频/youjiao/audio/3A/unit1_U1Y/Intro/1.mp3","Right":0,"Que":"Hi! I'm Amy. My pencil is nice.","Ans":[{"Img":"/图片路径/youjiao-04/3A/U1Y/Intro/1a.jpg"},{"Img":"/图片路径/youjiao-04/3A/U1Y/Intro/1b.jpg"},{"Img":"/图片路径/youjiao-04/3A/U1Y/Intro/1c.jpg"}]},{"Type":"听力短文","Img":"/图片路径/youjiao/audio/3A/unit1_U1Y/Intro/dialog.jpg","Mp3":"/音频/youjiao/audio/3A/unit1_U1Y/Intro/2.mp3","Right":1,"Que":"Tom: Hello, I'm Simon. I'm twelve.\r\nAmy: Hi, Simon. I'm Amy. I'm ten.\r\nTom: Good-bye, then.\r\nAmy: Bye.","Ans":[{"Img":"/图片路径/youjiao-04/3A/U1Y/Intro/2a.png","Mp3":"/youjiao/audio/3A/unit1_U1Y/Intro/1.mp3"},{"Img":"/图片路径/youjiao-04/3A/U1Y/Intro/2b.png","Mp3":"/youjiao/audio/3A/unit1_U1Y/Intro/1.mp3"},{"Img":"/图片路径/youjiao-04/3A/U1Y/Intro/2c.png","Mp3":"/youjiao/audio/3A/unit1_U1Y/Intro/1.mp3"}]},{"Type":"听力短文","Img":"/图片路径/youjiao/audio/3A/unit1_U1Y/Intro/figure5.png","Mp3":"/音频/youjiao/audio/3A/unit1_U1Y/Intro/5.mp3","Right":0,"Que":"Who's that in the picture?","Ans":[{"En":"It's Eddie."},{"En":"It's Eddie's mom."},{"En":"It's Eddie's friend."}]},{"Type":"听力短文","Img":"/图片路径/youjiao/audio/3A/unit1_U1Y/Intro/figure6.png","Mp3":"/音频/youjiao/audio/3A/unit1_U1Y/Intro/6.mp3","Right":2,"Que":"Listen and tick(√) the right picture. Track 6","Ans":[{"Img":"/图片路径/youjiao/audio/3A/unit1_U1Y/Intro/figure6a.png"},{"Img":"/图片路径/youjiao/audio/3A/unit1_U1Y/Intro/figure6b.png"},{"Img":"/图片路径/youjiao/audio/3A/unit1_U1Y/Intro/figure6c.png"}]},{"Type":"听力短文","Img":"/图片路径/youjiao/youjiao/PEP-Child-pictures/chant.png","Mp3":"/音频/youjiao/audio/3A/unit1_U1Y/Intro/chant.mp3","Right":1,"Que":"Listen and number the pictures?"},{"Type":"听力短文","Img":"/图片路径/youjiao/audio/3A/unit1_U1Y/Intro/figure7.png","Mp3":"/音频/youjiao/audio/3A/unit1_U1Y/Intro/7.mp3","Right":1,"Que":"Listen and write the numbers?"},{"Type":"听力短文","Img":"/图片路径/youjiao/audio/3A/unit1_U1Y/Intro/figure8.png","Mp3":"/音频/youjiao/audio/3A/unit1_U1Y/Intro/8.mp3","Right":1,"Que":"Listen and write the numbers?"}]
     */

    private String Title;
    private String Title_CN;
    private String Img;
    private String Mp3;
    /**
     * No SerializedName is used, so Gson matches the JSON key Content to this field by its exact
     * name; renaming the field would stop it being filled.
     */
    private List<ContentBean> Content;

    /**
     * Title, Title_CN, Img, Mp3 and then Content, as its JSON text, are read in the order
     * writeToParcel writes them.
     */
    protected ListenTestContent(Parcel in) {
        Title = in.readString();
        Title_CN = in.readString();
        Img = in.readString();
        Mp3 = in.readString();
        // The anonymous TypeToken subclass keeps the element type ContentBean. With a plain List
        // class Gson would fill the list with generic maps instead. A null list is written by
        // toJson as the text null, which fromJson turns back into null.
        Content = new Gson().fromJson(in.readString(), new TypeToken<List<ContentBean>>() {}.getType());
    }

    /**
     * Parcel readers use this to rebuild ListenTestContent; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<ListenTestContent> CREATOR = new Creator<ListenTestContent>() {
        @Override
        public ListenTestContent createFromParcel(Parcel in) {
            return new ListenTestContent(in);
        }

        @Override
        public ListenTestContent[] newArray(int size) {
            return new ListenTestContent[size];
        }
    };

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

    /**
     * Returns the stored list itself, so changes made through it show in this object. It is null
     * when the JSON had no Content key.
     */
    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings first and then Content as one JSON string, matching the Parcel
     * constructor's order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(Title_CN);
        dest.writeString(Img);
        dest.writeString(Mp3);
        // Gson serializes ContentBean and AnsBean by their fields. A field added to either class
        // therefore travels through the Parcel without any change here. By default Gson leaves out
        // null fields, and they come back null.
        dest.writeString(new Gson().toJson(Content));
    }


    /**
     * One question of the test. Gson fills its private fields by name from each element of the
     * Content array. It reaches a Parcel only inside the outer object's JSON string.
     */
    public static class ContentBean implements Parcelable {
        /**
         * Type : 听力短文
         * Img : /图片路径/youjiao/audio/3A/unit1_U1Y/Intro/figure1.jpg
         * Mp3 : /音频/youjiao/audio/3A/unit1_U1Y/Intro/1.mp3
         * Right : 0
         * Que : Hi! I'm Amy. My pencil is nice.
         * Ans : [{"Img":"/图片路径/youjiao-04/3A/U1Y/Intro/1a.jpg"},{"Img":"/图片路径/youjiao-04/3A/U1Y/Intro/1b.jpg"},{"Img":"/图片路径/youjiao-04/3A/U1Y/Intro/1c.jpg"}]
         * Cn : 对话
         * Mp3text : hahaha
         */

        private String Type;
        private String Img;
        private String Mp3;
        /**
         * Stays 0 when the key is absent. Because the field is an int, a JSON value with a
         * fraction, such as 1.5, makes Gson fail the whole parse.
         */
        private int Right;
        private String Que;
        /**
         * Some sample entries have no Ans key, so this can be null and callers must check it
         * before iterating.
         */
        private List<AnsBean> Ans;
        private String Cn;
        private String Mp3text;

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getQue() {
            return Que;
        }

        public void setQue(String Que) {
            this.Que = Que;
        }

        public String getCn() {
            return Cn;
        }

        public void setCn(String Cn) {
            this.Cn = Cn;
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

        public String getMp3text() {
            return Mp3text;
        }

        public void setMp3text(String Mp3text) {
            this.Mp3text = Mp3text;
        }

        public int getRight() {
            return Right;
        }

        public void setRight(int Right) {
            this.Right = Right;
        }

        /**
         * Returns the stored list or null; there is no empty-list fallback.
         */
        public List<AnsBean> getAns() {
            return Ans;
        }

        public void setAns(List<AnsBean> Ans) {
            this.Ans = Ans;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        /**
         * One answer option. The sample shows options with only Img, with Img and Mp3, or with
         * only En, so any of the four getters can return null.
         */
        public static class AnsBean {
            /**
             * Img : /图片路径/youjiao-04/3A/U1Y/Intro/1a.jpg
             */

            private String En;
            private String Cn;
            private String Img;
            private String Mp3;

            public String getEn() {
                return En;
            }

            public void setEn(String En) {
                this.En = En;
            }

            public String getCn() {
                return Cn;
            }

            public void setCn(String Cn) {
                this.Cn = Cn;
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
        }
    }
}
