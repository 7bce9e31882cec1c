/*
 * ButterKnife binding that finds the tv_md5 view in the activity's decor view, assigns it to
 * Md5Activity.tvMd5, and clears that field again on unbind.
 */
package com.valnevex.platform.md5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class Md5Activity_ViewBinding implements Unbinder {
  private Md5Activity target;

  @UiThread
  public Md5Activity_ViewBinding(Md5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Md5Activity_ViewBinding(Md5Activity target, View source) {
    this.target = target;

    target.tvMd5 = Utils.findRequiredViewAsType(source, R.id.tv_md5, "field 'tvMd5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Md5Activity target = this.target;
    // target is nulled after the first unbind, so a second call throws instead of clearing the
    // field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMd5 = null;
  }
}
