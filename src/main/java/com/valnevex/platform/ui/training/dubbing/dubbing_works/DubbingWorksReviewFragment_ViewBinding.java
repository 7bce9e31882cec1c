/*
 * Binds the review fragment's view fields to the views of an inflated layout, and later releases
 * them. The constructor looks up each id under source and writes the result straight into a field
 * of target, so the fragment can use its fields once the binding is built.
 * Utils.findRequiredViewAsType fails with an exception if an id is absent or the view has another
 * type, so a layout change surfaces at bind time. The binding keeps target until unbind, which
 * nulls every field it set so the fragment stops holding on to the views.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_works;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.valnevex.platform.R;

public class DubbingWorksReviewFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and null afterwards, which is how unbind detects a
     * second call.
     */
    private DubbingWorksReviewFragment target;

    @UiThread
    public DubbingWorksReviewFragment_ViewBinding(DubbingWorksReviewFragment target, View source) {
        // Stored before any lookup so that unbind can later reach the same fragment.
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivVideoOptions = Utils.findRequiredViewAsType(source, R.id.iv_video_options, "field 'ivVideoOptions'", ImageView.class);
        target.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tv_currTime, "field 'tvCurrTime'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_totalTime, "field 'tvTotalTime'", TextView.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        // The player field is bound to the dubbind_display_video_view id, so the field name and
        // the id differ.
        target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.dubbind_display_video_view, "field 'exoPlayerView'", SimpleExoPlayerView.class);
        // Looked up without a type, so viewShadow stays a plain View and any view type in the
        // layout is accepted.
        target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
        target.playImg = Utils.findRequiredViewAsType(source, R.id.dubbind_display_play, "field 'playImg'", ImageView.class);
        target.diaplayImg = Utils.findRequiredViewAsType(source, R.id.dubbind_display_imageview, "field 'diaplayImg'", ImageView.class);
        target.saveDubbing = Utils.findRequiredViewAsType(source, R.id.save_dubbing, "field 'saveDubbing'", ImageView.class);
        target.shareWX = Utils.findRequiredViewAsType(source, R.id.share_wx_img, "field 'shareWX'", ImageView.class);
        target.shareWXCircle = Utils.findRequiredViewAsType(source, R.id.share_wxcircle_img, "field 'shareWXCircle'", ImageView.class);
        target.shareApp = Utils.findRequiredViewAsType(source, R.id.share_app_img, "field 'shareApp'", ImageView.class);
        target.shareWorksLL = Utils.findRequiredViewAsType(source, R.id.share_works_ll, "field 'shareWorksLL'", LinearLayout.class);
    }

    /**
     * Subclasses that override unbind must call this version so the fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        DubbingWorksReviewFragment target = this.target;
        // A second call throws rather than silently doing nothing, because target was nulled by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated call hits the guard above.
        this.target = null;

        // Nulls the same fifteen fields the constructor assigned, and after this the fragment must
        // not touch them until a new binding is made.
        target.ivBack = null;
        target.ivVideoOptions = null;
        target.tvCurrTime = null;
        target.seekBar = null;
        target.tvTotalTime = null;
        target.tvVideoTitle = null;
        target.exoPlayerView = null;
        target.viewShadow = null;
        target.playImg = null;
        target.diaplayImg = null;
        target.saveDubbing = null;
        target.shareWX = null;
        target.shareWXCircle = null;
        target.shareApp = null;
        target.shareWorksLL = null;
    }
}
