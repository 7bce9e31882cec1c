/*
 * newInstance stores the mode in the arguments, onCreate reads it back, and onCreateDialog uses it
 * to pick the title and hide the field the mode doesn't need. Every tap goes through the one
 * onClick, which reads the fields and hands them to the listener set by setOnBtnClickListener; the
 * dialog itself never sends, checks or stores anything.
 */
package com.valnevex.platform.ui.personal.personal_setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.message.dialog.BaseDialog;

/**
 * Verification-code dialog of the account actions. The mode picks the fields:
 * "logoff" (cancel the account: code and password), "Change_Password" (code and new password) and
 * "Bind_Phone" (new phone and code). The buttons only report to the listener, which sends the
 * code, checks the input, calls the server and dismisses the dialog.
 */
public class ChangePhoneAndPasswordDialog extends BaseDialog implements View.OnClickListener {

    public static final String LOGOFF = "logoff";
    public static final String CHANGE_PASSWORD = "Change_Password";
    public static final String BIND_PHONE = "Bind_Phone";

    private String mMode;
    private onBtnClickListener mBtnClickListener;

    private EditText etPhone;
    private EditText etPassword;
    private EditText etVerificationCode;
    private Button btnGetCode;

    /**
     * Keeping the mode in the arguments bundle lets it survive the fragment being recreated, which
     * a plain field would not.
     */
    public static ChangePhoneAndPasswordDialog newInstance(String mode) {
        Bundle args = new Bundle();
        args.putString("mode", mode);
        ChangePhoneAndPasswordDialog fragment = new ChangePhoneAndPasswordDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is assumed non-null, so the dialog must be made through newInstance.
        mMode = getArguments().getString("mode");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.change_phone_password_dialog, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        etPhone = view.findViewById(R.id.et_phone);
        etPassword = view.findViewById(R.id.et_password);
        etVerificationCode = view.findViewById(R.id.et_verification_code);
        btnGetCode = view.findViewById(R.id.btn_get_code);
        RTextView rtDetermine = view.findViewById(R.id.rt_determine);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        // Only BIND_PHONE shows the phone field; any other mode, an unknown one included, hides it
        // and gets the change-password title unless it is LOGOFF.
        if (BIND_PHONE.equals(mMode)) {
            tvTitle.setText(R.string.bind_phone);
            etPassword.setVisibility(View.GONE);
        } else {
            if (LOGOFF.equals(mMode)) {
                tvTitle.setText(R.string.cancel_account);
            } else {
                tvTitle.setText(R.string.change_password);
            }
            etPhone.setVisibility(View.GONE);
        }

        btnGetCode.setOnClickListener(this);
        rtDetermine.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onClick(View view) {
        // With no listener set, each of the three buttons, get-code included, just closes the
        // dialog.
        if (mBtnClickListener == null) {
            dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                // The close icon doesn't dismiss by itself; closing is left to the listener.
                mBtnClickListener.onBtnCancel();
                break;
            case R.id.btn_get_code:
                // Leading and trailing spaces are trimmed, so "  12345 " arrives as "12345".
                mBtnClickListener.onBtnGetVerificationCode(btnGetCode, etPhone.getText().toString().trim());
                break;
            case R.id.rt_determine:
                // The code and phone are trimmed but the password is passed as typed, so spaces at
                // its ends stay part of it.
                mBtnClickListener.onBtnDetermine(etVerificationCode.getText().toString().trim(),
                        etPassword.getText().toString(), etPhone.getText().toString().trim());
                break;
        }
    }

    /**
     * Must be called after newInstance and before the user taps; until then every tap only
     * dismisses.
     */
    public void setOnBtnClickListener(onBtnClickListener btnClickListener) {
        this.mBtnClickListener = btnClickListener;
    }

    /**
     * onBtnDetermine gets the code, the password and the phone as typed; a field the mode hides
     * comes as "".
     */
    public interface onBtnClickListener {

        void onBtnCancel();

        void onBtnGetVerificationCode(Button timerView, String phone);

        void onBtnDetermine(String verify, String password, String phone);
    }
}
