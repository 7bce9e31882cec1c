/*
 * Binds the views of NewMyRoomActivity's layout into the activity's fields and clears them again.
 * The two-argument constructor looks up each view by resource id under a source view and casts it
 * to the field's declared type. unbind() later sets every one of those fields to null. The
 * one-argument constructor uses the activity window's decor view as the source, so it can only run
 * once the activity's content view has been set. The stored target also acts as the "still bound"
 * flag, so unbind() succeeds only once per binding.
 */
package com.valnevex.platform.ui.myclass.new_myclass;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class NewMyRoomActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind() sets it to null to mark the bindings as
   * cleared.
   */
  private NewMyRoomActivity target;

  @UiThread
  public NewMyRoomActivity_ViewBinding(NewMyRoomActivity target) {
    // Searching from the decor view covers the whole window, so the layout must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMyRoomActivity_ViewBinding(NewMyRoomActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is not found under source or the view is not of
    // the given class; the quoted field name is used in that error message.
    target.tvRoomEvent = Utils.findRequiredViewAsType(source, R.id.tv_room_event, "field 'tvRoomEvent'", TextView.class);
    target.rlRoomEvent = Utils.findRequiredViewAsType(source, R.id.rl_room_event, "field 'rlRoomEvent'", RelativeLayout.class);
    target.tvRoomWork = Utils.findRequiredViewAsType(source, R.id.tv_room_work, "field 'tvRoomWork'", TextView.class);
    target.tvWhiteBoard = Utils.findRequiredViewAsType(source, R.id.tv_white_board, "field 'tvWhiteBoard'", TextView.class);
    target.tvClassSchedule = Utils.findRequiredViewAsType(source, R.id.tv_class_schedule, "field 'tvClassSchedule'", TextView.class);
    target.tvExam = Utils.findRequiredViewAsType(source, R.id.tv_exam, "field 'tvExam'", TextView.class);
    target.tvCheckinRecord = Utils.findRequiredViewAsType(source, R.id.tv_checkin_record, "field 'tvCheckinRecord'", TextView.class);
    target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.tv_room_info, "field 'tvRoomInfo'", TextView.class);
    target.pflSelector = Utils.findRequiredViewAsType(source, R.id.pfl_selector, "field 'pflSelector'", PercentLinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.fragContainer = Utils.findRequiredViewAsType(source, R.id.frag_container, "field 'fragContainer'", FrameLayout.class);
    target.ivCreate = Utils.findRequiredViewAsType(source, R.id.iv_create, "field 'ivCreate'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivCreateGuide = Utils.findRequiredViewAsType(source, R.id.iv_create_guide, "field 'ivCreateGuide'", ImageView.class);
    target.prlGuideBg = Utils.findRequiredViewAsType(source, R.id.prl_guide_bg, "field 'prlGuideBg'", PercentRelativeLayout.class);
    target.tvClassGuide = Utils.findRequiredViewAsType(source, R.id.tv_class_guide, "field 'tvClassGuide'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_roomName, "field 'tvRoomName'", TextView.class);
    target.ivRoomSelect = Utils.findRequiredViewAsType(source, R.id.iv_room_select, "field 'ivRoomSelect'", ImageView.class);
    // viewSkip is fetched without a cast, so any View type in the layout fits this field.
    target.viewSkip = Utils.findRequiredView(source, R.id.view_skip, "field 'viewSkip'");
    target.rtSkipTch = Utils.findRequiredViewAsType(source, R.id.rt_skip_tch, "field 'rtSkipTch'", RTextView.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyRoomActivity target = this.target;
    // A second unbind() finds target already null and throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the activity
    // from this point on.
    this.target = null;

    // Nulling each field drops the activity's references into the view tree, so the views cannot
    // be reached through the activity after unbind.
    target.tvRoomEvent = null;
    target.rlRoomEvent = null;
    target.tvRoomWork = null;
    target.tvWhiteBoard = null;
    target.tvClassSchedule = null;
    target.tvExam = null;
    target.tvCheckinRecord = null;
    target.tvRoomInfo = null;
    target.pflSelector = null;
    target.scrollView = null;
    target.fragContainer = null;
    target.ivCreate = null;
    target.ivBack = null;
    target.ivCreateGuide = null;
    target.prlGuideBg = null;
    target.tvClassGuide = null;
    target.tvRoomName = null;
    target.ivRoomSelect = null;
    target.viewSkip = null;
    target.rtSkipTch = null;
    target.prlRoot = null;
  }
}
