/*
 * Runs the network work of the dubbing review screen: saving a recorded dubbing video, deleting a
 * work, fetching share information and reporting an in-app share. Every request first takes a
 * LoginJson from DataRepository.login and builds its form fields from its userId and ticket. It
 * then calls one repository endpoint, subscribed on the io scheduler, and hands the result to the
 * view on the main thread. Saving has two stages: the file is first uploaded to object storage
 * through OSSUploadUtils, and only after that upload succeeds is its object key sent to the
 * server. Subscriptions of the server calls go into a CompositeDisposable that unsubscribe clears.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_review;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.DeleteActivityWorkJson;
import com.valnevex.platform.bean.training.SaveActivityWorkJson;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.GetSomeNum;
import com.valnevex.platform.utils.VersionUtil;
import com.valnevex.platform.utils.ossupload.OSSUploadUtils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Each public method starts an independent request; none waits for another or checks whether one
 * is already running, so repeated calls send repeated requests.
 */
public class DubbingReviewPresenter implements DubbingReviewContract.Presenter {

    private DataRepository mDataRepository;
    private DubbingReviewContract.View mView;

    /**
     * Obtained from OSSUploadUtils.getInstance on the first save and reused by later saves.
     */
    private OSSUploadUtils mOssUploadUtils;

    /**
     * Nothing starts here; requests begin only when the view calls one of the methods below.
     */
    @Override
    public void subscribe() {

    }

    /**
     * clear disposes the tracked server requests but keeps the container usable, so requests made
     * afterwards can still be added and tracked.
     */
    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    //保存配音作品
    @Override
    public void saveActivityWork(final String activityId, final String filePath) {
        mDataRepository.login().subscribe(new Consumer<LoginJson>() {
            @Override
            public void accept(LoginJson loginJson) throws Exception {
                mView.showLoadingDialog("正在保存");

                // Lazy creation means the uploader is fetched only when a save actually reaches
                // this point.
                if (mOssUploadUtils == null)
                    mOssUploadUtils = OSSUploadUtils.getInstance();

                // userId comes from this first login and is reused in the server request, whereas
                // the ticket sent later comes from the second login inside flatMap.
                final String userId = String.valueOf(loginJson.userId);
                // For user 42 the key is upload/42/e_Activity/ followed by the fourteen-digit
                // local timestamp, the GetSomeNum suffix and .mp4. The same key names the uploaded
                // object and is sent as fileName, so the server record points at this exact
                // upload. Two saves in the same second differ only by the suffix.
                final String objectKey = "upload/" + userId + "/e_Activity/" +
                        new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + GetSomeNum.getSomeNum() + ".mp4";

                mOssUploadUtils.initOSS();

                // The outcome arrives only through this callback: success continues to the server
                // save, and failure ends the save with an error shown on the view.
                mOssUploadUtils.uploadFile(objectKey, filePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // A second login runs here, so the ticket sent is the one current after
                        // the upload rather than the one from before it.
                        mDataRepository.login()
                                .flatMap(new Function<LoginJson, ObservableSource<SaveActivityWorkJson>>() {
                                    @Override
                                    public ObservableSource<SaveActivityWorkJson> apply(LoginJson loginJson) throws Exception {
                                        // A fresh map keeps keys of other requests, such as
                                        // workId, out of this one.
                                        Map<String, String> options = new HashMap<>();
                                        options.put("userId", userId);
                                        options.put("ticket", loginJson.ticket);
                                        options.put("activityId", activityId);
                                        options.put("fileName", objectKey);
                                        return mDataRepository.saveActivityWork(options);
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<SaveActivityWorkJson>(mView) {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        super.onSubscribe(d);
                                        // Tracking the disposable lets unsubscribe cancel a server
                                        // save that has not answered yet.
                                        compositeDisposable.add(d);
                                    }

                                    @Override
                                    public void onNext(SaveActivityWorkJson saveActivityWorkJson) {
                                        super.onNext(saveActivityWorkJson);
                                        // The view gets the save result before the dialog opened
                                        // in accept is closed.
                                        mView.onsetSaveDubbingWork(saveActivityWorkJson);
                                        mView.dismissLoadingDialog();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        // The dialog opened at the start of the save is closed on
                                        // errors too, since onNext never runs in that case.
                                        mView.dismissLoadingDialog();
                                    }
                                });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // Either exception may be null, so each is checked on its own before use.
                        if (clientException != null)
                            // 本地异常如网络异常等
                            clientException.printStackTrace();

                        if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", String.valueOf(serviceException.getErrorCode()));
                            Log.e("RequestId", String.valueOf(serviceException.getRequestId()));
                            Log.e("HostId", String.valueOf(serviceException.getHostId()));
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }

                        // The service exception's raw message wins when both are present; with
                        // neither exception the view receives a null message.
                        final String message = serviceException != null ? serviceException.getRawMessage()
                                : (clientException != null ? clientException.getMessage() : null);
                        // This runs on an OSS worker thread, so the view is reached on the main
                        // thread. Every upload failure reaches the view with code 0.
                        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                mView.dismissLoadingDialog();
                                mView.onError(message, 0);
                            }
                        });
                    }
                });
            }
        }, new Consumer<Throwable>() {
            // Under RxJava an exception thrown inside accept above, such as from initOSS or
            // uploadFile, also disposes that subscription and lands in this consumer, as does a
            // failed login.
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A save that fails before its upload starts, e.g. while the storage settings
                // have not arrived, reaches the view as a failed save (code 0).
                mView.dismissLoadingDialog();
                // getMessage may be null, and the view then receives null as the message.
                mView.onError(throwable.getMessage(), 0);
            }
        });
    }

    //删除配音作品
    @Override
    public void deleteActivityWork(final String workId) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<DeleteActivityWorkJson>>() {
                    @Override
                    public ObservableSource<DeleteActivityWorkJson> apply(LoginJson loginJson) throws Exception {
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
                        // Tracked so that unsubscribe can cancel a delete that has not answered
                        // yet.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeleteActivityWorkJson deleteActivityWorkJson) {
                        super.onNext(deleteActivityWorkJson);
                        mView.onDeletedActivityWork(deleteActivityWorkJson);
                    }
                });
    }

    //分享信息封装获取
    @Override
    public void getShareInfo(final String workType, final String workId) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<ShareInfoJson>>() {
                    @Override
                    public ObservableSource<ShareInfoJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("workType", workType);
                        options.put("workId", workId);
                        // This is the only request in the class that also sends appId, which is
                        // taken from VersionUtil.getTypeOrPlatform each time the request is built.
                        options.put("appId", VersionUtil.getTypeOrPlatform());
                        return mDataRepository.getShareInfoByApp(options);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ShareInfoJson>(mView) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Tracked so that unsubscribe can cancel a pending share-info request.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ShareInfoJson shareInfoJson) {
                // The result goes straight to the view; this request involves no dialog.
                mView.onsetShareInfo(shareInfoJson);
            }

        });


    }

    //APP分享信息更新
    @Override
    public void updateShareInAppInfo(final String type, final String sourceId, final String resPath) {
        // The dialog opens on the caller's thread before login is even requested, and it is closed
        // in onNext.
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
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<StatusJson>(mView) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Tracked so that unsubscribe can cancel a pending share update.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(StatusJson statusJson) {
                // The view receives the status before the dialog closes.
                mView.onUpdateShareInAppInfo(statusJson);
                mView.dismissLoadingDialog();
            }

        });

    }

    /**
     * Created only in the constructor and never replaced, so every request made through this
     * presenter shares one container.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * The disposable container is set up before setPresenter, so a view that calls back into the
     * presenter during registration finds it ready.
     */
    @Inject
    public DubbingReviewPresenter(DataRepository dataRepository, DubbingReviewContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        compositeDisposable = new CompositeDisposable();
        // From here on the view holds this presenter and the presenter holds the view, so each
        // presenter built by injection is already attached to its view.
        mView.setPresenter(this);
    }

}
