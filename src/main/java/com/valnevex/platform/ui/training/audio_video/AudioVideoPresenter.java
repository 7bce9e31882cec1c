/*
 * Loads a media list and records watch progress through DataRepository for an AudioVideoContract
 * view. Each request first calls login(), then uses flatMap to turn the LoginJson into a second
 * call whose parameter map carries userId and ticket plus that request's own arguments. Both
 * chains subscribe on the io scheduler and deliver results on the Android main thread, where
 * onNext passes the response to the view. Every subscription's Disposable goes into one shared
 * CompositeDisposable, so unsubscribe cancels whatever is still in flight.
 */
package com.valnevex.platform.ui.training.audio_video;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.MediaWarehouseListJson;
import com.valnevex.platform.bean.StatusBean;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.ModouInfoManager;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AudioVideoPresenter implements AudioVideoContract.Presenter {

    private DataRepository mDataRepository;
    private AudioVideoContract.View mView;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Fields are set before setPresenter, so a view that calls back into the presenter from inside
     * setPresenter already finds the repository and the composite in place.
     */
    @Inject
    public AudioVideoPresenter(DataRepository repository, AudioVideoContract.View view) {
        mDataRepository = repository;
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
        mView.setPresenter(this);
    }

    @Override
    public void getVideoList(int setId, int withWatched, int page, int perPage) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<MediaWarehouseListJson>>() {
                    @Override
                    public ObservableSource<MediaWarehouseListJson> apply(LoginJson loginJson) throws Exception {
                        // Each request builds its own map, so keys of another request (such as
                        // mediaId) are not sent with this one.
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        // bookId is read from ModouInfoManager when login emits, not when
                        // getVideoList is called, so a later change is picked up by a request
                        // still waiting on login.
                        options.put("bookId", ModouInfoManager.getBookId());
                        // The int arguments travel as decimal strings, e.g. page 2 and perPage 20
                        // become "2" and "20".
                        options.put("setId", String.valueOf(setId));
                        options.put("withWatched", String.valueOf(withWatched));
                        options.put("page", String.valueOf(page));
                        options.put("perPage", String.valueOf(perPage));
                        return mDataRepository.getMediaWarehouseList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MediaWarehouseListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the Disposable lets unsubscribe cancel this request, so a
                        // late response does not reach a view that has gone away.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(MediaWarehouseListJson mediaWarehouseListJson) {
                        super.onNext(mediaWarehouseListJson);
                        mView.onsetVideoList(mediaWarehouseListJson);
                    }
                });
    }

    @Override
    public void uploadWatchProcess(int mediaId) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusBean>>() {
                    @Override
                    public ObservableSource<StatusBean> apply(LoginJson loginJson) throws Exception {
                        // A fresh map, as in getVideoList, so bookId from a list request is not
                        // sent here.
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        // Only the identity of the watched media is sent here, as a decimal
                        // string; no position or duration is part of this request.
                        options.put("mediaId", String.valueOf(mediaId));
                        return mDataRepository.saveUserMediaWarehouseProcess(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusBean>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Same registration as in getVideoList, so one unsubscribe call cancels
                        // both kinds of request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusBean statusBean) {
                        super.onNext(statusBean);
                        mView.uploadedWatchProcess(statusBean);
                    }
                });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes every tracked request but leaves the composite usable, so later
        // getVideoList or uploadWatchProcess calls can still register; dispose would make it
        // discard every later addition at once.
        mCompositeDisposable.clear();
    }
}
