/*
 * Connects a LessonListPartAdapter.ViewHolder to its row layout. The constructor looks up ten
 * views by resource id and stores them in the holder's fields, and unbind sets those fields back
 * to null. Each lookup through Utils.findRequiredViewAsType throws if the id is not in the source
 * view or the view is not of the given class, so the layout and the holder's field types must
 * match.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.lesson_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RoundCornerImageView;

public class LessonListPartAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets it to null to mark the binding as cleared.
   */
  private LessonListPartAdapter.ViewHolder target;

  @UiThread
  public LessonListPartAdapter$ViewHolder_ViewBinding(LessonListPartAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the id is missing or the view
    // type is different.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundCornerImageView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivStars1 = Utils.findRequiredViewAsType(source, R.id.iv_stars1, "field 'ivStars1'", ImageView.class);
    target.ivStars2 = Utils.findRequiredViewAsType(source, R.id.iv_stars2, "field 'ivStars2'", ImageView.class);
    target.ivStars3 = Utils.findRequiredViewAsType(source, R.id.iv_stars3, "field 'ivStars3'", ImageView.class);
    target.ivStars4 = Utils.findRequiredViewAsType(source, R.id.iv_stars4, "field 'ivStars4'", ImageView.class);
    target.ivStars5 = Utils.findRequiredViewAsType(source, R.id.iv_stars5, "field 'ivStars5'", ImageView.class);
    target.llStars = Utils.findRequiredViewAsType(source, R.id.ll_stars, "field 'llStars'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonListPartAdapter.ViewHolder target = this.target;
    // A second call to unbind finds the target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above catches any repeated call.
    this.target = null;

    target.iv = null;
    target.ivLock = null;
    target.ivStars1 = null;
    target.ivStars2 = null;
    target.ivStars3 = null;
    target.ivStars4 = null;
    target.ivStars5 = null;
    target.llStars = null;
    target.tvTitle = null;
    target.llItem = null;
  }
}
