/*
 * Binds seven views of PictureBookFragment's layout to its fields and nulls them on unbind, which
 * may run only once.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.MyViewPager;

public class PictureBookFragment_ViewBinding implements Unbinder {
  private PictureBookFragment target;

  @UiThread
  public PictureBookFragment_ViewBinding(PictureBookFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws
    // IllegalStateException naming the quoted field.
    target.vpPictureBook = Utils.findRequiredViewAsType(source, R.id.vp_picture_book, "field 'vpPictureBook'", MyViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.llSpeaking = Utils.findRequiredViewAsType(source, R.id.ll_speaking, "field 'llSpeaking'", LinearLayout.class);
    // Field and id names differ here: ivComplete reads iv_speaking_play and ivRecording reads
    // iv_speaking_recording, so renaming either side means editing these lines.
    target.ivComplete = Utils.findRequiredViewAsType(source, R.id.iv_speaking_play, "field 'ivComplete'", ImageView.class);
    // The field is bound as ImageView, so a GifImageView under this id also passes, since
    // GifImageView extends ImageView.
    target.ivRecording = Utils.findRequiredViewAsType(source, R.id.iv_speaking_recording, "field 'ivRecording'", ImageView.class);
    target.ivRecordStart = Utils.findRequiredViewAsType(source, R.id.iv_record_start, "field 'ivRecordStart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureBookFragment target = this.target;
    // A null target means unbind already ran; this check makes a repeat call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPictureBook = null;
    target.ivBack = null;
    target.tvPosition = null;
    target.llSpeaking = null;
    target.ivComplete = null;
    target.ivRecording = null;
    target.ivRecordStart = null;
  }
}
