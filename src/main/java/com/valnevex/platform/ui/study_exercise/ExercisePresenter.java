/*
 * Does the exercise screen's file and network work off the main thread and reports back through
 * ExerciseContract.View. uncompressedZIP extracts on an io thread, then deletes the zip and chains
 * into getFileInfo, which reads the exercise JSON and hands non-empty text to onFileInfoReady. The
 * three upload methods each log in first, then build a form map from the login's userId and ticket
 * for the repository call, with results delivered on the main thread. Every subscription goes into
 * one CompositeDisposable, which unsubscribe clears.
 */
package com.valnevex.platform.ui.study_exercise;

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

public class ExercisePresenter implements ExerciseContract.Presenter {

    private DataRepository mDataRepository;
    private ExerciseContract.View mView;
    /**
     * Holds every active subscription. clear() disposes them but leaves the container usable for
     * later calls.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public ExercisePresenter(DataRepository dataRepository, ExerciseContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
        // Registering here means the view has its presenter as soon as injection creates this
        // object.
        mView.setPresenter(this);
    }

    /**
     * Nothing starts here; loading is driven by the fragment calling the methods below.
     */
    @Override
    public void subscribe() {
    }

    @Override
    public void uncompressedZIP(String zipPath, String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // If extraction throws, onError receives it and onNext never runs.
                FileUtil.getZIP(zipPath, filePath);
                e.onNext(filePath);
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
                        //删除zip文件，然后获取json
                        FileUtil.delete(new File(zipPath));
                        getFileInfo(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The zip is also deleted on failure, so a later entry does not retry the
                        // same archive.
                        Toast.makeText(MyApplication.application, "文件解压失败，请重新进入", Toast.LENGTH_SHORT).show();
                        FileUtil.delete(new File(zipPath));
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getFileInfo(String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // The exercise file's name is the MD5 of the fixed name "1.JSON", inside the given
                // folder.
                e.onNext(FileUtil.getFileInfo(new File(filePath + "/" + ToMD5.md5("1.JSON"))));
                e.onComplete();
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
                    public void onNext(String data) {
                        // Null or empty text gives a toast, and the view is not called.
                        if (!TextUtils.isEmpty(data))
                            mView.onFileInfoReady(filePath, data);
                        else
                            Toast.makeText(MyApplication.application, "Exercise文件无内容，尝试重新进入", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Read errors are only printed, and the view gets no callback.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void uploadLessonProcess(String lessonId, int score) {
        // Each upload logs in again and uses the returned userId and ticket in its request.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<ScoreResultJson>>() {
                    @Override
                    public ObservableSource<ScoreResultJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("lessonId", lessonId);
                        // The score is the integer percentage computed by the fragment.
                        options.put("score", String.valueOf(score));
                        return mDataRepository.uploadLessonProcess(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ScoreResultJson>(mView){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ScoreResultJson value) {
                        super.onNext(value);
                        // Every response is forwarded; the fragment checks its status itself.
                        mView.onLessonProcessUploaded(value);
                    }
                });
    }

    @Override
    public void uploadTimeProcess(String lessonId, long startTime, int type) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        // Both times are converted to whole seconds inside apply, so the end time
                        // is taken after login returns. A start of 65,400 ms becomes 65.
                        int sec2 = (int) (startTime / 1000);
                        int sec3 = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
                        Log.d("TAG", "apply:听力 ---> 开始时间：" + sec2 + " , 结束时间：" + sec3);
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("lessonId", lessonId);
                        options.put("startTime", String.valueOf(sec2));
                        options.put("endTime", String.valueOf(sec3));
                        options.put("type", String.valueOf(type));
                        Log.d("TAG", "uploadTimeProcess(上传学习时间): --->lessonId=" + lessonId + ", startTime=" + sec2 + ", endTime=" + sec3 + ", type=" + type);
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
                    public void onNext(StatusJson value) {
                        super.onNext(value);
                        // Only a "Success" response reaches the view; any other status is only
                        // logged.
                        if (value.status.equals("Success")) {
                            mView.onTimeResultUploaded(value);
                        }else {
                            Log.d("TAG", "传时间 onNext的错误：--->"+value.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to BaseObserver and are then logged with their cause and
                        // message.
                        super.onError(e);
                        Log.d("TAG", "传时间 onError的错误:--->"+e.getCause()+" , "+e.getMessage());
                    }
                });
    }

    @Override
    public void saveLessonWorkCount(String customWorkId, String lessonId, int time, int score) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("lessonId", lessonId);
                        // The custom work id is sent under the key "roomWorkId".
                        options.put("roomWorkId", customWorkId);
                        options.put("time", String.valueOf(time));//答题的时间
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
                    public void onNext(StatusJson value) {
                        super.onNext(value);
                        // The score is not part of the request; it is handed back to the view with
                        // the response.
                        mView.onsaveLessonWorkCount(value, score);
                    }
                });
    }

    @Override
    public void unsubscribe() {
        // Disposes every pending file read and upload. It is called from the fragment's
        // onDestroyView.
        mCompositeDisposable.clear();
    }
}
