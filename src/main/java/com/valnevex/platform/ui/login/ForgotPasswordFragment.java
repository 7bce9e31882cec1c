/*
 * Hosts the forgot-password form: phone, verification code, and a new password typed twice. Taps
 * are routed through onClick to go back, request a code, or submit. Each action checks its input
 * locally and then hands off to the hosting LoginActivity, which calls back into startTimer and
 * getPhoneAndPassword once the server answers. The countdown timer is tied to the code button and
 * is cancelled when the view is destroyed.
 */
package com.valnevex.platform.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.utils.CountDownTimerUtil;
import com.valnevex.platform.utils.StringUtil;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class ForgotPasswordFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_acquire_code)
    Button btnAcquireCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.btn_sign_in)
    Button btnSignIn;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    /**
     * Created anew in each onCreateView against the current button, so it always drives the button
     * of the live view.
     */
    private CountDownTimerUtil timerUtil;

    public static ForgotPasswordFragment newInstance() {
        Bundle args = new Bundle();
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        ButterKnife.bind(this, view);
        // Runs 60000 ms in 1000 ms steps, which is 60 ticks of the countdown on the code button.
        timerUtil = new CountDownTimerUtil(btnAcquireCode, 60000L, 1000L);
        ivBack.setOnClickListener(this);
        btnAcquireCode.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
        // Any touch on the root layout hides the soft keyboard. Returning false leaves the event
        // unconsumed, so child views still receive it.
        prlRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                showSignInFragment();
                break;
            case R.id.btn_acquire_code:
                acquireCode();
                break;
            case R.id.btn_sign_in:
                resetPassword();
                break;
        }
    }

    /**
     * Checks run in a fixed order: phone, then code, then password. The first failing check shows
     * its toast and returns, so the activity is called only when all three pass.
     */
    private void resetPassword() {
        String phone = etPhone.getText().toString();
        String verificationCode = etVerificationCode.getText().toString();
        String password = etPassword.getText().toString();
        String passwordAgain = etPasswordAgain.getText().toString();

        if (!checkPhoneLegal(phone)) {
            Toast.makeText(getContext(), getString(R.string.phone_number_is_wrong), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!checkVerificationLegal(verificationCode)) {
            Toast.makeText(getContext(), getString(R.string.code_mismatch), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!checkPasswordLegal(password, passwordAgain)) {
            Toast.makeText(getContext(), getString(R.string.password_is_wrong), Toast.LENGTH_SHORT).show();
            return;
        }

        ((LoginActivity) getActivity()).resetPassword(phone, verificationCode, password);
    }

    private void acquireCode() {
        String phone = etPhone.getText().toString();
        // The "pw" type is read back by LoginActivity.onSentCode, which then starts this
        // fragment's timer rather than the sign-up one.
        if (checkPhoneLegal(phone)) {
            ((LoginActivity) getActivity()).sendCode(phone, "pw");
        } else {
            Toast.makeText(getContext(), getString(R.string.phone_number_is_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean checkPhoneLegal(String phone) {
        return StringUtil.isMobileNo(phone);
    }

    private boolean checkVerificationLegal(String verification) {
        return StringUtil.isVerificationCode(verification);
    }

    private void showSignInFragment() {
        ((LoginActivity) getActivity()).showSignInFragment();
    }

    /**
     * The password must pass StringUtil.isPassword and also match the second field exactly. For
     * example, "abc123" against "abc124" fails even though each might be a valid password on its
     * own.
     */
    private boolean checkPasswordLegal(String pass, String passAgain) {
        return StringUtil.isPassword(pass) && pass.equals(passAgain);
    }

    /**
     * LoginActivity calls this only after the server reports the code was sent. timerUtil exists
     * only once onCreateView has run.
     */
    public void startTimer() {
        timerUtil.start();
    }

    public void stopCount() {
        timerUtil.cancel();
    }

    /**
     * Index 0 holds the phone and index 1 the new password. LoginActivity reads them after a
     * successful reset to log in with the new credentials.
     */
    public String[] getPhoneAndPassword() {
        return new String[]{etPhone.getText().toString(), etPassword.getText().toString()};
    }

    /**
     * Cancels the countdown with the view, so the timer does not keep running against a button
     * that is no longer shown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopCount();
    }
}
