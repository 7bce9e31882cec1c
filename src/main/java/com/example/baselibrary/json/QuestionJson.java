/*
 * Holds one question as Gson fills it, field names serving as JSON keys: its content, comment,
 * standard and student answers, and for review works the book, unit and part titles with their
 * review content. The getters only read; writeToParcel sends the whole object as one JSON string
 * and CREATOR rebuilds it, so every nested type travels as JSON and needs no Parcelable of its
 * own.
 */
package com.example.baselibrary.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.baselibrary.q_bean.Comment;
import com.example.baselibrary.q_bean.ReviewContentBean;
import com.example.baselibrary.q_bean.StaAnsBean;
import com.example.baselibrary.q_bean.StuAnsBean;
import com.google.gson.Gson;

import java.util.List;

/**
 * One question of a work, exam or paper, with the student's answer where one exists.
 */
public class QuestionJson implements Parcelable {
    private int questionId;

    /**
     * 1 normal; above 126 an automatic one
     */
    private int type;
    private String title;

    /**
     * 1 once answered
     */
    private int finished;
    /**
     * Primitive int fields read 0 when the JSON omits them; objects and lists read null.
     */
    private int score;
    /**
     * Parsed as a ContentBean, whose capitalized field names set the keys expected inside content.
     */
    private ContentBean content;
    private Comment comment;
    private List<StaAnsBean> standardAnswer;
    private List<StuAnsBean> studentAnswer;
    private List<StaAnsBean> answer;
    private List<StaAnsBean> answer1;

    /**
     * custom course review works (type 2) carry these instead of content
     */
    private String bookTitle;
    private String unitTitle;
    private String partTitle;
    private List<ReviewContentBean> reviewContent;

    public int getQuestionId() {
        return questionId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getFinished() {
        return finished;
    }

    public int getScore() {
        return score;
    }

    public ContentBean getContent() {
        return content;
    }

    public Comment getComment() {
        return comment;
    }

    public List<StaAnsBean> getStandardAnswer() {
        return standardAnswer;
    }

    public List<StuAnsBean> getStudentAnswer() {
        return studentAnswer;
    }

    public List<StaAnsBean> getAnswer() {
        return answer;
    }

    public List<StaAnsBean> getAnswer1() {
        return answer1;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getUnitTitle() {
        return unitTitle;
    }

    public String getPartTitle() {
        return partTitle;
    }

    public List<ReviewContentBean> getReviewContent() {
        return reviewContent;
    }

    /**
     * Crosses a Parcel as its JSON text, so every field, nested ones included, comes back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        // 0 because the Parcel carries a single string and no file descriptors.
        return 0;
    }

    public static final Creator<QuestionJson> CREATOR = new Creator<QuestionJson>() {
        @Override
        public QuestionJson createFromParcel(Parcel in) {
            // Parses the single JSON string written by writeToParcel with a fresh Gson.
            return new Gson().fromJson(in.readString(), QuestionJson.class);
        }

        @Override
        public QuestionJson[] newArray(int size) {
            return new QuestionJson[size];
        }
    };
}
