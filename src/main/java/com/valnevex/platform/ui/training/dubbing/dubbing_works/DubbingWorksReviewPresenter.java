/*
 * Presenter for the dubbing works review screen, which unpacks and reads a work's data file off
 * the main thread and sends delete, share-info and in-app share requests. uncompressedZIP extracts
 * an archive and then calls getFileInfo on the result directory, which hands the file text to the
 * view. Each network method first calls login, then uses its userId and ticket in the request
 * built inside flatMap. Every chain runs on the io scheduler, reports on the main thread, and adds
 * its Disposable to one CompositeDisposable, which unsubscribe clears.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_works;

import android.text.TextUtils;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.DeleteActivityWorkJson;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.VersionUtil;
import com.valnevex.platform.utils.ossupload.OSSUploadUtils;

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

public class DubbingWorksReviewPresenter implements DubbingWorksReviewContract.Presenter {
    private DataRepository mDataRepository;
    private DubbingWorksReviewContract.View mView;
    /**
     * Shared by every subscription below, so a single clear in unsubscribe disposes all pending
     * work at once.
     */
    private CompositeDisposable compositeDisposable;
    private OSSUploadUtils mOssUploadUtils;

    @Inject
    public DubbingWorksReviewPresenter(DataRepository dataRepository, DubbingWorksReviewContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        this.compositeDisposable = new CompositeDisposable();
        // The presenter registers itself with the view as soon as it is built, so the view can
        // call it before subscribe is ever called.
        this.mView.setPresenter(this);
    }

    /**
     * Nothing starts here, because each load or request begins from its own method.
     */
    @Override
    public void subscribe() {

    }

    /**
     * Extracts zipPath into filePath on the io thread, then on the main thread deletes the archive
     * and reads the data file. If extraction throws, onError shows a short toast, and the archive
     * is neither deleted nor read.
     */
    @Override
    public void uncompressedZIP(String zipPath, String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                FileUtil.getZIPNoMd5(zipPath, filePath);
                // Emits the destination directory rather than anything from FileUtil, so onNext
                // gets the path to read from.
                e.onNext(filePath);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String str) {
                        //解压完毕后删除压缩包
                        FileUtil.delete(new File(zipPath));
                        // str equals filePath here, so getFileInfo reads from the directory just
                        // extracted.
                        getFileInfo(str);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyApplication.application, "单词文件解压失败，请重新进入", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The data file's name is the MD5 of "1.JSON", joined to filePath with a slash, so for
     * filePath "/a/work" the file is "/a/work/" followed by that hash. Its text is read on the io
     * thread and handed to the view together with filePath.
     */
    @Override
    public void getFileInfo(final String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                File file = new File(filePath + "/" + ToMD5.md5("1.JSON"));
                emitter.onNext(FileUtil.getFileInfo(file));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // Null or empty contents are dropped, and the view is then not called at
                        // all.
                        if (!TextUtils.isEmpty(s)) {
                            mView.onFileInfoReady(filePath, s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Read failures are only printed, and the view receives no callback.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * clear disposes every tracked subscription, including requests still in flight, while keeping
     * the composite usable for later calls.
     */
    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }


    /**
     * The delete request is built only after login emits, because it needs that response's userId
     * and ticket.
     */
    @Override
    public void deleteActivityWork(final String workId) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<DeleteActivityWorkJson>>() {
            @Override
            public ObservableSource<DeleteActivityWorkJson> apply(LoginJson loginJson) throws Exception {
                // Each request builds its own map, so no key of another request is sent.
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
                        // BaseObserver's own onSubscribe runs first, and the presenter then tracks
                        // the Disposable so unsubscribe can cancel the request.
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeleteActivityWorkJson json) {
                        // BaseObserver sees the response before the view gets it.
                        super.onNext(json);
                        mView.onDeletedActivityWork(json);
                    }
                });
    }

    /**
     * Same login-then-request flow, adding workType and an appId taken from
     * VersionUtil.getTypeOrPlatform.
     */
    @Override
    public void getShareInfo(final String workType, final String workId) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<ShareInfoJson>>() {
            @Override
            public ObservableSource<ShareInfoJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("workType", workType);
                options.put("workId", workId);
                options.put("appId", VersionUtil.getTypeOrPlatform());

                return mDataRepository.getShareInfoByApp(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShareInfoJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ShareInfoJson json) {
                        // Unlike deleteActivityWork, BaseObserver's onNext is not invoked here, so
                        // only the view handles the response.
                        mView.onsetShareInfo(json);
                    }
                });
    }

    @Override
    public void updateShareInAppInfo(final String type, final String sourceId, final String resPath) {
        // The loading dialog is shown before login starts and is dismissed in onNext below.
        mView.showLoadingDialog("");
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("type", type);
                        options.put("sourceId", sourceId);
                        options.put("resPath", resPath);

                        return mDataRepository.updateShareInAppInfo(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson json) {
                        // The view handles the status while the dialog is still on screen, and the
                        // dialog is dismissed only afterwards.
                        mView.onUpdateShareInAppInfo(json);
                        mView.dismissLoadingDialog();
                    }
                });
    }
}
