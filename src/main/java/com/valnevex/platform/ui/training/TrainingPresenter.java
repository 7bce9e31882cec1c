/*
 * Runs the training screen's two server requests. Each one first gets login data from
 * DataRepository, then fills the shared options map with user id, ticket and book id plus one
 * entry specific to that request. The request runs on the io scheduler, and its result reaches the
 * view on the main thread. Every subscription is added to one CompositeDisposable, which
 * unsubscribe clears.
 */
package com.valnevex.platform.ui.training;

import android.util.Log;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.training.ActivityListJson;
import com.valnevex.platform.bean.training.UserExtendFunctionBean;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.ModouInfoManager;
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

public class TrainingPresenter implements TrainingContract.Presenter {
    private DataRepository mDataRepository;
    private TrainingContract.View mView;
    private CompositeDisposable compositeDisposable;
    /**
     * Both requests reuse this one map, and they fill it inside flatMap on the io thread.
     */
    private Map<String, String> options;

    @Inject
    public TrainingPresenter(DataRepository dataRepository, TrainingContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        this.compositeDisposable = new CompositeDisposable();
        this.options = new HashMap<>();
        // Registers itself with the view as soon as it is built, though TrainingActivity's
        // setPresenter ignores it.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() disposes every tracked request but leaves the container usable, so later
        // requests can still be added.
        compositeDisposable.clear();
    }

    @Override
    public void getActivityList(final String activityType) {
        // login() runs first because its LoginJson supplies the user id and ticket needed as
        // request parameters.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<ActivityListJson>>() {
                    @Override
                    public ObservableSource<ActivityListJson> apply(LoginJson loginJson) throws Exception {
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("bookId", ModouInfoManager.getBookId());
                        // activityType is the string the tapped tile chose in TrainingActivity,
                        // either "cover" or "dubbing".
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
                        // Tracking the disposable lets unsubscribe, called from onDestroy, cancel
                        // this request.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ActivityListJson activityListJson) {
                        super.onNext(activityListJson);
                        Log.d("TAG", "onNext: --->getActivityList: " + activityListJson.getStatus());

                        mView.onsetActivityList(activityListJson);
                    }
                });
    }

    @Override
    public void getUserExtendFunction() {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<UserExtendFunctionBean>>() {
                    @Override
                    public ObservableSource<UserExtendFunctionBean> apply(LoginJson loginJson) throws Exception {
                        // Clearing first removes entries left by an earlier call, such as
                        // activityType, before this request's deviceCode is added.
                        options.clear();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("bookId", ModouInfoManager.getBookId());
                        options.put("deviceCode", VersionUtil.getTypeOrPlatform());
                        return mDataRepository.getUserExtendFunction(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserExtendFunctionBean>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracked for the same reason as in getActivityList, so onDestroy can
                        // cancel it.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UserExtendFunctionBean bean) {
                        super.onNext(bean);
                        // observeOn above puts this callback on the main thread, so the view may
                        // update its widgets here.
                        mView.onsetUserExtendFunction(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After BaseObserver's own error handling, hides the loading dialog that
                        // TrainingActivity showed before starting this request.
                        super.onError(t);
                        mView.dismissLoadingDialog();
                    }
                });
    }
}
