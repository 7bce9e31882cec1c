/*
 * Connects StudyReportFragment's annotated view fields to the inflated layout and later releases
 * them. The constructor looks up every view by id and assigns it to the fragment, and unbind
 * clears the same fields. The binding keeps a reference to the fragment until unbind runs, and
 * unbind can run only once.
 */
package com.valnevex.platform.ui.training.picture_book.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.CircleImageView;

public class StudyReportFragment_ViewBinding implements Unbinder {
  private StudyReportFragment target;

  @UiThread
  public StudyReportFragment_ViewBinding(StudyReportFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent from the
    // layout or the view has a different type. A layout change that drops or retypes one of these
    // views therefore fails at bind time rather than on first use.
    target.civUserIcon = Utils.findRequiredViewAsType(source, R.id.civ_user_icon, "field 'civUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvActivityTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_total_title, "field 'tvActivityTotalTitle'", TextView.class);
    target.tvActivityTotal = Utils.findRequiredViewAsType(source, R.id.tv_activity_total, "field 'tvActivityTotal'", TextView.class);
    target.rlActivityTotal = Utils.findRequiredViewAsType(source, R.id.rl_activity_total, "field 'rlActivityTotal'", RelativeLayout.class);
    target.tvRecordTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_record_total_title, "field 'tvRecordTotalTitle'", TextView.class);
    target.tvRecordTotal = Utils.findRequiredViewAsType(source, R.id.tv_record_total, "field 'tvRecordTotal'", TextView.class);
    target.rlRecordTotal = Utils.findRequiredViewAsType(source, R.id.rl_record_total, "field 'rlRecordTotal'", RelativeLayout.class);
    target.tvStarTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_star_total_title, "field 'tvStarTotalTitle'", TextView.class);
    target.tvStarTotal = Utils.findRequiredViewAsType(source, R.id.tv_star_total, "field 'tvStarTotal'", TextView.class);
    target.rlStarTotal = Utils.findRequiredViewAsType(source, R.id.rl_star_total, "field 'rlStarTotal'", RelativeLayout.class);
    target.tvSpeakTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_speak_total_title, "field 'tvSpeakTotalTitle'", TextView.class);
    target.tvSpeakTotal = Utils.findRequiredViewAsType(source, R.id.tv_speak_total, "field 'tvSpeakTotal'", TextView.class);
    target.rlSpeakTotal = Utils.findRequiredViewAsType(source, R.id.rl_speak_total, "field 'rlSpeakTotal'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyReportFragment target = this.target;
    // A second call throws here, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the fragment once unbind
    // starts.
    this.target = null;

    // Nulling the fields lets the fragment's old views be released after its view is destroyed;
    // any later access to them fails with a null pointer.
    target.civUserIcon = null;
    target.tvUserName = null;
    target.tvActivityTotalTitle = null;
    target.tvActivityTotal = null;
    target.rlActivityTotal = null;
    target.tvRecordTotalTitle = null;
    target.tvRecordTotal = null;
    target.rlRecordTotal = null;
    target.tvStarTotalTitle = null;
    target.tvStarTotal = null;
    target.rlStarTotal = null;
    target.tvSpeakTotalTitle = null;
    target.tvSpeakTotal = null;
    target.rlSpeakTotal = null;
    target.ivBack = null;
  }
}
