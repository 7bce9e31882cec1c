/*
 * Drives the student assessment screen through five server requests: fetch the assessment info,
 * load the paper, upload an answer file, save answers, and mark the assessment finished. Every
 * request starts from mDataRepository.login(). Its LoginJson supplies the userId and ticket that
 * flatMap puts into the request, so the real call runs only after login emits. Work is subscribed
 * on the io scheduler and observed on the Android main thread, so each View callback runs on the
 * UI thread. Every subscription's Disposable goes into one shared CompositeDisposable, and
 * unsubscribe() clears it to cancel whatever is still in flight.
 */
package com.valnevex.platform.ui.assignment.loadexam;

import android.util.Log;
import android.widget.Toast;

import com.example.baselibrary.json.SaveAssessmentJson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.assignment_json.UploadFileJson;
import com.valnevex.platform.bean.myclass_exam.AssessmentInfoJson;
import com.valnevex.platform.bean.myclass_exam.FinishAssessmentJson;
import com.valnevex.platform.bean.myclass_exam.StudentExamJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.VersionUtil;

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

public class StudentExamPresenter implements StudentExamContract.Presenter {

    private StudentExamContract.View mView;
    private DataRepository mDataRepository;
    /**
     * Collects the Disposable of every request this presenter starts, so unsubscribe() can cancel
     * them together.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public StudentExamPresenter(StudentExamContract.View mView, DataRepository mDataRepository) {
        this.mView = mView;
        this.mDataRepository = mDataRepository;
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * 获取试卷信息
     */
    @Override
    public void getAssessmentInfo(String assessmentId) {
        // Sends only userId, ticket and assessmentId, with no version field unlike loadAssessment.
        // The result reaches mView.onsetAssessmentInfo after BaseObserver's own onNext has run.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<AssessmentInfoJson>>() {
            @Override
            public ObservableSource<AssessmentInfoJson> apply(LoginJson json) throws Exception {
                // A fresh map per request, so keys of another request are never sent, for example
                // "answer" or "version".
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(json.userId));
                options.put("ticket", json.ticket);
                options.put("assessmentId", assessmentId);
                return mDataRepository.getAssessmentInfo(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AssessmentInfoJson>(mView){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering d as soon as the chain subscribes lets unsubscribe() cancel
                        // the request even while login or the fetch is still running.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(AssessmentInfoJson assessmentInfoJson) {
                        super.onNext(assessmentInfoJson);
                        mView.onsetAssessmentInfo(assessmentInfoJson);
                    }
                });

    }

    /**
     * 加载测评试卷
     */
    @Override
    public void loadAssessment(final String assessmentId) {
        // Uses the same login-then-request chain as getAssessmentInfo, but the parameters also
        // carry the app version, read through VersionUtil from the application context.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StudentExamJson>>() {
            @Override
            public ObservableSource<StudentExamJson> apply(LoginJson json) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(json.userId));
                options.put("ticket", json.ticket);
                options.put("assessmentId", assessmentId);
                options.put("version", VersionUtil.getVersion(MyApplication.application));

                return mDataRepository.loadAssessment(options);

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StudentExamJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StudentExamJson studentExamJson) {
                        super.onNext(studentExamJson);
                        mView.onLoadedAssessment(studentExamJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are left to BaseObserver; the view gets no separate error
                        // callback from this method.
                        super.onError(e);

                    }
                });

    }



    /**
     * 文件上传
     */
    @Override
    public void uploadFile(final String queId, final String file, String fileType, final int requestId) {
        final String type;
        if (fileType.equals("photo")){ // 如果是图片的话
            type ="image/*";
        }else{ // 如果是音频文件
            type = "mp3/*";
        }

            mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<UploadFileJson>>() {
                @Override
                public ObservableSource<UploadFileJson> apply(LoginJson json) throws Exception {
                    // The File is built inside flatMap, so it is created on the io thread after
                    // login succeeds, and its path and length are logged first.
                    File zipFile=new File(file);
                    Log.d("TAG", "上传文件的路径: --->"+zipFile.getAbsolutePath());
                    Log.d("TAG", "上传文件的大小: --->"+zipFile.length());
                    // The form carries userId, ticket, the question id and requestId as text
                    // parts; requestId 7, for example, is sent as "7". The file goes under
                    // answerFile, using the full path string as its file name.
                    MultipartBody body = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("userId", "" + json.userId)
                            .addFormDataPart("ticket", json.ticket)
                            .addFormDataPart("questionId", queId)
                            .addFormDataPart("requestId", String.valueOf(requestId))
                            .addFormDataPart("answerFile", file, RequestBody.create(MediaType.parse(type), zipFile))
                            .build();
                    return mDataRepository.uploadFile(body);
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
                            // A response whose status is not exactly "Success" has its message
                            // shown in a toast. The view still receives the response in both
                            // cases, so it must check the status itself.
                            if (!uploadFileJson.getStatus().equals("Success")) {
                                String message = uploadFileJson.getMessage();
                                Log.d("TAG", "学生测评录音上传失败的原因: --->"+message);
                                Toast.makeText(MyApplication.application,"上传失败的原因:"+message,Toast.LENGTH_SHORT).show();
                            }
                            mView.onUploadedFile(uploadFileJson);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Request or parse failures are logged and toasted after
                            // BaseObserver's error handling; mView.onUploadedFile is not called on
                            // this path.
                            Log.d("TAG", "文件上传失败: --->"+e.getMessage());
                            super.onError(e);
                            Toast.makeText(MyApplication.application,"上传文件失败的【原因】:"+e.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    });
    }






    /**
     * 保存测评答案
     */
    @Override
    public void saveAssessmentAnswer(final String assessmentId, final String answer) {
        // Sends the answer string as given, together with the app version. The whole parameter map
        // apart from the ticket is written to the debug log.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<SaveAssessmentJson>>() {
            @Override
            public ObservableSource<SaveAssessmentJson> apply(LoginJson json) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(json.userId));
                options.put("ticket", json.ticket);
                options.put("assessmentId", assessmentId);
                options.put("answer", answer);
                options.put("version", VersionUtil.getVersion(MyApplication.application));
                // 日志中不输出登录凭证
                Map<String, String> logOptions = new HashMap<>(options);
                // Removing the ticket from the copy rather than from options keeps it in the
                // request that saveAssessmentAnswer sends.
                logOptions.remove("ticket");
                Log.d("TAG", "SaveAssessment啦: --->"+logOptions.toString());
                return mDataRepository.saveAssessmentAnswer(options);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SaveAssessmentJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(SaveAssessmentJson saveAssessmentJson) {
                        super.onNext(saveAssessmentJson);
                        mView.onSaveAssessmentAnswer(saveAssessmentJson);

                    }
                });
    }



    /**
     * 测评完成
     */
    @Override
    public void finishAssessment(final String assessmentId) {
        // Marks the assessment complete using the same three parameters as getAssessmentInfo, and
        // passes the response to mView.onFinishAssessment.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<FinishAssessmentJson>>() {
            @Override
            public ObservableSource<FinishAssessmentJson> apply(LoginJson json) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(json.userId));
                options.put("ticket", json.ticket);
                options.put("assessmentId", assessmentId);
                return mDataRepository.finishAssessment(options);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FinishAssessmentJson>(mView){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(FinishAssessmentJson finishAssessmentJson) {
                        super.onNext(finishAssessmentJson);
                        mView.onFinishAssessment(finishAssessmentJson);
                    }
                });
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() disposes every tracked request and empties the set but leaves the
        // CompositeDisposable usable, so the presenter can start new requests after this call.
        mCompositeDisposable.clear();
    }
}
