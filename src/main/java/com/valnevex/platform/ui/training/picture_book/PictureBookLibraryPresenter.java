/*
 * Loads the picture book library screen's data and hands each result to the view. Every request
 * first calls login, then builds a new parameter map from the returned userId and ticket and asks
 * the repository for the data. The work runs on the io scheduler, and the result comes back on the
 * Android main thread. Each subscription is added to one CompositeDisposable, so unsubscribe
 * cancels all requests still running. The view passed to the constructor also gets this presenter
 * through setPresenter, which links the two.
 */
package com.valnevex.platform.ui.training.picture_book;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.picture_book.GetActivitiesTeacherRecommendJson;
import com.valnevex.platform.bean.picture_book.GetCarouselListJson;
import com.valnevex.platform.bean.training.picture_book.CurrentPictureBookJson;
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

public class PictureBookLibraryPresenter implements PictureBookLibraryContract.Presenter {

    /**
     * The view gets results through its onGet… callbacks, and it is also handed to each
     * BaseObserver.
     */
    private PictureBookLibraryContract.View mPictureBookLibraryView;
    /**
     * Holds the disposable of every request started here; unsubscribe empties it.
     */
    private CompositeDisposable mCompositeDisposable;
    private DataRepository mDataRepository;

    @Inject
    public PictureBookLibraryPresenter(DataRepository dataRepository,
            PictureBookLibraryContract.View pictureBookLibraryView) {
        mDataRepository = dataRepository;
        mPictureBookLibraryView = pictureBookLibraryView;
        // The container is made before setPresenter runs, so a view that calls a presenter method
        // at once still finds it ready.
        mCompositeDisposable = new CompositeDisposable();
        // The view gets this instance while the constructor is still running, so nothing should be
        // added to the constructor after this line that the view's setPresenter relies on.
        mPictureBookLibraryView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() cancels the running requests but leaves the container usable, so requests
        // started after this are still tracked.
        mCompositeDisposable.clear();
    }

    @Override
    public void getCarouselList() {

        // The login call runs for every request, so each request uses the ticket from that login
        // and not a stored one.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<GetCarouselListJson>>() {
            @Override
            public ObservableSource<GetCarouselListJson> apply(LoginJson loginJson) throws Exception {
                // A fresh map, so keys of another request, such as bookId from
                // getCurrentPictureBook, don't go along with this one.
                Map<String, String> options = new HashMap<>();
                // String.valueOf turns userId into the text form the map needs, whatever its type.
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                return mDataRepository.getCarouselList(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetCarouselListJson>(mPictureBookLibraryView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The disposable is added as soon as the subscription starts, so
                        // unsubscribe can cancel the request even before login returns.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetCarouselListJson getCarouselListJson) {
                        super.onNext(getCarouselListJson);
                        // Runs on the main thread because of observeOn, so the view can update its
                        // widgets here.
                        mPictureBookLibraryView.onGetCarouselList(getCarouselListJson);
                    }
                });
    }

    @Override
    public void getActivitiesTeacherRecommend() {

        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<GetActivitiesTeacherRecommendJson>>() {
            @Override
            public ObservableSource<GetActivitiesTeacherRecommendJson> apply(LoginJson loginJson) throws Exception {
                // Holds only userId and ticket; the teacher recommend request sends no other keys.
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                return mDataRepository.getActivitiesTeacherRecommend(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetActivitiesTeacherRecommendJson>(mPictureBookLibraryView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetActivitiesTeacherRecommendJson getActivitiesTeacherRecommendJson) {
                        super.onNext(getActivitiesTeacherRecommendJson);
                        // Passes the whole response; the view decides what to show from it.
                        mPictureBookLibraryView.onGetActivitiesTeacherRecommend(getActivitiesTeacherRecommendJson);
                    }
                });
    }

    @Override
    public void getCurrentPictureBook() {
        // A loading dialog with empty text is shown before login starts, on the thread that called
        // this method.
        mPictureBookLibraryView.showLoadingDialog("");
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<CurrentPictureBookJson>>() {
            @Override
            public ObservableSource<CurrentPictureBookJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                // bookId is read from ModouInfoManager when login emits, not when this method is
                // called, so a change made in between is sent.
                options.put("bookId", ModouInfoManager.getBookId());
                return mDataRepository.getCurrentPictureBook(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CurrentPictureBookJson>(mPictureBookLibraryView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(CurrentPictureBookJson currentPictureBookJson) {
                        super.onNext(currentPictureBookJson);
                        // The view receives the book only after login and the book request have
                        // both succeeded.
                        mPictureBookLibraryView.onGetCurrentPictureBook(currentPictureBookJson);
                    }
                });
    }

    @Override
    public void resettingUserLevel() {

        // Like getCurrentPictureBook, this shows a loading dialog with empty text before the
        // request starts.
        mPictureBookLibraryView.showLoadingDialog("");
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                // Sends only userId and ticket; the StatusJson reply is handed to the view unread.
                return mDataRepository.resettingUserLevel(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mPictureBookLibraryView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        mPictureBookLibraryView.onResettingUserLevel(statusJson);
                    }
                });

    }

}
