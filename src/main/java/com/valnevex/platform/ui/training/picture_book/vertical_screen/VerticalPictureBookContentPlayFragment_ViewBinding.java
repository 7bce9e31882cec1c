/*
 * ButterKnife binding that fills the fields of a VerticalPictureBookContentPlayFragment with views
 * found under a given root view, and clears them again. The constructor resolves seventeen views
 * by id, one per field. unbind() nulls the same fields and drops the target, so the binding no
 * longer holds those views.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

import pl.droidsonroids.gif.GifImageView;

public class VerticalPictureBookContentPlayFragment_ViewBinding implements Unbinder {
    private VerticalPictureBookContentPlayFragment target;

    /**
     * Must run on the UI thread. Every lookup is required: a missing id or a view of another type
     * makes ButterKnife throw IllegalStateException, and the quoted field name appears in that
     * message. The fields are assigned directly, so they must stay non-private in the fragment.
     */
    @UiThread
    public VerticalPictureBookContentPlayFragment_ViewBinding(VerticalPictureBookContentPlayFragment target, View source) {
        this.target = target;

        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.ivSelector = Utils.findRequiredViewAsType(source, R.id.iv_selector, "field 'ivSelector'", ImageView.class);
        target.ivReadPlaying = Utils.findRequiredViewAsType(source, R.id.iv_read_playing, "field 'ivReadPlaying'", ImageView.class);
        target.ivReadNotPlayed = Utils.findRequiredViewAsType(source, R.id.iv_read_not_played, "field 'ivReadNotPlayed'", ImageView.class);
        target.rlReading = Utils.findRequiredViewAsType(source, R.id.rl_reading, "field 'rlReading'", RelativeLayout.class);
        target.ivSpeakingRecord = Utils.findRequiredViewAsType(source, R.id.iv_speaking_record, "field 'ivSpeakingRecord'", ImageView.class);
        // The only lookup typed as GifImageView; the layout's view with this id must be that class
        // or a subclass, or the type check fails.
        target.ivSpeakingRecording = Utils.findRequiredViewAsType(source, R.id.iv_speaking_recording, "field 'ivSpeakingRecording'", GifImageView.class);
        target.ivSpeakingNotPlayed = Utils.findRequiredViewAsType(source, R.id.iv_speaking_not_played, "field 'ivSpeakingNotPlayed'", ImageView.class);
        target.ivSpeakingPlaying = Utils.findRequiredViewAsType(source, R.id.iv_speaking_playing, "field 'ivSpeakingPlaying'", ImageView.class);
        target.ivSpeakingPlay = Utils.findRequiredViewAsType(source, R.id.iv_speaking_play, "field 'ivSpeakingPlay'", ImageView.class);
        target.ivSpeakingUnplay = Utils.findRequiredViewAsType(source, R.id.iv_speaking_unplay, "field 'ivSpeakingUnplay'", ImageView.class);
        target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.rlSpeaking = Utils.findRequiredViewAsType(source, R.id.rl_speaking, "field 'rlSpeaking'", RelativeLayout.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerticalPictureBookContentPlayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the old views be collected while the fragment object
        // itself lives on, for example across a recreation of its view.
        target.ivPicture = null;
        target.tv = null;
        target.ivSelector = null;
        target.ivReadPlaying = null;
        target.ivReadNotPlayed = null;
        target.rlReading = null;
        target.ivSpeakingRecord = null;
        target.ivSpeakingRecording = null;
        target.ivSpeakingNotPlayed = null;
        target.ivSpeakingPlaying = null;
        target.ivSpeakingPlay = null;
        target.ivSpeakingUnplay = null;
        target.ivCenter = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.rlSpeaking = null;
        target.ivNext = null;
    }
}
