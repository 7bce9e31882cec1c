/*
 * Connects the views of a PictureBookShareFragment layout to the fragment's fields and later
 * clears them, following ButterKnife's Unbinder contract. The constructor looks up each view under
 * the given root by resource ID and casts it to its field's type. unbind drops the fragment
 * reference and sets every one of those fields back to null. Binding happens once, in the
 * constructor, and unbind may then run only once per binding object.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen.share;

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
import com.zhy.android.percent.support.PercentLinearLayout;

public class PictureBookShareFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, held from construction until unbind; null here means this binding has
   * already been cleared.
   */
  private PictureBookShareFragment target;

  /**
   * Every lookup is required: if an ID is absent under source, or the view found there is not of
   * the requested class, findRequiredViewAsType throws, and the quoted field name appears only in
   * that error message. A layout that drops or retypes one of these views therefore fails here,
   * when the fragment binds. Keep this list in step with the fields nulled in unbind.
   */
  @UiThread
  public PictureBookShareFragment_ViewBinding(PictureBookShareFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'imagePlay'", ImageView.class);
    target.tvLrc = Utils.findRequiredViewAsType(source, R.id.tv_lrc, "field 'tvLrc'", TextView.class);
    target.rlLrc = Utils.findRequiredViewAsType(source, R.id.rl_lrc, "field 'rlLrc'", RelativeLayout.class);
    // The layout element must be a PercentLinearLayout from the percent support library, not a
    // plain LinearLayout, or the typed lookup fails.
    target.llPersonalInfor = Utils.findRequiredViewAsType(source, R.id.ll_personal_infor, "field 'llPersonalInfor'", PercentLinearLayout.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The three star views use IDs with a result prefix that differ from their field names; only
    // the ID decides which view is found.
    target.ivCenterStar = Utils.findRequiredViewAsType(source, R.id.iv_result_center_star, "field 'ivCenterStar'", ImageView.class);
    target.ivLeftStar = Utils.findRequiredViewAsType(source, R.id.iv_result_left_star, "field 'ivLeftStar'", ImageView.class);
    target.ivRightStar = Utils.findRequiredViewAsType(source, R.id.iv_result_right_star, "field 'ivRightStar'", ImageView.class);
    target.tvSpeakNum = Utils.findRequiredViewAsType(source, R.id.tv_speak_num, "field 'tvSpeakNum'", TextView.class);
    target.totalSpeakNum = Utils.findRequiredViewAsType(source, R.id.total_speak_num, "field 'totalSpeakNum'", LinearLayout.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.tv_star_count, "field 'tvStarCount'", TextView.class);
    target.tvPictureBookMy = Utils.findRequiredViewAsType(source, R.id.tv_picture_book_my, "field 'tvPictureBookMy'", TextView.class);
    target.ivPictureBookMy = Utils.findRequiredViewAsType(source, R.id.iv_picture_book_my, "field 'ivPictureBookMy'", ImageView.class);
    target.llPictureBookMy = Utils.findRequiredViewAsType(source, R.id.ll_picture_book_my, "field 'llPictureBookMy'", LinearLayout.class);
    target.llStress = Utils.findRequiredViewAsType(source, R.id.ll_stress, "field 'llStress'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.rlSpeakingPage = Utils.findRequiredViewAsType(source, R.id.rl_speaking_page, "field 'rlSpeakingPage'", RelativeLayout.class);
    target.tvReadPictureBookNum = Utils.findRequiredViewAsType(source, R.id.tv_read_picture_book_num, "field 'tvReadPictureBookNum'", TextView.class);
    target.rlReadPage = Utils.findRequiredViewAsType(source, R.id.rl_read_page, "field 'rlReadPage'", RelativeLayout.class);
    target.ivReadClose = Utils.findRequiredViewAsType(source, R.id.iv_read_close, "field 'ivReadClose'", ImageView.class);
    target.llNext = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'llNext'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureBookShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected after the fragment's view goes away while the
    // fragment object lives on. Fragment code that runs after unbind sees null in every one of
    // these fields.
    target.ivBack = null;
    target.image = null;
    target.imagePlay = null;
    target.tvLrc = null;
    target.rlLrc = null;
    target.llPersonalInfor = null;
    target.ivUserIcon = null;
    target.tvName = null;
    target.tvTitle = null;
    target.ivCenterStar = null;
    target.ivLeftStar = null;
    target.ivRightStar = null;
    target.tvSpeakNum = null;
    target.totalSpeakNum = null;
    target.tvRead = null;
    target.tvStarCount = null;
    target.tvPictureBookMy = null;
    target.ivPictureBookMy = null;
    target.llPictureBookMy = null;
    target.llStress = null;
    target.llShare = null;
    target.rlSpeakingPage = null;
    target.tvReadPictureBookNum = null;
    target.rlReadPage = null;
    target.ivReadClose = null;
    target.llNext = null;
  }
}
