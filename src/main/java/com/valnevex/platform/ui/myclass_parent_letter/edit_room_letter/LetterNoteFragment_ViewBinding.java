/*
 * Fills LetterNoteFragment's view fields from an inflated layout and clears them again, in
 * ButterKnife's binder form. The constructor looks up each id under source and stores the view in
 * the target's field; findRequiredViewAsType fails when a view is absent or of another type.
 * unbind sets every field to null, and a second call throws because target is already cleared.
 */
package com.valnevex.platform.ui.myclass_parent_letter.edit_room_letter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;

public class LetterNoteFragment_ViewBinding implements Unbinder {
    private LetterNoteFragment target;

    @UiThread
    public LetterNoteFragment_ViewBinding(LetterNoteFragment target, View source) {
        this.target = target;

        target.etTitleNote = Utils.findRequiredViewAsType(source, R.id.et_title_note, "field 'etTitleNote'", EditText.class);
        target.etCustomNote = Utils.findRequiredViewAsType(source, R.id.et_custom_note, "field 'etCustomNote'", EditText.class);
        target.tvStandardNote = Utils.findRequiredViewAsType(source, R.id.tv_standard_note, "field 'tvStandardNote'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.llLetter = Utils.findRequiredViewAsType(source, R.id.ll_letter, "field 'llLetter'", LinearLayout.class);
        // divide is a plain View field, so the untyped lookup is enough and no cast is checked.
        target.divide = Utils.findRequiredView(source, R.id.view_divide, "field 'divide'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LetterNoteFragment target = this.target;
        // Nulling target first makes a repeated unbind hit this check instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTitleNote = null;
        target.etCustomNote = null;
        target.tvStandardNote = null;
        target.llRoot = null;
        target.llLetter = null;
        target.divide = null;
    }
}
