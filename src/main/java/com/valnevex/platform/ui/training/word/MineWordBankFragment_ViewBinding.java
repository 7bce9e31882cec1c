/*
 * ButterKnife view binding for MineWordBankFragment: the constructor assigns fifteen views from
 * the inflated layout to the fragment's fields, and unbind sets them all back to null. Besides the
 * controls it shares with MineWordBankFragment2, it binds a level row with its rotate icon, a
 * level list, a title list and a second background layout. A missing id or a view of the wrong
 * type makes findRequiredViewAsType throw, so the layout and the fragment's fields must stay in
 * step.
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

public class MineWordBankFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value marks the bindings as already
     * released.
     */
    private MineWordBankFragment target;

    @UiThread
    public MineWordBankFragment_ViewBinding(MineWordBankFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rl_level = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rl_level'", RelativeLayout.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        // The recyclerview_tag id is bound to the field rvLevel, so the field name and the layout
        // id differ.
        target.rvLevel = Utils.findRequiredViewAsType(source, R.id.recyclerview_tag, "field 'rvLevel'", RecyclerView.class);
        target.prlBg = Utils.findRequiredViewAsType(source, R.id.prl_bg, "field 'prlBg'", PercentRelativeLayout.class);
        target.recyclerviewTitle = Utils.findRequiredViewAsType(source, R.id.recyclerview_title, "field 'recyclerviewTitle'", RecyclerView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.llEmptyTip = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'llEmptyTip'", RelativeLayout.class);
        target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
        target.ivLevelRotateIcon = Utils.findRequiredViewAsType(source, R.id.iv_level_rotate_icon, "field 'ivLevelRotateIcon'", ImageView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.tvUnKnow = Utils.findRequiredViewAsType(source, R.id.tv_un_know, "field 'tvUnKnow'", TextView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineWordBankFragment target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rl_level = null;
        target.rlSearch = null;
        target.etSearch = null;
        target.ivSearch = null;
        target.rvLevel = null;
        target.prlBg = null;
        target.recyclerviewTitle = null;
        target.recyclerview = null;
        target.llEmptyTip = null;
        target.prlRoot = null;
        target.ivLevelRotateIcon = null;
        target.tvAll = null;
        target.tvUnKnow = null;
        target.tvLike = null;
    }
}
