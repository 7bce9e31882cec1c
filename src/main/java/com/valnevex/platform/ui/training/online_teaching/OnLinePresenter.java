/*
 * Runs the three online-teaching requests: the lesson list, one live lesson's appraisal, and
 * saving an appraisal. Each method subscribes to login() and uses flatMap to start the endpoint
 * call only after login emits, passing along that emission's credentials. The endpoint's results
 * go to the view through a BaseObserver built on the view. Every subscription's Disposable is
 * collected in one CompositeDisposable, which unsubscribe clears to cancel pending requests;
 * subscribe does nothing. The constructor registers the presenter with its view.
 */
package com.valnevex.platform.ui.training.online_teaching;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.online.LiveBroadcastAppraiseJson;
import com.valnevex.platform.bean.training.online.OnLineTeachJson;
import com.valnevex.platform.bean.training.online.SaveAppraiseBean;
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

/**
 * Every request logs in first, then calls its endpoint with the returned userId and ticket. Work
 * runs on the io scheduler, and results arrive on the main thread.
 */
public class OnLinePresenter implements OnLineContract.Presenter {
    private DataRepository mDataRepository;
    private OnLineContract.View mView;
    /**
     * Shared by all three requests. clear(), unlike dispose(), leaves the container usable, so
     * requests started after unsubscribe are still tracked.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public OnLinePresenter(DataRepository dataRepository, OnLineContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
        // The view gets its presenter as soon as this object is constructed, so each new presenter
        // replaces the one the view held.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Disposes every request still running, so none of them calls back into the view
        // afterwards; the presenter can still start new ones.
        mCompositeDisposable.clear();
    }

    @Override
    public void getOnLineLessonList() {
        // If login fails, the error goes straight to the observer's onError and the endpoint is
        // never called.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<OnLineTeachJson>>() {
            @Override
            public ObservableSource<OnLineTeachJson> apply(LoginJson bean) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(bean.userId));
                // ticket is a String (it is put into the map as is elsewhere), so String.valueOf
                // turns a null ticket into the text "null" here.
                options.put("ticket", String.valueOf(bean.ticket));
                return mDataRepository.getOnLineLessonList(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OnLineTeachJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is added after the base class has handled it, so clear()
                        // can cancel this request.
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(OnLineTeachJson value) {
                        super.onNext(value);
                        mView.onsetLessonList(value);
                    }
                });
    }

    /**
     * The appraisal is fetched by schedule id; teacherId is handed back to the view with the result.
     */
    @Override
    public void getLiveBroadcastAppraise(int teacherId, int lbScheduleId) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<LiveBroadcastAppraiseJson>>() {
            @Override
            public ObservableSource<LiveBroadcastAppraiseJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                // The schedule id is sent as decimal text, e.g. 42 becomes "42"; the teacher id is
                // not sent.
                options.put("scheduleId", "" + lbScheduleId);
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                return mDataRepository.getLiveBroadcastAppraise(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LiveBroadcastAppraiseJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LiveBroadcastAppraiseJson value) {
                        super.onNext(value);
                        mView.onAppraise(teacherId, value);
                    }
                });
    }

    @Override
    public void saveAppraise(SaveAppraiseBean saveAppraiseBean) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                // The caller's bean itself is changed: it carries this login's userId and ticket
                // after the call, and those overwrite any values it held.
                saveAppraiseBean.setUserId(String.valueOf(loginJson.userId));
                saveAppraiseBean.setTicket(loginJson.ticket);
                return mDataRepository.saveLiveBroadcastAppraise(saveAppraiseBean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson value) {
                        super.onNext(value);
                        mView.onSaveAppraise(value);
                    }
                });
    }
}
