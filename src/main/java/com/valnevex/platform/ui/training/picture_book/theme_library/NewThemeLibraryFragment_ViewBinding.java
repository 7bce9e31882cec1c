/*
 * Binds each view field of NewThemeLibraryFragment to the view with the matching id under the
 * given root, and later clears them. The constructor looks up all 21 fields through
 * Utils.findRequiredViewAsType, which also checks the view's class. unbind nulls the same 21
 * fields and drops the target, so calling it a second time throws.
 */
package com.valnevex.platform.ui.training.picture_book.theme_library;

import android.view.View;
import android.widget.EditText;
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
import com.zhy.android.percent.support.PercentRelativeLayout;

public class NewThemeLibraryFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; it becomes null on unbind, which is how a repeated unbind is detected.
     */
    private NewThemeLibraryFragment target;

    @UiThread
    public NewThemeLibraryFragment_ViewBinding(NewThemeLibraryFragment target, View source) {
        this.target = target;

        // Each description string names the field, so a missing view or a view of the wrong class
        // can be traced to the field that failed.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivTestReadingAbility = Utils.findRequiredViewAsType(source, R.id.iv_test_reading_ability, "field 'ivTestReadingAbility'", RelativeLayout.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RelativeLayout.class);
        target.tvPop = Utils.findRequiredViewAsType(source, R.id.tv_pop, "field 'tvPop'", TextView.class);
        target.ivRotateIcon = Utils.findRequiredViewAsType(source, R.id.iv_rotate_icon, "field 'ivRotateIcon'", ImageView.class);
        target.rlPop = Utils.findRequiredViewAsType(source, R.id.rl_pop, "field 'rlPop'", RelativeLayout.class);
        target.ivStudyReport = Utils.findRequiredViewAsType(source, R.id.iv_study_report, "field 'ivStudyReport'", ImageView.class);
        target.ivTest = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivTest'", ImageView.class);
        target.recyclerviewTag = Utils.findRequiredViewAsType(source, R.id.recyclerview_tag, "field 'recyclerviewTag'", RecyclerView.class);
        target.prlBg = Utils.findRequiredViewAsType(source, R.id.prl_bg, "field 'prlBg'", PercentRelativeLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.llEmptyTip = Utils.findRequiredViewAsType(source, R.id.ll_empty_tip, "field 'llEmptyTip'", LinearLayout.class);
        target.recyclerviewTag2 = Utils.findRequiredViewAsType(source, R.id.recyclerview_tag2, "field 'recyclerviewTag2'", RecyclerView.class);
        target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
        target.ivLevelRotateIcon = Utils.findRequiredViewAsType(source, R.id.iv_level_rotate_icon, "field 'ivLevelRotateIcon'", ImageView.class);
        target.iv_read = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'iv_read'", ImageView.class);
        target.tvMineProduct = Utils.findRequiredViewAsType(source, R.id.tv_mine_product, "field 'tvMineProduct'", TextView.class);
        target.tvWordBank = Utils.findRequiredViewAsType(source, R.id.tv_word_bank, "field 'tvWordBank'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before clearing, so the check
        // above catches any second call.
        NewThemeLibraryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to its views once the binding ends.
        target.ivBack = null;
        target.ivTestReadingAbility = null;
        target.rlSearch = null;
        target.etSearch = null;
        target.ivSearch = null;
        target.llSearch = null;
        target.tvPop = null;
        target.ivRotateIcon = null;
        target.rlPop = null;
        target.ivStudyReport = null;
        target.ivTest = null;
        target.recyclerviewTag = null;
        target.prlBg = null;
        target.recyclerview = null;
        target.llEmptyTip = null;
        target.recyclerviewTag2 = null;
        target.prlRoot = null;
        target.ivLevelRotateIcon = null;
        target.iv_read = null;
        target.tvMineProduct = null;
        target.tvWordBank = null;
    }
}
