/*
 * Drives the vertical picture book share screen: it fetches share content for a work and reports
 * in-app sharing to the server, handing the results back to the view. Both requests first call
 * login, then build a parameter map from the returned userId and ticket and chain the real request
 * with flatMap. Work runs on the io scheduler and results arrive on the main thread. Every
 * subscription is added to one CompositeDisposable, so unsubscribe cancels whatever is still
 * running.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen.share;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.VersionUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class VerticalPictureBookSharePresenter implements
        VerticalPictureBookShareContract.Presenter {

    private DataRepository mDataRepository;
    private VerticalPictureBookShareContract.View mPictureBookShareView;
    /**
     * Holds each request's Disposable. clear in unsubscribe disposes them but leaves the container
     * usable for later requests.
     */
    private CompositeDisposable mCompositeDisposable;


    @Inject
    public VerticalPictureBookSharePresenter(DataRepository dataRepository, VerticalPictureBookShareContract.View pictureBookView) {
        this.mDataRepository = dataRepository;
        this.mPictureBookShareView = pictureBookView;
        this.mCompositeDisposable = new CompositeDisposable();
        // The presenter registers itself with the view here, so the view has its presenter only
        // once this constructor has run.
        mPictureBookShareView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    /**
     * 获取分享的内容
     */
    @Override
    public void getShareInfo(final int workId) {
        // For workId 42 the request carries workType picture and workId "42", together with the
        // login's userId and ticket and the appId from VersionUtil.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<ShareInfoJson>>() {
                    @Override
                    public ObservableSource<ShareInfoJson> apply(LoginJson loginJson) throws Exception {
                        // Each request fills its own map, which keeps keys of the other request
                        // out of this one.
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("workType", "picture");
                        options.put("workId", String.valueOf(workId));
                        options.put("appId", VersionUtil.getTypeOrPlatform());
                        return mDataRepository.getShareInfoByApp(options);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShareInfoJson>(mPictureBookShareView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the Disposable lets unsubscribe stop this request if the
                        // screen goes away before it answers.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ShareInfoJson shareInfoJson) {
                        mPictureBookShareView.onsetShareInfo(shareInfoJson);
                    }

                });
    }

    /**
     * 更新应用内分享信息
     */
    @Override
    public void updateShareInAppInfo(final String type, final String sourceId, final String resPath) {
        // The dialog is shown before login starts. The code here dismisses it only in onNext, so
        // on a failure it is not closed by this method.
        mPictureBookShareView.showLoadingDialog("");
        // subscribeOn runs both login and the update on the io scheduler. observeOn moves the
        // observer callbacks to the main thread so they can touch the view.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        // A fresh map, so keys of getShareInfo, such as workType and workId, are
                        // not sent with this update.
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("type", type);
                        options.put("sourceId", sourceId);
                        options.put("resPath", resPath);
                        return mDataRepository.updateShareInAppInfo(options);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mPictureBookShareView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        // Dismissed before the result is passed on, so the view's handler runs
                        // with the dialog already closed.
                        mPictureBookShareView.dismissLoadingDialog();
                        mPictureBookShareView.onUpdateShareInAppInfo(statusJson);
                    }
                });
    }

    /**
     * Empty, so nothing loads when the screen subscribes. Requests start only through getShareInfo
     * and updateShareInAppInfo.
     */
    @Override
    public void subscribe() {
    }
}
