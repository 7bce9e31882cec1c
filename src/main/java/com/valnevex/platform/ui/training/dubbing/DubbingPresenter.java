/*
 * Presenter for the dubbing screens. It turns view requests into background work and hands each
 * result back to the DubbingContract.View on the Android main thread. The four server calls share
 * one shape: they log in through DataRepository, build a fresh parameter map from the returned
 * userId and ticket (plus bookId, workId or activityType as each needs), and then flatMap into the
 * matching repository request. Two local tasks run without the network: uncompressedZIP extracts
 * an archive and then calls getFileInfo on the target folder, which reads a JSON file from it.
 * Every subscription is added to one CompositeDisposable, so unsubscribe cancels whatever is still
 * running.
 */
package com.valnevex.platform.ui.training.dubbing;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.training.ActivityListJson;
import com.valnevex.platform.bean.training.DeleteActivityWorkJson;
import com.valnevex.platform.bean.training.dubbing.DubbingJson;
import com.valnevex.platform.bean.training.dubbing.DubbingWoksJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ModouInfoManager;
import com.valnevex.platform.utils.SPHelper;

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

public class DubbingPresenter implements DubbingContract.Presenter {
    private DataRepository mDataRepository;
    private DubbingContract.View mView;
    /**
     * Collects the Disposable of every chain this presenter starts, including the nested
     * getFileInfo call made after unzipping, so one clear stops them all.
     */
    private CompositeDisposable compositeDisposable;

    @Inject
    public DubbingPresenter(DataRepository dataRepository, DubbingContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;

        this.compositeDisposable = new CompositeDisposable();
        // The presenter registers itself with its view while it is being built, so the view can
        // call it as soon as injection finishes.
        this.mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes the pending chains but, unlike dispose, leaves the container usable, so
        // requests made after unsubscribe are still tracked.
        compositeDisposable.clear();
    }

    @Override
    public void getFileInfo(final String filePath) {
        // The file read runs on the io scheduler and the result arrives on the main thread; for
        // filePath "/x/y" the file read is "/x/y/1.JSON".
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> subscriber) throws Exception {
                String info = FileUtil.getFileInfo(
                        new File(filePath + "/1.JSON"));
                subscriber.onNext(info);
                subscriber.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // A null or empty read gives the view no callback at all, so the view
                        // cannot tell a missing file from a slow one.
                        if (!TextUtils.isEmpty(s)) {
                            mView.onFileInfoReady(filePath, s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Read failures are only printed; the view is not told.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getDubbingList() {
        // A login runs before every list request, and the list call starts only once login emits
        // the userId and ticket it needs.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<DubbingJson>>() {
                    @Override
                    public ObservableSource<DubbingJson> apply(LoginJson loginJson) {

                        // The userId from this login is stored under USER_INFO/USERID and read
                        // straight back with default 0, only to be logged.
                        SPHelper.put(MyApplication.application, "USER_INFO", "USERID",  loginJson.userId);
                        int uid = (int) SPHelper.get( MyApplication.application, "USER_INFO", "USERID", 0);
                        Log.d("big_login"+"----->取userid:",uid+"");
                        // A fresh map, so keys of another request, such as workId or
                        // activityType, are not sent with this one.
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("bookId", ModouInfoManager.getBookId());
                        options.put("ticket", loginJson.ticket);
                        return mDataRepository.getDubbingList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DubbingJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DubbingJson value) {
                        super.onNext(value);
                        mView.onsetDubbingList(value);
                    }
                });
    }

    @Override
    public void getWordksLIst() {
        // Same login-then-request chain as getDubbingList with the same three keys, but it asks
        // for the user's works and reports them through onsetDubbingWorksList.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<DubbingWoksJson>>() {
                    @Override
                    public ObservableSource<DubbingWoksJson> apply(LoginJson loginJson) {
                        // As in getDubbingList, the stored USERID is overwritten by this login's
                        // userId before the request is built.
                        SPHelper.put(MyApplication.application, "USER_INFO", "USERID",  loginJson.userId);
                        int uid = (int) SPHelper.get( MyApplication.application, "USER_INFO", "USERID", 0);
                        Log.d("big_login"+"----->取userid:",uid+"");
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("bookId", ModouInfoManager.getBookId());
                        options.put("ticket", loginJson.ticket);
                        return mDataRepository.getDubbingWorksList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DubbingWoksJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DubbingWoksJson dubbingWoksJson) {
                        super.onNext(dubbingWoksJson);
                        mView.onsetDubbingWorksList(dubbingWoksJson);
                    }
                });
    }

    @Override
    public void deleteActivityWork(final String workId) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<DeleteActivityWorkJson>>() {
                    @Override
                    public ObservableSource<DeleteActivityWorkJson> apply(LoginJson loginJson) {

                        // The delete request carries userId, ticket and workId only; unlike the
                        // list calls it sends no bookId.
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("workId", workId);
                        return mDataRepository.deleteActivityWork(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DeleteActivityWorkJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeleteActivityWorkJson value) {
                        super.onNext(value);
                        mView.onDeletedActivityWork(value);
                    }
                });
    }

    @Override
    public void getActivityList(final String activityType) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<ActivityListJson>>() {
                    @Override
                    public ObservableSource<ActivityListJson> apply(LoginJson loginJson) {

                        // The activity list adds activityType next to the bookId, userId and
                        // ticket that the list calls also send.
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("bookId", ModouInfoManager.getBookId());
                        options.put("activityType", activityType);
                        return mDataRepository.getActivityList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActivityListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ActivityListJson value) {
                        super.onNext(value);
                        Log.d("TAG", "onNext: --->getActivityList: "+value.getStatus());
                        mView.onsetActivityList(value);
                    }

                    // This replaces BaseObserver's error handling without calling super, so the
                    // view gets onError with code 0 only when the exception has a message;
                    // otherwise nothing reaches it.
                    @Override
                    public void onError(Throwable e) {
                        if(e.getMessage() != null){
                            mView.onError(e.getMessage(),0);
                        }
                    }
                });
    }

    @Override
    public void uncompressedZIP(final String zipPath, final String filePath) {
        // Extraction runs on the io scheduler; the emitted value is the target folder, which
        // onNext then uses as its input.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> subscriber) throws Exception {
                // If extraction throws, create passes the exception to onError, so onNext never
                // runs and the zip is kept.
                FileUtil.getZIPNoMd5(zipPath, filePath);
                subscriber.onNext(filePath);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String path) {
                        // The zip is deleted only after a successful extraction, and getFileInfo
                        // then starts a second background read of 1.JSON in the extracted folder.
                        FileUtil.delete(new File(zipPath));
                        getFileInfo(path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the user sees a short toast saying the word file could not be
                        // unpacked and asking them to enter the screen again.
                        Toast.makeText(MyApplication.application, "单词文件解压失败，请重新进入", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
