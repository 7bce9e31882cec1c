/*
 * Connects the fields of VerticalPictureBookShareFragment to the views of its layout through
 * ButterKnife, and later releases them. The constructor looks up twenty-seven views in the given
 * root by resource id. It casts each to its declared type and stores it in the matching fragment
 * field. unbind sets the same fields back to null. The two calls must come in that order, and
 * unbind may run only once per binding, because a second call finds the target already cleared.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RoundCornerImageView;

public class VerticalPictureBookShareFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private VerticalPictureBookShareFragment target;

  /**
   * Must run on the main thread after the fragment's layout exists, since source has to contain
   * every id looked up below.
   */
  @UiThread
  public VerticalPictureBookShareFragment_ViewBinding(VerticalPictureBookShareFragment target,
      View source) {
    this.target = target;

    // Each lookup needs the view to be present and of the given class. Otherwise ButterKnife
    // throws an exception whose message includes the quoted field description, so a missing or
    // renamed id in the layout stops binding here instead of leaving a null field.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llPersonalInfor = Utils.findRequiredViewAsType(source, R.id.ll_personal_infor, "field 'llPersonalInfor'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivResultCenterStar = Utils.findRequiredViewAsType(source, R.id.iv_result_center_star, "field 'ivResultCenterStar'", ImageView.class);
    target.ivResultLeftStar = Utils.findRequiredViewAsType(source, R.id.iv_result_left_star, "field 'ivResultLeftStar'", ImageView.class);
    target.ivResultRightStar = Utils.findRequiredViewAsType(source, R.id.iv_result_right_star, "field 'ivResultRightStar'", ImageView.class);
    target.tvSpeakNum = Utils.findRequiredViewAsType(source, R.id.tv_speak_num, "field 'tvSpeakNum'", TextView.class);
    target.totalSpeakNum = Utils.findRequiredViewAsType(source, R.id.total_speak_num, "field 'totalSpeakNum'", LinearLayout.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.tv_star_count, "field 'tvStarCount'", TextView.class);
    // image and imageRead are bound as RoundCornerImageView, so those ids must refer to that
    // custom class in the layout, not a plain ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundCornerImageView.class);
    target.imagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'imagePlay'", ImageView.class);
    target.tvLrc = Utils.findRequiredViewAsType(source, R.id.tv_lrc, "field 'tvLrc'", TextView.class);
    target.rlLrc = Utils.findRequiredViewAsType(source, R.id.rl_lrc, "field 'rlLrc'", RelativeLayout.class);
    target.tvPictureBookMy = Utils.findRequiredViewAsType(source, R.id.tv_picture_book_my, "field 'tvPictureBookMy'", TextView.class);
    target.ivPictureBookMy = Utils.findRequiredViewAsType(source, R.id.iv_picture_book_my, "field 'ivPictureBookMy'", ImageView.class);
    target.llPictureBookMy = Utils.findRequiredViewAsType(source, R.id.ll_picture_book_my, "field 'llPictureBookMy'", LinearLayout.class);
    target.llStress = Utils.findRequiredViewAsType(source, R.id.ll_stress, "field 'llStress'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.llSpeakingPage = Utils.findRequiredViewAsType(source, R.id.ll_speaking_page, "field 'llSpeakingPage'", LinearLayout.class);
    target.imageRead = Utils.findRequiredViewAsType(source, R.id.image_read, "field 'imageRead'", RoundCornerImageView.class);
    target.tvReadPictureBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_read_picture_book_title, "field 'tvReadPictureBookTitle'", TextView.class);
    target.tvReadPictureBookNum = Utils.findRequiredViewAsType(source, R.id.tv_read_picture_book_num, "field 'tvReadPictureBookNum'", TextView.class);
    target.ivReadClose = Utils.findRequiredViewAsType(source, R.id.iv_read_close, "field 'ivReadClose'", ImageView.class);
    target.llReadPage = Utils.findRequiredViewAsType(source, R.id.ll_read_page, "field 'llReadPage'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  /**
   * Subclasses that override this must call super, as CallSuper marks, or the fields below stay
   * set.
   */
  @Override
  @CallSuper
  public void unbind() {
    VerticalPictureBookShareFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call reaches the check above and fails.
    this.target = null;

    // Dropping these references lets the fragment outlive its view hierarchy without keeping the
    // views alive. Any use of these fields after unbind sees null.
    target.ivUserIcon = null;
    target.tvName = null;
    target.llPersonalInfor = null;
    target.tvTitle = null;
    target.ivResultCenterStar = null;
    target.ivResultLeftStar = null;
    target.ivResultRightStar = null;
    target.tvSpeakNum = null;
    target.totalSpeakNum = null;
    target.tvRead = null;
    target.tvStarCount = null;
    target.image = null;
    target.imagePlay = null;
    target.tvLrc = null;
    target.rlLrc = null;
    target.tvPictureBookMy = null;
    target.ivPictureBookMy = null;
    target.llPictureBookMy = null;
    target.llStress = null;
    target.llShare = null;
    target.llSpeakingPage = null;
    target.imageRead = null;
    target.tvReadPictureBookTitle = null;
    target.tvReadPictureBookNum = null;
    target.ivReadClose = null;
    target.llReadPage = null;
    target.ivBack = null;
  }
}
