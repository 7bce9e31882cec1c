/*
 * Requests a prepay order for the pay screen. It first fetches login data, then uses the user id
 * and ticket to call createNewPrepayOrder with a map of strings. The Status is delivered to the
 * view on the main thread. Each subscription goes into a CompositeDisposable so unsubscribe can
 * drop requests still in flight. Optional pricing fields come from static Constant.PAY_* values,
 * and PayActivity.onDestroy clears PAY_TYPE.
 */
package com.valnevex.platform.ui.book_choose.pay_to_currency;

import android.text.TextUtils;
import android.util.Log;

import com.valnevex.platform.Constant;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.Status;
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

public class PayPresenter implements PayContract.Presenter {

    private CompositeDisposable mCompositeDisposable;
    private DataRepository mDataRepository;
    private PayContract.View mView;

    @Inject
    public PayPresenter(DataRepository dataRepository, PayContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
        // This calls back into the view while PayActivity is still being injected, so setPresenter
        // must not rely on the activity's mPresenter field being set yet.
        mView.setPresenter(this);
    }

    @Override
    public void createPrepayOrder(final int bookId, final boolean isWxPay, final int orderId) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<Status>>() {
            @Override
            public ObservableSource<Status> apply(LoginJson loginJson) throws Exception {
                // Each call builds its own map. This keeps keys from an earlier request,
                // such as type, from carrying over.
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("platform", "1");
                options.put("bookId", String.valueOf(bookId));
                // An orderId of 0 is sent as an empty string; any other value, including -1, is
                // sent as its number.
                options.put("orderId",orderId == 0 ? "" : String.valueOf(orderId));
                // The four pricing fields are added together and only when PAY_TYPE is non-empty.
                // For example, after PayActivity.onDestroy resets it to "", a request carries only
                // userId, ticket, platform, bookId and orderId.
                if (!TextUtils.isEmpty(Constant.PAY_TYPE)) {
                    options.put("type", Constant.PAY_TYPE);
                    options.put("unitId", Constant.PAY_UNIT_ID);
                    options.put("price", Constant.PAY_PRICE);
                    options.put("duration", Constant.PAY_DURATION);
                }
                // 日志中不输出登录凭证
                Map<String, String> loggedOptions = new HashMap<>(options);
                loggedOptions.remove("ticket");
                Log.d("TAG", "去拿预付款单: --->" + loggedOptions.toString());
                return mDataRepository.createNewPrepayOrder(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Status>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // If unsubscribe runs before the answer arrives, this disposable is
                        // cleared and onsetPrepayOrder is not called.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Status prepayOrder) {
                        super.onNext(prepayOrder);
                        mView.onsetPrepayOrder(prepayOrder);
                    }

                });

    }


    @Override
    public void unsubscribe() {
        // clear disposes the current subscriptions but keeps the container usable, so later
        // createPrepayOrder calls are still tracked.
        mCompositeDisposable.clear();
    }

    @Override
    public void subscribe() {

    }
}
