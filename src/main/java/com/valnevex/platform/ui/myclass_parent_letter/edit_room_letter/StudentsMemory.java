/*
 * Keeps one selection flag per student, by list position, with every student selected at the
 * start. Adapters flip flags with updateSelectPos, and getSelectedSize counts the true ones for
 * validation. The flag list is written to and read from a Parcel so it can travel in a Bundle.
 */
package com.valnevex.platform.ui.myclass_parent_letter.edit_room_letter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StudentsMemory implements Parcelable {
    private List<Boolean> selectedList;

    /**
     * The size is fixed here. Example: count 3 gives [true, true, true] and getSelectedSize
     * returns 3; zero or a negative count gives an empty list.
     */
    public StudentsMemory(int count) {
        selectedList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            selectedList.add(true);
        }
    }

    protected StudentsMemory(Parcel in) {
        selectedList = new ArrayList<>();
        // readList adds the saved flags into the new empty list, using Boolean's class loader.
        in.readList(selectedList, Boolean.class.getClassLoader());
    }

    /**
     * set never grows the list, so pos must be below the size given at construction or an
     * IndexOutOfBoundsException follows.
     */
    public void updateSelectPos(int pos,boolean yes){
        selectedList.set(pos,yes);
    }

    public boolean getPosSelect(int pos) {
        return selectedList.get(pos);
    }

    public int getSelectedSize() {
        int selectSize = 0;
        // Counts only true flags by unboxing each Boolean; an empty list gives 0.
        for (Boolean selected : selectedList) {
            if (selected) {
                selectSize++;
            }
        }
        return selectSize;
    }

    public static final Creator<StudentsMemory> CREATOR = new Creator<StudentsMemory>() {
        @Override
        public StudentsMemory createFromParcel(Parcel in) {
            return new StudentsMemory(in);
        }

        @Override
        public StudentsMemory[] newArray(int size) {
            return new StudentsMemory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(selectedList);
    }
}
