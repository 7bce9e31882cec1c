/*
 * Describes a recording item by an int type and two nested audio descriptions. One holds audio and
 * lrc strings, and the other adds format, sample rate, bit depth and bit rate. All three classes
 * are Parcelable. The outer class writes its two nested objects with writeParcelable, which also
 * records each object's class name, and reads them back with readParcelable using the matching
 * class loader. Each class writes and reads its fields in the same order.
 */
package com.valnevex.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordSingJson implements Parcelable {

    public int type;
    public OriginalBean original;
    public BackingTrackBean backing_track;

    protected RecordSingJson(Parcel in) {
        type = in.readInt();
        // The nested objects come back in the order they were written, original first and then
        // backing_track; readParcelable returns null where null was written.
        original = in.readParcelable(OriginalBean.class.getClassLoader());
        backing_track = in.readParcelable(BackingTrackBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // The flags value is passed through, so nested objects see the same write flags as the
        // parent.
        dest.writeParcelable(original, flags);
        dest.writeParcelable(backing_track, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    public static final Creator<RecordSingJson> CREATOR = new Creator<RecordSingJson>() {
        @Override
        public RecordSingJson createFromParcel(Parcel in) {
            return new RecordSingJson(in);
        }

        @Override
        public RecordSingJson[] newArray(int size) {
            return new RecordSingJson[size];
        }
    };

    public static class OriginalBean implements Parcelable {

        public String audio;
        public String lrc;

        protected OriginalBean(Parcel in) {
            audio = in.readString();
            lrc = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(audio);
            dest.writeString(lrc);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OriginalBean> CREATOR = new Creator<OriginalBean>() {
            @Override
            public OriginalBean createFromParcel(Parcel in) {
                return new OriginalBean(in);
            }

            @Override
            public OriginalBean[] newArray(int size) {
                return new OriginalBean[size];
            }
        };
    }

    public static class BackingTrackBean implements Parcelable {

        public String format;
        public String audio;
        public String lrc;
        /**
         * Stored as a plain int, with no unit conversion in this class.
         */
        public int sample_rate;
        public int bit_depth;
        public int bit_rate;

        protected BackingTrackBean(Parcel in) {
            format = in.readString();
            audio = in.readString();
            lrc = in.readString();
            // The three int fields follow the three strings; the constructor and writeToParcel
            // keep this exact sequence.
            sample_rate = in.readInt();
            bit_depth = in.readInt();
            bit_rate = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(format);
            dest.writeString(audio);
            dest.writeString(lrc);
            dest.writeInt(sample_rate);
            dest.writeInt(bit_depth);
            dest.writeInt(bit_rate);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BackingTrackBean> CREATOR = new Creator<BackingTrackBean>() {
            @Override
            public BackingTrackBean createFromParcel(Parcel in) {
                return new BackingTrackBean(in);
            }

            @Override
            public BackingTrackBean[] newArray(int size) {
                return new BackingTrackBean[size];
            }
        };
    }
}
