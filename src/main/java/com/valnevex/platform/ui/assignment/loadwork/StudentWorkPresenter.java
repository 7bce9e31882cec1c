/*
 * Runs the student-work screen's server calls: each public operation first calls login on the
 * repository, then uses the returned userId and ticket to build the real request. That request can
 * load work info, load lesson work info, load a student's work, submit an answer, or upload answer
 * files. Every chain runs on the io scheduler and delivers on the main thread to a BaseObserver
 * built around the view, which hands the parsed result to the matching view callback. Each
 * subscription's Disposable goes into one shared CompositeDisposable, so unsubscribe cancels every
 * in-flight request at once. The constructor registers this presenter with the view itself.
 */
package com.valnevex.platform.ui.assignment.loadwork;

import android.util.Log;
import android.widget.Toast;

import com.example.baselibrary.json.StudentWorkJson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.assignment_json.LessonWorkInfoJson;
import com.valnevex.platform.bean.assignment_json.SubmitWorkJson;
import com.valnevex.platform.bean.assignment_json.UploadFileJson;
import com.valnevex.platform.bean.assignment_json.WorkInfoJson;
import com.valnevex.platform.data.DataRepository;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StudentWorkPresenter implements StudentWorkContract.Presenter {
    /**
     * Receives every result callback and is also passed to each BaseObserver, which gets first
     * look at every event through the super calls.
     */
    private StudentWorkContract.View mView;
    private DataRepository mDataRepository;
    /**
     * Holds the Disposable of every request started here; unsubscribe clears it.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Calling setPresenter inside the constructor means the view holds its presenter as soon as
     * injection builds it, with no separate wiring step.
     */
    @Inject
    public StudentWorkPresenter(StudentWorkContract.View mView, DataRepository mDataRepository) {
        this.mView = mView;
        this.mDataRepository = mDataRepository;
        mCompositeDisposable = new CompositeDisposable();
        mView.setPresenter(this);
    }

    /**
     * Intentionally empty: no request starts until one of the operation methods is called.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() disposes every pending request but, unlike dispose(), keeps the container
        // usable, so operations called later can still add their subscriptions.
        mCompositeDisposable.clear();
    }

    /**
     * The login result feeds the request through flatMap, so the work-info request is only sent
     * after login emits, and a login error skips it and reaches onError.
     */
    @Override
    public void getWorkInfo(final String workId) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<WorkInfoJson>>() {
                    @Override
                    public ObservableSource<WorkInfoJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        // Appending "" converts the numeric userId to the string the options map
                        // needs.
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("workId", workId);
                        return mDataRepository.getWorkInfo(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WorkInfoJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the Disposable here ties this request to unsubscribe;
                        // without it a request finishing after the screen goes away would still
                        // call the view.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(WorkInfoJson json) {
                        super.onNext(json);

                        mView.onGetWorkInfo(json);
                    }
                });
    }

    @Override
    public void getLessonWorkInfo(final int lessonId, final int workId) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<LessonWorkInfoJson>>() {
                    @Override
                    public ObservableSource<LessonWorkInfoJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("lessonId", String.valueOf(lessonId));
                        return mDataRepository.getLessonWorkInfo(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LessonWorkInfoJson>(mView){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LessonWorkInfoJson json) {
                        super.onNext(json);
                        mView.onGetLessonWorkInfo(json, workId);
                    }
                });
    }

    @Override
    public void loadWork(final String workId,final String version) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StudentWorkJson>>() {
                    @Override
                    public ObservableSource<StudentWorkJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("workId", workId);
                        options.put("version",version);
                        Log.d("TAG", "请求学生作业内容: --->workId=" + workId + ", version=" + version);
                        return mDataRepository.loadWork(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StudentWorkJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StudentWorkJson json) {
                        super.onNext(json);

                        Log.d("TAG", "onNext: --->" + json.getStatus());
                        mView.onLoadedWork(json);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so the base observer's own error handling still
                        // applies; this override only adds a log line.
                        super.onError(e);
                        Log.d("TAG", "onError: ---> 学生作业：" + e.getMessage());
                    }
                });
    }

    @Override
    public void submitWork(final String workId, final String answer,final String version,final int duration) {

        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<SubmitWorkJson>>() {
                    @Override
                    public ObservableSource<SubmitWorkJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("workId", workId);
                        options.put("answer", answer);
                        options.put("time", String.valueOf(duration));
                        options.put("version", version);

                        return mDataRepository.submitWork(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SubmitWorkJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(SubmitWorkJson json) {
                        super.onNext(json);

                        mView.onSubmittedWork(json);
                    }
                });
    }

    @Override
    public void uploadPhotos(String queId, List<String> files, final int requestId) {
        for (int i = 0; i < files.size(); i++) {
            uploadFile(queId, files.get(i), "photo",requestId);
        }
    }

    @Override
    public void uploadFile(final String queId, final String file, String fileType,final int requestId) {
        final String type;
        switch (fileType) {
            case "photo":
                type = "image/*";
                break;
            case "audio":
                type = "mp4/*";
                break;
            case "video":
                type = "mp4/*";
                break;
            default:
                type = null;
                break;
        }
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<UploadFileJson>>() {
                    @Override
                    public ObservableSource<UploadFileJson> apply(LoginJson loginJson) throws Exception {
                        // The path string builds the File whose bytes are sent, and the same path
                        // is also used as the part's filename below.
                        File file1 = new File(file);
                        Log.d("TAG", "上传学生作业的录音大小: --->" + file1.length());
                        // Multipart form with the fields userId, ticket, questionId and requestId,
                        // plus the file contents under answerFile.
                        MultipartBody requestBody = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("userId", loginJson.userId + "")
                                .addFormDataPart("ticket", loginJson.ticket)
                                .addFormDataPart("questionId",queId)
                                .addFormDataPart("requestId",String.valueOf(requestId))
                                .addFormDataPart("answerFile", file, RequestBody.create(MediaType.parse(type),file1))
                                .build();


                        return mDataRepository.uploadFile(requestBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadFileJson>(mView){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UploadFileJson json) {
                        super.onNext(json);
                        // Any status other than exactly "Success" shows a toast with the server's
                        // message and skips onUploadedFile.
                        if (!json.getStatus().equals("Success")) {
                            String message = json.getMessage();
                            Log.d("TAG", "学生作业录音上传失败的原因: --->" + message);
                            Toast.makeText(MyApplication.application, "上传失败:" + message, Toast.LENGTH_SHORT).show();
                        } else {
                            // onUploadedFile declares IOException; catching it here keeps it from
                            // escaping the observer callback.
                            try {
                                mView.onUploadedFile(json);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures get the base handling and then a fixed
                        // toast shown through the application context rather than the view.
                        super.onError(e);
                        Log.d("TAG", "文件上传失败: --->" + e.getMessage());
                        Toast.makeText(MyApplication.application, "上传文件失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
