/*
 * Connects Frag_Custom's three view fields to the views with matching ids in the given root, and
 * unbind sets them back to null. Each lookup throws if the view is missing or of another type,
 * naming the field in its message. unbind clears its target first, so calling it twice throws
 * IllegalStateException.
 */
package com.valnevex.platform.ui.myclass_homework.step01.custom_work;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class Frag_Custom_ViewBinding implements Unbinder {
  private Frag_Custom target;

  @UiThread
  public Frag_Custom_ViewBinding(Frag_Custom target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.scrollViewCustom = Utils.findRequiredViewAsType(source, R.id.scroll_view_custom, "field 'scrollViewCustom'", ScrollView.class);
    target.addQuestion = Utils.findRequiredViewAsType(source, R.id.add_question, "field 'addQuestion'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frag_Custom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.scrollViewCustom = null;
    target.addQuestion = null;
  }
}
