/*
 * Loads the lesson list for the screen in two chained requests: a login call runs first, and its
 * user id and ticket become the parameters of the lesson-list call. The work runs on the io
 * scheduler and results come back on the main thread, where the loading dialog is dismissed and
 * the view receives the response. Subscriptions are collected so that unsubscribe can cancel any
 * still pending.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_time;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.training.ai_new.GetUserAiLessonListJson;
import com.valnevex.platform.data.DataRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AppointmentTimePresenter implements AppointmentTimeContract.Presenter {

    private DataRepository mDataRepository;
    private AppointmentTimeContract.View mView;
    private CompositeDisposable compositeDisposable;
    /**
     * Holds the request parameters. The map is reused across calls, and each login overwrites both
     * keys.
     */
    private Map<String, String> options;

    @Inject
    public AppointmentTimePresenter(DataRepository dataRepository, AppointmentTimeContract.View view) {
        mDataRepository = dataRepository;
        mView = view;

        compositeDisposable = new CompositeDisposable();
        options = new HashMap<>();

        // Registering with the view here makes the presenter usable by the fragment as soon as it
        // is constructed.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes the collected subscriptions but keeps the container usable for later
        // requests.
        compositeDisposable.clear();
    }

    @Override
    public void getUserAiLessonListJson() {
        mView.showLoadingDialog("");

        // flatMap holds back the lesson-list request until login emits, so that request always
        // carries the current user id and ticket.
        Observable<GetUserAiLessonListJson> observable = mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<GetUserAiLessonListJson>>() {
            @Override
            public ObservableSource<GetUserAiLessonListJson> apply(final LoginJson loginJson) throws Exception {
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                return mDataRepository.getUserAiLessonList(options);
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetUserAiLessonListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Added so that unsubscribe can dispose the request before its response
                        // arrives.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetUserAiLessonListJson getUserAiLessonListJson) {
                        super.onNext(getUserAiLessonListJson);
                        mView.dismissLoadingDialog();
                        mView.onGetUserAiLessonListJson(getUserAiLessonListJson);
                    }
                });

    }
}
