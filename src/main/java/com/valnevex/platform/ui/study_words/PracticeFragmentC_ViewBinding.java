/*
 * Fills the six view fields of a PracticeFragmentC from views found by id in the given layout, in
 * the same way as the C2 binder. Each lookup names its field, so a missing or mistyped view fails
 * with that name. unbind nulls all six fields and drops the target, so a second unbind throws
 * IllegalStateException instead of clearing twice.
 */
package com.valnevex.platform.ui.study_words;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class PracticeFragmentC_ViewBinding implements Unbinder {

    private PracticeFragmentC target;

    @UiThread
    public PracticeFragmentC_ViewBinding(PracticeFragmentC target, View source) {
        this.target = target;

        target.ivOptions = Utils.findRequiredViewAsType(source, R.id.iv_options, "field 'ivOptions'", ImageView.class);
        target.rvWordChars = Utils.findRequiredViewAsType(source, R.id.rv_word_chars, "field 'rvWordChars'", RecyclerView.class);
        target.rvChooseChars = Utils.findRequiredViewAsType(source, R.id.rv_choose_chars, "field 'rvChooseChars'", RecyclerView.class);
        target.ivCheckChoose = Utils.findRequiredViewAsType(source, R.id.iv_check_choose, "field 'ivCheckChoose'", ImageView.class);
        target.tvCorrectWord = Utils.findRequiredViewAsType(source, R.id.tv_correct_word, "field 'tvCorrectWord'", TextView.class);
        target.tvWordMeans = Utils.findRequiredViewAsType(source, R.id.tv_word_means, "field 'tvWordMeans'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PracticeFragmentC target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOptions = null;
        target.rvWordChars = null;
        target.rvChooseChars = null;
        target.ivCheckChoose = null;
        target.tvCorrectWord = null;
        target.tvWordMeans = null;
    }
}
