/*
 * Loads the series book list for one screen. getSeriesBookList shows a loading dialog, calls login
 * on the repository, builds request options from the login result and chains the list request onto
 * it. The work runs on the io scheduler, and results come back on the Android main thread, where
 * they are passed to the view. Each subscription goes into a shared container so that unsubscribe
 * can cancel requests still in flight; subscribe does nothing.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.series_book_list;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.picture_book.GetSeriesBookListJson;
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

public class SeriesBookListPresenter implements SeriesBookListContract.Presenter {

    private DataRepository mDataRepository;

    private SeriesBookListContract.View mSeriesBookListView;

    private CompositeDisposable mCompositeDisposable;

    private Map<String, String> options = new HashMap<>();

    @Inject
    public SeriesBookListPresenter(DataRepository mDataRepository, SeriesBookListContract.View mView) {
        this.mDataRepository = mDataRepository;
        this.mSeriesBookListView = mView;
        this.mCompositeDisposable = new CompositeDisposable();

        // Hands this presenter back to the view, so the two are wired together as soon as
        // construction finishes.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes the held subscriptions but leaves the container open, so a later
        // getSeriesBookList can still add to it.
        mCompositeDisposable.clear();
    }

    @Override
    public void getSeriesBookList() {

        mSeriesBookListView.showLoadingDialog("");
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<GetSeriesBookListJson>>() {
            @Override
            public ObservableSource<GetSeriesBookListJson> apply(LoginJson loginJson) throws Exception {
                // The map is shared across calls, so it is emptied first and keys from an earlier
                // call never linger.
                options.clear();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                return mDataRepository.getSeriesBookList(options);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetSeriesBookListJson>(mSeriesBookListView) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(GetSeriesBookListJson getSeriesBookListJson) {
                super.onNext(getSeriesBookListJson);
                mSeriesBookListView.onGetSeriesBookList(getSeriesBookListJson);
            }
        });
    }
}
