/*
 * Wires the views of the book-info layout into the fields of a BookInfoFragment, and later
 * releases them. The constructor must run on the UI thread. It looks up each view id in the given
 * root view and stores the view, cast to the expected class, on the fragment. unbind clears those
 * fields and the stored fragment reference so the views are no longer held. Each binding can be
 * unbound only once.
 */
package com.valnevex.platform.ui.book_choose.book_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class BookInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose view fields are filled in. unbind sets it to null, and that null also marks
   * the binding as already released.
   */
  private BookInfoFragment target;

  @UiThread
  public BookInfoFragment_ViewBinding(BookInfoFragment target, View source) {
    this.target = target;

    // Every lookup is required. If an id is missing from source, or the view there is of another
    // class, the call throws and uses the quoted field text in its message. A layout change that
    // drops or retypes a view therefore fails here at binding time, not later as a null field.
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.rtvInputActivationCode = Utils.findRequiredViewAsType(source, R.id.rtv_input_activation_code, "field 'rtvInputActivationCode'", RTextView.class);
    target.rtvGoOnExchange = Utils.findRequiredViewAsType(source, R.id.rtv_go_on_exchange, "field 'rtvGoOnExchange'", RTextView.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
    target.tvBookIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_book_introduce, "field 'tvBookIntroduce'", TextView.class);
    target.rtvGo = Utils.findRequiredViewAsType(source, R.id.rtv_go, "field 'rtvGo'", RTextView.class);
    target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
    target.rtSkip = Utils.findRequiredViewAsType(source, R.id.rt_skip, "field 'rtSkip'", RTextView.class);
    // These two fields keep underscore names. The lookup goes by id alone; the quoted text only
    // labels the error.
    target.prl_clear_cache_guide = Utils.findRequiredViewAsType(source, R.id.prl_clear_cache_guide, "field 'prl_clear_cache_guide'", PercentRelativeLayout.class);
    target.rl_book_go = Utils.findRequiredViewAsType(source, R.id.rl_book_go, "field 'rl_book_go'", RelativeLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookInfoFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before its fields are cleared, so the binding no longer
    // holds the fragment once unbind returns.
    this.target = null;

    // Nulling every bound field lets the fragment outlive its view hierarchy without keeping those
    // views alive. Code that reads these fields after unbind sees null.
    target.prlRoot = null;
    target.ivBack = null;
    target.ivBook = null;
    target.tvBookName = null;
    target.tvEndTime = null;
    target.rtvInputActivationCode = null;
    target.rtvGoOnExchange = null;
    target.tvClearCache = null;
    target.tvBookIntroduce = null;
    target.rtvGo = null;
    target.rlGuide = null;
    target.rtSkip = null;
    target.prl_clear_cache_guide = null;
    target.rl_book_go = null;
    target.tvTips = null;
  }
}
