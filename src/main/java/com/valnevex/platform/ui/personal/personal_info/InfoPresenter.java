/*
 * Runs the personal-info screen's network work and hands each outcome to the View. Every request
 * except getLocationInfo first calls mDataRepository.login() and uses the returned userId and
 * ticket to build the real request inside flatMap; each chain does its work on the io scheduler
 * and delivers results on the Android main thread. Every subscription is added to one
 * CompositeDisposable, so unsubscribe cancels whatever is still pending. A successful logout also
 * wipes the default MMKV store and the stored notification data.
 */
package com.valnevex.platform.ui.personal.personal_info;

import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.GetLocationInfoJson;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.personal.PortraitUploadedJson;
import com.valnevex.platform.bean.personal.UserInfoJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.RedDotManager;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.rsa.Base64Utils;
import com.valnevex.platform.utils.rsa.RSAUtils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class InfoPresenter implements InfoContract.Presenter {
    private DataRepository mDataRepository;
    private InfoContract.View mView;
    /**
     * Shared by all requests; holds each live subscription until unsubscribe clears it.
     */
    private CompositeDisposable compositeDisposable;

    @Inject
    public InfoPresenter(DataRepository dataRepository, InfoContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;

        compositeDisposable = new CompositeDisposable();

        // Hands this presenter to the View; from then on the View can call the request methods.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes every pending request but, unlike dispose, leaves the container usable,
        // so requests started after this are still tracked.
        compositeDisposable.clear();
    }

    @Override
    public void getLocationInfo() {
        // Empty text; the dialog is dismissed in onNext once the location data arrives.
        mView.showLoadingDialog("");
        // Runs without calling login first, unlike the other requests, so no userId or ticket is
        // sent.
        mDataRepository.getLocationInfo().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<GetLocationInfoJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracked so unsubscribe can cancel the request while it is still in
                        // flight.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetLocationInfoJson json) {
                        super.onNext(json);
                        mView.dismissLoadingDialog();

                        mView.onGetLocationInfo(json);
                    }
                });
    }

    @Override
    public void getUserInfo() {
        // login() supplies userId and ticket; flatMap chains the user-info request onto it, so
        // that request starts only after login emits.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<UserInfoJson>>() {
            @Override
            public ObservableSource<UserInfoJson> apply(LoginJson json) throws Exception {
                // A fresh map, so keys of another request are not sent with this one.
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(json.userId));
                options.put("ticket", json.ticket);

                return mDataRepository.getUserInfoJson(options);
            }
        }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<UserInfoJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UserInfoJson json) {
                        super.onNext(json);

                        mView.onsetUserInfo(json);
                    }
                });
    }

    @Override
    public void updateUserInfo(String nameZh, String nameEn, long birthday, int gender, String email, String nation,
                               String province, String city, String country, String address, String fatherName,
                               String fatherPhone, String motherName, String motherPhone, String changeType) {
        Log.d("TAG", "updateUserInfo: --->" + nameZh + ", " + nameEn + " , " + birthday + " , " + gender + " , "
                + province + " , " + city + " , " + country);
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson json) throws Exception {
                // A fresh map, so keys of another request are not sent with this one.
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(json.userId));
                options.put("ticket", json.ticket);
                // Every argument goes into the map whatever changeType is; a null String argument
                // is stored as a null value, which HashMap allows.
                options.put("nameZh", nameZh);
                options.put("nameEn", nameEn);
                // Numbers travel as decimal text, e.g. gender 2 becomes "2".
                options.put("birthday", String.valueOf(birthday));
                options.put("gender", String.valueOf(gender));
                options.put("email", email);
                options.put("nation", nation);
                options.put("province", province);
                options.put("city", city);
                options.put("country", country);
                options.put("address", address);
                options.put("fatherName", fatherName);
                options.put("fatherPhone", fatherPhone);
                options.put("motherName", motherName);
                options.put("motherPhone", motherPhone);

                return mDataRepository.updateUserInfo(options);
            }
        }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        // Picks which argument to report back. changeType must not be null or
                        // equals throws; for a type other than the four below value stays null.
                        // Example: changeType "GENDER" with gender 1 gives value "1".
                        String value = null;
                        if (changeType.equals("CHINESE_NAME")) {
                            value = nameZh;
                        }
                        if (changeType.equals("ENGLISH_NAME")) {
                            value = nameEn;
                        }
                        if (changeType.equals("GENDER")) {
                            value = String.valueOf(gender);
                        }
                        if (changeType.equals("BIRTHDAY")) {
                            value = String.valueOf(birthday);
                        }

                        // Called for every reply whatever statusJson holds; the View has to read
                        // the status itself.
                        mView.onUpdatedUserInfo(statusJson, value, changeType);
                    }
                });
    }

    @Override
    public void updatePortrait(File cropPhoto) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<PortraitUploadedJson>>() {
            @Override
            public ObservableSource<PortraitUploadedJson> apply(LoginJson json) throws Exception {
                MultipartBody multipartBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("userId", String.valueOf(json.userId))
                        .addFormDataPart("ticket", json.ticket)
                        .addFormDataPart("userIcon", cropPhoto.getPath(),
                                RequestBody.create(MediaType.parse("image/*"), cropPhoto))
                        .build();

                return mDataRepository.updatePortrait(multipartBody);
            }
        }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<PortraitUploadedJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PortraitUploadedJson json) {
                        super.onNext(json);

                        mView.onUpdatePortrait(json);
                    }
                });
    }

    @Override
    public void logout() {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson json) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", "" + json.userId);
                options.put("ticket", json.ticket);

                return mDataRepository.logout(options);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);

                        // The progress text is a string resource and needs a Context, so only an
                        // InfoFragment View gets the dialog; any other View implementation gets
                        // none.
                        if (mView instanceof InfoFragment) {
                            InfoFragment infoFragment = (InfoFragment) mView;
                            mView.showLoadingDialog(infoFragment.getString(R.string.logout_ing));
                        }
                    }

                    @Override
                    public void onNext(StatusJson json) {
                        super.onNext(json);
                        String status = json.status;
                        // The constant comes first, so a null status just skips the cleanup
                        // instead of throwing; the match is case-sensitive.
                        if ("Success".equals(status)) {
                            // The View is told before local data is wiped below.
                            mView.onLogoutSuccess(json);

                            // Read only for the log line; -1 is the default when nothing is stored
                            // under LOGIN_INFO/USER_ID.
                            int userId = (Integer) SPHelper.get(MyApplication.application, "LOGIN_INFO",
                                    "USER_ID", -1);
                            Log.d("TAG", "退出登录后看看SP保存的userId: --->" + userId);

                            // Removes every key in the default MMKV instance, not only login data,
                            // then clears the stored notification data through RedDotManager.
                            MMKV.defaultMMKV().clearAll();
                            RedDotManager.clearNotificationToSP();
                        }
                    }
                });
    }

    @Override
    public void sendCode(String phone, String type) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson json) throws Exception {
                // The request fields are packed as JSON, RSA-encrypted with the public key from
                // RSAUtils and Base64-encoded; only the single data field reaches the server.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sms_userId", String.valueOf(json.userId));
                jsonObject.put("sms_type", type);
                jsonObject.put("sms_phone", phone);

                PublicKey publicKey = RSAUtils.loadPublicKey(RSAUtils.PUBLIC_KEY);
                // getBytes() uses the platform default charset, which is UTF-8 on Android.
                byte[] encryptByte = RSAUtils.encryptData(jsonObject.toString().getBytes(), publicKey);
                String afterencrypt = Base64Utils.encode(encryptByte);
                // URL-safe Base64: '+' -> '-', '/' -> '_'
                String data = afterencrypt.replaceAll("\\+", "-");
                Map<String, String> options = new HashMap<>();
                // The '/' replacement happens here; any '=' padding is left as it is.
                options.put("data", data.replaceAll("/", "_"));

                return mDataRepository.sendCode(options);
            }
        }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson json) {
                        super.onNext(json);
                        mView.onSendCode(json);
                    }
                });
    }

    @Override
    public void resetPassword(String phone, String code, String password) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson json) throws Exception {
                // A fresh map, so keys of another request are not sent with this one.
                Map<String, String> options = new HashMap<>();
                options.put("userId", "" + json.userId);
                options.put("ticket", json.ticket);
                options.put("code", code);
                options.put("password", password);

                return mDataRepository.logoff(options);
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson json) {
                        super.onNext(json);
                        mView.onPasswordReset(json);
                    }
                });
    }
}
