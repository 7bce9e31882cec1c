/*
 * Binds the views of a course study screen to fields of a CourseStudyFragment and later releases
 * them. The constructor looks up each field by resource id in the given root view and checks its
 * class, so the layout must contain every id; unbind then nulls the same fields and the stored
 * target. An instance is single-use: build it on the UI thread once the layout is inflated, and
 * call unbind at most once.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.course_study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RoundCornerImageView;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class CourseStudyFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the fragment; unbind sets it to null, which is also how a
     * second unbind is detected.
     */
    private CourseStudyFragment target;

    @UiThread
    public CourseStudyFragment_ViewBinding(CourseStudyFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundCornerImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        // The stars are five separate fields, iv_stars through iv_stars4, plus their container
        // ll_stars_level; nothing here sets their state.
        target.ivStars = Utils.findRequiredViewAsType(source, R.id.iv_stars, "field 'ivStars'", ImageView.class);
        target.ivStars1 = Utils.findRequiredViewAsType(source, R.id.iv_stars1, "field 'ivStars1'", ImageView.class);
        target.ivStars2 = Utils.findRequiredViewAsType(source, R.id.iv_stars2, "field 'ivStars2'", ImageView.class);
        target.ivStars3 = Utils.findRequiredViewAsType(source, R.id.iv_stars3, "field 'ivStars3'", ImageView.class);
        target.ivStars4 = Utils.findRequiredViewAsType(source, R.id.iv_stars4, "field 'ivStars4'", ImageView.class);
        target.llStarsLevel = Utils.findRequiredViewAsType(source, R.id.ll_stars_level, "field 'llStarsLevel'", LinearLayout.class);
        target.ivUnlockRuleInfo = Utils.findRequiredViewAsType(source, R.id.iv_unlock_rule_info, "field 'ivUnlockRuleInfo'", ImageView.class);
        // From here, five entries (picture book, words, practice, AI reading, speaking) each bind
        // an ImageView, a TextView and the RelativeLayout holding them, with ids sharing a suffix
        // such as iv_words, tv_words and rl_words.
        target.ivPictureBook = Utils.findRequiredViewAsType(source, R.id.iv_picture_book, "field 'ivPictureBook'", ImageView.class);
        target.tvPictureBook = Utils.findRequiredViewAsType(source, R.id.tv_picture_book, "field 'tvPictureBook'", TextView.class);
        target.rlPictureBook = Utils.findRequiredViewAsType(source, R.id.rl_picture_book, "field 'rlPictureBook'", RelativeLayout.class);
        target.ivWords = Utils.findRequiredViewAsType(source, R.id.iv_words, "field 'ivWords'", ImageView.class);
        target.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'tvWords'", TextView.class);
        target.rlWords = Utils.findRequiredViewAsType(source, R.id.rl_words, "field 'rlWords'", RelativeLayout.class);
        target.ivPractice = Utils.findRequiredViewAsType(source, R.id.iv_practice, "field 'ivPractice'", ImageView.class);
        target.tvPractice = Utils.findRequiredViewAsType(source, R.id.tv_practice, "field 'tvPractice'", TextView.class);
        target.rlPractice = Utils.findRequiredViewAsType(source, R.id.rl_practice, "field 'rlPractice'", RelativeLayout.class);
        target.ivAiReading = Utils.findRequiredViewAsType(source, R.id.iv_ai_reading, "field 'ivAiReading'", ImageView.class);
        target.tvAiReading = Utils.findRequiredViewAsType(source, R.id.tv_ai_reading, "field 'tvAiReading'", TextView.class);
        target.rlAiReading = Utils.findRequiredViewAsType(source, R.id.rl_ai_reading, "field 'rlAiReading'", RelativeLayout.class);
        target.ivSpeaking = Utils.findRequiredViewAsType(source, R.id.iv_speaking, "field 'ivSpeaking'", ImageView.class);
        target.tvSpeaking = Utils.findRequiredViewAsType(source, R.id.tv_speaking, "field 'tvSpeaking'", TextView.class);
        target.rlSpeaking = Utils.findRequiredViewAsType(source, R.id.rl_speaking, "field 'rlSpeaking'", RelativeLayout.class);
        // The prl_root element in the layout must be a PercentRelativeLayout for the class check
        // to pass.
        target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    }

    /**
     * Subclasses that override this must call super, as CallSuper requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        CourseStudyFragment target = this.target;
        // A second call finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference first. Each field set in the constructor is nulled
        // below, so any new binding needs a matching line here.
        this.target = null;

        target.ivBack = null;
        target.iv = null;
        target.tvTitle = null;
        target.tvRemark = null;
        target.ivStars = null;
        target.ivStars1 = null;
        target.ivStars2 = null;
        target.ivStars3 = null;
        target.ivStars4 = null;
        target.llStarsLevel = null;
        target.ivUnlockRuleInfo = null;
        target.ivPictureBook = null;
        target.tvPictureBook = null;
        target.rlPictureBook = null;
        target.ivWords = null;
        target.tvWords = null;
        target.rlWords = null;
        target.ivPractice = null;
        target.tvPractice = null;
        target.rlPractice = null;
        target.ivAiReading = null;
        target.tvAiReading = null;
        target.rlAiReading = null;
        target.ivSpeaking = null;
        target.tvSpeaking = null;
        target.rlSpeaking = null;
        target.prlRoot = null;
    }
}
