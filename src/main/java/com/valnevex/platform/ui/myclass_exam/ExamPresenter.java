/*
 * Runs the exam screen's four requests and reports the results to the view. Each request first
 * runs the repository login, builds an option map from its userId and ticket plus the request's
 * own values, and then chains the matching repository call with flatMap. The work runs on the io
 * scheduler and results arrive on the Android main thread, where onNext passes them to the view.
 * Every subscription is added to one CompositeDisposable, so unsubscribe cancels all requests
 * still running.
 */
package com.valnevex.platform.ui.myclass_exam;

import android.util.Log;

import com.example.baselibrary.json.ExamPaperInfoJson;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.myclass_exam.AssessmentCreatedJson;
import com.valnevex.platform.bean.myclass_exam.ExamTestListJson;
import com.valnevex.platform.bean.myclass_json.StudentListJson;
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

public class ExamPresenter implements ExamContract.Presenter {
    private ExamContract.View mView;
    private DataRepository mDataRepository;
    /**
     * Shared by all four requests so that unsubscribe can cancel any of them at once.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public ExamPresenter(ExamContract.View view, DataRepository repository) {
        mView = view;
        mDataRepository = repository;

        mCompositeDisposable = new CompositeDisposable();
        // Must stay last, because setPresenter starts getExamTestList at once, and that needs
        // mDataRepository and mCompositeDisposable.
        mView.setPresenter(this);

    }

    /**
     * Nothing is started here; the first request is started from the constructor by way of
     * setPresenter.
     */
    @Override
    public void subscribe() {


    }

    @Override
    public void unsubscribe() {
        // Uses clear rather than dispose, so the container stays usable and requests made after
        // this are still tracked and can be cancelled.
        mCompositeDisposable.clear();
    }

    @Override
    public void getExamTestList(final String roomId) {
        // The login result supplies userId and ticket, so the list request starts only after login
        // emits; roomId is sent as given.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<ExamTestListJson>>() {
                    @Override
                    public ObservableSource<ExamTestListJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        // userId is turned into text because the option map holds only strings.
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("roomId", roomId);
                        return mDataRepository.getExamTestList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ExamTestListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The super call keeps BaseObserver's own handling, which was given the
                        // view. The disposable is then added so the request can be cancelled
                        // before any result arrives.
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ExamTestListJson examTestJson) {
                        super.onNext(examTestJson);
                        // This runs on the main thread because of observeOn above, so the view can
                        // work with its fragments directly.
                        mView.onsetExamTestList(examTestJson);
                    }

                });
    }

    @Override
    public void getExamPaperInfo(final int paperId) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<ExamPaperInfoJson>>() {
                    @Override
                    public ObservableSource<ExamPaperInfoJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        // paperId is an int and is sent as its decimal text; for example 42
                        // becomes "42".
                        options.put("paperId", String.valueOf(paperId));
                        return mDataRepository.getExamPaperInfo(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ExamPaperInfoJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ExamPaperInfoJson examPaperInfoJson) {
                        super.onNext(examPaperInfoJson);
                        // Passes the paper details to the view, which opens the test fragment for
                        // them.
                        mView.onsetExamPaperInfo(examPaperInfoJson);
                    }

                });
    }

    @Override
    public void getStudentList(final String roomId) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StudentListJson>>() {
                    @Override
                    public ObservableSource<StudentListJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        // Concatenating with an empty string gives the same text as
                        // String.valueOf.
                        options.put("userId",loginJson.userId+"");
                        options.put("ticket",loginJson.ticket);
                        options.put("roomId",roomId);
                        return mDataRepository.getStudentList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StudentListJson>(mView){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StudentListJson studentListJson) {
                        super.onNext(studentListJson);
                        // The view drops this result unless its test fragment is showing.
                        mView.onsetStudentList(studentListJson);
                    }
                });
    }

    @Override
    public void createAssessment(final String roomId, final String paperId, final String assessmentTitle, final String studentList, final String questionList, final String beginTime, final String endTime, final String assessmentDescription) {
        // Each assessment field goes in as its own option next to userId, ticket and roomId, so
        // the map holds ten entries.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<AssessmentCreatedJson>>() {
                    @Override
                    public ObservableSource<AssessmentCreatedJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId",String.valueOf(loginJson.userId));
                        options.put("ticket",loginJson.ticket);
                        options.put("roomId",roomId);
                        options.put("paperId",paperId);
                        options.put("assessmentTitle",assessmentTitle);
                        options.put("studentList",studentList);
                        options.put("questionList",questionList);
                        options.put("beginTime",beginTime);
                        options.put("endTime",endTime);
                        options.put("assessmentDescription",assessmentDescription);

                        // The login ticket is kept out of the log
                        Map<String, String> logged = new HashMap<>(options);
                        // Removing the ticket from a copy keeps it in the options map that is
                        // actually sent.
                        logged.remove("ticket");
                        Log.d("TAG", "发布测评: --->" + logged.toString());
                        return mDataRepository.createAssessment(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AssessmentCreatedJson>(mView){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(AssessmentCreatedJson assessmentCreatedJson) {
                        super.onNext(assessmentCreatedJson);
                        // Passes the server's reply to the view, which hands it to the test
                        // fragment if one exists.
                        mView.onAssessmentCreated(assessmentCreatedJson);
                    }
                });
    }
}
