/*
 * Runs the four server calls of the exam report screen. Every call first logs in through the
 * repository, then combines the returned user id and ticket with the assessment id to build the
 * request. Each call subscribes on the io scheduler and delivers its result on the Android main
 * thread to the matching view callback. Every subscription is added to one CompositeDisposable, so
 * unsubscribe() cancels all calls still running. Construction hands the presenter to the view
 * through setPresenter.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.myclass_exam.AssessmentDeletedJson;
import com.valnevex.platform.bean.myclass_exam.AssessmentReportJson;
import com.valnevex.platform.bean.myclass_exam.RoomAssessmentInfoJson;
import com.valnevex.platform.bean.myclass_exam.StudentAssessmentResult;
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

public class ExamReportPresenter implements ExamReportContract.Presenter {
    private DataRepository mDataRepository;
    private ExamReportContract.View mView;
    /**
     * Collects the disposable of every call made so far, so all of them can be cancelled together.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public ExamReportPresenter(ExamReportContract.View view, DataRepository dataRepository) {
        mView = view;
        mDataRepository = dataRepository;
        mCompositeDisposable = new CompositeDisposable();

        // Runs inside the constructor, so the view receives the presenter before whoever created
        // it has stored it anywhere.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() rather than dispose() leaves the container usable, so requests made after
        // unsubscribe are still registered and can be cancelled again.
        mCompositeDisposable.clear();
    }

    @Override
    public void getRoomAssessmentInfo(final String assessmentId) {
        // Each call logs in again before its request. Calling twice sends two logins and two
        // requests, and both results reach the view.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<RoomAssessmentInfoJson>>() {
            @Override
            public ObservableSource<RoomAssessmentInfoJson> apply(LoginJson loginJson) throws Exception {
                // A fresh map per request, so no keys are shared with other requests such as
                // loadStudentAssessment.
                Map<String, String> options = new HashMap<>();
                // String.valueOf turns the user id into text, because the options map holds only
                // strings.
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("assessmentId", assessmentId);
                return mDataRepository.getRoomAssessmentInfo(options);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RoomAssessmentInfoJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // super runs first so BaseObserver receives the subscription, and the add
                        // lets unsubscribe() cancel this call.
                        super.onSubscribe(disposable);
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(RoomAssessmentInfoJson bean) {
                        // super.onNext runs before the view is told, so BaseObserver's own
                        // handling comes before the screen update.
                        super.onNext(bean);
                        mView.onsetRoomAssessmentInfo(bean);
                    }
                });
    }

    @Override
    public void getAssessmentReport(final String assessmentId) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<AssessmentReportJson>>() {
            @Override
            public ObservableSource<AssessmentReportJson> apply(LoginJson loginJson) throws Exception {
                // Same three keys as getRoomAssessmentInfo; only the repository method differs.
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("assessmentId", assessmentId);
                return mDataRepository.getAssessmentReport(options);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AssessmentReportJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(AssessmentReportJson bean) {
                        super.onNext(bean);
                        mView.onsetAssessmentReport(bean);
                    }
                });
    }

    @Override
    public void loadStudentAssessment(final String assessmentId, final String studentId) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StudentAssessmentResult>>() {
            @Override
            public ObservableSource<StudentAssessmentResult> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("assessmentId", assessmentId);
                // Adds the student id and the app version from VersionUtil to the shared keys,
                // making this the only request with five keys.
                options.put("studentId", studentId);
                options.put("version", VersionUtil.getVersion(MyApplication.application));
                return mDataRepository.loadStudentAssessment(options);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StudentAssessmentResult>(mView) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(StudentAssessmentResult bean) {
                        super.onNext(bean);
                        mView.onLoadStudentAssessment(bean);
                    }
                });
    }

    @Override
    public void deleteAssessment(final String assessmentId) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<AssessmentDeletedJson>>() {
            @Override
            public ObservableSource<AssessmentDeletedJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("assessmentId", assessmentId);
                // The reply goes to onAssessmentDeleted, which decides success from the status
                // text.
                return mDataRepository.deleteAssessment(options);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AssessmentDeletedJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(AssessmentDeletedJson bean) {
                        super.onNext(bean);
                        mView.onAssessmentDeleted(bean);
                    }
                });
    }
}
