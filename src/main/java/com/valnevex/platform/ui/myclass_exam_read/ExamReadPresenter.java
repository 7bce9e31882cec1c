/*
 * Runs the three network requests of the exam reading screen and passes each result back to the
 * view on the main thread. Each request first calls DataRepository.login and takes the returned
 * userId and ticket as credentials, then issues the actual request inside flatMap on an io thread.
 * Every subscription is added to one CompositeDisposable, and unsubscribe clears it, so results
 * still pending when the screen stops are not delivered. The constructor registers the presenter
 * with the view through setPresenter, so the view holds its presenter as soon as it is created.
 */
package com.valnevex.platform.ui.myclass_exam_read;

import android.util.Log;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.assignment_json.UploadFileJson;
import com.valnevex.platform.bean.myclass_exam.AssessmentAnswer;
import com.valnevex.platform.bean.myclass_exam.SaveAssessmentScoreJson;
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

public class ExamReadPresenter implements ExamReadContract.Presenter {
    private DataRepository mDataRepository;
    private ExamReadContract.View mView;
    /**
     * Holds the disposables of all requests started by this presenter; one container serves all
     * three methods.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public ExamReadPresenter(DataRepository dataRepository, ExamReadContract.View view) {
        mDataRepository=dataRepository;
        mView=view;
        mCompositeDisposable=new CompositeDisposable();
        // Called last, so the view receives a presenter whose fields are already set.
        mView.setPresenter(this);
    }

    @Override
    public void loadAssessmentAnswer(String assessmentId) {
        // Credentials come from this call's login result and are never stored in the presenter.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<AssessmentAnswer>>() {
                    @Override
                    public ObservableSource<AssessmentAnswer> apply(LoginJson loginJson) throws Exception {
                        // Each request builds its own map, so concurrent calls do not share keys.
                        Map<String,String> options=new HashMap<>();
                        options.put("userId",String.valueOf(loginJson.userId));
                        options.put("ticket",loginJson.ticket);
                        options.put("assessmentId",assessmentId);
                        return mDataRepository.loadAssessmentAnswer(options);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AssessmentAnswer>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered as soon as the subscription starts, so unsubscribe can cancel
                        // the request before it completes.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(AssessmentAnswer assessmentAnswer) {
                        super.onNext(assessmentAnswer);
                        // Reached only when a value arrives; errors go to BaseObserver, because
                        // this observer overrides only onSubscribe and onNext.
                        mView.onsetAssessmentAnswer(assessmentAnswer);
                    }
                });
    }

    @Override
    public void uploadAudio(String filePath,int questionId) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<UploadFileJson>>() {
                    @Override
                    public ObservableSource<UploadFileJson> apply(LoginJson loginJson) throws Exception {
                        //创建okhttp请求对象
                        MediaType type=MediaType.parse("mp3/*");
                        // A missing file is not caught here; RequestBody.create reads the file
                        // only when the body is written to the network.
                        File file=new File(filePath);

                        // Builds a multipart form with the credentials, questionId as decimal text
                        // (12 becomes "12"), and the audio in the answerFile part, using the full
                        // path as the part's file name.
                        MultipartBody multipartBody=new  MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("userId",String.valueOf(loginJson.userId))
                                .addFormDataPart("ticket",loginJson.ticket)
                                .addFormDataPart("questionId",String.valueOf(questionId))
                                .addFormDataPart("answerFile",filePath,
                                        RequestBody.create(type,file))
                                .build();
                        return mDataRepository.uploadFile(multipartBody);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadFileJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Same registration as in loadAssessmentAnswer, so an upload is also
                        // cancelled by unsubscribe.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UploadFileJson uploadFileJson) {
                        super.onNext(uploadFileJson);
                        mView.onUploadedAudio(uploadFileJson);
                    }
                });
    }

    @Override
    public void saveAssessmentScore(String assessmentId, String studentId,
                                    String questionId, String score,String comment) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<SaveAssessmentScoreJson>>() {
                    @Override
                    public ObservableSource<SaveAssessmentScoreJson> apply(LoginJson loginJson) throws Exception {
                        // All values are sent as strings exactly as the caller passed them; score
                        // is not parsed or range-checked here.
                        Map<String,String> options=new HashMap<>();
                        options.put("userId",String.valueOf(loginJson.userId));
                        options.put("ticket",loginJson.ticket);
                        options.put("assessmentId",assessmentId);
                        options.put("studentId",studentId);
                        options.put("questionId",questionId);
                        options.put("score",score);
                        options.put("comment",comment);
                        //日志中不输出登录凭证
                        Map<String,String> logOptions=new HashMap<>(options);
                        // The ticket is removed only from the logging copy, so options still sends
                        // it to the server.
                        logOptions.remove("ticket");
                        Log.d("TAG","教师上传批阅结果: --->" + logOptions.toString());
                        return mDataRepository.saveAssessmentScore(options);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SaveAssessmentScoreJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Added to the shared container like the other two requests.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(SaveAssessmentScoreJson scoreJson) {
                        super.onNext(scoreJson);
                        mView.onSaveAssessmentScore(scoreJson);
                    }
                });
    }

    /**
     * Left empty: requests start only when the view calls loadAssessmentAnswer, uploadAudio or
     * saveAssessmentScore.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes every added subscription, so no view callback fires afterwards, but the
        // container stays usable for requests made later.
        mCompositeDisposable.clear();
    }
}
