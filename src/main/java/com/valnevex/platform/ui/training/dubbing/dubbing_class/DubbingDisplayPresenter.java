/*
 * Runs the background work of the dubbing display screen and hands the results back to its view.
 * Server requests first call DataRepository.login, then use the returned userId and ticket to
 * fetch a ranking list or to send a like. Local work unzips a package and reads a JSON file from
 * the unpacked folder, and uncompressedZIP leads straight into getFileInfo. Each chain works on
 * the IO scheduler, delivers on the Android main thread and adds its Disposable to one
 * CompositeDisposable, so unsubscribe stops all pending work at once.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_class;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.dubbing.DubbingRankingJson;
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

public class DubbingDisplayPresenter implements DubbingDisplayContract.Presenter {
    private DubbingDisplayContract.View mView;
    private DataRepository mDataRepository;
    /**
     * Holds the subscriptions of every call and is cleared in unsubscribe.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Request parameters shared by getActivityList and userLike. Each call writes its keys into
     * this one map just before its request is built.
     */
    private Map<String, String> options;

    @Inject
    public DubbingDisplayPresenter(DubbingDisplayContract.View view, DataRepository dataRepository) {
        mView = view;
        mDataRepository = dataRepository;
        compositeDisposable = new CompositeDisposable();
        options = new HashMap<>();
        // Registers this presenter with the view as soon as it is built, so the view can call it
        // right away.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getActivityList(String activityId) {
        // Login runs first, and its result supplies the credentials for the ranking request. If
        // login fails, no ranking request is made.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<DubbingRankingJson>>() {
                    @Override
                    public ObservableSource<DubbingRankingJson> apply(LoginJson loginJson) throws Exception {
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("activityId", activityId);
                        return mDataRepository.getDubbingRankingList(options);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DubbingRankingJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracking the disposable lets unsubscribe cancel a request that is still
                        // in flight.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DubbingRankingJson dubbingRankingJson) {
                        super.onNext(dubbingRankingJson);
                        Log.d("TAG", "onNext: --->getActivityList: " + dubbingRankingJson.getStatus());
                        // The whole response goes to the view; the status is only logged here, not
                        // checked.
                        mView.onsetActivityList(dubbingRankingJson);
                    }
                });
    }

    @Override
    public void uncompressedZIP(final String zipPath, final String filePath) {
        // Extraction runs off the main thread, and an exception thrown by it ends the stream
        // through onError.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                FileUtil.getZIP(zipPath, filePath);
                // Emits only the target folder path, which onNext then passes on to getFileInfo.
                emitter.onNext(filePath);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(String s) {
                        // The zip is deleted once extraction succeeds, before its contents are
                        // read, and onError deletes it too.
                        FileUtil.delete(new File(zipPath));
                        getFileInfo(s);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the user sees a short toast, the zip is removed and the stack
                        // trace is printed.
                        Toast.makeText(MyApplication.application, "单词文件解压失败，请重新进入", Toast.LENGTH_SHORT).show();
                        FileUtil.delete(new File(zipPath));
                        throwable.printStackTrace();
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
                // The JSON file's name inside the folder is the ToMD5.md5 result for "1.JSON", not
                // that plain name.
                String json = FileUtil.getFileInfo(new File(filePath + "/" + ToMD5.md5("1.JSON")));
                emitter.onNext(json);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(String s) {
                        // Empty text is dropped, so the view is told only when the file had
                        // content.
                        if(!TextUtils.isEmpty(s)){
                            mView.onFileInfoReady(filePath,s);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Read errors are only printed, and the view gets no callback.
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void userLike(DubbingRankingJson.RankingBean rankingBean) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        // Follows the same login-then-request pattern as getActivityList, sending
                        // the share id and share code of the given ranking entry with type 2.
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("shareId", rankingBean.getShare_id()+"");
                        options.put("shareCode", rankingBean.getShare_code());
                        options.put("type", "2");
                        return mDataRepository.shareUserLike(options);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracking the disposable lets unsubscribe cancel a pending like request.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        Log.d("TAG", "onNext: --->getActivityList: " + statusJson.status);
                        // The status reply is passed to the view unchanged.
                        mView.onLike(statusJson);
                    }
                });
    }

    @Override
    public void unsubscribe() {
        // clear disposes every tracked subscription but leaves the container usable, so later
        // calls can still add to it.
        compositeDisposable.clear();
    }
}
