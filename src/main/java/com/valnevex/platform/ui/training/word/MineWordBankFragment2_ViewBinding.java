/*
 * ButterKnife view binding for MineWordBankFragment2: the constructor, reached through
 * ButterKnife.bind in onCreateView, looks up each of the ten annotated views in the inflated
 * layout and assigns it to the fragment's field, and unbind sets those fields back to null.
 * findRequiredViewAsType throws if an id is missing from the layout or the view has another type,
 * so these ids must match the fragment's @BindView annotations and the layout.
 */
package com.valnevex.platform.ui.training.word;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class MineWordBankFragment2_ViewBinding implements Unbinder {
    /**
     * Held only from construction until unbind; it is null afterwards, which is how a second
     * unbind is detected.
     */
    private MineWordBankFragment2 target;

    @UiThread
    public MineWordBankFragment2_ViewBinding(MineWordBankFragment2 target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.llEmptyTip = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'llEmptyTip'", RelativeLayout.class);
        target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.tvUnKnow = Utils.findRequiredViewAsType(source, R.id.tv_un_know, "field 'tvUnKnow'", TextView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineWordBankFragment2 target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rlSearch = null;
        target.etSearch = null;
        target.ivSearch = null;
        target.recyclerview = null;
        target.llEmptyTip = null;
        target.prlRoot = null;
        target.tvAll = null;
        target.tvUnKnow = null;
        target.tvLike = null;
    }
}
