/*
 * Connects PracticeFragmentB2's annotated view fields to the views of an inflated layout, and
 * clears them again. The constructor looks up each id under the given view and assigns the result
 * with its declared class. unbind sets every field to null so the fragment stops holding the
 * views; this is why the fragment's audio completion checks ivOptions for null. An instance can be
 * unbound only once.
 */
package com.valnevex.platform.ui.study_words;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class PracticeFragmentB2_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are bound. It becomes null after unbind, which marks the binding
     * as used up.
     */
    private PracticeFragmentB2 target;

    @UiThread
    public PracticeFragmentB2_ViewBinding(PracticeFragmentB2 target, View source) {
        this.target = target;

        // Each lookup is by id under source and is required: Utils.findRequiredViewAsType throws,
        // naming the field, when the view is missing or not of the given class.
        target.ivOptions = Utils.findRequiredViewAsType(source, R.id.iv_options, "field 'ivOptions'", ImageView.class);
        target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
        target.ivChoose1 = Utils.findRequiredViewAsType(source, R.id.iv_choose1, "field 'ivChoose1'", ImageView.class);
        target.tvChoose1 = Utils.findRequiredViewAsType(source, R.id.tv_choose1, "field 'tvChoose1'", TextView.class);
        target.ivChoose2 = Utils.findRequiredViewAsType(source, R.id.iv_choose2, "field 'ivChoose2'", ImageView.class);
        target.tvChoose2 = Utils.findRequiredViewAsType(source, R.id.tv_choose2, "field 'tvChoose2'", TextView.class);
        target.ivChoose3 = Utils.findRequiredViewAsType(source, R.id.iv_choose3, "field 'ivChoose3'", ImageView.class);
        target.tvChoose3 = Utils.findRequiredViewAsType(source, R.id.tv_choose3, "field 'tvChoose3'", TextView.class);
        target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
        target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
        target.ivSelect3 = Utils.findRequiredViewAsType(source, R.id.iv_select3, "field 'ivSelect3'", ImageView.class);
        target.rlLayout3 = Utils.findRequiredViewAsType(source, R.id.rl_layout3, "field 'rlLayout3'", PercentRelativeLayout.class);
        target.rlLayout2 = Utils.findRequiredViewAsType(source, R.id.rl_layout2, "field 'rlLayout2'", PercentRelativeLayout.class);
        target.rlLayout1 = Utils.findRequiredViewAsType(source, R.id.rl_layout1, "field 'rlLayout1'", PercentRelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PracticeFragmentB2 target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the views, so the check above catches any repeat call.
        this.target = null;

        target.ivOptions = null;
        target.tvWord = null;
        target.ivChoose1 = null;
        target.tvChoose1 = null;
        target.ivChoose2 = null;
        target.tvChoose2 = null;
        target.ivChoose3 = null;
        target.tvChoose3 = null;
        target.ivSelect1 = null;
        target.ivSelect2 = null;
        target.ivSelect3 = null;
        target.rlLayout3 = null;
        target.rlLayout2 = null;
        target.rlLayout1 = null;
    }
}
