/*
 * Runs the screen's three server requests and returns each reply to the view. Every request first
 * calls login, then uses its userId and ticket, plus shareAppId for delete and count, to build the
 * options map for the real call; work runs on the io scheduler and results arrive on the main
 * thread. Each subscription is kept in one CompositeDisposable so unsubscribe can cancel all
 * pending requests.
 */
package com.valnevex.platform.ui.update_share_message;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.update_message.GetShareInAppListJson;
import com.valnevex.platform.data.DataRepository;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class UpdateMessagePresenter implements UpdateMessageContract.Presenter {

    private UpdateMessageContract.View mView;
    private DataRepository mDataRepository;
    /**
     * Holds every in-flight request; clear disposes them but leaves the container usable for later
     * requests.
     */
    private CompositeDisposable compositeDisposable;

    @Inject
    public UpdateMessagePresenter(UpdateMessageContract.View mView, DataRepository mDataRepository) {
        this.mView = mView;
        this.mDataRepository = mDataRepository;
        // Created before setPresenter so a request started as soon as the view has its presenter
        // finds it ready.
        compositeDisposable = new CompositeDisposable();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    @Override
    public void getShareInAppListJson() {
        mView.showLoadingDialog("");
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<GetShareInAppListJson>>() {
            @Override
            public ObservableSource<GetShareInAppListJson> apply(LoginJson loginJson) throws Exception {
                // Example: userId 42 with ticket t gives {userId=42, ticket=t}; the list request
                // needs no other key.
                Map<String, String> options = new HashMap<>();
                options.put("userId",String.valueOf(loginJson.userId));
                options.put("ticket",loginJson.ticket);
                return mDataRepository.getShareInAppList(options);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetShareInAppListJson>(mView){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering here lets unsubscribe cancel the chain while it is still
                        // running.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetShareInAppListJson getShareInAppListJson) {
                        super.onNext(getShareInAppListJson);
                        // BaseObserver's onNext runs first, then the view decides what the status
                        // means.
                        mView.onGetShareInAppListJson(getShareInAppListJson);
                    }
                });
    }

    @Override
    public void deleteShareInAppInfo(final int shareAppId) {
        mView.showLoadingDialog("");
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId",String.valueOf(loginJson.userId));
                options.put("ticket",loginJson.ticket);
                // Example: deleting id 7 for userId 42 sends {userId=42, ticket=...,
                // shareAppId=7}, all values as strings.
                options.put("shareAppId",String.valueOf(shareAppId));
                return mDataRepository.deleteShareInAppInfo(options);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mView){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        mView.onDeleteShareInAppInfo(statusJson);
                    }
                });
    }

    @Override
    public void updateShareInAppCount(final int shareAppId) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId",String.valueOf(loginJson.userId));
                options.put("ticket",loginJson.ticket);
                options.put("shareAppId",String.valueOf(shareAppId));
                return mDataRepository.updateShareInAppCount(options);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        mView.onUpdateShareInAppCount(statusJson);
                    }
                });
    }
}
