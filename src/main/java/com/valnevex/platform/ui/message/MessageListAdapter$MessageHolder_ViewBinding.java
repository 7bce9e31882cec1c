/*
 * Wires the six views of one message row into a MessageHolder by looking each one up by id in the
 * row view, casting it where a specific type is needed, and clears those references again in
 * unbind. The constructor runs first, and unbind may run only once for each binding.
 */
package com.valnevex.platform.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class MessageListAdapter$MessageHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected and rejected.
   */
  private MessageListAdapter.MessageHolder target;

  @UiThread
  public MessageListAdapter$MessageHolder_ViewBinding(MessageListAdapter.MessageHolder target,
      View source) {
    this.target = target;

    // dotNewMessage is fetched as a plain View with no cast; the other five are cast.
    // findRequiredView throws if the id is missing, and the message names the field.
    target.dotNewMessage = Utils.findRequiredView(source, R.id.dot_new_message, "field 'dotNewMessage'");
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMessageFrom = Utils.findRequiredViewAsType(source, R.id.tv_message_from, "field 'tvMessageFrom'", TextView.class);
    target.tvNoClickableTip = Utils.findRequiredViewAsType(source, R.id.tv_no_clickable_tip, "field 'tvNoClickableTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.MessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dotNewMessage = null;
    target.ivType = null;
    target.tvMessageTitle = null;
    target.tvTime = null;
    target.tvMessageFrom = null;
    target.tvNoClickableTip = null;
  }
}
