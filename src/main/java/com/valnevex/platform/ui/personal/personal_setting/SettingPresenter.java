/*
 * Drives the settings screen by first getting the logged-in account from DataRepository.login()
 * and then flat-mapping it into one request: send an SMS code, reset the password, or bind a
 * phone. Each chain runs on the io scheduler and hands the resulting StatusJson to the view on the
 * main thread. The three requests share one options map, which each request clears before filling
 * it. Every subscription goes into compositeDisposable so unsubscribe() can cancel pending work.
 * notifyLanguageChanged shows a loading dialog, waits one second, then tells the view to refresh
 * its language.
 */
package com.valnevex.platform.ui.personal.personal_setting;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.rsa.Base64Utils;
import com.valnevex.platform.utils.rsa.RSAUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONObject;

public class SettingPresenter implements SettingContract.Presenter{

    private DataRepository mDataRepository;
    private SettingContract.View mView;
    /**
     * Holds every subscription this presenter makes, both requests and language timers, so one
     * clear() cancels them all.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Request parameter map reused by sendCode, resetPassword and bindAccount; each apply() clears
     * it first so keys from an earlier request are not sent with the next one.
     */
    private Map<String, String> options;
    /**
     * Latest language timer subscription; it is also held in compositeDisposable, which is what
     * cancels it.
     */
    private Disposable mDisposable;


    @Inject
    public SettingPresenter(SettingContract.View mView, DataRepository mDataRepository){
         this.mView = mView;
         this.mDataRepository = mDataRepository;
         this.compositeDisposable = new CompositeDisposable();
         this.options = new HashMap<>();
         // Registering with the view here means the link exists as soon as injection creates the
         // presenter.
         mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() disposes pending requests and timers so no view callback fires afterwards, and
        // unlike dispose() it leaves the container usable for later calls.
        compositeDisposable.clear();
    }

    @Override
    public void sendCode(final String phone, final String type) {
        // The login result feeds the request; if login emits an error, no code is sent and the
        // error goes down the chain to the observer.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                // The payload is a JSON object of user id, SMS type and phone, encrypted with the
                // RSA public key loaded from RSAUtils and then Base64 encoded.
                JSONObject rsaObject = new JSONObject();
                rsaObject.put("sms_userId", String.valueOf(loginJson.userId));
                rsaObject.put("sms_type", type);
                rsaObject.put("sms_phone", phone);
                PublicKey publicKey = RSAUtils.loadPublicKey(RSAUtils.PUBLIC_KEY);
                byte[] encryptByte = RSAUtils.encryptData(rsaObject.toString().getBytes(), publicKey);
                // Together with the next replacement this maps '+' to '-' and '/' to '_', e.g.
                // "ab+c/d" becomes "ab-c_d"; any '=' padding is left unchanged.
                String afterencrypte = Base64Utils.encode(encryptByte).replaceAll("\\+", "-");
                options.clear();
                options.put("data", afterencrypte.replaceAll("/","_"));
                return mDataRepository.sendCode(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mView){

                    @Override
                    public void onSubscribe(Disposable d) {
                        // BaseObserver's own onSubscribe runs first, then the disposable is
                        // tracked so unsubscribe() can cancel this request.
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        // The view gets the status after BaseObserver.onNext has handled it.
                        mView.onSendCode(statusJson);
                    }
                });
    }

    @Override
    public void resetPassword(final String phone, final String code, final String password) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                // Only phone, code and new password go into this request; nothing from the login
                // result is added.
                options.clear();
                options.put("phone", phone);
                options.put("code", code);
                options.put("password", password);
                return mDataRepository.resetPassword(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mView){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        mView.onPasswordReset(statusJson);
                    }
                });
    }

    @Override
    public void bindAccount(final String newPhone, final String code) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                // The bind request carries the account's userId and ticket from the login result
                // along with the new phone and its code.
                options.clear();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("phone", newPhone);
                options.put("code", code);
                return mDataRepository.bindAccount(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mView){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        mView.onBindAccount(statusJson);
                    }
                });
    }

    @Override
    public void notifyLanguageChanged(String lang) {

        // The loading text is read through the fragment's getString, so only a SettingFragment
        // view gets the dialog; other views still receive the timer callbacks.
        if (mView instanceof SettingFragment){
            mView.showLoadingDialog(((BaseFragment)mView).getString(R.string.loading_language));
        }
        // A one-shot timer emits once after one second; on the main thread the dialog is dismissed
        // before onLanguageChanged runs.
        mDisposable = Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mView.dismissLoadingDialog();
                        mView.onLanguageChanged();
                    }
                });
        // Tracking the timer lets unsubscribe() cancel it; calling again before it fires starts a
        // second timer, and mDisposable then refers only to the newer one.
        compositeDisposable.add(mDisposable);
    }
}
