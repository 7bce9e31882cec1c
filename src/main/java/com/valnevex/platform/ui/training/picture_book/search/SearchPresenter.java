/*
 * Fetches pages of picture books from three catalogs and hands each result to the search view.
 * Every request first logs in through DataRepository. It then builds a parameter map from the
 * login's userId and ticket plus the query, the page and two extra values, and asks the repository
 * for the matching list. Work runs on the io scheduler and results arrive on the Android main
 * thread. Each subscription goes into a CompositeDisposable so that unsubscribe can cancel pending
 * requests.
 */
package com.valnevex.platform.ui.training.picture_book.search;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksListJson;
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

public class SearchPresenter implements SearchContract.Presenter {

    private DataRepository mDataRepository;
    private SearchContract.View mSearchView;

    /**
     * Holds every request's Disposable. unsubscribe calls clear rather than dispose, so the
     * container still accepts new requests afterwards.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public SearchPresenter(DataRepository mDataRepository, SearchContract.View mSearchView) {
        this.mDataRepository = mDataRepository;
        this.mSearchView = mSearchView;
        this.mCompositeDisposable = new CompositeDisposable();
        // Registering on the view here is what sets the fragment's mPresenter.
        mSearchView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void getPictureBooksList(final String search, final int page, final int categoryId, final int type) {
        // The loading dialog appears before the login request begins.
        mSearchView.showLoadingDialog("");
        // Login runs before every list request so that the map carries the current userId and
        // ticket. If login errors, flatMap never calls apply and no list request is made.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<GetPictureBooksListJson>>() {
            @Override
            public ObservableSource<GetPictureBooksListJson> apply(LoginJson loginJson) throws Exception {
                // Each request builds its own map, so keys of another request do not carry over.
                Map<String, String> options = new HashMap<>();
                // Every value is stored as a string; for example, page 2 is sent as "2", and
                // categoryId and type travel as param1 and param2.
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("search", search);
                options.put("page", String.valueOf(page));
                options.put("param1", String.valueOf(categoryId));
                options.put("param2", String.valueOf(type));
                return mDataRepository.getPictureBooksList(options);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetPictureBooksListJson>(mSearchView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracked so that unsubscribe can cancel this request if the screen goes
                        // away before it finishes.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetPictureBooksListJson getPictureBooksListJson) {
                        super.onNext(getPictureBooksListJson);
                        // The view is called after BaseObserver's own onNext has run.
                        mSearchView.onGetPictureBooksList(getPictureBooksListJson);
                    }
                });
    }

    @Override
    public void getThemePictureBooksList(final String search, final int page, final int categoryId, final int sortRule) {
        mSearchView.showLoadingDialog("");
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<GetPictureBooksListJson>>() {
            @Override
            public ObservableSource<GetPictureBooksListJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("search", search);
                options.put("page", String.valueOf(page));
                options.put("param1", String.valueOf(categoryId));
                options.put("param2", String.valueOf(sortRule));
                return mDataRepository.getThemePictureBooksList(options);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetPictureBooksListJson>(mSearchView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetPictureBooksListJson getPictureBooksListJson) {
                        super.onNext(getPictureBooksListJson);
                        mSearchView.onGetThemePictureBooksList(getPictureBooksListJson);
                    }
                });
    }

    @Override
    public void getSchoolPictureBooksList(final String search, final int page, final int type, final int grade) {
        mSearchView.showLoadingDialog("");
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<GetPictureBooksListJson>>() {
            @Override
            public ObservableSource<GetPictureBooksListJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("search", search);
                options.put("page", String.valueOf(page));
                options.put("param1", String.valueOf(type));
                options.put("param2", String.valueOf(grade));
                return mDataRepository.getSchoolPictureBooksList(options);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetPictureBooksListJson>(mSearchView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetPictureBooksListJson getPictureBooksListJson) {
                        super.onNext(getPictureBooksListJson);
                        mSearchView.onGetSchoolPictureBooksList(getPictureBooksListJson);
                    }
                });
    }
}
