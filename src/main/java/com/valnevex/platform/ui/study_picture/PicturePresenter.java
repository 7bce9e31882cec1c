/*
 * Drives a picture-study lesson screen: it unpacks a lesson archive, reads its config and question
 * files, and posts scores and time spent to the server. Each task is an RxJava chain that does its
 * work on the io scheduler and delivers results to the view on the main thread. The view receives
 * this presenter in the constructor. Every subscription goes into one shared CompositeDisposable,
 * so unsubscribe cancels all pending work at once. The three upload methods share one pattern: log
 * in first, then build the request map from the returned userId and ticket.
 */
package com.valnevex.platform.ui.study_picture;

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

public class PicturePresenter implements PictureContract.Presenter {

    private PictureContract.View mView;
    private DataRepository mDataRepository;
    /**
     * Holds every subscription this presenter starts; emptied in unsubscribe.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public PicturePresenter(PictureContract.View view, DataRepository dataRepository) {
        mView = view;
        mDataRepository = dataRepository;
        mCompositeDisposable = new CompositeDisposable();

        // Registers this presenter with the view so the view can call back into it; the link
        // exists as soon as the object is constructed.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear disposes every pending task but leaves the container usable, so later calls can
        // still add new subscriptions.
        mCompositeDisposable.clear();
    }

    /**
     * 解压-->开启线程解压和读取配置文件
     **/
    @Override
    public void uncompressedZIP(String zipPath, String filePath) {
        // Unzipping runs on the io scheduler; the extracted folder path is emitted so the
        // main-thread observer can start reading the config from it.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            FileUtil.getZIP(zipPath, filePath);
            emitter.onNext(filePath);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String filePath) {
                        // getFileInfo schedules its own io work, so calling it here on the main
                        // thread does not block. The zip is deleted only after extraction has
                        // finished.
                        getFileInfo(filePath);
                        //解压后删除zip文件
                        FileUtil.delete(zipPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the user is asked to reopen the screen, and the archive is
                        // still removed, the same as on success.
                        Toast.makeText(MyApplication.application, "文件解压失败，尝试重新进入", Toast.LENGTH_SHORT).show();
                        //解压后删除zip文件
                        FileUtil.delete(zipPath);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 读取配置文件
     **/
    @Override
    public void getFileInfo(String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The config file's name on disk is the MD5 of its logical name, so that name is
                // hashed before being joined to the extracted folder path.
                String result = FileUtil.getFileInfo(new File(filePath + "/" + ToMD5.md5("1.JSON")));
                emitter.onNext(result);
                emitter.onComplete();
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
                        // An empty or null result counts as a failed read: only non-empty text
                        // reaches the view, together with the folder path it came from.
                        if (!TextUtils.isEmpty(s)) {
                            mView.onFileInfoReady(filePath, s);
                        } else {
                            Toast.makeText(MyApplication.application, "文件无内容，尝试重新进入", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors without a message are dropped here, so the view hears only about
                        // failures that carry text.
                        if (e.getMessage() != null) {
                            mView.onError(e.getMessage(), 0);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 配置content
     **/
    @Override
    public void getTestContent(String que, String mResHead) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // Question files follow the same naming rule: the question key que is hashed and
            // looked up under the mResHead folder.
            String result = FileUtil.getFileInfo(new File(mResHead + "/" + ToMD5.md5(que)));
            emitter.onNext(result);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String json) {
                        super.onNext(json);
                        // The raw file text goes to the view unparsed.
                        mView.showTestContent(json);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onError(e.getMessage(), 0);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * 上传练习分数
     * 前提：用户登录
     *
     * @param score 当前分数
     */
    @Override
    public void uploadLessonProcess(String classId, String score) {
        // Login supplies the userId and ticket that flatMap adds to the upload request. The upload
        // starts only after login emits, and a login error ends the chain without any upload.
        mDataRepository.login()
                .flatMap((Function<LoginJson, ObservableSource<ScoreResultJson>>) loginJson -> {
                    Map<String, String> options = new HashMap<>();
                    // userId is turned into a string by appending an empty string; every map value
                    // is a string.
                    options.put("userId", loginJson.userId + "");
                    options.put("ticket", loginJson.ticket);
                    options.put("lessonId", classId);
                    options.put("score", score);
                    return mDataRepository.uploadLessonProcess(options);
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
                    public void onNext(ScoreResultJson json) {
                        super.onNext(json);
                        // Only a status of exactly "Success" shows the returned level; any other
                        // status leaves the view unchanged in this method.
                        if (json.getStatus().equals("Success")) {
                            mView.showResultContent(json.getLevel());
                        }
                    }
                });
    }

    /**
     * 上传停留时间
     *
     * @param startTimeL 开始时间
     */
    @Override
    public void uploadTimeProcess(String lessonId, long startTimeL, int type) {
        mDataRepository.login()
                .flatMap((Function<LoginJson, ObservableSource<StatusJson>>) loginJson -> {
                    // Both times are sent as whole seconds. The start, given in milliseconds, is
                    // divided by 1000 and truncated, so 90500 ms becomes 90. The end is the
                    // current clock, read the same way once login has returned.
                    int startTime = (int) (startTimeL / 1000);
                    int endTime = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
                    Log.d("TAG", "apply: ---> " + "开始时间：" + startTime + " , " + "结束时间：" + endTime);
                    Map<String, String> options = new HashMap<>();
                    options.put("userId", String.valueOf(loginJson.userId));
                    options.put("ticket", loginJson.ticket);
                    options.put("lessonId", lessonId);
                    options.put("startTime", String.valueOf(startTime));
                    options.put("endTime", String.valueOf(endTime));
                    // type is passed through unchanged as a decimal string.
                    options.put("type", String.valueOf(type));
                    return mDataRepository.uploadTimeProcess(options);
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
                    public void onNext(StatusJson json) {
                        super.onNext(json);
                        mView.onsetUploadTimeResult(json);
                    }
                });
    }

    /**
     * 上传个性化作品，停留时间
     */
    @Override
    public void saveLessonWorkCount(String customWorkId, String lessonId, int time, int score) {
        mDataRepository.login()
                .flatMap((Function<LoginJson, ObservableSource<StatusJson>>) loginJson -> {
                    Map<String, String> options = new HashMap<>();
                    options.put("userId", loginJson.userId + "");
                    options.put("ticket", loginJson.ticket);
                    options.put("lessonId", lessonId);
                    // The custom work id is sent under the key roomWorkId.
                    options.put("roomWorkId", customWorkId);
                    options.put("time", String.valueOf(time));
                    // score is not part of this request; it is only handed to the view along with
                    // the server's response.
                    return mDataRepository.saveLessonWorkCount(options);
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
                    public void onNext(StatusJson json) {
                        super.onNext(json);
                        mView.onsaveLessonWorkCount(json, score);
                    }
                });
    }
}
