/*
 * Connects LessonListUnitAdapter.ViewHolder to its item layout. The constructor looks up the tv
 * view in the inflated row and stores it on the holder, and unbind clears it.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.lesson_list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class LessonListUnitAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LessonListUnitAdapter.ViewHolder target;

    @UiThread
    public LessonListUnitAdapter$ViewHolder_ViewBinding(LessonListUnitAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LessonListUnitAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding is cleared at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv = null;
    }
}
