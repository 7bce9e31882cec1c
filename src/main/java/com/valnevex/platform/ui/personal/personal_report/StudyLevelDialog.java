/*
 * Builds an AlertDialog around an inflated layout whose description comes from a string resource
 * and whose close icon dismisses it.
 */
package com.valnevex.platform.ui.personal.personal_report;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.message.dialog.BaseDialog;

/**
 * Explains the study levels whose badge the report shows; opened from the badge or the underlined
 * level text, closed by its close icon.
 */
public class StudyLevelDialog extends BaseDialog {

    public static StudyLevelDialog newInstance() {
        return new StudyLevelDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_study_level, null);
        TextView tvDesc = view.findViewById(R.id.tv_study_level_desc);
        tvDesc.setText(R.string.study_level_desc);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog only closes; nothing is reported back.
                dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        return builder.create();
    }
}
