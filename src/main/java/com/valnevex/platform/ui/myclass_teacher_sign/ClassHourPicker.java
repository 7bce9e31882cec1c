/*
 * A dialog fragment that shows a scroll wheel of Float values, each turned into text, and passes
 * the value at the new wheel position to a listener. The values must be handed in through
 * setContents before the view is built, or they are read back from the saved state under
 * "contents", which onSaveInstanceState writes. setCurrPosByValue picks the starting index as the
 * value times two, which matches a list that starts at 0 and steps by 0.5.
 */
package com.valnevex.platform.ui.myclass_teacher_sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.valnevex.platform.R;

public class ClassHourPicker extends DialogFragment {
    /**
     * Values on the wheel, in order; the wheel's value is an index into this array.
     */
    private Float[] contents;

    private NumberPickerView numberPicker;

    /**
     * Index the wheel opens at; it is read only in onCreateView, so a change after that does not
     * move a wheel already shown.
     */
    private int mCurrPos;

    /**
     * Returns this so the listener can be set in the same chained call; contents must be non-null
     * by the time onCreateView runs.
     */
    public ClassHourPicker setContents(Float[] contents) {
        this.contents = contents;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.class_hours_picker_dialog_frag, container, false);
        numberPicker = root.findViewById(R.id.hours_picker);
        // Saved contents are used only when none were set on this instance, as on a fragment
        // rebuilt by the system.
        if (contents == null && savedInstanceState != null) {
            contents = (Float[]) savedInstanceState.getSerializable("contents");
        }
        // 转换为显示用的字符串数组
        final String[] values = covert(contents);
        numberPicker.setDisplayedValues(values);
        numberPicker.setMinValue(0);
        // Range 0 to length - 1, so each wheel value indexes contents directly.
        numberPicker.setMaxValue(contents.length -1);
        numberPicker.setValue(mCurrPos);
        numberPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                if (mSelectListener != null) {
                    // Fires once a scroll ends on a new value, not at each step on the way.
                    mSelectListener.onItemSelected(contents[newVal]);
                }
            }
        });
        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A Float array is Serializable, so it can go into the Bundle as it is.
        outState.putSerializable("contents", contents);
    }

    /**
     * Builds a String array of the same length and order, one label per value.
     */
    private String[] covert(Float[] ori) {
        String[] results= new String[ori.length];
        for (int i = 0; i < ori.length; i++) {
            results[i] = handleClassHours(ori[i]);
        }
        return results;
    }

    /**
     * String.valueOf on a float always has a fractional part, so a trailing '0' marks a whole
     * number: 2.0f gives "2.0", shown as "2"; 2.5f stays "2.5".
     */
    private String handleClassHours(float ori) {
        String at10 = String.valueOf(ori);
        if (at10.charAt(at10.length() - 1) == '0') {
            return String.valueOf((int)ori);
        }
        return String.valueOf(ori);
    }

    // 回调部分
    private OnSelectListener mSelectListener;

    public void setSelectListener(OnSelectListener listener) {
        mSelectListener  = listener;
    }

    public interface OnSelectListener {
        void onItemSelected(float value);
    }

    public void setCurrPosByValue(float curr) {
        // Turns a value into an index in a 0.5-step list: 1.5 gives 3; the cast truncates, so 1.3
        // gives 2.
        mCurrPos = (int)( curr * 2);
    }
}
