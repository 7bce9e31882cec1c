/*
 * Holds the pronunciation record list response: a status and a list of records. Each record has an
 * id, a scoreInfo string, an audio path and a creation time, all read by Gson into private fields
 * by name. Both the outer class and each record are Parcelable. The outer writeToParcel writes the
 * status and then the list through writeTypedList, which calls each record's writeToParcel, and
 * the outer Parcel constructor reads both back in the same order through the record CREATOR. The
 * public isPlaying flag is not among the values the record's Parcel code writes or reads.
 */
package com.valnevex.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PronunciationJson implements Parcelable {


    /**
     * status : Y
     * pronunciationList : [{"pronunciationId":852,"scoreInfo":"{\"duration\":3.200,\"endTime\":1440756390445,\"pronunciation\":87,\"score\":87,\"timeUsed\":2500,\"total\":100,\"words\":[{\"score\":87,\"text\":\"试试试试\"}]}","audioPath":"/userpronunciation/audio/d568926101ad2df1a23f533a7b02e1d6.mp3","createdAt":"2015-08-28 14:26:40"}]
     */

    private String status;
    /**
     * Null when the JSON has no pronunciationList key; the getter returns it unchanged, null
     * included.
     */
    private List<PronunciationListBean> pronunciationList;

    protected PronunciationJson(Parcel in) {
        status = in.readString();
        // A list that was null when written by writeTypedList reads back as null here, not as an
        // empty list.
        pronunciationList = in.createTypedArrayList(PronunciationListBean.CREATOR);
    }

    public static final Creator<PronunciationJson> CREATOR = new Creator<PronunciationJson>() {
        @Override
        public PronunciationJson createFromParcel(Parcel in) {
            return new PronunciationJson(in);
        }

        @Override
        public PronunciationJson[] newArray(int size) {
            return new PronunciationJson[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PronunciationListBean> getPronunciationList() {
        return pronunciationList;
    }

    public void setPronunciationList(List<PronunciationListBean> pronunciationList) {
        this.pronunciationList = pronunciationList;
    }

    /**
     * One pronunciation record, rebuilt from a Parcel by its own CREATOR when the outer object is
     * unparceled.
     */
    public static class PronunciationListBean implements Parcelable {


        /**
         * isPlaying : false
         * pronunciationId : 852
         * scoreInfo : {"duration":3.200,"endTime":1440756390445,"pronunciation":87,"score":87,"timeUsed":2500,"total":100,"words":[{"score":87,"text":"试试试试"}]}
         * audioPath : /userpronunciation/audio/d568926101ad2df1a23f533a7b02e1d6.mp3
         * createdAt : 2015-08-28 14:26:40
         */

        private int pronunciationId;
        /**
         * Holds a whole JSON document as plain text, as the sample shows. Gson leaves it as a
         * string, so reading the score values inside needs a second parse.
         */
        private String scoreInfo;
        private String audioPath;
        private String createdAt;
        /**
         * Public and outside the Parcel code: it starts false both when parsed and after
         * unparceling, and any change stays with this instance.
         */
        public boolean isPlaying;

        /**
         * Reads pronunciationId, scoreInfo, audioPath and createdAt in the order this record's
         * writeToParcel writes them.
         */
        protected PronunciationListBean(Parcel in) {
            pronunciationId = in.readInt();
            scoreInfo = in.readString();
            audioPath = in.readString();
            createdAt = in.readString();
        }

        /**
         * createTypedArrayList in the outer Parcel constructor calls this once per record.
         */
        public static final Creator<PronunciationListBean> CREATOR = new Creator<PronunciationListBean>() {
            @Override
            public PronunciationListBean createFromParcel(Parcel in) {
                return new PronunciationListBean(in);
            }

            @Override
            public PronunciationListBean[] newArray(int size) {
                return new PronunciationListBean[size];
            }
        };

        public int getPronunciationId() {
            return pronunciationId;
        }

        public void setPronunciationId(int pronunciationId) {
            this.pronunciationId = pronunciationId;
        }

        public String getScoreInfo() {
            return scoreInfo;
        }

        public void setScoreInfo(String scoreInfo) {
            this.scoreInfo = scoreInfo;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A field added to the record needs a matching write here and a read in the record's
         * Parcel constructor at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(pronunciationId);
            dest.writeString(scoreInfo);
            dest.writeString(audioPath);
            dest.writeString(createdAt);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The status must be written before the list, because the Parcel constructor reads it first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeTypedList(pronunciationList);
    }
}
