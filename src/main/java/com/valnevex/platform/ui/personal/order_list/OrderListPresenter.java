/*
 * Presenter for a user's order list: each request first calls DataRepository.login(), then uses
 * the returned userId and ticket to fetch the order list or delete one order, and hands the result
 * to the view. Work is subscribed on the RxJava IO scheduler and observed on the Android main
 * thread, so the view callbacks run on the UI thread. Every subscription is added to one
 * CompositeDisposable that unsubscribe() clears, and both requests share the single options map.
 */
package com.valnevex.platform.ui.personal.order_list;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.books.GetUserOrderListJson;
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

public class OrderListPresenter implements OrderListContract.Presenter {

    private DataRepository mDataRepository;
    /**
     * Request parameters reused across calls; the map is filled inside flatMap on the IO
     * scheduler, after login answers, not when the public method is called.
     */
    private Map<String, String> options;
    private OrderListContract.View mView;
    private CompositeDisposable compositeDisposable;

    /**
     * The presenter registers itself on the view as the last step, so the view's presenter is set
     * as soon as this object exists.
     */
    @Inject
    public OrderListPresenter(DataRepository repository, OrderListContract.View view) {
        this.mDataRepository = repository;
        this.mView = view;
        compositeDisposable = new CompositeDisposable();
        options = new HashMap<>();
        this.mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getUserOrderList() {
        // The loading dialog is shown on the calling thread before login starts.
        mView.showLoadingDialog("");
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<GetUserOrderListJson>>() {
                    @Override
                    public ObservableSource<GetUserOrderListJson> apply(LoginJson loginJson) throws Exception {
                        // login()'s result feeds the second request: userId is sent as its decimal
                        // string, so userId 42 becomes "42".
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);

                        return mDataRepository.getUserOrderList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetUserOrderListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // After BaseObserver's own handling, the disposable is kept so
                        // unsubscribe() can cancel a request still in flight.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetUserOrderListJson json) {
                        super.onNext(json);
                        mView.onGetUserOrderList(json);
                    }
                });
    }

    @Override
    public void deleteUserOrder(int id, int type) {
        mView.showLoadingDialog("");
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        // The map is cleared first so keys from an earlier request on this shared
                        // map are not sent with the delete.
                        options.clear();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        // type and id come from the method parameters; with id 7 and type 2 the
                        // map gets "7" and "2" next to userId and ticket.
                        options.put("type", String.valueOf(type));
                        options.put("id", String.valueOf(id));

                        return mDataRepository.deleteUserOrder(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson json) {
                        super.onNext(json);
                        // id goes back with the status, so the view learns which order this
                        // response answers.
                        mView.onDeleteUserOrder(json,id);
                    }
                });
    }

    @Override
    public void unsubscribe() {
        // clear() disposes every tracked subscription but leaves the composite usable, so later
        // requests can still be added.
        compositeDisposable.clear();
    }
}
