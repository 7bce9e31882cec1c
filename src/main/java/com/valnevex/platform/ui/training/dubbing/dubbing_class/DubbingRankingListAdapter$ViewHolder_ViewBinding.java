/*
 * Fills the five view fields of a ranking list ViewHolder from its item view and clears them
 * again. The constructor finds each view by id in source and casts it to the field's type. unbind
 * nulls the same fields and can run only once.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_class;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.CircleImageView;

public class DubbingRankingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DubbingRankingListAdapter.ViewHolder target;

  @UiThread
  public DubbingRankingListAdapter$ViewHolder_ViewBinding(DubbingRankingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing view throws and names the field from the quoted text, so the item layout must
    // contain every one of these ids.
    target.rankingHead = Utils.findRequiredViewAsType(source, R.id.ranking_head, "field 'rankingHead'", CircleImageView.class);
    target.rankingName = Utils.findRequiredViewAsType(source, R.id.ranking_name, "field 'rankingName'", TextView.class);
    target.ranking_like_count = Utils.findRequiredViewAsType(source, R.id.ranking_like_count, "field 'ranking_like_count'", TextView.class);
    target.ranking_bg = Utils.findRequiredViewAsType(source, R.id.ranking_bg, "field 'ranking_bg'", LinearLayout.class);
    target.me_rank = Utils.findRequiredViewAsType(source, R.id.me_rank, "field 'me_rank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubbingRankingListAdapter.ViewHolder target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the holder's references to its row views.
    target.rankingHead = null;
    target.rankingName = null;
    target.ranking_like_count = null;
    target.ranking_bg = null;
    target.me_rank = null;
  }
}
