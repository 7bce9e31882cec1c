/*
 * Turns each view request into one RxJava chain: a login call whose userId and ticket are copied
 * into a string map, then the report or certificate request built from that map. The chain runs on
 * the io scheduler and hands its parsed result to the view on the main thread. Every subscription
 * joins one CompositeDisposable, which unsubscribe clears, so a single call stops every request
 * still running.
 */
package com.valnevex.platform.ui.personal.personal_report;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.personal.CertListJson;
import com.valnevex.platform.bean.personal.StudyReportJson;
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
 * Loads the student's study report (get_study_report) and the certificates of one kind of learning
 * (get_cert_list). It logs in before each request to get the userId and ticket.
 */
public class ReportPresenter implements ReportContract.Presenter {

    private DataRepository mDataRepository;
    private ReportContract.View mView;
    /**
     * Holds the Disposable of each request started here; clear disposes them all yet leaves the
     * container usable for later requests.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public ReportPresenter(DataRepository dataRepository, ReportContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        mCompositeDisposable = new CompositeDisposable();
        // Registration with the view comes last, so the presenter is fully set up, disposable
        // container included, before the view can call into it.
        this.mView.setPresenter(this);
    }

    /**
     * Nothing loads on subscribe; requests start only when the view calls getStudyReport or
     * getCertList.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void getStudyReport() {
        // flatMap starts the report request only after login emits, and a login error goes
        // straight to the observer without the report request being made.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StudyReportJson>>() {
                    @Override
                    public ObservableSource<StudyReportJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        // The map holds strings only, so the numeric userId is converted, e.g. 42
                        // becomes "42".
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        return mDataRepository.getStudyReport(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StudyReportJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracked so unsubscribe can cancel this request if it is still running.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StudyReportJson studyReportJson) {
                        // The base observer's handling runs before the view gets the data.
                        super.onNext(studyReportJson);
                        mView.onsetStudyReport(studyReportJson);
                    }
                });
    }

    @Override
    public void getCertList(final int type, final int learning_id) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<CertListJson>>() {
                    @Override
                    public ObservableSource<CertListJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("type", String.valueOf(type));
                        options.put("learningId", String.valueOf(learning_id));
                        return mDataRepository.getCertList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CertListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(CertListJson certListJson) {
                        super.onNext(certListJson);
                        mView.onsetCertList(certListJson);
                    }
                });
    }

    @Override
    public void unsubscribe() {
        // Disposes every tracked request, so no callback reaches the view afterwards.
        mCompositeDisposable.clear();
    }
}
