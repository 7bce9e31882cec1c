/*
 * Holds one assessment paper as Gson reads it from JSON: status and text fields, a set list,
 * question items and question content blocks. The whole tree can be passed between Android
 * components through a Parcel. The Parcel constructor and writeToParcel must handle the same
 * fields in the same order: seven strings, then three typed lists. Each list hands its elements to
 * the element type's own CREATOR and writeToParcel, so those types must also read and write in
 * matching order.
 */
package com.valnevex.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

public class AssessmentPaperInfoJson implements Parcelable {

    /**
     * status : Y
     * message : 测评详情
     * createdTime : 2020-10-18
     * description : 描述
     * res : /client/PC-AUDIOS/bb
     * setList : [{"setId":10603,"title":"Set02"}]
     * questionList : [{"questionId":25559,"answer":[[["Each cup contains four liters of juice."]]],"content":[[],[]],"description":"1.仔细倾听录音内容后，阅读题目并作答。","getMyTag":"听录音-选择填空","type":63,"title":""}]
     * questionContent : [{"Type":1,"QStem":[[],[]],"Audio":"/client/PC-AUDIOS/bb",
     * "audioText":[["Each cup contains four liters of juice."]]}]
     */

    @SerializedName("status")
    public String status;
    @SerializedName("message")
    @Nullable
    public String message;
    @SerializedName("title")
    @Nullable
    public String title;
    @SerializedName("createdTime")
    @Nullable
    public String createdTime;
    @SerializedName("author")
    @Nullable
    public String author;
    @SerializedName("description")
    @Nullable
    public String description;
    @SerializedName("res")
    @Nullable
    public String res;
    @SerializedName("setList")
    @Nullable
    public List<SetListBean> setList;
    @SerializedName("questionList")
    @Nullable
    public List<BookworkinfoquestionItem> questionList;
    @SerializedName("questionContent")
    @Nullable
    public List<Content> questionContent;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A list that was null when
     * written by writeTypedList comes back as null from createTypedArrayList, not as an empty
     * list.
     */
    protected AssessmentPaperInfoJson(Parcel in) {
        status = in.readString();
        message = in.readString();
        title = in.readString();
        createdTime = in.readString();
        author = in.readString();
        description = in.readString();
        res = in.readString();
        // Each element is rebuilt by SetListBean.CREATOR, so its read order must match what that
        // type's writeToParcel wrote for each element.
        setList = in.createTypedArrayList(SetListBean.CREATOR);
        questionList = in.createTypedArrayList(BookworkinfoquestionItem.CREATOR);
        questionContent = in.createTypedArrayList(Content.CREATOR);
    }

    /**
     * Parcel readers such as createTypedArrayList and getParcelable call this to rebuild
     * instances; newArray only allocates an array of nulls.
     */
    public static final Creator<AssessmentPaperInfoJson> CREATOR = new Creator<AssessmentPaperInfoJson>() {
        @Override
        public AssessmentPaperInfoJson createFromParcel(Parcel in) {
            return new AssessmentPaperInfoJson(in);
        }

        @Override
        public AssessmentPaperInfoJson[] newArray(int size) {
            return new AssessmentPaperInfoJson[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added to the class must be written here and read in the Parcel constructor at the
     * same position, or every later field is read from the wrong place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(message);
        dest.writeString(title);
        dest.writeString(createdTime);
        dest.writeString(author);
        dest.writeString(description);
        dest.writeString(res);
        // Each list goes out as a count followed by every element's own writeToParcel output, or
        // as a null marker when the list is null.
        dest.writeTypedList(setList);
        dest.writeTypedList(questionList);
        dest.writeTypedList(questionContent);
    }
}
