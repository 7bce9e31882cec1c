/*
 * Fills a WordMemoryLeftAdapter.ViewHolder's title, progress bar, count text and item container
 * from the row view by id, and nulls them again on unbind. Every lookup is required, so the row
 * layout must hold all four ids with matching view types.
 */
package com.valnevex.platform.ui.training.word;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class WordMemoryLeftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WordMemoryLeftAdapter.ViewHolder target;

  @UiThread
  public WordMemoryLeftAdapter$ViewHolder_ViewBinding(WordMemoryLeftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pbWord = Utils.findRequiredViewAsType(source, R.id.pb_word, "field 'pbWord'", ProgressBar.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordMemoryLeftAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes any repeated unbind throw instead of running a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.pbWord = null;
    target.tvWord = null;
    target.rlItem = null;
  }
}
