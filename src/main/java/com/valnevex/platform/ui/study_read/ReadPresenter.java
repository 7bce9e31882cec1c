/*
 * Drives the reading lesson screen: it unpacks a downloaded lesson archive, reads its JSON files
 * from disk, and reports study progress, reading time and work counts to the server. Disk work
 * runs on the io scheduler, and each result is delivered on the main thread to the
 * ReadContract.View, which the constructor links back to this presenter. Extraction leads straight
 * into getFileInfo, which hands the lesson JSON to the view. The three upload methods each log in
 * first and send the returned userId and ticket. Every subscription goes into one
 * CompositeDisposable, so unsubscribe can cancel all pending work at once.
 */
package com.valnevex.platform.ui.study_read;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.ScoreResultJson;
import com.valnevex.platform.bean.StatusJson;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ReadPresenter implements ReadContract.Presenter {

    private ReadContract.View mView;
    private DataRepository mDataRepository;
    /**
     * Holds every subscription this presenter starts. unsubscribe clears it, which disposes
     * pending work but leaves the container usable for later calls.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * setPresenter is called last, after both fields are assigned, so the view never receives a
     * presenter without its repository.
     */
    @Inject
    public ReadPresenter(ReadContract.View mView, DataRepository dataRepository) {
        this.mView = mView;
        this.mDataRepository = dataRepository;
        mCompositeDisposable = new CompositeDisposable();
        mView.setPresenter(this);
    }

    /**
     * Extracts zipPath into filePath on the io thread, then, on the main thread, deletes the
     * archive and reads the lesson JSON from the extracted folder. The archive is deleted on
     * failure too, so a broken download is not reused, and a toast asks the user to enter again.
     */
    @Override
    public void uncompressedZIP(String zipPath, String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // This extraction blocks. Any exception it throws goes to onError instead of
                // onNext.
                FileUtil.getZIP(zipPath, filePath);
                emitter.onNext(filePath);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // The archive is deleted only after extraction succeeded. The value s is
                        // filePath, the extracted folder.
                        FileUtil.delete(zipPath);
                        getFileInfo(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyApplication.application, "文件解压失败,请重新进入", Toast.LENGTH_SHORT).show();
                        FileUtil.delete(zipPath);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads the lesson description file from the folder filePath; its name on disk is the MD5 of
     * "1.JSON". A non-empty result is passed to the view together with the folder, an empty one
     * only shows a toast, and read errors are only printed.
     */
    @Override
    public void getFileInfo(String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                File file = new File(filePath + "/" + ToMD5.md5("1.JSON"));
                emitter.onNext(FileUtil.getFileInfo(file));
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            mView.onFileInfoReady(filePath, s);
                        } else {
                            Toast.makeText(MyApplication.application, "文件无内容，尝试重新进入", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads one test item from the folder mResHead, where its file name is the MD5 of que. The
     * text returned by FileUtil.getFileInfo goes straight to showTestContent, with no empty check.
     */
    @Override
    public void getTestContent(String que, String mResHead) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                File file = new File(mResHead + "/" + ToMD5.md5(que));
                emitter.onNext(FileUtil.getFileInfo(file));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.showTestContent(s);
                    }
                });
    }

    /**
     * Logs in first, then posts userId, ticket, lessonId and score. Login and upload both run on
     * the io thread because subscribeOn sits above them. On a "Success" status the view shows the
     * returned level; otherwise the server's message is shown as a toast.
     */
    @Override
    public void uploadLessonProcess(final String lessonId, final String score) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<ScoreResultJson>>() {
                    @Override
                    public ObservableSource<ScoreResultJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        // All map values must be strings, so userId is turned to text by
                        // concatenation.
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("lessonId", lessonId);
                        options.put("score", score);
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
                    public void onNext(ScoreResultJson scoreResultJson) {
                        super.onNext(scoreResultJson);
                        if (scoreResultJson.getStatus().equals("Success")) {
                            mView.showResultContent(scoreResultJson.getLevel());
                        } else {
                            Toast.makeText(MyApplication.application, scoreResultJson.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("TAG", "onError: ---> 上传分数的错误:" + e.getCause() + " , " + e.getMessage());
                    }
                });
    }

    /**
     * Reports a reading session as start and end times in whole seconds, with type passed through
     * as text. The end time is read inside flatMap, so it marks the moment login finished, not the
     * moment of this call.
     */
    @Override
    public void uploadTimeProcess(final String lessonId, final long startTimeL, final int type) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        // The milliseconds are divided by 1000 and cast to int, which drops the
                        // remainder: 5250 ms becomes 5.
                        int startTime = (int) (startTimeL / 1000);
                        int endTime = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
                        Log.d("TAG", "apply: 阅读---> 开始时间：" + startTime + " , 结束时间：" + endTime);
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("lessonId", lessonId);
                        options.put("startTime", String.valueOf(startTime));
                        options.put("endTime", String.valueOf(endTime));
                        options.put("type", String.valueOf(type));
                        return mDataRepository.uploadTimeProcess(options);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        mView.onsetUploadTimeResult(statusJson);
                    }
                });
    }

    /**
     * Sends userId, ticket, lessonId, time, and customWorkId under the key roomWorkId. score is
     * not part of the request; it is handed back to the view together with the server status.
     */
    @Override
    public void saveLessonWorkCount(final String customWorkId, final String lessonId, final int time, final int score) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", loginJson.userId + "");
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
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        mView.onsaveLessonWorkCount(statusJson, score);
                    }
                });
    }

    @Override
    public void subscribe() {

    }

    /**
     * Cancels every pending extraction, file read and upload. Their observers then get no further
     * calls, so the view is not touched after this.
     */
    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }
}
