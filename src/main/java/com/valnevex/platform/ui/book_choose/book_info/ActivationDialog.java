/*
 * Dialog fragment that asks for an activation code and passes a non-empty code to a listener set
 * by the caller. onCreateDialog builds an AlertDialog around the input_activation_dialog layout
 * and sends clicks on both the close icon and the activate button to this class's onClick. The
 * close icon dismisses the dialog. The activate button either shows a toast and stays open for
 * empty input, or forwards the code and dismisses. The listener must be set through
 * setOnActivateClickListener before the button is tapped; with no listener the dialog just closes.
 */
package com.valnevex.platform.ui.book_choose.book_info;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseDialogFragment;
import com.valnevex.platform.custom.RTextView;

public class ActivationDialog extends BaseDialogFragment implements View.OnClickListener {




    private OnActivateClickListener activateClickListener;

    /**
     * Kept as a field because onClick reads it after onCreateDialog has returned.
     */
    private EditText etInputActivation;

    public ActivationDialog() {
        // Required empty public constructor
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.input_activation_dialog,null);
        etInputActivation = (EditText) view.findViewById(R.id.et_input_activation);
        RTextView rtvActivation = (RTextView) view.findViewById(R.id.rtv_activation);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        rtvActivation.setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.rtv_activation:
                //激活
                String activation = etInputActivation.getText().toString();
                // Empty input breaks out before dismiss, so the dialog stays open and the user can
                // try again.
                if(TextUtils.isEmpty(activation)) {
                    String string = getResources().getString(R.string.enter_the_code);
                    Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show();

                    break;
                }
                if(activateClickListener!=null) activateClickListener.onActivateClick(activation);
                dismiss();
                break;
        }
    }


    public interface OnActivateClickListener {
        void onActivateClick(String code);
    }

    public void setOnActivateClickListener(OnActivateClickListener listener) {
        this.activateClickListener = listener;
    }
}
