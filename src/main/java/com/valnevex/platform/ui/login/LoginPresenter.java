/*
 * Drives the login, registration, password reset, verification code and location requests for a
 * LoginContract.View, turning form values into option maps for DataRepository and handing each
 * reply back to the view. Every call subscribes on the io scheduler, delivers on the Android main
 * thread, and adds its Disposable to one shared CompositeDisposable so unsubscribe() can cancel
 * whatever is still running. The presenter ties itself to the view in the constructor. A
 * successful login or a registration reply also writes the phone and user id into the USER_INFO
 * preferences, which SignInFragment reads back to prefill the phone field.
 */
package com.valnevex.platform.ui.login;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.GetLocationInfoJson;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.VersionUtil;
import com.valnevex.platform.utils.rsa.Base64Utils;
import com.valnevex.platform.utils.rsa.RSAUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录、注册、忘记密码、获取验证码
 */

public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View mView;
    private DataRepository mDataRepository;
    private CompositeDisposable compositeDisposable;

    /**
     * Registers itself with the view through setPresenter, so the view holds this presenter from
     * the moment it is built.
     */
    @Inject
    public LoginPresenter(DataRepository mDataRepository, LoginContract.View mView) {
        this.mDataRepository = mDataRepository;
        this.mView = mView;
        this.mView.setPresenter(this);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear() disposes every tracked request but leaves the container usable, so requests made
        // after unsubscribe() are still tracked and can be cancelled later.
        compositeDisposable.clear();
    }


    @Override
    public void getLocationInfo() {
        // The loading dialog opened here is closed in onNext just before the result goes to the
        // view.
        mView.showLoadingDialog("");
        mDataRepository.getLocationInfo().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetLocationInfoJson>(mView) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Tracking the Disposable lets unsubscribe() drop this request so its callbacks
                // stop; every request below does the same.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(GetLocationInfoJson value) {
                super.onNext(value);
                mView.dismissLoadingDialog();
                mView.onGetLocationInfo(value);
            }
        });
    }

    /**
     * 登录
     *
     * @param credentialsType 密码类型的登录传1，其他值为动态码登录
     */
    @Override
    public void login(final String phone, String credentials, final int credentialsType) {
        mDataRepository.refreshLogin();
        Map<String, String> options = new HashMap<>();
        options.put("phone", phone);
        // The credential is sent under exactly one key, so the request carries either a password
        // or a code, never both.
        if (credentialsType == 1) {
            options.put("password", credentials);
        } else {
            options.put("code", credentials);
        }
        options.put("deviceType", VersionUtil.getTypeOrPlatform());
        Log.d("TAG", "登录信息: --->" + phone);
        mDataRepository.login(options, credentialsType).observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).subscribe(new BaseObserver<LoginJson>(mView) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
                // The loading text comes from a string resource, which needs an Activity; when the
                // view is not a BaseActivity no dialog is shown at all.
                if (mView instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) mView;
                    mView.showLoadingDialog(activity.getString(R.string.login_ing));
                }
            }

            @Override
            public void onNext(LoginJson value) {
                Log.e("sadasjndajk:",String.valueOf(value.userId));
                // The raw reply reaches the view before the status check, for failures as well as
                // successes.
                mView.onLoginStatus(value);
                mView.dismissLoadingDialog();
                // Comparing from the literal is case-sensitive and treats a null status as
                // failure, so anything but exactly "Success" goes to onError with the message from
                // the reply.
                if (!"Success".equals(value.status)) {
                    mView.onError(value.message, 3);
                } else {
                    mView.loginSuccess();
                    Log.d("big_login----->前userid:", value.userId + "");

                    String lastLoginPhone = (String) SPHelper.get(MyApplication.application, "USER_INFO",
                            "USER_PHONE", "");
                    // 换了账号登录时清空之前保存的数据
                    if (!TextUtils.equals(phone, lastLoginPhone)) {
                        // A first login also lands here, since the stored phone defaults to "" and
                        // differs from any entered number.
                        SPHelper.clearAll(MyApplication.application);
                    }
                    // Written after any clearing so the new phone and user id survive; clearing
                    // afterwards would wipe them.
                    SPHelper.put(MyApplication.application, "USER_INFO", "USER_PHONE", phone);
                    SPHelper.put(MyApplication.application, "USER_INFO", "USERID", value.userId);
                    Log.d("big_login----->取userid:", (int) SPHelper.get(MyApplication.application, "USER_INFO",
                            "USERID", 0) + "");

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The dialog is closed here too, so a failed request does not leave it open; the
                // user is told to restart the app.
                mView.dismissLoadingDialog();
                Toast.makeText(MyApplication.application, "登录出错，请重新启动App", Toast.LENGTH_SHORT).show();
                Log.d("TAG", "Login onError: --->" + e.getMessage());
            }
        });


    }

    /**
     * 发送验证码
     */
    @Override
    public void sendCode(String phone, String smsType) {
        // The phone and SMS type are packed as JSON, RSA-encrypted with the bundled public key,
        // Base64-encoded and sent as the single data entry.
        Map<String, String> options = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sms_phone", phone);
            jsonObject.put("sms_type", smsType);
            PublicKey publicKey = RSAUtils.loadPublicKey(RSAUtils.PUBLIC_KEY);
            byte[] inByte = RSAUtils.encryptData(jsonObject.toString().getBytes(), publicKey);

            // URL 安全的 Base64：'+' 换成 '-'，'/' 换成 '_'
            String data = Base64Utils.encode(inByte).replaceAll("\\+", "-");
            // Example: an encoding "ab+c/d==" becomes "ab-c_d==" after both replacements; the '='
            // padding is kept.
            options.put("data", data.replaceAll("/", "_"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDataRepository.sendCode(options).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<StatusJson>(mView) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(StatusJson value) {
                super.onNext(value);
                mView.onSentCode(value);
            }
        });

    }

    @Override
    public void register(final String phone, String code, String pwd, String address, String region) {
        address.split("-");
        // 地区格式为 省-市-区
        String[] regions = region.split("-");
        Map<String, String> options = new HashMap<>();
        options.put("phone", phone);
        options.put("code", code);
        options.put("password", pwd);
        // region must hold at least three '-'-separated parts; for "A-B-C" province is A, city B
        // and country C, and any further parts are ignored.
        options.put("province", regions[0]);
        options.put("city", regions[1]);
        options.put("country", regions[2]);
        options.put("address", address);
        mDataRepository.register(options).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<LoginJson>(mView) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(LoginJson value) {
                super.onNext(value);
                // Stores the phone and returned user id under the same USER_INFO keys login uses,
                // before handing the reply to the view.
                SPHelper.put(MyApplication.application, "USER_INFO", "USER_PHONE", phone);
                SPHelper.put(MyApplication.application, "USER_INFO", "USERID", value.userId);
                mView.onRegisterStatus(value);
            }
        });
    }

    @Override
    public void resetPassword(String phone, String code, String pwd) {
        // Reset sends phone, code and new password; the StatusJson reply is passed to the view's
        // onsetPassword.
        Map<String, String> options = new HashMap<>();
        options.put("phone", phone);
        options.put("code", code);
        options.put("password", pwd);
        mDataRepository.resetPassword(options).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<StatusJson>(mView) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(StatusJson value) {
                super.onNext(value);
                mView.onsetPassword(value);
            }
        });
    }
}
