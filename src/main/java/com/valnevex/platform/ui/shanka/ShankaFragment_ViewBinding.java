/*
 * Binds ShankaFragment's fifteen view fields to views found by id under the given root view, and
 * sets every one back to null in unbind. Each lookup must succeed, so the layout used by the
 * fragment has to contain all fifteen ids with matching view types. unbind may be called only once
 * after binding, because the first call clears the stored target.
 */
package com.valnevex.platform.ui.shanka;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class ShankaFragment_ViewBinding implements Unbinder {
  private ShankaFragment target;

  @UiThread
  public ShankaFragment_ViewBinding(ShankaFragment target, View source) {
    this.target = target;

    // Lookups run in field order and stop with an exception at the first missing or mistyped id,
    // which leaves the later fields unassigned.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    // partSpinner, classSpinner and unitSpinner are bound as TextView, so the views with these ids
    // must be TextViews or subclasses of it.
    target.partSpinner = Utils.findRequiredViewAsType(source, R.id.part_spinner, "field 'partSpinner'", TextView.class);
    target.classSpinner = Utils.findRequiredViewAsType(source, R.id.class_spinner, "field 'classSpinner'", TextView.class);
    target.unitSpinner = Utils.findRequiredViewAsType(source, R.id.unit_spinner, "field 'unitSpinner'", TextView.class);
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'leftTitle'", TextView.class);
    target.rvWordList = Utils.findRequiredViewAsType(source, R.id.rv_word_list, "field 'rvWordList'", RecyclerView.class);
    target.word = Utils.findRequiredViewAsType(source, R.id.word, "field 'word'", TextView.class);
    target.wordPic = Utils.findRequiredViewAsType(source, R.id.word_pic, "field 'wordPic'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", ImageView.class);
    target.sound = Utils.findRequiredViewAsType(source, R.id.sound, "field 'sound'", ImageView.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", ImageView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.rvLearnedList = Utils.findRequiredViewAsType(source, R.id.rv_learned_list, "field 'rvLearnedList'", RecyclerView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShankaFragment target = this.target;
    // The null check makes a repeated unbind throw instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field removes the fragment's references to the bound views, so the fragment no
    // longer holds that view hierarchy.
    target.ibBack = null;
    target.ivBackground = null;
    target.partSpinner = null;
    target.classSpinner = null;
    target.unitSpinner = null;
    target.leftTitle = null;
    target.rvWordList = null;
    target.word = null;
    target.wordPic = null;
    target.btnNext = null;
    target.sound = null;
    target.show = null;
    target.rightTitle = null;
    target.rvLearnedList = null;
    target.no = null;
  }
}
