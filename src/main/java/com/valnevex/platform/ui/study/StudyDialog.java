/*
 * Shows a confirmation dialog with one line of text and two buttons. newInstance stores the text
 * in the arguments bundle, and onCreate reads it back. onCreateDialog inflates the layout, binds
 * the views, wires both buttons to the listener, sets the text and wraps the view in an
 * AlertDialog. Callers set a listener with setOnBtnClickListener before showing the dialog,
 * because both button clicks go straight to that listener.
 */
package com.valnevex.platform.ui.study;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.message.dialog.BaseDialog;

public class StudyDialog extends BaseDialog {

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_determine)
    Button btnDetermine;
    @BindView(R.id.ll_action)
    LinearLayout llAction;
    @BindView(R.id.tv_class_hour)
    TextView tvClassHour;
    /**
     * Read from the "text" argument rather than passed directly, so the value returns when the
     * fragment is recreated from its saved arguments.
     */
    String text;
    private onBtnClickListener mBtnClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so text is already filled when the view is built.
        text = getArguments().getString("text");

    }

    public static StudyDialog newInstance(String text) {
        Bundle args = new Bundle();
        args.putString("text", text);
        StudyDialog dialog = new StudyDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog hosts the view; binding must come right
        // after inflation so the button and text fields are set before use.
        View view = getActivity().getLayoutInflater().inflate(R.layout.study_dialog, null);
        ButterKnife.bind(this, view);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnClickListener.onBtnCancel();
            }
        });
        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnClickListener.onBtnDetermine();
            }
        });
        tvClassHour.setText(text);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        AlertDialog dialog = builder.create();
        return dialog;
    }

    /**
     * Holds one listener at a time; a later call replaces the earlier one.
     */
    public void setOnBtnClickListener(onBtnClickListener onBtnClickListener) {
        mBtnClickListener = onBtnClickListener;
    }

    public interface onBtnClickListener {
        void onBtnDetermine();

        void onBtnCancel();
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
