/*
 * Connects TextContentDialog's four view fields to views found by id in the inflated layout, and
 * clears them on unbind. Each lookup is required, so a missing id or a view of another class
 * throws from the constructor. unbind nulls its target reference first, so a second call throws
 * IllegalStateException.
 */
package com.valnevex.platform.ui.update_share_message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class TextContentDialog_ViewBinding implements Unbinder {
    private TextContentDialog target;

    @UiThread
    public TextContentDialog_ViewBinding(TextContentDialog target, View source) {
        this.target = target;

        // The string argument only names the field in the error message thrown when the lookup
        // fails.
        target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", RelativeLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextContentDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.prlRoot = null;
        target.ivClose = null;
        target.recyclerview = null;
        target.tvTitle = null;
    }
}
