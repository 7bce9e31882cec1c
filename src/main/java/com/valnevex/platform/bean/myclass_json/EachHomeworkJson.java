/*
 * Holds one question's material and passes it through a Parcel. The material is a numeric id, a
 * type code, a title, media and image strings, body text and a list of items. Scalars are written
 * and read in a fixed order. QList goes through writeList, and because QListBean is Serializable
 * but not Parcelable, Parcel stores each item with Java serialization, including its nested
 * ChoiceBean list. Unlike the content beans in myclass_homework, Questionid is an int here.
 */
package com.valnevex.platform.bean.myclass_json;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class EachHomeworkJson implements Parcelable {
    /**
     * An int, so a source id that is not a whole number within int range cannot be stored.
     */
    private int Questionid;
    private int Type;
    private String Title;
    private String Audio;
    private String AudioText;
    private String Video;
    private String ImgTop;
    private String ImgLeft;
    private String ImgRight;
    private String Text;
    private List<QListBean> QList;

    public int getQuestionid() {
        return Questionid;
    }

    public void setQuestionid(int questionid) {
        Questionid = questionid;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getAudio() {
        return Audio;
    }

    public void setAudio(String Audio) {
        this.Audio = Audio;
    }

    public String getAudioText() {
        return AudioText;
    }

    public void setAudioText(String AudioText) {
        this.AudioText = AudioText;
    }

    public String getVideo() {
        return Video;
    }

    public void setVideo(String Video) {
        this.Video = Video;
    }

    public String getImgTop() {
        return ImgTop;
    }

    public void setImgTop(String ImgTop) {
        this.ImgTop = ImgTop;
    }

    public String getImgLeft() {
        return ImgLeft;
    }

    public void setImgLeft(String ImgLeft) {
        this.ImgLeft = ImgLeft;
    }

    public String getImgRight() {
        return ImgRight;
    }

    public void setImgRight(String ImgRight) {
        this.ImgRight = ImgRight;
    }

    public String getText() {
        return Text;
    }

    public void setText(String Text) {
        this.Text = Text;
    }

    public List<QListBean> getQList() {
        return QList;
    }

    public void setQList(List<QListBean> QList) {
        this.QList = QList;
    }

    /**
     * Reads two ints, eight strings and the question list, in exactly the order writeToParcel writes
     * them. A change to one side must be copied to the other.
     */
    protected EachHomeworkJson(Parcel in) {
        Questionid = in.readInt();
        Type = in.readInt();
        Title = in.readString();
        Audio = in.readString();
        AudioText = in.readString();
        Video = in.readString();
        ImgTop = in.readString();
        ImgLeft = in.readString();
        ImgRight = in.readString();
        Text = in.readString();
        // readArrayList is given QListBean's class loader to resolve the element classes; a list
        // written as null reads back as null.
        QList = in.readArrayList(QListBean.class.getClassLoader());
    }

    public static final Creator<EachHomeworkJson> CREATOR = new Creator<EachHomeworkJson>() {
        @Override
        public EachHomeworkJson createFromParcel(Parcel in) {
            return new EachHomeworkJson(in);
        }

        @Override
        public EachHomeworkJson[] newArray(int size) {
            return new EachHomeworkJson[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Questionid);
        dest.writeInt(Type);
        dest.writeString(Title);
        dest.writeString(Audio);
        dest.writeString(AudioText);
        dest.writeString(Video);
        dest.writeString(ImgTop);
        dest.writeString(ImgLeft);
        dest.writeString(ImgRight);
        dest.writeString(Text);
        // Every element is written whole through Java serialization, so each QListBean and
        // everything it references must be serializable or the write throws.
        dest.writeList(QList);
    }

    /**
     * Being Serializable is what lets writeList carry these items; adding a field whose type is
     * not serializable would make the Parcel write fail at run time.
     */
    public static class QListBean implements Serializable {

        private String Type;
        private String M_Text;
        private String M_Audio;
        private String M_AudioText;
        private String M_Img;
        private int Ordinal;
        /**
         * The list is serialized together with its item, so its implementation class must be
         * serializable as well; ArrayList is.
         */
        private List<ChoiceBean> Choice;


        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public int getOrdinal() {
            return Ordinal;
        }

        public void setOrdinal(int Ordinal) {
            this.Ordinal = Ordinal;
        }

        public String getM_Text() {
            return M_Text;
        }

        public void setM_Text(String M_Text) {
            this.M_Text = M_Text;
        }

        public String getM_Audio() {
            return M_Audio;
        }

        public void setM_Audio(String M_Audio) {
            this.M_Audio = M_Audio;
        }

        public String getM_AudioText() {
            return M_AudioText;
        }

        public void setM_AudioText(String M_AudioText) {
            this.M_AudioText = M_AudioText;
        }

        public String getM_Img() {
            return M_Img;
        }

        public void setM_Img(String M_Img) {
            this.M_Img = M_Img;
        }

        public List<ChoiceBean> getChoice() {
            return Choice;
        }

        public void setChoice(List<ChoiceBean> Choice) {
            this.Choice = Choice;
        }

        /**
         * Must stay Serializable because each choice is reached through QListBean.Choice and is
         * written in the same serialization stream.
         */
        public static class ChoiceBean implements Serializable {
            private String ChoiceText;
            private String ChoiceImg;

            public String getChoiceText() {
                return ChoiceText;
            }

            public void setChoiceText(String choiceText) {
                ChoiceText = choiceText;
            }

            public String getChoiceImg() {
                return ChoiceImg;
            }

            public void setChoiceImg(String choiceImg) {
                ChoiceImg = choiceImg;
            }
        }
    }
}
