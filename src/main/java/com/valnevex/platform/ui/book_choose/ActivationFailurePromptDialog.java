/*
 * Dialog with three clickable views: the close icon and the close text only dismiss it, while the
 * settings text dismisses it and then opens PersonalActivity. The layout is inflated in
 * onCreateDialog, its views are bound through ButterKnife, this dialog becomes their click
 * listener, and the view is wrapped in an AlertDialog. No arguments or saved state are used.
 */
package com.valnevex.platform.ui.book_choose;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.message.dialog.BaseDialog;
import com.valnevex.platform.ui.personal.PersonalActivity;

public class ActivationFailurePromptDialog extends BaseDialog implements View.OnClickListener{

    @BindView(R.id.rt_close)
    RTextView rtClose;
    @BindView(R.id.rt_goto_settings)
    RTextView rtGotoSettings;
    @BindView(R.id.iv_close)
    ImageView ivClose;




    /**
     * Takes no arguments; everything the dialog shows comes from its layout.
     */
    public static ActivationFailurePromptDialog newInstance() {
        ActivationFailurePromptDialog dialog = new ActivationFailurePromptDialog();
        return dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with a null parent because AlertDialog supplies its own container; the lint
        // warning for that is suppressed.
        @SuppressLint("InflateParams") View rootView = getActivity().getLayoutInflater().inflate(R.layout.book_choose_activation_dialog, null);
        // Binding must come before the setOnClickListener calls, since the three fields are null
        // until ButterKnife fills them.
        ButterKnife.bind(this, rootView);

        rtClose.setOnClickListener(this);
        rtGotoSettings.setOnClickListener(this);
        ivClose.setOnClickListener(this);



        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(rootView);

        return builder.create();
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids other than the three bound views fall through
        // and do nothing.
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rt_close:
                dismiss();
                break;
            case R.id.rt_goto_settings:
                // The dialog is dismissed first, then the activity is started using the hosting
                // activity as context.
                dismiss();
                startActivity(PersonalActivity.getStartIntent(getActivity(),true));
                break;

        }

    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
