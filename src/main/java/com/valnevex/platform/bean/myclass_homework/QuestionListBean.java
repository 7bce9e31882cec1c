/*
 * Carries one homework question and lets it travel between Android components as a Parcelable. The
 * question has an id, a type code, a title, a tag, a nested ContentBean and two three-level lists
 * of answer strings. The outer writeToParcel writes its scalars, then hands content to
 * ContentBean's own writeToParcel, then appends both answer lists with writeList; the constructor
 * reads them back in that same order. ContentBean keeps its item list out of Parcel's value
 * encoding: Gson turns it into a JSON string on write and parses it back through a TypeToken on
 * read. No field has a default, so any object or list may be null after reading.
 */
package com.valnevex.platform.bean.myclass_homework;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnevex.platform.bean.myclass_json.qlist.QTypeJson;

import java.util.List;

/**
 * question_json_list
 */
public class QuestionListBean implements Parcelable {
    
    /**
     * Written with writeParcelable, which records the class name before the fields, so reading
     * needs a class loader that can find ContentBean; a null content round-trips as null.
     */
    private ContentBean content;
    
    private int questionId;
    private int type;
    private String title;
    private String tag;
    
    /**
     * Parcel carries no field names, so the reads here must match writeToParcel in count, type and
     * order: two ints, two strings, content, then the two answer lists. Any mismatch shifts every
     * later value.
     */
    protected QuestionListBean(Parcel in) {
        questionId = in.readInt();
        type = in.readInt();
        title = in.readString();
        tag = in.readString();
        content = in.readParcelable(ContentBean.class.getClassLoader());
        // readArrayList rebuilds each level as an ArrayList from Parcel's generic value encoding,
        // which handles strings and nested lists without a custom creator; a list written as null
        // comes back as null.
        standardAnswer = in.readArrayList(QuestionListBean.class.getClassLoader());
        answer = in.readArrayList(QuestionListBean.class.getClassLoader());
    }
    
    public int getQuestionId() {
        return questionId;
    }
    
    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }
    
    public int getType() {
        return type;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getTag() {
        return tag;
    }
    
    public void setTag(String tag) {
        this.tag = tag;
    }
    
    public ContentBean getContent() {
        return content;
    }
    
    public void setContent(ContentBean content) {
        this.content = content;
    }
    
    /**
     * Three nested levels of strings; nothing here checks the size of any level, so the shape is
     * kept exactly as it was set.
     */
    private List<List<List<String>>> standardAnswer;
    
    public List<List<List<String>>> getStandardAnswer() {
        return standardAnswer;
    }
    
    public void setStandardAnswer(List<List<List<String>>> standardAnswer) {
        this.standardAnswer = standardAnswer;
    }
    
    /**
     * Same shape as standardAnswer and written straight after it, so swapping the two writes or
     * the two reads would swap the lists without any error.
     */
    private List<List<List<String>>> answer;
    
    public List<List<List<String>>> getAnswer() {
        return answer;
    }
    
    public void setAnswer(List<List<List<String>>> answer) {
        this.answer = answer;
    }
    
    @Override
    public int describeContents() {
        // Zero means no file descriptors are held, which matches the fields: every one is a
        // primitive, a string, a list or the nested bean.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionId);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(tag);
        dest.writeParcelable(content, flags);
        dest.writeList(standardAnswer);
        dest.writeList(answer);
    }
    
    /**
     * Parcel uses this to rebuild the bean: createFromParcel calls the protected constructor, and
     * newArray gives typed arrays for array reads.
     */
    public static final Creator<QuestionListBean> CREATOR = new Creator<QuestionListBean>() {
        @Override
        public QuestionListBean createFromParcel(Parcel in) {
            return new QuestionListBean(in);
        }
        
        @Override
        public QuestionListBean[] newArray(int size) {
            return new QuestionListBean[size];
        }
    };
    
    public static class ContentBean implements Parcelable {
        
        /**
         * Capitalized names are kept as they stand; if Gson fills this bean with its default
         * naming, the JSON keys must match them exactly, including case.
         */
        private String Questionid;
        private int Type;
        private String Title;
        private String Audio;
        private String AudioText;
        private String Video;
        private String ImgTop;
        private String ImgLeft;
        private String ImgRight;
        private String Text;
        /**
         * Same ordering rule as the outer bean: Questionid, Type, eight strings, then QList as its
         * JSON text, mirroring the writes in writeToParcel.
         */
        protected ContentBean(Parcel in) {
            Questionid = in.readString();
            Type = in.readInt();
            Title = in.readString();
            Audio = in.readString();
            AudioText = in.readString();
            Video = in.readString();
            ImgTop = in.readString();
            ImgLeft = in.readString();
            ImgRight = in.readString();
            Text = in.readString();
            // The anonymous TypeToken keeps the generic element type at run time, so Gson builds
            // QListBean objects rather than generic maps; the text "null" written for a null list
            // parses back to null.
            QList = new Gson().fromJson(in.readString(), new TypeToken<List<QListBean>>() {}.getType());
        }
        
        public String getQuestionid() {
            return Questionid;
        }
        
        public void setQuestionid(String questionid) {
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
        
        private List<QListBean> QList;
        
        public List<QListBean> getQList() {
            return QList;
        }
        
        public void setQList(List<QListBean> QList) {
            this.QList = QList;
        }
        
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Questionid);
            dest.writeInt(Type);
            dest.writeString(Title);
            dest.writeString(Audio);
            dest.writeString(AudioText);
            dest.writeString(Video);
            dest.writeString(ImgTop);
            dest.writeString(ImgLeft);
            dest.writeString(ImgRight);
            dest.writeString(Text);
            // The whole list crosses the Parcel as one string, and only the fields Gson can reach
            // on QListBean and its parent are carried.
            dest.writeString(new Gson().toJson(QList));
        }
        
        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }
            
            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };
        
        /**
         * Declares no members of its own; it gives QList and the TypeToken above a concrete
         * element class whose fields all come from QTypeJson.
         */
        public static class QListBean extends QTypeJson {
        
        }
    }
}
