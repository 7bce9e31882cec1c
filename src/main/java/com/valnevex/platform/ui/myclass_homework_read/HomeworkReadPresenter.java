/*
 * Each of the three requests follows the same chain. login() supplies userId and ticket, flatMap
 * builds the request from them and the caller's arguments, the work runs on the io scheduler, and
 * the result comes back on the main thread to a BaseObserver bound to the view. Each
 * subscription's Disposable goes into one CompositeDisposable. unsubscribe clears it, which
 * disposes pending requests so their callbacks no longer reach the view. The constructor registers
 * the presenter with the view, so injection alone connects both sides.
 */
package com.valnevex.platform.ui.myclass_homework_read;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.assignment_json.UploadFileJson;
import com.valnevex.platform.bean.myclass_homework.ReadAnswerJson;
import com.valnevex.platform.bean.myclass_homework.SaveScoreJson;
import com.valnevex.platform.data.DataRepository;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Loads a student's answers to a homework for the teacher (load_answer_info), uploads the teacher's
 * voice comment (upload_answer_file) and saves the score of one answer (save_score). Every request
 * takes userId and ticket from login() first.
 */
public class HomeworkReadPresenter implements HomeworkReadContract.Presenter {
    private DataRepository mDataRepository;
    private HomeworkReadContract.View mView;
    /**
     * Holds every request still in flight; clear() in unsubscribe disposes them but leaves the
     * container usable for later calls.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public HomeworkReadPresenter(DataRepository dataRepository, HomeworkReadContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
        // Hands the presenter to the view during construction, so the view can call it as soon as
        // injection finishes.
        mView.setPresenter(this);
    }

    @Override
    public void loadSubAnswer(final String workId, final int studentId) {
        // login() runs first on every call, and its result supplies userId and ticket for the
        // answer query.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<ReadAnswerJson>>() {
                    @Override
                    public ObservableSource<ReadAnswerJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        // Every value is sent as a string, with numbers converted by
                        // String.valueOf: studentId 42 becomes "42".
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("workId", workId);
                        options.put("studentId", String.valueOf(studentId));
                        return mDataRepository.loadAnswer(options);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ReadAnswerJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The super call keeps BaseObserver's own handling; the presenter only
                        // adds the Disposable so that unsubscribe can cancel it.
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ReadAnswerJson readAnswerJson) {
                        // After BaseObserver's own onNext, the loaded answers go to the view.
                        super.onNext(readAnswerJson);
                        mView.onSubAnswerLoaded(readAnswerJson);
                    }
                });
    }

    @Override
    public void uploadAudio(final String audioPath, final int questionId) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<UploadFileJson>>() {
                    @Override
                    public ObservableSource<UploadFileJson> apply(LoginJson loginJson) throws Exception {
                        // The file is only wrapped here; OkHttp reads its bytes when the request
                        // body is written.
                        File file = new File(audioPath);
                        MultipartBody multipartBody = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("userId", String.valueOf(loginJson.userId))
                                .addFormDataPart("ticket", loginJson.ticket)
                                .addFormDataPart("questionId", String.valueOf(questionId))
                                .addFormDataPart("answerFile", file.getName(),
                                        RequestBody.create(MediaType.parse("audio/*"), file))
                                .build();
                        return mDataRepository.uploadFile(multipartBody);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadFileJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UploadFileJson uploadFileJson) {
                        super.onNext(uploadFileJson);
                        // The view receives the upload result, which holds what the server
                        // returned for the stored file.
                        mView.onUploadedAudio(uploadFileJson);
                    }
                });
    }

    /**
     * TeacherReadFragment passes the work, the student, the question, the score, "1"/"0" for
     * recommend and the comment JSON ({"text", "audio": [...]}) in this order.
     */
    @Override
    public void saveScore(final String workId, final String studentId, final String questionId,
                          final String score, final String isRecommend, final String comment) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<SaveScoreJson>>() {
                    @Override
                    public ObservableSource<SaveScoreJson> apply(LoginJson loginJson) throws Exception {
                        // Every argument is passed on unchanged as a string; score and isRecommend
                        // are not checked here.
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("workId", workId);
                        options.put("studentId", studentId);
                        options.put("questionId", questionId);
                        options.put("score", score);
                        options.put("isRecommend", isRecommend);
                        // comment is the JSON string built by the caller, sent as a single form
                        // value.
                        options.put("comment", comment);
                        return mDataRepository.saveScore(options);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SaveScoreJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(SaveScoreJson saveScoreJson) {
                        super.onNext(saveScoreJson);
                        mView.onSavedScore(saveScoreJson);
                    }
                });
    }

    /**
     * Nothing to start here: requests begin only when the view calls one of the methods above.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() rather than dispose(), so the presenter can still add requests after the view
        // comes back.
        mCompositeDisposable.clear();
    }
}
