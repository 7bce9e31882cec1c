/*
 * Hosts the sign-in, sign-up and forgot-password fragments in one container and switches between
 * them by hiding and showing. It gets its presenter through DaggerLoginComponent and acts as that
 * presenter's view. Fragments call the public methods such as login, sendCode, register and
 * resetPassword, which forward to the presenter. Server results come back through the
 * LoginContract.View callbacks and are turned into toasts, timers or navigation. It also shows a
 * loading dialog, hides the keyboard on taps outside a focused EditText, and applies the current
 * skin background on each resume.
 */
package com.valnevex.platform.ui.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.Constant;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.bean.GetLocationInfoJson;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.skin.SkinManager;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements LoginContract.View {

    /**
     * These fields are refreshed from the fragment manager by tag in each show method. A
     * fragment's field stays null until its screen has been shown once, and onSentCode,
     * onGetLocationInfo and onsetPassword dereference them.
     */
    SignInFragment signInFragment;
    SignUpFragment signUpFragment;
    ForgotPasswordFragment forgotPasswordFragment;
    ProgressDialog progressDialog;

    @BindView(R.id.rl_root)    RelativeLayout rlRoot;

    @Inject
    LoginPresenter mPresenter;

    /**
     * The fragment currently visible in frag_container. Each show method hides it before showing
     * the next one.
     */
    private Fragment mCurrFragment;
    private FragmentManager mFragmentManager;
    /**
     * Holds the type of the last code request, "reg" or "pw". onSentCode reads it to choose whose
     * timer to start. The initial empty value matches no case.
     */
    private String mCodeType = "";

    /**
     * The kickedByOtherClient argument is not used; the intent only names this activity.
     */
    public static Intent getStartIntent(Context context, boolean kickedByOtherClient) {
        Intent intent = new Intent(context, LoginActivity.class);
        return intent;
    }

    /**
     * Makes the dialog non-dismissable by back press or outside touch, so it can be closed only
     * through dismissLoadingDialog.
     */
    public void initProgress(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initProgress();
        // The presenter must be injected here, before any fragment can call login or sendCode. The
        // module receives this activity as the presenter's view.
        DaggerLoginComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .loginModule(new LoginModule(this)).build().inject(this);
        mFragmentManager = getSupportFragmentManager();
        // On this first call mCurrFragment is still null, so nothing is hidden. The method sets
        // mCurrFragment itself, which makes the next line a repeat of that assignment.
        showSignInFragment();
        mCurrFragment = signInFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCurSkinBg();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }

    //创建SignUp Fragment实例
    public void showSignUpFragment() {
        // Looking up by tag reuses an existing fragment, so repeated calls add it only once.
        // ft.hide requires mCurrFragment to be non-null, which onCreate ensures by showing sign-in
        // first.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        signUpFragment = (SignUpFragment) getSupportFragmentManager().findFragmentByTag(
                "SignUp");
        if (signUpFragment == null) {
            signUpFragment = SignUpFragment.newInstance();
            ft.add(R.id.frag_container, signUpFragment, "SignUp");
        }
        ft.hide(mCurrFragment).show(signUpFragment).commit();

        mCurrFragment = signUpFragment;
    }

    //创建SignIn Fragment实例
    public void showSignInFragment() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        signInFragment = (SignInFragment) getSupportFragmentManager()
                .findFragmentByTag("SignIn");
        if (signInFragment == null) {
            signInFragment = SignInFragment.newInstance();
            ft.add(R.id.frag_container, signInFragment, "SignIn");
        }
        // This guard exists for the first call from onCreate, when no fragment has been shown yet.
        if (mCurrFragment != null) {
            ft.hide(mCurrFragment);
        }
        ft.show(signInFragment).commit();
        mCurrFragment = signInFragment;
    }

    //创建Forget Fragment实例
    public void showForgotFragment() {
        // Works like showSignUpFragment but uses the "Forgot" tag. It also relies on mCurrFragment
        // already being set.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        forgotPasswordFragment = (ForgotPasswordFragment) mFragmentManager
                .findFragmentByTag("Forgot");
        if (forgotPasswordFragment == null) {
            forgotPasswordFragment = ForgotPasswordFragment.newInstance();
            ft.add(R.id.frag_container, forgotPasswordFragment, "Forgot");
        }

        ft.hide(mCurrFragment).show(forgotPasswordFragment).commit();
        mCurrFragment = forgotPasswordFragment;
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing so it does not outlive the activity.
        dismissLoadingDialog();
    }

    /**
     * 登录
     */
    public void login(String phoneNumber, String password) {
        mPresenter.login(phoneNumber, password, 1);
    }

    /**
     * 发送验证码
     */
    public void sendCode(String phoneNumber, String type) {
        mPresenter.sendCode(phoneNumber, type);
        // Recorded so that the later onSentCode callback knows which screen asked. For example, a
        // "pw" request from ForgotPasswordFragment leads to forgotPasswordFragment.startTimer().
        mCodeType = type;
    }

    @Override
    public void onLoginStatus(LoginJson loginJson) {
        // Only two failure messages produce a toast. Any other failure message, and any success,
        // shows nothing here.
        if (!loginJson.status.equals("Success")) {
            switch (loginJson.message) {
                case "Password_Does_Not_Conform_Rules":
                    Toast.makeText(this, getString(R.string.password_rules), Toast.LENGTH_SHORT).show();
                    break;
                case "Password_Mismatch":
                    Toast.makeText(this, getString(R.string.password_mismatch), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSentCode(StatusJson status) {
        // On "Failed", the message is mapped to a prompt. An unrecognised message leaves prompt
        // empty, and an empty toast is still shown. Any status other than "Failed" counts as sent
        // and starts the timer of the fragment named by mCodeType.
        String prompt = "";
        if (status.status.equals("Failed")) {
            switch (status.message) {
                case "Phone_Used":
                    prompt = getString(R.string.phone_used);
                    break;
                case "Phone_NotRegister":
                    prompt = getString(R.string.phone_not_register);
                    break;
                case "Unknown_Error":
                    prompt = getString(R.string.unknown_error);
                    break;
                default:
                    break;
            }
        } else {
            prompt = getString(R.string.verification_code_send);
            switch (mCodeType) {
                case "reg":
                    signUpFragment.startTimer();
                    break;
                case "pw":
                    forgotPasswordFragment.startTimer();
                    break;
            }
        }
        Toast.makeText(this, prompt, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String content, int code) {

    }

    @Override
    public void onGetLocationInfo(GetLocationInfoJson location) {
        // Nothing happens when the response carries no location info. Otherwise the list is handed
        // to the sign-up fragment.
        if (location.getLocationInfo() == null) return;

        signUpFragment.popLocation(location);
    }

    @Override
    public void onRegisterStatus(LoginJson login) {
        String prompt = "";
        // Success shows a toast and moves to MainActivity. The four known failure messages map to
        // their own prompts, and any other message gives an empty toast.
        if (login.status.equals("Success")) {
            prompt = getString(R.string.register_success);
            skipMain();
        } else {
            //Phone_Registered,Code_Mismatch,Code_Timeout
            switch (login.message) {
                case "Phone_Registered":
                    prompt = getString(R.string.phone_used);
                    break;
                case "Code_Mismatch":
                    prompt = getString(R.string.code_mismatch);
                    break;
                case "Code_Timeout":
                    prompt = getString(R.string.code_timeout);
                    break;
                case "Password_Does_Not_Conform_Rules":
                    prompt = getString(R.string.password_rules);
                    break;
                default:
                    break;
            }
        }

        Toast.makeText(this, prompt, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onsetPassword(StatusJson status) {
        String prompt = "";
        // After a successful reset, the phone and new password are read back from the
        // forgot-password fields and used to log in. This requires those fields to still hold what
        // the user submitted.
        if (status.status.equals("Success")) {
            prompt = getString(R.string.password_modification);
            String[] phoneAndPW = forgotPasswordFragment.getPhoneAndPassword();
            login(phoneAndPW[0], phoneAndPW[1]);
        } else {
            switch (status.message) {
                case "Code_Mismatch":
                    prompt = getString(R.string.code_mismatch);
                    break;
                case "Code_Timeout":
                    prompt = getString(R.string.code_timeout);
                    break;
                default:
                    break;

            }
        }
        Toast.makeText(this, prompt, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void skipMain() {
        // The static flag is cleared before MainActivity starts.
        Constant.isNoticeDialogShow = false;
        startActivity(MainActivity.getStartIntent(LoginActivity.this));
    }

    @Override
    public void showLoadingDialog(String content) {
        // The guard covers calls made before initProgress has run.
        if(progressDialog!=null){
            progressDialog.setMessage(content);
            progressDialog.show();
        }
    }

    @Override
    public void loginSuccess() {
        skipMain();
    }

    @Override
    public void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing ()) {
            progressDialog.dismiss ();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so each tap is tested once. The event is always passed on
        // to super afterwards.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {    //判断用户点击的是否是输入框以外的区域
                hideKeyboard(v.getWindowToken());   //收起键盘
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The check builds the focused EditText's box from its window position and size and tests the
     * tap against it. For example, at (100,200) with size 300x50 the box is x 100..400 and y
     * 200..250. A tap at (150,220) keeps the keyboard open, and (50,220) hides it. The comparisons
     * are strict, so a tap exactly on an edge counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {  //判断得到的焦点控件是否包含EditText
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],          //得到输入框在屏幕中上下左右的位置
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (      event.getX() > left && event.getX() < right //判断焦点位置坐标是否在输入框之内
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {//反之则返回true
                return true;
            }
        }
        //当焦点不是EditText时，不用隐藏
        return false;
    }
    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so the call is skipped.
        if (token != null) {                                //关闭键盘
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * This method and the two below forward fragment requests to the presenter unchanged. Results
     * return through the View callbacks above.
     */
    public void getLocationInfo() {
        mPresenter.getLocationInfo();
    }

    public void register(String phone, String code, String password, String address, String region) {
        mPresenter.register(phone, code, password, address, region);
    }

    public void resetPassword(String phone, String code, String password) {
        mPresenter.resetPassword(phone, code, password);
    }

    /**
     * 设置皮肤背景
     */
    private void setCurSkinBg() {
        // Without a skin map, the default background is used. Otherwise loadTailToBg is given that
        // same default as a fallback. This runs from onResume, so a skin change applies when the
        // screen comes back.
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            rlRoot.setBackgroundResource(R.drawable.index_background);
            return;
        }
        SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(), rlRoot, R.drawable.index_background);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after super.finish() so that it replaces the default
        // transition for this close.
        overridePendingTransition(R.anim.bottom_silent,R.anim.bottom_out);
    }
}
