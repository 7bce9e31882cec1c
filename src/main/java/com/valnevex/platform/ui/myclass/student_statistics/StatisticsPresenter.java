/*
 * Loads a student's overall statistics and one part's detail for the statistics view. Each request
 * first takes the result of the repository's login call, builds a string parameter map from its
 * userId and ticket plus the caller's ids, and chains the data request onto it with flatMap. The
 * work runs on the io scheduler, and results reach the view on the Android main thread through
 * BaseObserver subclasses. Every request's Disposable goes into one shared CompositeDisposable, so
 * unsubscribe can cancel all pending requests at once.
 */
package com.valnevex.platform.ui.myclass.student_statistics;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.myclass_homework.StudentPartDetail;
import com.valnevex.platform.bean.myclass_homework.StudentStatisticsJson;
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

public class StatisticsPresenter implements StatisticsContract.Presenter {

    DataRepository mDataRepository;
    StatisticsContract.View mView;
    /**
     * Each request's Disposable is added here in onSubscribe. It is cleared rather than disposed
     * in unsubscribe, so the container keeps accepting later requests.
     */
    CompositeDisposable compositeDisposable;

    @Inject
    public StatisticsPresenter(DataRepository dataRepository,
                               StatisticsContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        // The view receives its presenter before compositeDisposable is assigned on the next line,
        // so the view must not start a request from inside setPresenter.
        mView.setPresenter(this);
        compositeDisposable = new CompositeDisposable();
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Disposes every pending request so no onNext reaches a view that has gone away. The
        // container stays usable for new requests.
        compositeDisposable.clear();
    }

    @Override
    public void getStudentStatistics(String studentId) {
        // login is requested again on every call, and the statistics request starts only after it
        // emits. The ticket sent is therefore the one from this login result.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StudentStatisticsJson>>() {
            @Override
            public ObservableSource<StudentStatisticsJson> apply(LoginJson loginJson) throws Exception {
                // A fresh map keeps keys of other requests, such as version and partId from
                // getStudentPartDetail, out of this one.
                Map<String,String> options = new HashMap<>();
                // The map holds only strings, so userId is converted with String.valueOf.
                options.put("userId",String.valueOf(loginJson.userId));
                options.put("ticket",loginJson.ticket);
                options.put("studentId",studentId);
                return mDataRepository.getStudentStatistics(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StudentStatisticsJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering here is what lets unsubscribe cancel this request while it
                        // is still in flight.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StudentStatisticsJson json) {
                        super.onNext(json);
                        // observeOn puts this call on the main thread, so the view can touch its
                        // widgets directly.
                        mView.onsetStudentStatistics(json);
                    }
                });

    }

    @Override
    public void getStudentPartDetail(String studentId, String partId) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StudentPartDetail>>() {
            @Override
            public ObservableSource<StudentPartDetail> apply(LoginJson loginJson) throws Exception {

                // Only the part-detail request carries the app version; the statistics request
                // sends none.
                String version = VersionUtil.getVersion(MyApplication.application);
                Map<String,String> options = new HashMap<>();
                options.put("userId",String.valueOf(loginJson.userId));
                options.put("ticket",loginJson.ticket);
                options.put("version",version);
                options.put("studentId",studentId);
                options.put("partId",partId);

                return mDataRepository.getStudentPartDetail(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StudentPartDetail>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StudentPartDetail studentPartDetail) {
                        super.onNext(studentPartDetail);
                        mView.onsetStudentPartDeail(studentPartDetail);
                    }
                });
    }
}
