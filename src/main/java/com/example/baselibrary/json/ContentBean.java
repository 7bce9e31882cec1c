/*
 * Holds the body of one question as Gson reads it; since Gson's default naming uses field names as
 * JSON keys, the fields keep the source data's capitalized spelling and renaming one breaks
 * parsing. The class itself is not Parcelable and crosses a Parcel inside the JSON text of a
 * QuestionJson.
 */
package com.example.baselibrary.json;

import android.os.Parcel;

import com.example.baselibrary.q_bean.QTypeJson;
import com.google.gson.Gson;

import java.util.List;

/**
 * The body of one question (keys as in the question files: Questionid, Title, QList, ...).
 */
public class ContentBean {
    private int Questionid;
    private String Title;
    private String Audio;
    private String Video;
    private String ImgTop;
    private String ImgLeft;
    private String ImgRight;
    private List<QListBean> QList;

    public int getQuestionid() {
        return Questionid;
    }

    public String getTitle() {
        return Title;
    }

    public String getAudio() {
        return Audio;
    }

    public String getVideo() {
        return Video;
    }

    public String getImgTop() {
        return ImgTop;
    }

    public String getImgLeft() {
        return ImgLeft;
    }

    public String getImgRight() {
        return ImgRight;
    }

    public List<QListBean> getQList() {
        return QList;
    }

    /**
     * One sub-question; its keys are those of QTypeJson (Type, SingleChoice, ...).
     */
    public static class QListBean extends QTypeJson {
        /**
         * Expects the Parcel to hold a single JSON string for the sub-question and parses it with
         * a new Gson.
         */
        public static final Creator<QListBean> CREATOR = new Creator<QListBean>() {
            @Override
            public QListBean createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), QListBean.class);
            }

            @Override
            public QListBean[] newArray(int size) {
                return new QListBean[size];
            }
        };
    }
}
