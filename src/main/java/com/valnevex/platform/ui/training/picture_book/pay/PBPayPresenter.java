/*
 * Requests a prepay order for the pay screen. Each create method shows a loading dialog and logs
 * in through the repository. It then fills the shared options map with user id, ticket, device
 * code and order id, and calls the matching repository order endpoint. The reply reaches the
 * view's onsetPrepayOrder on the main thread after the dialog is closed. Subscriptions collect in
 * a CompositeDisposable that unsubscribe() clears.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import android.util.Log;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.Status;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.VersionUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PBPayPresenter implements PBPayContract.Presenter {
    private DataRepository mDataRepository;
    private PBPayContract.View mView;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Reused by both requests and cleared before each fill, so it holds only the parameters built
     * from the most recent login result.
     */
    private Map<String, String> options;

    @Inject
    public PBPayPresenter(DataRepository mDataRepository, PBPayContract.View mView) {
        this.mDataRepository = mDataRepository;
        this.mView = mView;
        this.mCompositeDisposable = new CompositeDisposable();
        options = new HashMap<>();
        // Registers with the view once both fields are set, so the view is handed a fully built
        // presenter.
        this.mView.setPresenter(this);
    }

    @Override
    public void createPictureBooksOrder(int orderId) {
        mView.showLoadingDialog("创建订单..");
        // login() runs first, and its LoginJson supplies the user id and ticket for the order
        // call. subscribeOn applies to the whole chain, so both calls run on Schedulers.io().
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<Status>>() {
            @Override
            public ObservableSource<Status> apply(LoginJson loginJson) throws Exception {
                options.clear();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("deviceCode", VersionUtil.getTypeOrPlatform());
                // An orderId of 0 is sent as an empty string. Any other value, for example 42 or
                // -1, is sent as its decimal text, "42" or "-1".
                options.put("orderId", orderId == 0 ? "" : String.valueOf(orderId));
                Log.d("TAG", "去拿预付款单: --->orderId=" + options.get("orderId"));
                return mDataRepository.createPictureBooksOrder(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Status>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeping the Disposable lets unsubscribe() cancel a request that is still
                        // running.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Status result) {
                        super.onNext(result);
                        // The dialog is closed before the view acts on the result, so the view can
                        // open its own dialog afterwards.
                        mView.dismissLoadingDialog();
                        mView.onsetPrepayOrder(result);
                    }
                });

    }


    @Override
    public void createAiBookCenterOrder(int orderId) {
        mView.showLoadingDialog("创建订单..");
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<Status>>() {
            @Override
            public ObservableSource<Status> apply(LoginJson loginJson) throws Exception {
                options.clear();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("deviceCode", VersionUtil.getTypeOrPlatform());
                options.put("orderId", orderId == 0 ? "" : String.valueOf(orderId));
                Log.d("TAG", "去拿预付款单: --->orderId=" + options.get("orderId"));
                return mDataRepository.createAiBookCenterOrder(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Status>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Status result) {
                        super.onNext(result);
                        mView.dismissLoadingDialog();
                        mView.onsetPrepayOrder(result);
                    }
                });

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() disposes every added subscription but keeps the container usable, so later
        // create calls still work.
        mCompositeDisposable.clear();
    }


}
