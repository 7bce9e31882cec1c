/*
 * Fetches the theme library data for its view and passes each result to a matching view callback.
 * Every request first calls the repository's login, then uses the returned user ID and ticket to
 * build the query map for the actual call. The work runs on the IO scheduler and results arrive on
 * the Android main thread. Each subscription goes into one shared CompositeDisposable, so
 * unsubscribe cancels all requests still running.
 */
package com.valnevex.platform.ui.training.picture_book.theme_library;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.picture_book.GetTagListJson;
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

public class ThemeLibraryPresenter implements ThemeLibraryContract.Presenter {

    private DataRepository mDataRepository;
    private ThemeLibraryContract.View mThemeLibraryView;
    /**
     * Collects the subscription of each request. clear disposes them but leaves the container
     * usable, so requests can start again after unsubscribe.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public ThemeLibraryPresenter(DataRepository dataRepository, ThemeLibraryContract.View view) {
        mDataRepository = dataRepository;
        mThemeLibraryView = view;
        mCompositeDisposable = new CompositeDisposable();
        // Both fields are set before this call, so the view can call back into the presenter as
        // soon as it receives it.
        mThemeLibraryView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Disposing stops pending responses from reaching the view callbacks after this point.
        mCompositeDisposable.clear();
    }

    /**
     * 标签库列表
     */
    @Override
    public void getTagList() {
        // Unlike the other two requests, this one shows no loading dialog first.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<GetTagListJson>>() {
                    @Override
                    public ObservableSource<GetTagListJson> apply(LoginJson loginJson) throws Exception {
                        // A fresh map keeps out keys of another request, such as search or page,
                        // which this request must not send.
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        // The type sent is always "0"; no caller can change it.
                        options.put("type", "0");
                        return mDataRepository.getTagList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetTagListJson>(mThemeLibraryView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the disposable as soon as the subscription starts lets
                        // unsubscribe cancel the login and the tag request while either is still
                        // running.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetTagListJson getTagListJson) {
                        super.onNext(getTagListJson);
                        mThemeLibraryView.onGetTagList(getTagListJson);
                    }
                });
    }

    @Override
    public void getThemePictureBooksList(final String search,
                                         final int page,
                                         final int param1,
                                         final int param2) {
        // The dialog is shown on the caller's thread, before login is called.
        mThemeLibraryView.showLoadingDialog("");
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<GetPictureBooksListJson>>() {
                    @Override
                    public ObservableSource<GetPictureBooksListJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        // HashMap accepts null values, so a null search is put into the map as is.
                        options.put("search", search);
                        // Numbers are sent as decimal strings; for example, page 3 becomes "3".
                        options.put("page", String.valueOf(page));
                        options.put("param1", String.valueOf(param1));
                        options.put("param2", String.valueOf(param2));
                        return mDataRepository.getThemePictureBooksList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetPictureBooksListJson>(mThemeLibraryView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetPictureBooksListJson getPictureBooksListJson) {
                        // The base observer's onNext runs before the view receives the list.
                        super.onNext(getPictureBooksListJson);
                        mThemeLibraryView.onGetThemePictureBooksList(getPictureBooksListJson);
                    }
                });
    }

    /**
     * 重置测评等级
     */
    @Override
    public void resettingUserLevel() {
        mThemeLibraryView.showLoadingDialog("");

        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        // Only the user ID and ticket from login are sent with this request.
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        return mDataRepository.resettingUserLevel(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mThemeLibraryView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        // The view receives the StatusJson as returned; this method does not
                        // inspect it.
                        mThemeLibraryView.onResettingUserLevel(statusJson);
                    }
                });
    }
}
