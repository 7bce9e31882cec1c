/*
 * Presenter for the video screen: it unpacks a lesson archive, reads JSON text from the unpacked
 * folder, and sends study results to the server, handing each outcome back to the view. Every job
 * is an RxJava chain that works on the io scheduler and delivers on the Android main thread, and
 * each chain's Disposable goes into one shared CompositeDisposable. The file path runs
 * uncompressedZIP, then getFileInfo, then view.onFileInfoReady, while getTestContent reads a
 * single question file by name. The three upload methods first call login and use its userId and
 * ticket to build a new parameter map for each request.
 */
package com.valnevex.platform.ui.study_video;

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

public class VideoPresenter implements VideoContract.Presenter {

    private VideoContract.View mVideoView;
    private DataRepository mDataRepository;
    /**
     * Collects the Disposable of every chain this presenter starts, added in each observer's
     * onSubscribe.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public VideoPresenter(VideoContract.View videoView, DataRepository dataRepository) {
        mVideoView = videoView;
        mDataRepository = dataRepository;
        mCompositeDisposable = new CompositeDisposable();
        // Registers itself on the view as soon as it is constructed, so the view has its presenter
        // the moment Dagger builds this object.
        mVideoView.setPresenter(this);
    }

    // ----------------------------------------- override ----------------------------------------

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void uncompressedZIP(final String zipPath, final String filePath) {
        // Runs the extraction on an io thread and emits the target folder once; anything getZIP
        // throws reaches onError instead.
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
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String path) {
                        // The archive is deleted on success as well as on failure, so it never
                        // stays on disk after an attempt; on success the unpacked folder is read
                        // next.
                        FileUtil.delete(new File(zipPath));
                        getFileInfo(path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        FileUtil.delete(new File(zipPath));
                        // The toast asks the user to enter the screen again; nothing else is
                        // retried.
                        Toast.makeText(MyApplication.application, "视频文件解压失败，请重新进入", Toast.LENGTH_SHORT).show();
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
                // The index file is named by whatever ToMD5.md5 returns for "1.JSON", placed
                // directly inside the unpacked folder.
                File file = new File(filePath + "/" + ToMD5.md5("1.JSON"));
                String s = FileUtil.getFileInfo(file);

                emitter.onNext(s);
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
                        // A null or empty read shows a toast and never reaches the view; read
                        // errors are only printed, so the user sees nothing in that case.
                        if (!TextUtils.isEmpty(s)) {
                            mVideoView.onFileInfoReady(filePath, s);
                        } else {
                            Toast.makeText(MyApplication.application, "视频文件无内容", Toast.LENGTH_SHORT).show();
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
     * 根据 json文件名（que）,获取解析后的文件内容
     */
    @Override
    public void getTestContent(final String que, final String mResHead) {

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Same naming scheme as the index file: the question file is named by the MD5 of
                // que, under the resource folder mResHead.
                File file = new File(mResHead + "/" + ToMD5.md5(que));
                String s = FileUtil.getFileInfo(file);
                emitter.onNext(s);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(mVideoView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each override calls the BaseObserver method first, so its handling runs
                        // before this class's own step.
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mVideoView.showTestContent(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * 上传课程得分
     */
    @Override
    public void uploadLessonProcess(String lessonId, final String score) {
        // login runs first and its LoginJson feeds flatMap, so the upload request is only sent
        // once the credentials are known.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<ScoreResultJson>>() {
                    @Override
                    public ObservableSource<ScoreResultJson> apply(LoginJson loginJson) throws Exception {
                        // A fresh map, so keys of another upload, such as startTime or
                        // roomWorkId, are not sent along.
                        Map<String, String> options = new HashMap<>();
                        // Concatenation with "" turns userId into a string, for example 42 becomes
                        // "42".
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("lessonId", lessonId);
                        options.put("score", score);

                        return mDataRepository.uploadLessonProcess(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ScoreResultJson>(mVideoView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ScoreResultJson value) {
                        super.onNext(value);
                        // Only the exact, case-sensitive status "Success" shows the level; any
                        // other status returns quietly without telling the view.
                        if (!value.getStatus().equals("Success"))
                            return;

                        mVideoView.showResultContent(value.getLevel());
                    }
                });
    }

    /**
     * 上传开始播放视频的 开始时间，结束时间，课ID，类型
     */
    @Override
    public void uploadTimeProcess(String lessonId, final long startTimeL, int type) {

        // Sends one study session: the given start time, an end time taken when login answers, the
        // lesson id and the type.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        // Millisecond timestamps become whole seconds, dropping the remainder:
                        // 1700000000500 ms gives 1700000000, which still fits in an int.
                        int startTime = (int) (startTimeL / 1000);
                        // End time is read inside flatMap, so it is the moment login returned, not
                        // the moment this method was called.
                        int endTime = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
                        Log.d("TAG", "apply: --->" + " 开始时间：" + startTime + " , 结束时间：" + endTime);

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
                .subscribe(new BaseObserver<StatusJson>(mVideoView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson value) {
                        super.onNext(value);
                        // The view gets the whole StatusJson whatever its status, unlike the score
                        // upload, which filters on "Success".
                        mVideoView.onsetUploadTimeResult(value);
                    }
                });
    }

    /**
     * 保存课程作业次数
     */
    @Override
    public void saveLessonWorkCount(String customWorkId, final String lessonId, final int time) {

        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {

                        Map<String, String> options = new HashMap<>();
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("lessonId", lessonId);
                        // customWorkId is sent under the key roomWorkId, and time as its decimal
                        // string.
                        options.put("roomWorkId", customWorkId);
                        options.put("time", String.valueOf(time));

                        return mDataRepository.saveLessonWorkCount(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mVideoView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson value) {
                        super.onNext(value);
                        mVideoView.onsaveLessonWorkCount(value);
                    }
                });
    }

}
