/*
 * Binds fifteen views of a fragment's inflated layout to that fragment's fields, then clears them
 * again. The constructor looks up each view by id in `source` and casts it to the field's type.
 * `unbind` nulls the same fields and drops its own reference to the fragment. The fields hold
 * views only between construction and `unbind`, and a second `unbind` throws.
 */
package com.valnevex.platform.ui.study_ai;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class StudyAIResultFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until `unbind`; null here is how `unbind` tells that the bindings
     * were already cleared.
     */
    private StudyAIResultFragment target;

    /**
     * Must run on the UI thread with the fragment's inflated root as `source`. Each lookup fails
     * with an exception that quotes its description string, e.g. "field 'ivResultCenterStar'", if
     * the id is missing from the layout or the view is not of the given class.
     */
    @UiThread
    public StudyAIResultFragment_ViewBinding(StudyAIResultFragment target, View source) {
        this.target = target;

        target.ivResultCenterStar = Utils.findRequiredViewAsType(source, R.id.iv_result_center_star, "field 'ivResultCenterStar'", ImageView.class);
        target.ivResultLeftStar = Utils.findRequiredViewAsType(source, R.id.iv_result_left_star, "field 'ivResultLeftStar'", ImageView.class);
        target.ivResultRightStar = Utils.findRequiredViewAsType(source, R.id.iv_result_right_star, "field 'ivResultRightStar'", ImageView.class);
        target.tvResultAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_result_accuracy, "field 'tvResultAccuracy'", TextView.class);
        target.tvLabelAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_label_accuracy, "field 'tvLabelAccuracy'", TextView.class);
        target.llResultAverage = Utils.findRequiredViewAsType(source, R.id.ll_result_average, "field 'llResultAverage'", FrameLayout.class);
        target.tvResultSpeak = Utils.findRequiredViewAsType(source, R.id.tv_result_speak, "field 'tvResultSpeak'", TextView.class);
        target.tvLabelSpeak = Utils.findRequiredViewAsType(source, R.id.tv_label_speak, "field 'tvLabelSpeak'", TextView.class);
        target.tvResultStars = Utils.findRequiredViewAsType(source, R.id.tv_result_stars, "field 'tvResultStars'", TextView.class);
        target.tvLabelStars = Utils.findRequiredViewAsType(source, R.id.tv_label_stars, "field 'tvLabelStars'", TextView.class);
        target.rlScoreShow = Utils.findRequiredViewAsType(source, R.id.rl_score_show, "field 'rlScoreShow'", RelativeLayout.class);
        target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
        target.ivStudyAgain = Utils.findRequiredViewAsType(source, R.id.iv_study_again, "field 'ivStudyAgain'", ImageView.class);
        target.ivStudyLeave = Utils.findRequiredViewAsType(source, R.id.iv_study_leave, "field 'ivStudyLeave'", ImageView.class);
        target.ivStudyNext = Utils.findRequiredViewAsType(source, R.id.iv_study_next, "field 'ivStudyNext'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fragment is read into a local and the field is cleared first, so any later call hits
        // the check and throws instead of nulling views twice.
        StudyAIResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the fragment from keeping views alive after its layout
        // is gone; it must then not touch these fields until it is bound again.
        target.ivResultCenterStar = null;
        target.ivResultLeftStar = null;
        target.ivResultRightStar = null;
        target.tvResultAccuracy = null;
        target.tvLabelAccuracy = null;
        target.llResultAverage = null;
        target.tvResultSpeak = null;
        target.tvLabelSpeak = null;
        target.tvResultStars = null;
        target.tvLabelStars = null;
        target.rlScoreShow = null;
        target.rlBg = null;
        target.ivStudyAgain = null;
        target.ivStudyLeave = null;
        target.ivStudyNext = null;
    }
}
