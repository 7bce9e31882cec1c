/*
 * Connects the library fragment's view fields to the inflated layout and later releases them. The
 * constructor looks up each of the thirteen ids in the source view, checking its type, and assigns
 * the result to the matching field. A missing id or a wrong type fails at this point, and the
 * error message names the quoted field. unbind may run only once: it clears the stored target so
 * that a second call throws IllegalStateException, then sets every field back to null.
 */
package com.valnevex.platform.ui.training.picture_book;

import android.view.View;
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
import com.youth.banner.Banner;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class PictureBookLibraryFragment_ViewBinding implements Unbinder {
  private PictureBookLibraryFragment target;

  @UiThread
  public PictureBookLibraryFragment_ViewBinding(PictureBookLibraryFragment target, View source) {
    this.target = target;

    // The lookups follow the field declaration order. Any field added to the fragment with
    // BindView needs a lookup line here and a matching null reset in unbind.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.llThemeLibrary = Utils.findRequiredViewAsType(source, R.id.ll_theme_library, "field 'llThemeLibrary'", LinearLayout.class);
    target.llEverydayRead = Utils.findRequiredViewAsType(source, R.id.ll_everyday_read, "field 'llEverydayRead'", LinearLayout.class);
    target.llCourseCenter = Utils.findRequiredViewAsType(source, R.id.ll_course_center, "field 'llCourseCenter'", LinearLayout.class);
    target.llSchoolExclusive = Utils.findRequiredViewAsType(source, R.id.ll_school_exclusive, "field 'llSchoolExclusive'", LinearLayout.class);
    target.tvRecommendList = Utils.findRequiredViewAsType(source, R.id.tv_recommend_list, "field 'tvRecommendList'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureBookLibraryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment object from keeping the views of a destroyed
    // layout alive.
    target.ivBack = null;
    target.banner = null;
    target.recyclerview = null;
    target.rlSearch = null;
    target.iv = null;
    target.tv = null;
    target.llThemeLibrary = null;
    target.llEverydayRead = null;
    target.llCourseCenter = null;
    target.llSchoolExclusive = null;
    target.tvRecommendList = null;
    target.ll = null;
    target.prlRoot = null;
  }
}
