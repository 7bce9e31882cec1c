/*
 * Binds views from WordsFragment2's layout into the fragment's fields and releases them again. The
 * constructor looks up each id in the source view and casts the view to the field's type. unbind
 * sets the same fields to null so the fragment stops holding the views, and it can run only once
 * for each binding. Both the constructor and unbind are marked for the UI thread.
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
import com.valnevex.platform.custom.MyViewPager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import pl.droidsonroids.gif.GifImageView;

public class WordsFragment2_ViewBinding implements Unbinder {
    private WordsFragment2 target;

    @UiThread
    public WordsFragment2_ViewBinding(WordsFragment2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or the view has
        // another type, so the layout and these field types must stay in step; the quoted field
        // name is used in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.vpWordContent = Utils.findRequiredViewAsType(source, R.id.vp_word_content, "field 'vpWordContent'", MyViewPager.class);
        // tvWordPrevious and tvWordNext are bound as ImageView even though their names start with
        // tv, so the views in the layout must be ImageViews.
        target.tvWordPrevious = Utils.findRequiredViewAsType(source, R.id.tv_word_previous, "field 'tvWordPrevious'", ImageView.class);
        target.tvWordNext = Utils.findRequiredViewAsType(source, R.id.tv_word_next, "field 'tvWordNext'", ImageView.class);
        target.ivWorkPractice = Utils.findRequiredViewAsType(source, R.id.image_work_practice, "field 'ivWorkPractice'", ImageView.class);
        target.ivNextWord = Utils.findRequiredViewAsType(source, R.id.iv_next_word, "field 'ivNextWord'", ImageView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
        target.tvCurrPos = Utils.findRequiredViewAsType(source, R.id.tv_curr_pos, "field 'tvCurrPos'", TextView.class);
        target.tvTotalPos = Utils.findRequiredViewAsType(source, R.id.tv_total_pos, "field 'tvTotalPos'", TextView.class);
        target.ivWordList = Utils.findRequiredViewAsType(source, R.id.iv_word_list, "field 'ivWordList'", ImageView.class);
        // viewShade is taken as a plain View, so any kind of view under view_shade is accepted.
        target.viewShade = Utils.findRequiredView(source, R.id.view_shade, "field 'viewShade'");
        target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
        target.ivMute = Utils.findRequiredViewAsType(source, R.id.image_volume_un_mute, "field 'ivMute'", ImageView.class);
        target.ivSpeakingRecording = Utils.findRequiredViewAsType(source, R.id.iv_speaking_recording, "field 'ivSpeakingRecording'", GifImageView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.ivHold = Utils.findRequiredViewAsType(source, R.id.iv_hold, "field 'ivHold'", ImageView.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WordsFragment2 target = this.target;
        // A second unbind fails here because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, so each new binding added above
        // needs a matching null assignment here.
        target.ivBack = null;
        target.vpWordContent = null;
        target.tvWordPrevious = null;
        target.tvWordNext = null;
        target.ivWorkPractice = null;
        target.ivNextWord = null;
        target.ivNext = null;
        target.tvCurrPos = null;
        target.tvTotalPos = null;
        target.ivWordList = null;
        target.viewShade = null;
        target.prlRoot = null;
        target.ivMute = null;
        target.ivSpeakingRecording = null;
        target.tvScore = null;
        target.ivHold = null;
        target.ivCollect = null;
    }
}
