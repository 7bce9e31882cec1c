/*
 * Binds the views of a PictureBookContentPlayFragment's layout to that fragment's fields, and
 * clears them again. The constructor looks up each id under the given source view and stores it in
 * the matching field. unbind nulls the same fields and can run only once. Every lookup is
 * required, so the layout passed in must contain every id with a compatible view class.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen;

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
import com.valnevex.platform.utils.CollapsibleTextView;

import pl.droidsonroids.gif.GifImageView;

public class PictureBookContentPlayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as released.
   */
  private PictureBookContentPlayFragment target;

  @UiThread
  public PictureBookContentPlayFragment_ViewBinding(PictureBookContentPlayFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing under source or the view is not of the given class. A failure part way leaves the
    // earlier fields already set.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // The reading and speaking groups mirror each other: a LinearLayout holder plus two TextViews,
    // the second with the US suffix.
    target.llReading = Utils.findRequiredViewAsType(source, R.id.ll_reading, "field 'llReading'", LinearLayout.class);
    target.tvReading = Utils.findRequiredViewAsType(source, R.id.tv_reading, "field 'tvReading'", TextView.class);
    target.tvReadingUS = Utils.findRequiredViewAsType(source, R.id.tv_reading_us, "field 'tvReadingUS'", TextView.class);
    target.llSpeaking = Utils.findRequiredViewAsType(source, R.id.ll_speaking, "field 'llSpeaking'", LinearLayout.class);
    target.tvSpeaking = Utils.findRequiredViewAsType(source, R.id.tv_speaking, "field 'tvSpeaking'", TextView.class);
    target.tvSpeakingUS = Utils.findRequiredViewAsType(source, R.id.tv_speaking_us, "field 'tvSpeakingUS'", TextView.class);
    target.llDubTabSelector = Utils.findRequiredViewAsType(source, R.id.ll_dub_tab_selector, "field 'llDubTabSelector'", LinearLayout.class);
    target.ivReadPlaying = Utils.findRequiredViewAsType(source, R.id.iv_read_playing, "field 'ivReadPlaying'", ImageView.class);
    target.ivReadNotPlayed = Utils.findRequiredViewAsType(source, R.id.iv_read_not_played, "field 'ivReadNotPlayed'", ImageView.class);
    target.rlReading = Utils.findRequiredViewAsType(source, R.id.rl_reading, "field 'rlReading'", RelativeLayout.class);
    target.ivSpeakingRecord = Utils.findRequiredViewAsType(source, R.id.iv_speaking_record, "field 'ivSpeakingRecord'", ImageView.class);
    // Unlike the other icons this is typed as GifImageView, so the view under this id must be a
    // GifImageView; a plain ImageView there fails the lookup.
    target.ivSpeakingRecording = Utils.findRequiredViewAsType(source, R.id.iv_speaking_recording, "field 'ivSpeakingRecording'", GifImageView.class);
    target.ivSpeakingNotPlayed = Utils.findRequiredViewAsType(source, R.id.iv_speaking_not_played, "field 'ivSpeakingNotPlayed'", ImageView.class);
    target.ivSpeakingPlaying = Utils.findRequiredViewAsType(source, R.id.iv_speaking_playing, "field 'ivSpeakingPlaying'", ImageView.class);
    target.ivSpeakingPlay = Utils.findRequiredViewAsType(source, R.id.iv_speaking_play, "field 'ivSpeakingPlay'", ImageView.class);
    target.ivSpeakingUnplay = Utils.findRequiredViewAsType(source, R.id.iv_speaking_unplay, "field 'ivSpeakingUnplay'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlSpeaking = Utils.findRequiredViewAsType(source, R.id.rl_speaking, "field 'rlSpeaking'", RelativeLayout.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.rlFlower = Utils.findRequiredViewAsType(source, R.id.rl_flower, "field 'rlFlower'", RelativeLayout.class);
    // Despite its name this field is a RelativeLayout, so a ScrollView under this id would fail
    // the type check.
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", RelativeLayout.class);
    // CollapsibleTextView comes from the app's utils package; the view under collapsible_text must
    // be that class or a subclass.
    target.collapsibleText = Utils.findRequiredViewAsType(source, R.id.collapsible_text, "field 'collapsibleText'", CollapsibleTextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.ivZh = Utils.findRequiredViewAsType(source, R.id.iv_zh, "field 'ivZh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before any field is touched, so a second unbind throws
    // instead of nulling the fields twice.
    PictureBookContentPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so reading a field after
    // unbind gives null rather than a stale view.
    target.tv = null;
    target.llReading = null;
    target.tvReading = null;
    target.tvReadingUS = null;
    target.llSpeaking = null;
    target.tvSpeaking = null;
    target.tvSpeakingUS = null;
    target.llDubTabSelector = null;
    target.ivReadPlaying = null;
    target.ivReadNotPlayed = null;
    target.rlReading = null;
    target.ivSpeakingRecord = null;
    target.ivSpeakingRecording = null;
    target.ivSpeakingNotPlayed = null;
    target.ivSpeakingPlaying = null;
    target.ivSpeakingPlay = null;
    target.ivSpeakingUnplay = null;
    target.ivLeft = null;
    target.ivCenter = null;
    target.ivRight = null;
    target.rlSpeaking = null;
    target.ivNext = null;
    target.ivPicture = null;
    target.rlFlower = null;
    target.scrollContainer = null;
    target.collapsibleText = null;
    target.ivExpand = null;
    target.ivZh = null;
  }
}
