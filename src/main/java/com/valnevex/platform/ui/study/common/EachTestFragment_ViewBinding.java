/*
 * Connects EachTestFragment's annotated view fields to the views of an inflated layout, and clears
 * them again. The constructor looks up each view by id in the source view and casts it to the
 * field's type. unbind nulls the same fields and drops the fragment, so it runs once per binding.
 */
package com.valnevex.platform.ui.study.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

/**
 * ButterKnife.bind(fragment, view) finds this class by name, builds one instance per call and
 * returns it as the Unbinder.
 */
public class EachTestFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; it becomes null after unbind, which is how a second unbind is detected.
     */
    private EachTestFragment target;

    /**
     * Runs on the main thread because it reads views, and each listed field is assigned before the
     * constructor returns.
     */
    @UiThread
    public EachTestFragment_ViewBinding(EachTestFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name if the id is absent from source
        // or the view has another type, so a layout that lacks any of these ids fails at bind
        // time, not later in initView.
        target.ivPlayRes = Utils.findRequiredViewAsType(source, R.id.iv_playRes, "field 'ivPlayRes'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_part_title, "field 'tvTitle'", TextView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.cvMp3Text = Utils.findRequiredViewAsType(source, R.id.cv_mp3text, "field 'cvMp3Text'", CardView.class);
        target.tvMp3Text = Utils.findRequiredViewAsType(source, R.id.tv_mp3text, "field 'tvMp3Text'", TextView.class);
        target.llAnswersEns = Utils.findRequiredViewAsType(source, R.id.ll_answers_ens, "field 'llAnswersEns'", LinearLayout.class);
        target.flAnswer0 = Utils.findRequiredViewAsType(source, R.id.fl_answer_0, "field 'flAnswer0'", FrameLayout.class);
        target.flAnswer1 = Utils.findRequiredViewAsType(source, R.id.fl_answer_1, "field 'flAnswer1'", FrameLayout.class);
        target.flAnswer2 = Utils.findRequiredViewAsType(source, R.id.fl_answer_2, "field 'flAnswer2'", FrameLayout.class);
        target.flAnswer3 = Utils.findRequiredViewAsType(source, R.id.fl_answer_3, "field 'flAnswer3'", FrameLayout.class);
        target.tvAnswer0 = Utils.findRequiredViewAsType(source, R.id.tv_answer_0, "field 'tvAnswer0'", TextView.class);
        target.tvAnswer1 = Utils.findRequiredViewAsType(source, R.id.tv_answer_1, "field 'tvAnswer1'", TextView.class);
        target.tvAnswer2 = Utils.findRequiredViewAsType(source, R.id.tv_answer_2, "field 'tvAnswer2'", TextView.class);
        target.tvAnswer3 = Utils.findRequiredViewAsType(source, R.id.tv_answer_3, "field 'tvAnswer3'", TextView.class);
        target.ivJudge0 = Utils.findRequiredViewAsType(source, R.id.iv_judge_0, "field 'ivJudge0'", ImageView.class);
        target.ivJudge1 = Utils.findRequiredViewAsType(source, R.id.iv_judge_1, "field 'ivJudge1'", ImageView.class);
        target.ivJudge2 = Utils.findRequiredViewAsType(source, R.id.iv_judge_2, "field 'ivJudge2'", ImageView.class);
        target.ivJudge3 = Utils.findRequiredViewAsType(source, R.id.iv_judge_3, "field 'ivJudge3'", ImageView.class);
        // The image row and slots 4-7 are required too, even for text-only questions, because the
        // fragment hides them rather than leaving them out.
        target.llAnswersImgs = Utils.findRequiredViewAsType(source, R.id.ll_answers_imgs, "field 'llAnswersImgs'", LinearLayout.class);
        target.flAnswer4 = Utils.findRequiredViewAsType(source, R.id.fl_answer_4, "field 'flAnswer4'", FrameLayout.class);
        target.flAnswer5 = Utils.findRequiredViewAsType(source, R.id.fl_answer_5, "field 'flAnswer5'", FrameLayout.class);
        target.flAnswer6 = Utils.findRequiredViewAsType(source, R.id.fl_answer_6, "field 'flAnswer6'", FrameLayout.class);
        target.flAnswer7 = Utils.findRequiredViewAsType(source, R.id.fl_answer_7, "field 'flAnswer7'", FrameLayout.class);
        target.ivAnswer0 = Utils.findRequiredViewAsType(source, R.id.iv_answer_0, "field 'ivAnswer0'", ImageView.class);
        target.ivAnswer1 = Utils.findRequiredViewAsType(source, R.id.iv_answer_1, "field 'ivAnswer1'", ImageView.class);
        target.ivAnswer2 = Utils.findRequiredViewAsType(source, R.id.iv_answer_2, "field 'ivAnswer2'", ImageView.class);
        target.ivAnswer3 = Utils.findRequiredViewAsType(source, R.id.iv_answer_3, "field 'ivAnswer3'", ImageView.class);
        target.ivJudge4 = Utils.findRequiredViewAsType(source, R.id.iv_judge_4, "field 'ivJudge4'", ImageView.class);
        target.ivJudge5 = Utils.findRequiredViewAsType(source, R.id.iv_judge_5, "field 'ivJudge5'", ImageView.class);
        target.ivJudge6 = Utils.findRequiredViewAsType(source, R.id.iv_judge_6, "field 'ivJudge6'", ImageView.class);
        target.ivJudge7 = Utils.findRequiredViewAsType(source, R.id.iv_judge_7, "field 'ivJudge7'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EachTestFragment target = this.target;
        // A second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding no longer holds the fragment.
        this.target = null;

        // Nulls each field the constructor set, so the fragment stops referring to the old view
        // tree; this list must stay in step with the constructor's when views are added or
        // removed.
        target.ivPlayRes = null;
        target.tvTitle = null;
        target.ivTitle = null;
        target.cvMp3Text = null;
        target.tvMp3Text = null;
        target.llAnswersEns = null;
        target.flAnswer0 = null;
        target.flAnswer1 = null;
        target.flAnswer2 = null;
        target.flAnswer3 = null;
        target.tvAnswer0 = null;
        target.tvAnswer1 = null;
        target.tvAnswer2 = null;
        target.tvAnswer3 = null;
        target.ivJudge0 = null;
        target.ivJudge1 = null;
        target.ivJudge2 = null;
        target.ivJudge3 = null;
        target.llAnswersImgs = null;
        target.flAnswer4 = null;
        target.flAnswer5 = null;
        target.flAnswer6 = null;
        target.flAnswer7 = null;
        target.ivAnswer0 = null;
        target.ivAnswer1 = null;
        target.ivAnswer2 = null;
        target.ivAnswer3 = null;
        target.ivJudge4 = null;
        target.ivJudge5 = null;
        target.ivJudge6 = null;
        target.ivJudge7 = null;
    }
}
