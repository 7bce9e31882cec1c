/*
 * Holds a letter's title, custom and standard note texts, and writes and reads them through a
 * Parcel so they can travel in a Bundle.
 */
package com.valnevex.platform.ui.myclass_parent_letter.edit_room_letter;

import android.os.Parcel;
import android.os.Parcelable;

public class NoteMemory implements Parcelable {
    /**
     * Empty defaults apply only to the public constructor; the Parcel constructor takes whatever
     * strings were written.
     */
    String titleNote = "";
    String customNote = "";
    String standardNote = "";

    public NoteMemory() {}

    /**
     * Reads in the same order writeToParcel writes; changing one order without the other would
     * swap the fields.
     */
    protected NoteMemory(Parcel in) {
        titleNote = in.readString();
        customNote = in.readString();
        standardNote = in.readString();
    }

    public static final Creator<NoteMemory> CREATOR = new Creator<NoteMemory>() {
        @Override
        public NoteMemory createFromParcel(Parcel in) {
            return new NoteMemory(in);
        }

        @Override
        public NoteMemory[] newArray(int size) {
            return new NoteMemory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(titleNote);
        dest.writeString(customNote);
        dest.writeString(standardNote);
    }
}
