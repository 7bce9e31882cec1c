/*
 * Connects twenty-one view fields of EachWordFragment2 to the views with matching ids under the
 * root passed to the constructor, and sets them all back to null on unbind. The constructor does
 * every lookup at once, so the layout must contain each id, and the first missing one stops
 * binding with an exception. After unbind this object cannot be used again, and the fragment's
 * fields read null.
 */
package com.valnevex.platform.ui.study_words;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class EachWordFragment2_ViewBinding implements Unbinder {
    private EachWordFragment2 target;

    @UiThread
    public EachWordFragment2_ViewBinding(EachWordFragment2 target, View source) {
        // Kept only so that unbind can clear the fields of the same fragment.
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is
        // absent or the view is of another type.
        target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
        target.tvWordMeans = Utils.findRequiredViewAsType(source, R.id.tv_word_means, "field 'tvWordMeans'", TextView.class);
        target.ivOptions = Utils.findRequiredViewAsType(source, R.id.iv_options, "field 'ivOptions'", ImageView.class);
        target.tvWordEg = Utils.findRequiredViewAsType(source, R.id.tv_word_eg, "field 'tvWordEg'", TextView.class);
        target.ivWordPic = Utils.findRequiredViewAsType(source, R.id.iv_word_pic, "field 'ivWordPic'", ImageView.class);
        // prlRoot, rlRecord and rlScore must be PercentRelativeLayout views, and eGContent must be
        // a PercentLinearLayout, from the percent support library.
        target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
        // The view with id iv_start_record must be a Button, because the field is typed as Button.
        target.ivStartRecord = Utils.findRequiredViewAsType(source, R.id.iv_start_record, "field 'ivStartRecord'", Button.class);
        target.pbLeft = Utils.findRequiredViewAsType(source, R.id.pb_left, "field 'pbLeft'", ProgressBar.class);
        target.pbRight = Utils.findRequiredViewAsType(source, R.id.pb_right, "field 'pbRight'", ProgressBar.class);
        target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", PercentRelativeLayout.class);
        target.ivPlayRecord = Utils.findRequiredViewAsType(source, R.id.iv_play_record, "field 'ivPlayRecord'", ImageView.class);
        target.ivScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'ivScore'", ImageView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.rlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rlScore'", PercentRelativeLayout.class);
        target.eGContent = Utils.findRequiredViewAsType(source, R.id.eg_content, "field 'eGContent'", PercentLinearLayout.class);
        target.ivWordFlower = Utils.findRequiredViewAsType(source, R.id.iv_word_flower, "field 'ivWordFlower'", ImageView.class);
        target.ivSlide = Utils.findRequiredViewAsType(source, R.id.iv_slide, "field 'ivSlide'", ImageView.class);
        target.ivWordPicNew = Utils.findRequiredViewAsType(source, R.id.iv_word_pic_new, "field 'ivWordPicNew'", ImageView.class);
        target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
        // These two use findRequiredView, which only checks that the id exists, because the fields
        // accept any View.
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.viewAiphaBg = Utils.findRequiredView(source, R.id.view_aipha_bg, "field 'viewAiphaBg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EachWordFragment2 target = this.target;
        // Unbinding twice throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvWord = null;
        target.tvWordMeans = null;
        target.ivOptions = null;
        target.tvWordEg = null;
        target.ivWordPic = null;
        target.prlRoot = null;
        target.ivStartRecord = null;
        target.pbLeft = null;
        target.pbRight = null;
        target.rlRecord = null;
        target.ivPlayRecord = null;
        target.ivScore = null;
        target.tvScore = null;
        target.rlScore = null;
        target.eGContent = null;
        target.ivWordFlower = null;
        target.ivSlide = null;
        target.ivWordPicNew = null;
        target.llCenter = null;
        target.viewBg = null;
        target.viewAiphaBg = null;
    }
}
