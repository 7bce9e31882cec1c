/*
 * Holds one answer part in slots t1 to t10, any of which may be null. QueAnswerBean gathers these
 * parts for each question and compares them through equals, which only checks the slots that are
 * set on the receiving object. Across a Parcel only t1, t6, t4 and t5 travel, and a leading byte
 * marks whether t1 is null. The slots t2, t3 and t7 to t10 come back null.
 */
package com.example.baselibrary.q_bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StuAnsBean implements Parcelable {

    /**
     * Kept as a boxed Integer so an unset value can stay null. writeToParcel marks that case with
     * a 0 byte.
     */
    private Integer t1;
    private List<Integer> t2;
    private List<Integer> t3;
    private List<String> t4;
    private List<String> t5;
    private String t6;
    /**
     * T7Bean holds a text with image, audio and video string lists. T8Bean and T9Bean have no
     * fields, so Gson writes them as empty objects when they are set.
     */
    private T7Bean t7;
    private T8Bean t8;
    private T9Bean t9;
    private List<String> t10;

    /**
     * Builds an answer with every slot null, to be filled through the setters.
     */
    public StuAnsBean() {

    }

    /**
     * Reads in the exact order writeToParcel writes: the presence byte, the t1 int only when that
     * byte is nonzero, then t6, t4 and t5. Example: t1 = 3 is written as byte 1 followed by 3 and
     * reads back as 3. t1 = null is written as byte 0 with no int, and the next read is t6.
     */
    protected StuAnsBean(Parcel in) {
        if (in.readByte() == 0) {
            t1 = null;
        } else {
            t1 = in.readInt();
        }
        t6 = in.readString();
        t4 = in.createStringArrayList();
        t5 = in.createStringArrayList();
    }

    /**
     * Rebuilds answers through the Parcel constructor. newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<StuAnsBean> CREATOR = new Creator<StuAnsBean>() {
        @Override
        public StuAnsBean createFromParcel(Parcel in) {
            return new StuAnsBean(in);
        }

        @Override
        public StuAnsBean[] newArray(int size) {
            return new StuAnsBean[size];
        }
    };

    public int getT1() {
        return t1;
    }

    public void setT1(int t1) {
        this.t1 = t1;
    }

    public String getT6() {
        return t6;
    }

    public void setT6(String t6) {
        this.t6 = t6;
    }

    public T7Bean getT7() {
        return t7;
    }

    public void setT7(T7Bean t7) {
        this.t7 = t7;
    }

    public T8Bean getT8() {
        return t8;
    }

    public void setT8(T8Bean t8) {
        this.t8 = t8;
    }

    public T9Bean getT9() {
        return t9;
    }

    public void setT9(T9Bean t9) {
        this.t9 = t9;
    }

    public List<Integer> getT2() {
        return t2;
    }

    public void setT2(List<Integer> t2) {
        this.t2 = t2;
    }

    public List<Integer> getT3() {
        return t3;
    }

    public void setT3(List<Integer> t3) {
        this.t3 = t3;
    }

    public List<String> getT4() {
        return t4;
    }

    public void setT4(List<String> t4) {
        this.t4 = t4;
    }

    public List<String> getT5() {
        return t5;
    }

    public void setT5(List<String> t5) {
        this.t5 = t5;
    }

    public List<String> getT10() {
        return t10;
    }

    public void setT10(List<String> t10) {
        this.t10 = t10;
    }


    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (t1 == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(t1);
        }
        dest.writeString(t6);
        // writeStringList accepts null and createStringArrayList then returns null, so unset t4
        // and t5 stay null after the round trip.
        dest.writeStringList(t4);
        dest.writeStringList(t5);
    }

    /**
     * Rich answer with a text and lists of image, audio and video entries. Only Text, Img and
     * Audio take part in equals and toString.
     */
    public static class T7Bean {
        /**
         * Text : T7Text
         * Img : ["T7Img 1","T7Img 2"]
         * Audio : ["T7Audio 1","T7Audio 2"]
         */

        private String Text;
        private List<String> Img;
        private List<String> Audio;
        private List<String> Video;

        public List<String> getVideo() {
            return Video;
        }

        public void setVideo(List<String> video) {
            Video = video;
        }

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        public List<String> getImg() {
            return Img;
        }

        public void setImg(List<String> Img) {
            this.Img = Img;
        }

        public List<String> getAudio() {
            return Audio;
        }

        public void setAudio(List<String> Audio) {
            this.Audio = Audio;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (!(obj instanceof T7Bean)) {
                return false;
            }

            T7Bean other = (T7Bean) obj;
            // TextUtils.equals treats two null texts as equal. Img and Audio are compared only
            // when this side's list is set. Example: with this Img null and the other's Img ["a"],
            // imgEquals stays true.
            boolean textEquals = TextUtils.equals(other.Text, this.Text);
            boolean imgEquals = true;
            if (Img != null) {
                imgEquals = Img.equals(other.Img);
            }
            boolean audiEquals = true;
            if (Audio != null) {
                audiEquals = Audio.equals(other.Audio);
            }

            return textEquals && imgEquals && audiEquals;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Text:")
                    .append(Text)
                    .append(", Img:")
                    .append(Img.toString())
                    .append(", Audio:")
                    .append(Audio.toString());
            return builder.toString();
        }

        /**
         * Copies each list into a new ArrayList, so changes to the copy's lists leave this bean's
         * lists untouched. The strings themselves are shared.
         */
        public T7Bean copy() {
            T7Bean temp = new T7Bean();
            temp.Text = this.Text;
            temp.Img = new ArrayList<>(Img);
            temp.Audio = new ArrayList<>(Audio);
            temp.Video = new ArrayList<>(Video);
            return temp;
        }
    }

    /**
     * Has no fields. equals and toString below never read t8 or t9.
     */
    public static class T8Bean {
    }

    public static class T9Bean {
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof StuAnsBean)) {
            return false;
        }

        // Each slot is compared only when it is set on this object, so a null slot here matches
        // anything in the other. Lists match when they have the same size and equal elements in
        // order. Example: this has t1 = 2 and everything else null, and the other has t1 = 2 plus
        // a t4. The result is true.
        StuAnsBean other = (StuAnsBean) obj;
        boolean t1Equals = true;
        if (t1 != null) {
            t1Equals = t1.equals(other.t1);
        }
        boolean t2Equals = true;
        if (t2 != null) {
            t2Equals = t2.equals(other.t2);
        }
        boolean t3Equals = true;
        if (t3 != null) {
            t3Equals = t3.equals(other.t3);
        }
        boolean t4Equals = true;
        if (t4 != null) {
            t4Equals = t4.equals(other.t4);
        }
        boolean t5Equals = true;
        if (t5 != null) {
            t5Equals = t5.equals(other.t5);
        }
        boolean t6Equals = true;
        if (t6 != null) {
            t6Equals = t6.equals(other.t6);
        }
        boolean t7Equals = true;
        if (t6 != null) {
            t7Equals = t6.equals(other.t6);
        }
        boolean t72Equals = true;
        if (t7 != null) {
            t72Equals = t7.equals(other.t7);
        }
        boolean t10Equals = true;
        if (t10 != null) {
            t10Equals = t10.equals(other.t10);
        }
        return t1Equals && t2Equals && t3Equals && t4Equals && t5Equals
                && t6Equals && t7Equals && t72Equals && t10Equals;
    }

    @Override
    public String toString() {
        // Joins the set slots with no separators and skips null ones. Example: t1 = 2 and t6 = "B"
        // print as "2B", so different mixes of slots can give the same text.
        return "" +
                (t1 == null ? "" : t1.toString()) +
                (t2 == null ? "" : t2.toString()) +
                (t3 == null ? "" : t3.toString()) +
                (t4 == null ? "" : t4.toString()) +
                (t5 == null ? "" : t5.toString()) +
                (t6 == null ? "" : t6) +
                (t7 == null ? "" : t7.toString()) +
                (t10 == null ? "" : t10.toString());
    }
}
