/*
 * Drives the AI lesson screen: it extracts a lesson archive, reads the lesson's info JSON and test
 * content from the extracted folder, and reports scores, study time, classroom hours and work
 * counts to the server. File work runs in Observable.create blocks on the IO scheduler, and
 * results come back on the main thread to StudyAIContract.View. Every server call first runs
 * DataRepository.login() and then flatMaps the returned userId and ticket into the actual request.
 * The expected flow is uncompressedZIP, which calls getFileInfo, which calls getUserInfo when the
 * JSON is not empty. All subscriptions go into one CompositeDisposable, so unsubscribe cancels
 * every request still in flight.
 */
package com.valnevex.platform.ui.study_ai;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.ScoreResultJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.personal.UserInfoJson;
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

public class StudyAIPresenter implements StudyAIContract.Presenter {
    private DataRepository mDataRepository;
    /**
     * Holds every subscription this presenter makes, so one clear() in unsubscribe reaches all of
     * them.
     */
    private CompositeDisposable mCompositeDisposable;
    private StudyAIContract.View mView;
    /**
     * Request parameters shared by every server call; each flatMap clears the map and fills it
     * again just before its request, so keys from an earlier call are not sent with the next one.
     */
    private Map<String, String> options = new HashMap<>();

    @Inject
    public StudyAIPresenter(StudyAIContract.View view, DataRepository dataRepository) {
        mView = view;
        mDataRepository = dataRepository;

        mCompositeDisposable = new CompositeDisposable();
        mView.setPresenter(this);
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() disposes the tracked subscriptions but keeps the container usable, so later
        // calls can still add new ones.
        mCompositeDisposable.clear();
    }

    @Override
    public void uncompressedZIP(final String zipPath, final String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                FileUtil.getZIP(zipPath, filePath);
                emitter.onNext(filePath);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String str) {
                        // The folder goes to getFileInfo first, then the archive path is passed to
                        // FileUtil.delete; onError calls the same delete, so the archive is
                        // handled the same way on success and failure.
                        getFileInfo(str);
                        FileUtil.delete(zipPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The user sees a short toast asking them to enter again, and the stack
                        // trace is printed.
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
    public void getFileInfo(final String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String json = FileUtil.getFileInfo(new File(filePath + "/" + ToMD5.md5("1.JSON")));
                emitter.onNext(json);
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
                    public void onNext(String json) {
                        // Null or empty content only shows a toast; non-empty JSON reaches the
                        // view first and then triggers the user-info request, so user info is
                        // fetched only after the lesson data is ready.
                        if (!TextUtils.isEmpty(json)) {
                            mView.onFileInfoReady(filePath, json);
                            getUserInfo();
                        } else {
                            Toast.makeText(MyApplication.application, "文件无内容，尝试重新进入", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors without a message are dropped silently; the rest reach the view
                        // with code 0.
                        if (e.getMessage() != null)
                            mView.onError(e.getMessage(), 0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getTestContent(final String que, final String mResHead) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String msg = FileUtil.getFileInfo(new File(mResHead + "/" + ToMD5.md5(que)));
                e.onNext(msg);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each callback goes through BaseObserver via super first; the
                        // subscription is then tracked so unsubscribe can cancel it. The later
                        // upload methods follow the same pattern.
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String msg) {
                        super.onNext(msg);
                        mView.showTestContent(msg);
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

    @Override
    public void uploadLessonProcess(String classId, String score) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<ScoreResultJson>>() {
            @Override
            public ObservableSource<ScoreResultJson> apply(LoginJson loginJson) throws Exception {
                options.clear();
                options.put("userId", loginJson.userId + "");
                options.put("ticket", loginJson.ticket);
                options.put("lessonId", classId);
                options.put("score", score);

                return mDataRepository.uploadLessonProcess(options);
            }
        }).subscribeOn(Schedulers.io())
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
                        }
                    }
                });
    }

    @Override
    public void uploadTimeProcess(String lessonId, final long startTime, final int type) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                // Both times are sent in whole seconds, truncated by integer division: a startTime
                // of 12,999 ms becomes 12. The end time is read when the login reply arrives, not
                // when this method was called, so login latency is included in the reported span.
                int start = (int) (startTime / 1000);
                int end = (int) (Calendar.getInstance().getTimeInMillis() / 1000);

                Log.d("TAG", "apply: ---> 开始时间：" + start + " , 结束时间：" + end);

                options.clear();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("lessonId", lessonId);
                options.put("startTime", String.valueOf(start));
                options.put("endTime", String.valueOf(end));
                // type is sent as its decimal string, the same way as the two times.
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
                        // Unlike the score upload, the whole StatusJson goes to the view without a
                        // status check.
                        mView.onsetUploadTimeResult(statusJson);
                    }
                });
    }

    @Override
    public void saveAiClassroomHoursRecord(final String schoolId, final String lessonId) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                options.clear();
                options.put("userId", loginJson.userId + "");
                options.put("ticket", loginJson.ticket);
                options.put("lessonId", lessonId);
                options.put("schoolId", schoolId);
                return mDataRepository.saveAiClassroomHoursRecord(options);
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
                    }
                });

    }

    /**
     * Called only from getFileInfo after the info JSON has been handed to the view; it sends just
     * userId and ticket, and passes the reply on only when its status is "Success".
     */
    private void getUserInfo() {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<UserInfoJson>>() {
            @Override
            public ObservableSource<UserInfoJson> apply(LoginJson loginJson) throws Exception {
                options.clear();
                options.put("userId", loginJson.userId + "");
                options.put("ticket", loginJson.ticket);

                return mDataRepository.getUserInfoJson(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UserInfoJson userInfoJson) {
                        super.onNext(userInfoJson);
                        if (userInfoJson.getStatus().equals("Success")) {
                            mView.onsetUserInfo(userInfoJson);
                        }
                    }
                });
    }


    @Override
    public void saveLessonWorkCount(final String customWorkId, final String lessonId, final int time) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                options.clear();
                options.put("userId", loginJson.userId + "");
                options.put("ticket", loginJson.ticket);
                options.put("lessonId", lessonId);
                options.put("roomWorkId", customWorkId);
                options.put("time", String.valueOf(time));
                return mDataRepository.saveLessonWorkCount(options);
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
                        mView.onsaveLessonWorkCount(statusJson);
                    }
                });
    }
}
