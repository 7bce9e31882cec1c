/*
 * ButterKnife binding that wires the fragment's eight view fields to their layout ids and clears
 * them again. The constructor looks each id up in the source view and casts it, failing on a
 * missing view or a view of the wrong type. unbind nulls every field, so the fragment holds no
 * views after its view is torn down.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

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

public class PBProductIntroductionFragment_ViewBinding implements Unbinder {
  private PBProductIntroductionFragment target;

  @UiThread
  public PBProductIntroductionFragment_ViewBinding(PBProductIntroductionFragment target,
      View source) {
    this.target = target;

    // Each description string names the field in the error raised when a required view is missing
    // or of another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rtBuy = Utils.findRequiredViewAsType(source, R.id.rt_buy, "field 'rtBuy'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PBProductIntroductionFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvRemark = null;
    target.rlRemark = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tv = null;
    target.rtBuy = null;
  }
}
