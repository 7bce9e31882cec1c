/*
 * Binds the views of a fragment's layout to the fragment's fields and later clears them. The
 * constructor looks up each view by resource ID inside the given root view and assigns it to the
 * matching field of the target. unbind sets every one of those fields back to null and drops the
 * target, so it must come after construction and can run only once.
 */
package com.valnevex.platform.ui.training.picture_book.theme_library;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class ThemeLibraryFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs and null afterwards, which is how a second unbind call is detected.
   */
  private ThemeLibraryFragment target;

  @UiThread
  public ThemeLibraryFragment_ViewBinding(ThemeLibraryFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the ID is not found under source, naming the
    // field from the description string. A layout that lacks one of these views therefore fails
    // here, not later with a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivTestReadingAbility = Utils.findRequiredViewAsType(source, R.id.iv_test_reading_ability, "field 'ivTestReadingAbility'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RelativeLayout.class);
    target.tvPop = Utils.findRequiredViewAsType(source, R.id.tv_pop, "field 'tvPop'", TextView.class);
    target.ivRotateIcon = Utils.findRequiredViewAsType(source, R.id.iv_rotate_icon, "field 'ivRotateIcon'", ImageView.class);
    target.rlPop = Utils.findRequiredViewAsType(source, R.id.rl_pop, "field 'rlPop'", RelativeLayout.class);
    target.ivStudyReport = Utils.findRequiredViewAsType(source, R.id.iv_study_report, "field 'ivStudyReport'", ImageView.class);
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivTest'", ImageView.class);
    target.recyclerviewTag = Utils.findRequiredViewAsType(source, R.id.recyclerview_tag, "field 'recyclerviewTag'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llEmptyTip = Utils.findRequiredViewAsType(source, R.id.ll_empty_tip, "field 'llEmptyTip'", LinearLayout.class);
    target.recyclerviewTag2 = Utils.findRequiredViewAsType(source, R.id.recyclerview_tag2, "field 'recyclerviewTag2'", RecyclerView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeLibraryFragment target = this.target;
    // The target is read into a local and this.target is cleared before any field is nulled, so a
    // repeated call throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views after unbinding. Per
    // @CallSuper, subclasses that override unbind must call super.
    target.ivBack = null;
    target.ivTestReadingAbility = null;
    target.rlSearch = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.llSearch = null;
    target.tvPop = null;
    target.ivRotateIcon = null;
    target.rlPop = null;
    target.ivStudyReport = null;
    target.ivTest = null;
    target.recyclerviewTag = null;
    target.recyclerview = null;
    target.llEmptyTip = null;
    target.recyclerviewTag2 = null;
    target.prlRoot = null;
  }
}
