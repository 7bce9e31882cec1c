/*
 * Connects SeriesBookListFragment to its inflated layout. The constructor looks up the back
 * button, grid, empty tip and root layout by id and stores them on the fragment. unbind nulls all
 * four so the fragment stops holding the views.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.series_book_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class SeriesBookListFragment_ViewBinding implements Unbinder {
    private SeriesBookListFragment target;

    @UiThread
    public SeriesBookListFragment_ViewBinding(SeriesBookListFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, naming the field in the
        // message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.llEmptyTip = Utils.findRequiredViewAsType(source, R.id.ll_empty_tip, "field 'llEmptyTip'", LinearLayout.class);
        target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeriesBookListFragment target = this.target;
        // The target is cleared before the fields, and a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.recyclerview = null;
        target.llEmptyTip = null;
        target.prlRoot = null;
    }
}
