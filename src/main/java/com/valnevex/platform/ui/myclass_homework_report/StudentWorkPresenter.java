/*
 * Loads one student's work for the view. It logs in through the repository, uses the login result
 * plus the caller's arguments as request parameters, and passes the loaded work to the view on the
 * main thread. The constructor registers the presenter with the view, and every subscription is
 * gathered in one CompositeDisposable that unsubscribe() clears.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import com.example.baselibrary.json.StudentWorkJson;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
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

public class StudentWorkPresenter implements StudentWorkContract.Presenter{

    DataRepository mDataRepository;
    StudentWorkContract.View mView;
    CompositeDisposable mCompositeDisposable;
    /**
     * Request parameters reused across calls; the map is cleared and refilled inside each login
     * result before the work request is made.
     */
    Map<String,String> options;

    @Inject
    public StudentWorkPresenter(DataRepository dataRepository, StudentWorkContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mView.setPresenter(this);
        options = new HashMap<>();
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() disposes pending requests but keeps the container usable, so getStudentWork can
        // still be called afterwards.
        mCompositeDisposable.clear();
    }

    @Override
    public void getStudentWork(String workId, int studentId,String version) {

        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StudentWorkJson>>() {
                    @Override
                    public ObservableSource<StudentWorkJson> apply(LoginJson loginJson) throws Exception {
                        // Clearing first drops keys left from an earlier call, so only this call's
                        // five parameters are sent.
                        options.clear();
                        options.put("userId",String.valueOf(loginJson.userId));
                        options.put("ticket",loginJson.ticket);
                        options.put("workId",workId);
                        options.put("studentId",String.valueOf(studentId));
                        options.put("version",version);
                        return mDataRepository.loadStudentWork(options);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StudentWorkJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the subscription here lets unsubscribe() cancel the request
                        // if the view goes away before a result arrives.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StudentWorkJson workJson) {
                        super.onNext(workJson);
                        mView.onSetStudentWork(workJson);
                    }
                });

    }



}
