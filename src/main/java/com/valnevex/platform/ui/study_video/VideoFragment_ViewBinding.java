/*
 * Wires the views of a VideoFragment's inflated layout into the fragment's fields and later clears
 * them. The constructor looks up each view by id in the given root, casts it to the widget type
 * the field expects, and stores it directly in the fragment's package-visible field. unbind nulls
 * the same ten fields so the fragment keeps no references to views that are gone. Build the
 * binding on the UI thread once the layout exists, and call unbind at most once.
 */
package com.valnevex.platform.ui.study_video;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class VideoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a second unbind call is detected.
     */
    private VideoFragment target;

    @UiThread
    public VideoFragment_ViewBinding(VideoFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the id is missing from
        // the layout or the view is not of the requested class, so layout and field types must
        // stay in step.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.exo_video_view, "field 'exoPlayerView'", SimpleExoPlayerView.class);
        target.ivVideoOptions = Utils.findRequiredViewAsType(source, R.id.iv_video_options, "field 'ivVideoOptions'", ImageView.class);
        target.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tv_currTime, "field 'tvCurrTime'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_totalTime, "field 'tvTotalTime'", TextView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
        // Looked up without a cast, so viewShadow may be any kind of View.
        target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
        target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding itself no longer points at the fragment.
        this.target = null;
        target.ivBack = null;
        target.tvVideoTitle = null;
        target.exoPlayerView = null;
        target.ivVideoOptions = null;
        target.tvCurrTime = null;
        target.seekBar = null;
        target.tvTotalTime = null;
        target.ivNext = null;
        target.viewShadow = null;
        target.prlRoot = null;
    }
}
