/*
 * Drives the evaluation screen by unpacking a downloaded zip, reading the JSON answer file from
 * the extracted folder and handing its text to the view, and by sending lesson detail, score and
 * work-count requests to the server. Each server request first calls DataRepository.login() and
 * builds a form map from the returned userId and ticket. All work runs on the RxJava io scheduler,
 * and results are delivered on the Android main thread, where view callbacks and toasts run. Every
 * subscription goes into one CompositeDisposable, so unsubscribe() cancels all pending work at
 * once. A successful uncompressedZIP chains into getFileInfo.
 */
package com.valnevex.platform.ui.study_evaluation;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.ScoreResultJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.study.LessonSubmittedDetail;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class EvaluationPresenter implements EvaluationContract.Presenter {

    private EvaluationContract.View mView;
    private DataRepository mDataRepository;
    /**
     * Holds every subscription this presenter starts. It is created in the constructor, so
     * unsubscribe() works even before any request has run.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public EvaluationPresenter(DataRepository mDataRepository, EvaluationContract.View mView) {
        this.mDataRepository = mDataRepository;
        this.mView = mView;
        this.mCompositeDisposable = new CompositeDisposable();
        // Hands this presenter back to the view during construction, so the view already holds its
        // presenter before any method here is called.
        this.mView.setPresenter(this);
    }



    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() disposes every held subscription but leaves the container usable, so requests
        // started after an unsubscribe() are still tracked.
        mCompositeDisposable.clear();
    }

    @Override
    public void uncompressedZIP(final String filePath, final String newFilePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // An exception thrown during extraction goes to onError, and onNext is skipped.
                FileUtil.getZIP(filePath, newFilePath);
                e.onNext(newFilePath);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // The archive is deleted only after extraction has finished. The extracted
                        // folder path s, which equals newFilePath, is passed on.
                        FileUtil.delete(new File(filePath));
                        getFileInfo(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows a short toast saying extraction failed and asking the user to
                        // re-enter. The broken archive is removed so it does not stay on disk.
                        Toast.makeText(MyApplication.application, "文件解压失败，请重新进入", Toast.LENGTH_SHORT).show();
                        FileUtil.delete(new File(filePath));
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void getFileInfo(final String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // RxJava 2 rejects a null item, so a null read result would go to onError rather
                // than to the empty-text check below.
                e.onNext(FileUtil.getFileInfo(new File(filePath + "/" + ToMD5.md5("1.JSON"))));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // Only non-empty text reaches the view, together with the folder path.
                        // Empty text instead shows a toast asking the user to re-enter.
                        if (!TextUtils.isEmpty(s))
                            mView.onFileInfoReady(filePath, s);
                        else
                            Toast.makeText(MyApplication.application, "自评文件无内容,尝试重新进入", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Read failures are only printed, and the view gets no callback.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getLessonSubmittedDetail(final String lessonId) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<LessonSubmittedDetail>>() {
                    @Override
                    public ObservableSource<LessonSubmittedDetail> apply(LoginJson loginJson) throws Exception {
                        // Form fields are userId as decimal text, the login ticket and the lesson
                        // id. For example, userId 42 becomes "42".
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("lessonId", lessonId);
                        return mDataRepository.getLessonSubmittedDetail(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LessonSubmittedDetail>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // BaseObserver's own handling runs first, and then the subscription is
                        // registered for unsubscribe().
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LessonSubmittedDetail lessonInfoJson) {
                        super.onNext(lessonInfoJson);
                        mView.onsetLessonDetail(lessonInfoJson);
                    }
                });
    }

    @Override
    public void uploadLessonProcess(final String lessonId, final int score, final String detail) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<ScoreResultJson>>() {
                    @Override
                    public ObservableSource<ScoreResultJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", "" + loginJson.userId);
                        options.put("ticket", loginJson.ticket);
                        options.put("lessonId", lessonId);
                        // score is sent as decimal text, so 85 becomes "85", and detail is sent as
                        // given. Only lessonId and score appear in the log line below.
                        options.put("score", String.valueOf(score));
                        options.put("detail", detail);
                        Log.d("TAG", "uploadLessonProcess 自评 ---> lessonId=" + lessonId + ", score=" + score);
                        return mDataRepository.uploadLessonProcess(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ScoreResultJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ScoreResultJson lessonInfoJson) {
                        super.onNext(lessonInfoJson);
                        mView.onLessonProcessUploaded(lessonInfoJson);
                    }
                });
    }

    @Override
    public void saveLessonWorkCount(final String customWorkId, final String lessonId, final int time) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", "" + loginJson.userId);
                        options.put("ticket", loginJson.ticket);
                        options.put("lessonId", lessonId);
                        options.put("roomWorkId", customWorkId);
                        options.put("time", String.valueOf(time));
                        return mDataRepository.saveLessonWorkCount(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson lessonInfoJson) {
                        super.onNext(lessonInfoJson);
                        mView.onsaveLessonWorkCount(lessonInfoJson);
                    }
                });
    }

    @Override
    public void uploadTimeProcess(String lessonId, long time, int type) {

    }

}
