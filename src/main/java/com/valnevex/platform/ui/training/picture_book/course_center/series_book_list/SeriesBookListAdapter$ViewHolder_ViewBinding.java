/*
 * Connects SeriesBookListAdapter.ViewHolder to its item layout by looking up the cover image, name
 * text, clickable row and lock overlay by id in the inflated row. unbind nulls all four fields.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.series_book_list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RoundCornerImageView;

public class SeriesBookListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SeriesBookListAdapter.ViewHolder target;

    @UiThread
    public SeriesBookListAdapter$ViewHolder_ViewBinding(SeriesBookListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row or the view is of another type, so a
        // layout change fails when the holder is created rather than when it is bound.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundCornerImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
        target.rlLock = Utils.findRequiredViewAsType(source, R.id.rl_lock, "field 'rlLock'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeriesBookListAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.tvName = null;
        target.rlItem = null;
        target.rlLock = null;
    }
}
