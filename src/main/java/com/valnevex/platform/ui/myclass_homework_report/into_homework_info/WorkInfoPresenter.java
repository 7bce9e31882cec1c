/*
 * Loads the details of one homework item for the view. getRoomWorkInfo logs in first and fills the
 * request parameters with the returned user id and ticket, the work id and the app version. It
 * then fetches the room work info and delivers it to the view on the main thread. Each
 * subscription is tracked so that unsubscribe can cancel pending loads.
 */
package com.valnevex.platform.ui.myclass_homework_report.into_homework_info;

import com.example.baselibrary.json.RoomWorkInfoJson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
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

public class WorkInfoPresenter implements WorkInfoContract.Presenter{

    DataRepository mDataRepository;

    WorkInfoContract.View mView;

    /**
     * Holds the request parameters. The map is reused across calls and cleared before each fill,
     * so no key from a previous request remains.
     */
    Map<String,String> options;

    CompositeDisposable compositeDisposable;

    @Inject
    public WorkInfoPresenter(DataRepository dataRepository,WorkInfoContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        // Registering with the view inside the constructor is what gives the fragment its
        // presenter as soon as the component builds this object.
        mView.setPresenter(this);
        options = new HashMap<>();
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void getRoomWorkInfo(final String workId) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<RoomWorkInfoJson>>() {
            @Override
            public ObservableSource<RoomWorkInfoJson> apply(LoginJson loginJson) throws Exception {
                options.clear();
                options.put("userId",String.valueOf(loginJson.userId));
                options.put("ticket",loginJson.ticket);
                options.put("workId",workId);
                String version = VersionUtil.getVersion(MyApplication.application);
                options.put("version",version);
                return mDataRepository.getRoomWorkInfo(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RoomWorkInfoJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adding the disposable is what lets unsubscribe() cancel a load that is
                        // still in flight.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RoomWorkInfoJson value) {
                        super.onNext(value);
                        mView.onRoomWorkInfoLoaded(value);
                    }
                });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
           // clear() disposes the tracked loads but leaves the container usable, so
           // getRoomWorkInfo can still be called afterward.
           compositeDisposable.clear();
    }
}
