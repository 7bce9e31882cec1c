/*
 * Runs the report screen's three network requests. Each one first logs in through the repository
 * and uses the returned user id and ticket to build the request parameters. It runs the call on an
 * IO thread and delivers the reply to the view on the main thread. Every subscription is added to
 * one CompositeDisposable, which unsubscribe clears when the activity is destroyed.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import com.example.baselibrary.json.RoomWorkInfoJson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.myclass_homework.WorkReportJson;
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

/**
 * HomeworkReport的presenter
 */

public class HomeworkReportPresenter implements HomeworkReportContract.Presenter {

    private HomeworkReportContract.View mView;
    private DataRepository mDataRepository;
    /**
     * Holds the subscriptions of all requests; clear disposes them but leaves the container
     * usable, so later requests still register.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Registers itself with the view during construction.
     */
    @Inject
    public HomeworkReportPresenter(HomeworkReportContract.View view, DataRepository dataRepository) {
        mView = view;
        mDataRepository = dataRepository;
        mCompositeDisposable = new CompositeDisposable();
        view.setPresenter(this);
    }

    @Override
    public void getRoomWorkInfo(final String workId) {
        // Login is chained in front of the request; if it emits an error, the request is never
        // made and the error goes to the BaseObserver. subscribeOn moves login and the request to
        // an IO thread, and observeOn makes onNext run on the main thread, where the view may
        // touch its widgets.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<RoomWorkInfoJson>>() {
                    @Override
                    public ObservableSource<RoomWorkInfoJson> apply(LoginJson json) throws Exception {
                        // A fresh map per request so keys from another request are never sent.
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(json.userId));
                        options.put("ticket", json.ticket);
                        options.put("workId", workId);
                        String version = VersionUtil.getVersion(MyApplication.application);
                        // Only this request sends the app version; the other two send just userId,
                        // ticket and workId.
                        options.put("version", version);
                        return mDataRepository.getRoomWorkInfo(options);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RoomWorkInfoJson>(mView) {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Registering the disposable here lets unsubscribe cancel the request if
                        // the activity goes away before the reply.
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(RoomWorkInfoJson roomWorkInfoJson) {
                        super.onNext(roomWorkInfoJson);
                        // The reply is forwarded after the base observer's own onNext has run.
                        mView.onRoomWorkInfoLoaded(roomWorkInfoJson);
                    }
                });
    }

    @Override
    public void getWorkReport(final String workId) {
        // Same chain as getRoomWorkInfo without the version parameter; the reply goes to
        // onWorkReportLoaded, which picks the fragment by whether the report has work info.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<WorkReportJson>>() {
                    @Override
                    public ObservableSource<WorkReportJson> apply(LoginJson json) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(json.userId));
                        options.put("ticket", json.ticket);
                        options.put("workId", workId);
                        return mDataRepository.getWorkReport(options);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WorkReportJson>(mView) {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(WorkReportJson workReportJson) {
                        super.onNext(workReportJson);
                        mView.onWorkReportLoaded(workReportJson);
                    }
                });
    }

    @Override
    public void deleteRoomWork(final int workId) {
        // The int work id is turned into a string for the parameter map. observeOn comes before
        // subscribeOn here, yet subscribeOn still moves login and the request to an IO thread, and
        // observeOn still delivers onNext on the main thread.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson json) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        // Concatenating with an empty string gives the same text as the
                        // String.valueOf used in the other requests.
                        options.put("userId", "" + json.userId);
                        options.put("ticket", json.ticket);
                        options.put("workId", String.valueOf(workId));
                        return mDataRepository.deleteRoomWork(options);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        mView.ondeleteRoomWork(statusJson);
                    }
                });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Disposes every pending request, so replies that have not arrived are dropped and no view
        // callback runs afterwards.
        mCompositeDisposable.clear();
    }
}
