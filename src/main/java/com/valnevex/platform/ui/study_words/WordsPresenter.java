/*
 * Drives the data work of the word-study screen on RxJava: it unpacks a word archive, reads its
 * word data file, and posts lesson results, study time and share records to the server. Unpacking
 * and reading run on the io scheduler and report back on the main thread. uncompressedZIP passes
 * its folder to getFileInfo, which hands the text to the view. Every server call first runs
 * DataRepository.login() and puts the returned userId and ticket into a fresh request map, and
 * saveShareWord chains into getShareInfo on success. All subscriptions go into one
 * CompositeDisposable that unsubscribe clears.
 */
package com.valnevex.platform.ui.study_words;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.SaveShareWord;
import com.valnevex.platform.bean.ScoreResultJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.VersionUtil;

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

public class WordsPresenter implements WordsContract.Presenter {

    private DataRepository mDataRepository;
    private WordsContract.View mWordsView;
    /**
     * Holds every subscription this presenter starts. Clearing it in unsubscribe disposes them
     * all, so no later result reaches the view, and the composite stays usable for calls made
     * afterwards.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public WordsPresenter(DataRepository mDataRepository, WordsContract.View mWordsView) {
        this.mDataRepository = mDataRepository;
        this.mWordsView = mWordsView;
        mCompositeDisposable = new CompositeDisposable();
        // Binds the view to this presenter during construction, so each new presenter becomes the
        // one the view calls.
        mWordsView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();

    }

    @Override
    public void uncompressedZIP(String zipPath, String filePath) {
        // Extraction runs on the io scheduler because it works on the file system; only the
        // emitted folder path comes back to the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                FileUtil.getZIP(zipPath, filePath);
                e.onNext(filePath);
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
                        //解压完成之后删除压缩包
                        FileUtil.delete(new File(zipPath));
                        // Reading starts only after extraction has emitted, so the extracted file
                        // is in place when getFileInfo looks for it.
                        getFileInfo(s);
                    }

                    // Any exception from extraction ends up here and the user is told to re-enter
                    // the screen; getFileInfo is then not called.
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyApplication.application,"单词文件解压失败，请重新进入",Toast.LENGTH_SHORT).show();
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
                // The data file is looked up under the MD5 of the name "1.JSON" inside the
                // extracted folder, not under the plain name.
                String fileInfo = FileUtil.getFileInfo(new File(filePath + "/" + ToMD5.md5("1.JSON")));
                e.onNext(fileInfo);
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
                        // Empty or null text never reaches the view; the user gets a toast
                        // instead. Read errors are only printed in onError.
                        if (!TextUtils.isEmpty(s)) {
                            mWordsView.onFileInfoReady(filePath, s);
                        }else {
                            Toast.makeText(MyApplication.application,"单词文件无内容",Toast.LENGTH_SHORT).show();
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

    @Override
    public void uploadLessonProcess(String lessonId, String score, String detail) {
        // Login runs first, and the upload starts inside flatMap only once userId and ticket are
        // known; a login error goes to onError without any upload being sent.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<ScoreResultJson>>() {
                    @Override
                    public ObservableSource<ScoreResultJson> apply(LoginJson loginJson) throws Exception {
                        // Each request builds its own map, so keys of another request are not
                        // sent.
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("lessonId", lessonId);
                        options.put("score", score);
                        options.put("detail", detail);
                        Log.d("TAG", "uploadLessonProcess: ---> lessonId=" + lessonId + ", score=" + score + ", detail=" + detail);
                        return mDataRepository.uploadLessonProcess(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ScoreResultJson>(mWordsView){
                    // Adding the disposable lets unsubscribe cancel the request, while calling
                    // super.onSubscribe first keeps BaseObserver's own handling in place.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ScoreResultJson scoreResultJson) {
                        super.onNext(scoreResultJson);
                        // Only a status equal to "Success" shows the level; any other status
                        // leaves the view unchanged here.
                        if (scoreResultJson.getStatus().equals("Success")){
                            mWordsView.showResultContent(scoreResultJson.getLevel());
                        }
                    }
                });
    }

    @Override
    public void uploadTimeProcess(String lessonId, long startTime, int type) {
        // Uses the same login-then-request order as the other uploads, so the ticket sent is the
        // one this login just returned.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        // Start and end are turned from milliseconds into whole seconds by integer
                        // division; for example, 90,500 ms becomes 90. The end time is read when
                        // flatMap runs, after login has answered, not at the moment this method is
                        // called.
                        int timeStampStart = (int) (startTime / 1000);
                        int timeStampEnd = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
                        //时间戳以秒为单位 (10 位 )
                        Log.d("TAG", "apply: ---> " +"开始时间："+timeStampStart+" , 结束时间："+timeStampEnd);
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("lessonId", lessonId);
                        options.put("startTime", String.valueOf(timeStampStart));
                        options.put("endTime", String.valueOf(timeStampEnd));
                        // The type value is sent as given; this method does not check its range.
                        options.put("type", String.valueOf(type));
                        return mDataRepository.uploadTimeProcess(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mWordsView){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        // The view receives the status whatever its value; checking it is left to
                        // onsetUploadTimeResult.
                        mWordsView.onsetUploadTimeResult(statusJson);
                    }
                });

    }

    @Override
    public void saveShareWord(int accuracy,int totalCount,int mLessonId,int levelStar){
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<SaveShareWord>>() {
                    @Override
                    public ObservableSource<SaveShareWord> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("sourceId", mLessonId+"");  //来源数据的ID
                        options.put("vocabulary", totalCount+"");  //词汇量
                        options.put("accuracy", accuracy+"");  //正确率
                        options.put("levelStar", levelStar+"");  //等级
                        Log.d("TAG", "保存单词分享相关信息: ---> sourceId=" + mLessonId + ", vocabulary=" + totalCount
                                + ", accuracy=" + accuracy + ", levelStar=" + levelStar);
                        return mDataRepository.saveShareWord(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SaveShareWord>(mWordsView){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(SaveShareWord s) {
                        super.onNext(s);
                        // Only on "Success" does the chain go on to fetch share details with the
                        // work id the server returned; otherwise nothing more happens.
                        if (s.getStatus().equals("Success")){
                            //请求分享所需要的信息
                            getShareInfo(s.getWorkId());
                        }
                    }
                });
    }

    @Override
    public void saveLessonWorkCount(String customWorkId, String lessonId,int time,int score){
        // score is not part of the request; it is carried through and handed to the view together
        // with the returned status in onsaveLessonWorkCount. customWorkId is sent under the key
        // roomWorkId, and time is sent as a string.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("lessonId", lessonId);
                        options.put("roomWorkId", customWorkId);
                        options.put("time", time + "");
                        return mDataRepository.saveLessonWorkCount(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mWordsView){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        mWordsView.onsaveLessonWorkCount(statusJson,score);
                    }
                });
    }

    /**
     * Called from saveShareWord after a successful save. The request marks the exercise as
     * workType "word" and carries the app id from VersionUtil.getTypeOrPlatform().
     */
    public void getShareInfo(int workId){
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<ShareInfoJson>>() {
                    @Override
                    public ObservableSource<ShareInfoJson> apply(LoginJson json) throws Exception {
                        // Built fresh for each request, so only these five keys are sent.
                        Map<String, String> options = new HashMap<>();
                        options.put("userId",String.valueOf(json.userId));
                        options.put("ticket",json.ticket);
                        options.put("workType","word"); //练习类型
                        options.put("workId",String.valueOf(workId));
                        options.put("appId",VersionUtil.getTypeOrPlatform());
                        return mDataRepository.getShareInfoByApp(options);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShareInfoJson>(mWordsView){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ShareInfoJson shareInfoJson) {
                        mWordsView.onsetShareInfo(shareInfoJson);
                    }
                });
    }
}
