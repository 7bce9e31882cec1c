/*
 * Looks up the fragment's no-lesson image and lesson RecyclerView in the inflated view, failing
 * fast if either is absent, and clears both references on unbind.
 */
package com.valnevex.platform.ui.training.ai;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class AILiveClassListFragment_ViewBinding implements Unbinder {
    private AILiveClassListFragment target;
    @UiThread
    public AILiveClassListFragment_ViewBinding(AILiveClassListFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the view is missing or has another type, and the
        // quoted field name goes into that message.
        target.ivNoLessonTip = Utils.findRequiredViewAsType(source, R.id.iv_no_lesson_tip, "field 'ivNoLessonTip'", ImageView.class);
        target.rvAiliveClass = Utils.findRequiredViewAsType(source, R.id.rv_ailive_class, "field 'rvAiliveClass'", RecyclerView.class);
    }
    @CallSuper
    @Override
    public void unbind() {
        AILiveClassListFragment target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivNoLessonTip = null;
        target.rvAiliveClass = null;
    }
}
