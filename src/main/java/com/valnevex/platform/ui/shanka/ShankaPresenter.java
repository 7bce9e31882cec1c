/*
 * Loads the flash card list for the view in two chained requests. The first is a login through the
 * repository; its user id and ticket are then sent to fetch remote flash card info. Work runs on
 * the io scheduler and results come back on the Android main thread, where only a "Success"
 * response reaches the view. Each subscription is kept in a composite disposable, so unsubscribe()
 * cancels requests still in flight, and subscribe() starts a new load. When built through the
 * factory, the view gets setPresenter twice: once from the constructor and once from
 * setupListener.
 */
package com.valnevex.platform.ui.shanka;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.FlashCardJson;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.data.DataRepository;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ShankaPresenter implements ShankaContract.Presenter {
    private final ShankaContract.View mShankaView;
    private final DataRepository mDataRepository;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Shared request parameters, reused on every load and filled inside the flatMap only after
     * login succeeds.
     */
    private Map<String, String> options = new HashMap<>();

    @Inject
    public ShankaPresenter(DataRepository dataRepository, ShankaContract.View shankaView) {
        mDataRepository = dataRepository;
        mShankaView = shankaView;
        this.mCompositeDisposable = new CompositeDisposable();
        mShankaView.setPresenter(this);
    }

    /**
     * Method injection: Dagger calls this after construction, as ShankaPresenter_Factory.get()
     * shows.
     */
    @Inject
    void setupListener() {
        mShankaView.setPresenter(this);
    }
    public void getFlashCardList() {
        // Reset so each load sends only the values from its own login.
        options.clear();
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<FlashCardJson>>() {
            @Override
            public ObservableSource<FlashCardJson> apply(LoginJson loginJson) throws Exception {
                // String concatenation turns userId into text whatever its declared type.
                options.put("userId", "" + loginJson.userId);
                options.put("ticket", loginJson.ticket);
                return mDataRepository.getAndSaveRemoteFlashCardInfo(options);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<FlashCardJson>(mShankaView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered so that unsubscribe() can dispose this request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(FlashCardJson flashCardJson) {
                        super.onNext(flashCardJson);
                        // Any other status leaves the view unchanged here; the BaseObserver call
                        // above still sees every item.
                        if (flashCardJson.status.equals("Success")){
                            mShankaView.setShankaList(flashCardJson.flashCardList);
                        }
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
    @Override
    public void subscribe() {
        getFlashCardList();
    }

    @Override
    public void unsubscribe() {
        // clear() disposes the held requests but keeps the container usable, so a later
        // subscribe() can add new ones.
        mCompositeDisposable.clear();
    }
}
