/*
 * Presenter for the point-reading screen that runs file and network work on the io scheduler and
 * reports results to the view on the main thread. Extracting a ZIP leads into reading a lesson
 * JSON file from the extracted folder, whose text is handed to the view. Each of the three upload
 * methods first logs in through the repository, then sends the returned user id and ticket with
 * its own parameters in a second request. Every stream's Disposable goes into one
 * CompositeDisposable, so unsubscribe can cancel all pending work together.
 */
package com.valnevex.platform.ui.english_point_reading;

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

import org.jetbrains.annotations.Nullable;

public class PointReadingPresenter implements PointReadingContract.Presenter {

    private PointReadingContract.View mView;
    private DataRepository mDataRepository;
    /**
     * Holds every subscription this presenter makes, including the ones from BaseObserver streams;
     * emptied only by unsubscribe.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public PointReadingPresenter(PointReadingContract.View view, DataRepository dataRepository) {
        mView = view;
        mDataRepository = dataRepository;
        mCompositeDisposable = new CompositeDisposable();

        // Gives the view a reference back to this presenter; because it runs in the constructor,
        // the view has it as soon as injection creates the presenter.
        mView.setPresenter(this);
    }

    @Override
    public void uncompressedZIP(@Nullable String zipPath, @Nullable String filePath) {
        // Extraction runs on the io scheduler and emits the target folder path, so the main-thread
        // observer can go on to read the lesson file from that folder.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                FileUtil.getZIP(zipPath, filePath);
                emitter.onNext(filePath);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(String s) {
                        // getFileInfo schedules its own io work, so calling it here on the main
                        // thread does not block. The archive is deleted here after success and
                        // also in onError, so it is removed whichever way extraction ends.
                        getFileInfo(s);
                        FileUtil.delete(zipPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the user gets a short toast asking them to re-enter; the view
                        // itself receives no error callback on this path.
                        Toast.makeText(MyApplication.application, "文件解压失败，尝试重新进入", Toast.LENGTH_SHORT).show();
                        FileUtil.delete(zipPath);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getFileInfo(@Nullable String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The file read is named by the MD5 of "1.JSON" inside filePath, not by the plain
                // name.
                File file = new File(filePath + "/" + ToMD5.md5("1.JSON"));
                String result = FileUtil.getFileInfo(file);
                emitter.onNext(result);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(String result) {
                        // Empty or null content never reaches the view; in that case the user only
                        // sees a toast.
                        if (!TextUtils.isEmpty(result)) {
                            mView.onFileInfoReady(filePath, result);
                        } else {
                            Toast.makeText(MyApplication.application, "文件无内容，尝试重新进入", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only errors that carry a message are forwarded to the view, always with
                        // code 0.
                        if (e.getMessage() != null)
                            mView.onError(e.getMessage(), 0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void uploadLessonProcess(String lessonId, String score) {
        // Logging in comes first; its userId, turned into a string by concatenating with "", and
        // its ticket are sent along with the lesson id and score.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<ScoreResultJson>>() {
                    @Override
                    public ObservableSource<ScoreResultJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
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
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(ScoreResultJson scoreResultJson) {
                        super.onNext(scoreResultJson);
                        // The level is shown only when the status is exactly "Success"; for any
                        // other status only BaseObserver's onNext runs.
                        if (scoreResultJson.getStatus().equals("Success")) {
                            mView.showResultContent(scoreResultJson.getLevel());
                        }
                    }

                });
    }

    @Override
    public void saveLessonWorkCount(String customWorkId, String lessonId, int time) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("lessonId", lessonId);
                        // The custom work id is sent under the key roomWorkId.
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
                    public void onNext(StatusJson stringStatusJson) {
                        super.onNext(stringStatusJson);
                        mView.onsaveLessonWorkCount(stringStatusJson);
                    }
                });
    }

    @Override
    public void uploadTimeProcess(String lessonId, long startTimeL, int type) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        // Both times are sent as whole seconds: startTimeL is in milliseconds, so
                        // 90500 becomes 90. endTime is read from the clock once login has
                        // returned, not when this method was called.
                        int startTime = (int) (startTimeL / 1000);
                        Calendar calendar = Calendar.getInstance();
                        int endTime = (int) (calendar.getTimeInMillis() / 1000);
                        Log.d("TAG", "apply: ---> 开始时间：" + startTime + " , 结束时间：" + endTime);
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("lessonId", lessonId);
                        options.put("startTime", String.valueOf(startTime));
                        options.put("endTime", String.valueOf(endTime));
                        options.put("type", String.valueOf(type));
                        return mDataRepository.uploadTimeProcess(options);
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
                        mView.onsetUploadTimeResult(statusJson);
                    }

                });
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear disposes every pending stream but leaves the container usable, so later calls can
        // still add new subscriptions.
        mCompositeDisposable.clear();
    }

}
