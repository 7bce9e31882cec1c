package com.example.baselibrary.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Hides the soft keyboard for a view and later shows it again for that same view.
 */
public class ImmFocus {
    @Nullable
    protected View mLastFocus;

    /**
     * The view is kept only if hiding reported success and it is a TextView; otherwise nothing is
     * kept and restore does nothing.
     */
    public void save(@NonNull View focus) {
        mLastFocus = focus;

        if (mLastFocus != null) {
            if (!show(false, mLastFocus) || !(mLastFocus instanceof TextView)) {
                mLastFocus = null;
            }
        }
    }

    public void restore() {
        if (mLastFocus != null) {
            // Restoring clears the saved view, so each save is restored at most once.
            show(true, mLastFocus);
            mLastFocus = null;
        }
    }

    public void setFocus(View focus) {
        // Sets the view to restore without hiding the keyboard or checking its type.
        mLastFocus = focus;
    }

    /**
     * Returns the InputMethodManager result, true when the show or hide request took effect.
     */
    public static boolean show(boolean show, @NonNull View focus) {
        InputMethodManager imm = (InputMethodManager) focus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            focus.requestFocus();
            // 弹出软键盘
            return imm.showSoftInput(focus, 0);
        }
        else {
            // 收起软键盘
            return imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



}
