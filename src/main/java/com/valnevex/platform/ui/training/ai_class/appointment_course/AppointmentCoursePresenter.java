/*
 * Presenter for the course appointment screen. It runs three server calls, each of which logs in
 * through DataRepository and then uses the returned userId and ticket for the actual request. Work
 * runs on the io scheduler and results come back on the main thread to the view. A loading dialog
 * is shown before each call and dismissed in onNext. Every call writes into the one shared options
 * map, so keys added by one request, such as page, lessonId or startTime, stay in the map for
 * later requests. Each subscription is added to one CompositeDisposable, which unsubscribe clears.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_course;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.training.ai_new.GetUserAiLessonListJson;
import com.valnevex.platform.bean.training.ai_new.GetUserAiLessonScheduleListJson;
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

public class AppointmentCoursePresenter implements AppointmentCourseContract.Presenter {
    private DataRepository mDataRepository;
    private AppointmentCourseContract.View mView;
    /**
     * Request parameters reused by every call; only entries that are put again get overwritten.
     */
    private Map<String, String> options;
    /**
     * Collects every in-flight subscription so that unsubscribe can cancel all of them together.
     */
    private CompositeDisposable compositeDisposable;

    @Inject
    public AppointmentCoursePresenter(DataRepository dataRepository, AppointmentCourseContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        compositeDisposable = new CompositeDisposable();
        options = new HashMap<>();
        // Registers this presenter with the view, so the view has a presenter as soon as
        // construction finishes.
        mView.setPresenter(this);
    }

    @Override
    public void getUserAiLessonListJson() {
        // The dialog is dismissed only in onNext below; any other handling comes from
        // BaseObserver.
        mView.showLoadingDialog("");
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<GetUserAiLessonListJson>>() {
            @Override
            public ObservableSource<GetUserAiLessonListJson> apply(LoginJson loginJson) throws Exception {
                // The server requests are authenticated with the userId and ticket from the login
                // result, which is why login runs first and the request is chained through
                // flatMap.
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                return mDataRepository.getUserAiLessonList(options);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetUserAiLessonListJson>(mView) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Added to the composite so that unsubscribe cancels it if the screen goes away
                // mid-request.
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

    @Override
    public void getUserRemainderHour() {
        mView.showLoadingDialog("");
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<GetUserAiLessonScheduleListJson>>() {
            @Override
            public ObservableSource<GetUserAiLessonScheduleListJson> apply(LoginJson loginJson) throws Exception {
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                // Asks only for the first page of the schedule list.
                options.put("page", "1");
                return mDataRepository.getUserAiLessonScheduleList(options);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetUserAiLessonScheduleListJson>(mView) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(GetUserAiLessonScheduleListJson getUserAiLessonListJson) {
                super.onNext(getUserAiLessonListJson);
                mView.dismissLoadingDialog();
                mView.onGetUserRemainderHour(getUserAiLessonListJson);
            }
        });
    }

    @Override
    public void saveUserAiLessonSchedule(int lessonId, String time) {
        mView.showLoadingDialog("");
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<GetUserAiLessonListJson>>() {
            @Override
            public ObservableSource<GetUserAiLessonListJson> apply(LoginJson loginJson) throws Exception {
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                // lessonId and time come from the method arguments and are captured by the lambda,
                // so they are read when the login result arrives.
                options.put("lessonId", String.valueOf(lessonId));
                options.put("startTime", time);
                return mDataRepository.saveUserAiLessonSchedule(options);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetUserAiLessonListJson>(mView) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(GetUserAiLessonListJson getUserAiLessonListJson) {
                super.onNext(getUserAiLessonListJson);
                mView.dismissLoadingDialog();
                mView.onSaveUserAiLessonSchedule(getUserAiLessonListJson);
            }
        });
    }

    /**
     * No work is started here; each request is started by its own method.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes every tracked subscription but leaves the composite usable, so later
        // requests can still be added.
        compositeDisposable.clear();
    }
}
