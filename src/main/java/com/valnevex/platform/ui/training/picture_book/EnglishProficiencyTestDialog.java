/*
 * newInstance stores only the level in the arguments. onCreateDialog shows that level and connects
 * the three texts to the listener. The listener is a plain field, not part of the arguments, so a
 * dialog recreated by the system has none until setCallbackListener is called again.
 */
package com.valnevex.platform.ui.training.picture_book;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.message.dialog.BaseDialog;

/**
 * The English reading-level dialog of the picture-book library: shows the user's current level
 * and offers to take the level test, to do it later, or to reset the level. The choice goes to
 * the CallbackListener; the dialog itself does nothing else.
 */
public class EnglishProficiencyTestDialog extends BaseDialog {

    /**
     * Null until setCallbackListener is called. It is not restored after recreation.
     */
    private CallbackListener mCallbackListener;

    public interface CallbackListener {
        void onStartTest();

        void onAfter();

        void onResetLevel();
    }

    public static EnglishProficiencyTestDialog newInstance(int level) {
        Bundle args = new Bundle();
        args.putInt("level", level);
        EnglishProficiencyTestDialog dialog = new EnglishProficiencyTestDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallbackListener(CallbackListener listener) {
        mCallbackListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.english_proficiency_test_dialog, null);
        TextView tvLevel = view.findViewById(R.id.tv_level);
        TextView tvStartTest = view.findViewById(R.id.tv_start_test);
        TextView tvAfter = view.findViewById(R.id.tv_after);
        TextView tvResetLevel = view.findViewById(R.id.tv_reset_level);
        // For example, level 3 is shown as "当前阅读水平：Lv.3".
        tvLevel.setText("当前阅读水平：Lv." + getArguments().getInt("level"));
        // With no listener, "start test" and "reset level" do nothing. None of the three texts
        // dismisses the dialog itself while a listener is set, so closing it is left to the
        // listener.
        tvStartTest.setOnClickListener(v -> {
            if (mCallbackListener != null) {
                mCallbackListener.onStartTest();
            }
        });
        tvAfter.setOnClickListener(v -> {
            if (mCallbackListener != null) {
                mCallbackListener.onAfter();
            } else {
                dismiss();
            }
        });
        tvResetLevel.setOnClickListener(v -> {
            if (mCallbackListener != null) {
                mCallbackListener.onResetLevel();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        return builder.create();
    }
}
