/*
 * Connects the five annotated view fields of DoWorkFragment to views in the inflated root and
 * later releases them. The constructor fills each field by looking up its id, and throws an
 * exception if a view is missing or of another type. Then unbind nulls the same fields and drops
 * the target; a second unbind throws. ButterKnife.bind in DoWorkFragment.onCreateView leads here.
 */
package com.valnevex.platform.ui.assignment.loadwork;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.custom.SelectRV;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class DoWorkFragment_ViewBinding implements Unbinder {
    private DoWorkFragment target;

    @UiThread
    public DoWorkFragment_ViewBinding(DoWorkFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.mSelectRV = Utils.findRequiredViewAsType(source, R.id.select_rv, "field 'mSelectRV'", SelectRV.class);
        target.vpQues = Utils.findRequiredViewAsType(source, R.id.vp_ques, "field 'vpQues'", ViewPager.class);
        target.rtvSubmit = Utils.findRequiredViewAsType(source, R.id.rtv_submit, "field 'rtvSubmit'", RTextView.class);
        target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoWorkFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call fails at the check above.
        this.target = null;

        target.ivBack = null;
        target.mSelectRV = null;
        target.vpQues = null;
        target.rtvSubmit = null;
        target.prlRoot = null;
    }
}
