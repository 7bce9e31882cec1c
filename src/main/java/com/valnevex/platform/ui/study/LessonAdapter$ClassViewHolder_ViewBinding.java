/*
 * ButterKnife binding for a lesson row. The constructor finds the lesson icon, cover image, frame
 * container and name text in the item view and stores them in the holder; unbind() nulls those
 * four fields.
 */
package com.valnevex.platform.ui.study;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class LessonAdapter$ClassViewHolder_ViewBinding implements Unbinder {
  private LessonAdapter.ClassViewHolder target;

  @UiThread
  public LessonAdapter$ClassViewHolder_ViewBinding(LessonAdapter.ClassViewHolder target,
      View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the view is missing or has
    // another type.
    target.ivLessonIcon = Utils.findRequiredViewAsType(source, R.id.iv_lesson, "field 'ivLessonIcon'", ImageView.class);
    target.ivLessonCover = Utils.findRequiredViewAsType(source, R.id.iv_lesson_cover, "field 'ivLessonCover'", ImageView.class);
    target.rlLesson = Utils.findRequiredViewAsType(source, R.id.rl_lesson, "field 'rlLesson'", FrameLayout.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonAdapter.ClassViewHolder target = this.target;
    // A second unbind() call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLessonIcon = null;
    target.ivLessonCover = null;
    target.rlLesson = null;
    target.tvLessonName = null;
  }
}
