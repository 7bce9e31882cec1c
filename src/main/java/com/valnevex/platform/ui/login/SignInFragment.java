/*
 * Shows the phone-and-password sign-in form and hands valid input to the hosting LoginActivity,
 * which must be the host since several handlers cast getActivity() to it. onCreateView binds the
 * views, routes all clicks to one onClick switch, hides the keyboard on touches to the root
 * layout, and prefills the phone from the last saved login or, failing that, from the device's
 * line number. Before login, checkLoginLegal requires a valid mobile number, a non-empty password
 * and the privacy-policy toggle to be selected.
 */
package com.valnevex.platform.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.StringUtil;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * 登录界面
 */

public class SignInFragment extends Fragment implements View.OnClickListener {

    /**
     * Returns a fragment with an empty argument Bundle; no arguments are read back.
     */
    public static SignInFragment newInstance() {
        Bundle args = new Bundle();
        SignInFragment fragment = new SignInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;

    /**
     * The missing-permission lint warning is suppressed because READ_PHONE_STATE is checked
     * explicitly before getLine1Number is called.
     */
    @SuppressLint("MissingPermission")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sign_in, container, false);
        // Binding must come before the listeners below, since the annotated fields stay null until
        // then.
        ButterKnife.bind(this, rootView);
        tvSignUp.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        tvBigPolicy.setOnClickListener(this);
        llBigPolicy.setOnClickListener(this);

        prlRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager systemService = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                systemService.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning false leaves the touch unconsumed, so the layout still handles it
                // after the keyboard is hidden.
                return false;
            }
        });

        String lastLoginPhone = (String) SPHelper.get(MyApplication.application, "USER_INFO",
                "USER_PHONE", "");
        // A saved phone takes priority over the device number.
        if (TextUtils.isEmpty(lastLoginPhone)) {
            // 没有登录过时尝试读取本机号码
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
                String mobileNo = tm.getLine1Number();
                if (!TextUtils.isEmpty(mobileNo)) {
                    if (mobileNo.contains("+")) {
                        // Drops the first three characters; e.g. "+86 123 4567 8901" becomes " 123
                        // 4567 8901", which loses its spaces below to give "12345678901".
                        mobileNo = mobileNo.substring(3, mobileNo.length());
                    }
                    mobileNo = mobileNo.replace(" ", "");
                    // Only an 11-character result is used; any other length leaves the field
                    // empty.
                    if (mobileNo.length() == 11) {
                        etUserName.setText(mobileNo);
                    }
                }
            }
        }else {
            etUserName.setText(lastLoginPhone);
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forgot_password:
                showForgotFragment();
                break;
            case R.id.btn_sign_in:
                login(etUserName.getText().toString(), etPassword.getText().toString());
                break;
            case R.id.tv_sign_up:
                showSignUpFragment();
                break;
            case R.id.tv_user_agreement:
                showUserAgreement();
                break;
            case R.id.tv_big_policy:
                showBigPolicy();
                break;
            case R.id.ll_big_policy:
                // The image's selected state serves as the policy checkbox that checkLoginLegal
                // reads; each tap on the row flips it.
                if (ivBigPolicy.isSelected()) {
                    ivBigPolicy.setSelected(false);
                } else {
                    ivBigPolicy.setSelected(true);
                }
                break;
        }
    }

    private void showUserAgreement() {
        UserAgreementDialog userAgreementDialog = new UserAgreementDialog();
        userAgreementDialog.show(getFragmentManager(), "UserAgreement");
    }

    private void showBigPolicy() {
        BigPolicyDialog bigPolicyDialog = new BigPolicyDialog();
        bigPolicyDialog.show(getFragmentManager(), "BigPolicy");
    }

    private void showForgotFragment() {
        ((LoginActivity) getActivity()).showForgotFragment();
    }

    private void login(String phone, String password) {
        // Only input that passes every check reaches LoginActivity.login.
        if (checkLoginLegal(phone, password)) {
            ((LoginActivity) getActivity()).login(phone, password);
        }
    }


    private boolean checkLoginLegal(String userName, String password) {
        boolean isLegal = true;
        // The phone and password checks are chained, so at most one of their toasts shows, while
        // the policy check below runs regardless. Example: a bad number with the policy unselected
        // gives two toasts, a shake of the policy row and false.
        if (!StringUtil.isMobileNo(userName)) {
            isLegal = false;
            Toast.makeText(getContext(), getString(R.string.phone_number_is_wrong), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            isLegal = false;
            Toast.makeText(getContext(), getString(R.string.password_empty), Toast.LENGTH_SHORT).show();
        }
        if (!ivBigPolicy.isSelected()) {
            isLegal = false;
            Toast.makeText(getContext(), getString(R.string.privacy_policy_tips), Toast.LENGTH_SHORT).show();
            Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_checkbox_shake);
            llBigPolicy.startAnimation(shake);
        }
        return isLegal;
    }

    private void showSignUpFragment() {
        ((LoginActivity) getActivity()).showSignUpFragment();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * These fields are filled by the view binding in onCreateView and stay null before it.
     */
    @BindView(R.id.et_username)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_big_policy)
    ImageView ivBigPolicy;
    @BindView(R.id.ll_big_policy)
    LinearLayout llBigPolicy;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_big_policy)
    TextView tvBigPolicy;
    @BindView(R.id.tv_forgot_password)
    TextView tvForgotPassword;
    @BindView(R.id.btn_sign_in)
    Button btnSignIn;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;

}
