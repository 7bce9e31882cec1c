/*
 * Settings screen fragment that ties switches, language icons and row clicks to app-wide managers
 * and shared preferences, and hands account actions to a presenter. onCreateView binds the views,
 * restores each switch and the selected language from stored state, then attaches listeners.
 * setPresenter must run before any language, code, password or phone action, since those call
 * mPresenter directly. Password and phone changes go through ChangePhoneAndPasswordDialog: its
 * callbacks validate input locally, start a verification-code countdown or call the presenter,
 * whose results come back through onSendCode, onPasswordReset and onBindAccount as toasts. The
 * countdown timer, task and handler are shared fields, cancelled on dialog cancel and in
 * onDestroyView.
 */
package com.valnevex.platform.ui.personal.personal_setting;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.AppConfigSp;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.ui.book_choose.book_info.ClearCacheDialog;
import com.valnevex.platform.ui.login.BigPolicyDialog;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.personal.personal_skin.PersonalSkinFragment;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.StringUtil;
import com.valnevex.platform.utils.VersionUtil;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as both the contract view for the presenter and the click listener for the language icons
 * and the password, phone, privacy and skin rows, which onClick tells apart by view id.
 */
public class SettingFragment extends BaseFragment2 implements SettingContract.View, View.OnClickListener{

    /**
     * Each bound field below is assigned when onCreateView calls ButterKnife.bind and is null
     * before then.
     */
    @BindView(R.id.pll_clear_cache)
    PercentLinearLayout pllClearCache;
    @BindView(R.id.pll_guide)
    PercentLinearLayout pllGuide;
    @BindView(R.id.pll_privacy_policy)
    PercentLinearLayout pllPrivacyPolicy;
    @BindView(R.id.pll_skin)
    PercentLinearLayout pllSkin;
    @BindView(R.id.pll_service_phone)
    PercentLinearLayout pllServicePhone;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_language_chinese)
    ImageView ivLanguageChinese;
    @BindView(R.id.iv_language_english)
    ImageView ivLanguageEnglish;
    @BindView(R.id.switch_music)
    Switch switchMusic;
    @BindView(R.id.switch_sound)
    Switch switchSound;
    @BindView(R.id.switch_bg_color)
    Switch switchBgColor;
    @BindView(R.id.pll_alter_password)
    PercentLinearLayout pllAlterPassword;
    @BindView(R.id.pll_alter_phone)
    PercentLinearLayout pllAlterPhone;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;

    /**
     * Countdown state shared by every SendCodeClickListener; only the latest timer, task and
     * handler are held here, and onBtnCancel and onDestroyView cancel through these fields.
     */
    private Timer mTimer;
    /**
     * Created inside the task's run on the timer thread, so it can still be null when a cancel
     * path reads it; the null checks cover that.
     */
    private Handler mHandler;
    private TimerTask mTimerTask;

    // Presenter
    private SettingContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding must come before any listener setup below, because every bound field used after
        // it is null until then.
        ButterKnife.bind(this, view);

        // super.onClick keeps the base listener's own click behaviour before the activity's back
        // handling runs.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                getActivity().onBackPressed();
            }
        });

        pllClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ClearCacheDialog with these two root directories, shown as a child of this
                // fragment under the tag ClearCache.
                String zyRoot = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/";
                String downRoot = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/";
                ClearCacheDialog fragment = ClearCacheDialog.newInstance(zyRoot, downRoot);
                fragment.show(getChildFragmentManager(), "ClearCache");
            }
        });

        pllGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the settings screen first, then clears the guide record held by
                // AppConfigSp.
                getActivity().onBackPressed();
                AppConfigSp.getInstance().clearGuide();
            }
        });

        // The state is set before the listener is attached, so restoring it does not write back
        // through the listener; the switch shows the inverse of the off flag, so checked means
        // music on.
        switchMusic.setChecked(!MediaPlayerManager.isMainMusicOff());
        switchMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                MediaPlayerManager.setIsMainMusicOff(!b);
            }
        });

        // Same order as music: restore the sound state from SoundPoolManager first, then attach
        // the listener that mirrors each toggle into it.
        if (SoundPoolManager.getInstance().isSoundOn())
            switchSound.setChecked(true);
        else
            switchSound.setChecked(false);

        switchSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    SoundPoolManager.getInstance().setIsSoundOn(true);
                } else
                    SoundPoolManager.getInstance().setIsSoundOn(false);
            }
        });

        // The background-colour flag also lives in SoundPoolManager and follows the same
        // restore-then-listen order.
        if (SoundPoolManager.getInstance().isColorOn())
            switchBgColor.setChecked(true);
        else
            switchBgColor.setChecked(false);

        switchBgColor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    SoundPoolManager.getInstance().setIsColorOn(true);
                } else
                    SoundPoolManager.getInstance().setIsColorOn(false);
            }
        });

        // These six views share this fragment's onClick, which switches on the view id.
        ivLanguageChinese.setOnClickListener(this);
        ivLanguageEnglish.setOnClickListener(this);
        pllAlterPassword.setOnClickListener(this);
        pllAlterPhone.setOnClickListener(this);
        pllPrivacyPolicy.setOnClickListener(this);
        pllSkin.setOnClickListener(this);

        // The service number shown depends on the value returned by VersionUtil.getTypeOrPlatform.
        if (VersionUtil.getTypeOrPlatform().equals("437")){
            tvServicePhone.setText("010-55501234");
        } else {
            tvServicePhone.setText("4005550100");
        }
        
        // Language is read from CONFIG_INFO/LANGUAGE with default zh; only en selects the English
        // icon, and any other stored value, including null, selects Chinese.
        String locale = (String) SPHelper.get(getActivity(), "CONFIG_INFO", "LANGUAGE", "zh");
        if (locale != null && locale.equals("en")) {
            ivLanguageEnglish.setSelected(true);
        } else {
           ivLanguageChinese.setSelected(true);
        }

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any countdown still running, so the timer thread and the main-thread handler stop
        // updating a button whose view is gone.
        if (mTimerTask != null) mTimerTask.cancel();
        if (mTimer != null) mTimer.cancel();
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns true only when both the code and the password pass the StringUtil checks; otherwise
     * it shows one toast and returns false, choosing the message in order: both bad, then
     * password, then code. Example: a valid code with a short password skips the first check and
     * stops at the password check.
     */
    private boolean checkPasswordLegal(String verify, String password){

        boolean isLegal = true;
        // 验证码和新密码
        if (!StringUtil.isVerificationCode(verify)
            && !StringUtil.isPassword(password)) {
            // "验证码和密码有误"
            String message = getString(R.string.verification_password_illegal);
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            return false;
        }

        // 密码
        if (!StringUtil.isPassword(password)) {
            // "密码长度小于6位"
            String message = getString(R.string.input_at_least_6_password);
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            return false;
        }

        // 验证码
        if (!StringUtil.isVerificationCode(verify)) {
            // 验证码有误
            String message = getString(R.string.verification_illegal);
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Reaching here means every check passed, so isLegal is still true.
        return isLegal;

    }

    /**
     * Same order as checkPasswordLegal, with the phone number in place of the password; when both
     * fail it shows the verification-and-password message.
     */
    private boolean checkPhoneLegal(String verify, String phone){

        boolean isLegal = true;
        // 验证码和手机号
        if (!StringUtil.isVerificationCode(verify)
            && !StringUtil.isMobileNo(phone)) {
            String message = getString(R.string.verification_password_illegal);
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            return false;
        }

        // 手机号
        if (!StringUtil.isMobileNo(phone)) {
            // "手机号输入有误"
            String message = getString(R.string.phone_number_not_exist);;
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            return false;
        }

        // 验证码
        if (!StringUtil.isVerificationCode(verify)) {
            // 验证码有误
            String message = getString(R.string.verification_illegal);
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            return false;
        }

        return isLegal;

    }

    @Override
    public void onClick(View view) {
        // Each language case updates both icons' selection before changeLanguage stores the choice
        // and notifies the presenter.
        switch (view.getId()) {
            case R.id.iv_language_chinese :
                ivLanguageEnglish.setSelected(false);
                ivLanguageChinese.setSelected(true);
                changeLanguage("zh");
                break;
            case R.id.iv_language_english :
                ivLanguageChinese.setSelected(false);
                ivLanguageEnglish.setSelected(true);
                changeLanguage("en");
                break;
            case R.id.pll_alter_password :
                // Opens the dialog in Change_Password mode; with cancelable off, back and outside
                // touches do not close it, so it closes through onBtnCancel or onBtnDetermine.
                final ChangePhoneAndPasswordDialog changePhoneAndPasswordDialog = ChangePhoneAndPasswordDialog.newInstance("Change_Password");
                changePhoneAndPasswordDialog.setCancelable(false);
                changePhoneAndPasswordDialog.show(getActivity().getSupportFragmentManager(), "PersonalInfoSexDialog");
                changePhoneAndPasswordDialog.setOnBtnClickListener(new ChangePhoneAndPasswordDialog.onBtnClickListener() {
                    @Override
                    public void onBtnCancel() {
                        // Stops the shared countdown before dismissing, so it cannot keep updating
                        // the dialog's button afterwards.
                        if (mTimerTask != null) mTimerTask.cancel();
                        if (mTimer != null) mTimer.cancel();
                        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
                        changePhoneAndPasswordDialog.dismiss();
                    }

                    @Override
                    public void onBtnGetVerificationCode(Button timerView, String phone) {
                        // Runs the send-code listener once directly: it requests a code of type pw
                        // for the phone stored under USER_INFO/USER_PHONE and starts a 60-second
                        // countdown on the given button.
                        new SendCodeClickListener("pw", timerView, 60).onClick(timerView);
                    }

                    @Override
                    public void onBtnDetermine(String verify, String password, String phone) {
                        // The reset uses the stored account phone, with an empty default, rather
                        // than a value from the dialog.
                        String rawPhone = (String) SPHelper.get(MyApplication.application, "USER_INFO", "USER_PHONE", "");
                        if (checkPasswordLegal(verify, password)) {
                            resetPassword(rawPhone, verify, password);
                        }
                        // The dialog is dismissed whether or not validation passed; a failed check
                        // leaves only its toast.
                        changePhoneAndPasswordDialog.dismiss();
                    }
                });
                break;
            case R.id.pll_alter_phone :
                // Same dialog in Bind_Phone mode; here the phone typed in the dialog is validated
                // and passed to bindAccount.
                final ChangePhoneAndPasswordDialog bindPhoneDialog = ChangePhoneAndPasswordDialog.newInstance("Bind_Phone");
                bindPhoneDialog.setCancelable(false);
                bindPhoneDialog.show(getActivity().getSupportFragmentManager(), "PersonalInfoSexDialog");
                bindPhoneDialog.setOnBtnClickListener(new ChangePhoneAndPasswordDialog.onBtnClickListener() {
                    @Override
                    public void onBtnCancel() {
                        if (mTimerTask != null) mTimerTask.cancel();
                        if (mTimer != null) mTimer.cancel();
                        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
                        bindPhoneDialog.dismiss();
                    }

                    @Override
                    public void onBtnGetVerificationCode(Button timerView, String phone) {
                        // Requests the code with the same pw type and stored phone as the password
                        // flow.
                        new SendCodeClickListener("pw", timerView, 60).onClick(timerView);
                    }

                    @Override
                    public void onBtnDetermine(String verify, String password, String phone) {

                        if (checkPhoneLegal(verify, phone)){
                            bindAccount(phone, verify);
                        }

                        bindPhoneDialog.dismiss();
                    }
                });
                break;
            case R.id.pll_privacy_policy :
                // Privacy policy opens BigPolicyDialog on this fragment's own fragment manager.
                BigPolicyDialog privacyDialog = new BigPolicyDialog();
                privacyDialog.show(getFragmentManager(), "BigPolicy");
                break;
            case R.id.pll_skin :
                // The skin picker opens only when applyPermission returns true for
                // external-storage write access; the case then falls into the empty default.
                if (MainActivity.applyPermission(getActivity(),
                        MainActivity.PUI_TITLE_STORAGE,
                        MainActivity.PUI_CONTENT_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PersonalSkinFragment personalSkinFragment = PersonalSkinFragment.newInstance();
                    personalSkinFragment.setCancelable(true);
                    personalSkinFragment.show(getActivity().getSupportFragmentManager(), "PersonalSkinFragment");
                }
            default :break;
        }
    }

    /**
     * Saves the choice under CONFIG_INFO/LANGUAGE, the same key onCreateView reads, before handing
     * it to the presenter.
     */
    private void changeLanguage(String locale) {
        SPHelper.put(getActivity(), "CONFIG_INFO", "LANGUAGE", locale);
        mPresenter.notifyLanguageChanged(locale);
    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        // Must be called before any of the actions below, since they use mPresenter without a null
        // check.
        mPresenter = presenter;
    }

    public void sendCode(String phone, String codeType){
        // Called from SendCodeClickListener; the result comes back through onSendCode.
        mPresenter.sendCode(phone, codeType);
    }

    @Override
    public void onSendCode(StatusJson statusJson) {
        // Any status other than Success shows the generic unknown-error toast.
        if (statusJson.status.equals("Success")) {
            // 验证码已发出
            String tips = getString(R.string.verification_code_send);
            Toast.makeText(getContext(), tips, Toast.LENGTH_SHORT).show();
        } else
        {
            String tips = getString(R.string.unknown_error);
            Toast.makeText(getContext(), tips, Toast.LENGTH_SHORT).show();
        }

        // 获取验证码计数
        String codeDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(new Date().getTime()));
        int getCodeNum = (int) SPHelper.get(getContext(), "CODE_INFO", "pw_code_count" + codeDate, 0);
        SPHelper.put(getContext(), "CODE_INFO", "pw_code_count" + codeDate, getCodeNum + 1);

    }

    /*
    * 修改密码
    * 结果中的 message 和 status 一起判断哪种失败方式
    * Code_Mismatch 验证码不匹配
    * Code_Timeout 验证码超时
    *
    * */
    public void resetPassword(String phone, String code, String password){
        // The result comes back through onPasswordReset.
        mPresenter.resetPassword(phone, code, password);
    }

    @Override
    public void onPasswordReset(StatusJson statusJson) {

        // 根据结果弹框提示
        String tips = "";
        // tips starts empty; a failure whose message is neither Code_Mismatch nor Code_Timeout
        // leaves it empty, and that toast is still shown.
        if (statusJson.status.equals("Success")) {
            // "修改成功"
            tips = getString(R.string.password_modification);
        } else {
            switch (statusJson.message){
                case "Code_Mismatch" :
                    // "验证码不匹配"
                    tips = getString(R.string.code_mismatch);
                    break;
                case "Code_Timeout" :
                    // "验证码超时"
                    tips = getString(R.string.code_timeout);
                    break;
                    default: break;
            }
        }

        Toast.makeText(getContext(), tips , Toast.LENGTH_SHORT).show();

    }

    public void bindAccount(String phone, String code){
        mPresenter.bindAccount(phone, code);
    }

    @Override
    public void onBindAccount(StatusJson statusJson) {

        // 根据结果弹框提示
        String tips = "";
        // Same pattern as onPasswordReset, with Phone_Used added; any other failure message leaves
        // tips empty.
        if (statusJson.status.equals("Success"))
        {
            // "手机号修改成功"
            tips = getString(R.string.phone_num_modification);
        }
        else // failed
        {
            switch (statusJson.message) {
                case "Code_Mismatch" :
                    // "验证码不匹配"
                    tips = getString(R.string.code_mismatch);
                    break;
                case "Code_Timeout" :
                    // "验证码超时"
                    tips = getString(R.string.code_timeout);
                    break;
                case "Phone_Used" :
                    // "手机号已经被绑定"
                    tips = getString(R.string.phone_used);
                    break;
                    default: break;
            }

        }

        Toast.makeText(getContext(), tips, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLanguageChanged() {
        // Finishing the host activity closes this screen once the language change is reported.
        getActivity().finish();
    }


    /**
     * Sends a verification code for the stored user phone and runs a countdown on timerView.
     * sandClock is decremented inside run, so each instance counts down only once.
     */
    class SendCodeClickListener implements View.OnClickListener
    {
        // 验证码类型
        private String codeType;

        private Button timerView;
        // 读秒
        private int sandClock;

        /**
         * sandClock is the countdown length in seconds; both dialog callbacks pass 60.
         */
        public SendCodeClickListener(String codeType, Button timerView, int sandClock) {
            this.codeType = codeType;
            this.timerView = timerView;
            this.sandClock = sandClock;
        }

        @Override
        public void onClick(View view) {
            // 根据手机号发送验证码

            String phone = (String) SPHelper.get(MyApplication.application, "USER_INFO", "USER_PHONE", "");
            // The code request is sent first, and the countdown starts whatever the request's
            // result.
            SettingFragment.this.sendCode(phone, codeType);

            // Each click replaces the shared timer and task. Only the latest pair can be cancelled
            // from onDestroyView or the dialogs, so a count still running ends here first.
            if (mTimerTask != null) mTimerTask.cancel();
            if (mTimer != null) mTimer.cancel();
            // A fresh Timer is needed each time, because a cancelled java.util.Timer cannot
            // schedule again.
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                // cancel does not stop a run already under way, so the countdown checks this.
                private volatile boolean cancelled;

                @Override
                public boolean cancel() {
                    cancelled = true;
                    return super.cancel();
                }

                @Override
                public void run() {

                    // Bound to the main looper, so the button updates run on the UI thread even
                    // though the handler is created on the timer thread; it is stored in mHandler
                    // so the cancel paths can clear pending messages.
                    mHandler = new Handler(Looper.getMainLooper()){
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // what 0 shows the remaining seconds and disables the button. what 1
                            // restores the "get code" label and enables the button again.
                            switch (msg.what) {
                                case 0 :
                                    timerView.setText(msg.arg1 + "s");
                                    timerView.setEnabled(false);
                                    break;
                                case 1 :
                                    timerView.setText(getString(R.string.acquire_code));
                                    timerView.setEnabled(true);
                                    break;
                            }
                        }
                    };

                    // With sandClock 60, this posts 60s, 59s, … 1s, one per second on the timer
                    // thread, then message 1 after about 60 seconds. An interrupt only cuts that
                    // one sleep short; a cancel ends the count after the current second, without
                    // message 1.
                    while (sandClock > 0 && !cancelled) {
                        // obtainMessage takes a pooled message; arg1 carries the seconds left for
                        // what 0.
                        Message msg = mHandler.obtainMessage();
                        msg.what = 0;
                        msg.arg1 = sandClock;
                        mHandler.sendMessage(msg);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        sandClock--;
                    }
                    if (!cancelled) mHandler.sendEmptyMessage(1);
                    // Cancelling the task sets cancelled, and cancelling the timer lets its
                    // background thread end.
                    this.cancel();
                    mTimer.cancel();

                }
            };
            // A delay of 0 starts the countdown at once on the timer's background thread.
            mTimer.schedule(mTimerTask, 0);
        }
    }

    /**
     * Applies the current skin's return image to ivBack, or goes back to the default selector when
     * no skin map is loaded.
     */
    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);
    }

    @Override
    protected void onResetSkin() {
        // Restores the bundled back-icon selector.
        ivBack.setImageResource(R.drawable.common_return_selector);
    }
}
