/*
 * Connects SpeakResultFragment's twelve view fields to the views of an inflated layout, and clears
 * them again. The constructor looks up each id in the source view and stores the typed view in the
 * matching field. unbind nulls those same fields so the fragment holds no views after its layout
 * is gone. A field added to one list must be added to the other.
 */
package com.valnevex.platform.ui.study_speak;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class SpeakResultFragment_ViewBinding implements Unbinder {
    private SpeakResultFragment target;

    @UiThread
    public SpeakResultFragment_ViewBinding(SpeakResultFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time when an id is missing or the view has another
        // type, and the message names the field.
        target.tvWorstScore = Utils.findRequiredViewAsType(source, R.id.tv_result_total, "field 'tvWorstScore'", TextView.class);
        target.tvBestScore = Utils.findRequiredViewAsType(source, R.id.tv_result_correct, "field 'tvBestScore'", TextView.class);
        target.tvAverageScore = Utils.findRequiredViewAsType(source, R.id.tv_result_accuracy, "field 'tvAverageScore'", TextView.class);
        target.ivLeftStar = Utils.findRequiredViewAsType(source, R.id.iv_result_left_star, "field 'ivLeftStar'", ImageView.class);
        target.ivCenterStar = Utils.findRequiredViewAsType(source, R.id.iv_result_center_star, "field 'ivCenterStar'", ImageView.class);
        target.ivRightStar = Utils.findRequiredViewAsType(source, R.id.iv_result_right_star, "field 'ivRightStar'", ImageView.class);
        target.ivStudyLeave = Utils.findRequiredViewAsType(source, R.id.iv_study_leave, "field 'ivStudyLeave'", ImageView.class);
        target.ivStudyAgain = Utils.findRequiredViewAsType(source, R.id.iv_study_again, "field 'ivStudyAgain'", ImageView.class);
        target.ivStudyNext = Utils.findRequiredViewAsType(source, R.id.iv_study_next, "field 'ivStudyNext'", ImageView.class);
        target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
        target.btnSaveWork = Utils.findRequiredViewAsType(source, R.id.btn_save_work, "field 'btnSaveWork'", Button.class);
        target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeakResultFragment target = this.target;
        // A second unbind throws here, because the first call set target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWorstScore = null;
        target.tvBestScore = null;
        target.tvAverageScore = null;
        target.ivLeftStar = null;
        target.ivCenterStar = null;
        target.ivRightStar = null;
        target.ivStudyLeave = null;
        target.ivStudyAgain = null;
        target.ivStudyNext = null;
        target.rlBg = null;
        target.btnSaveWork = null;
        target.tvComplete = null;
    }
}
