/*
 * Loads the product remark for the introduction screen. Each request first logs in through the
 * DataRepository, then uses the returned user id and ticket to fetch either the picture book
 * remark or the AI book center remark. The work runs on the IO scheduler and results are delivered
 * on the main thread. Results go to the view's onGetUserPictureBookRecord, and every subscription
 * is kept in one CompositeDisposable so unsubscribe can cancel them.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksRemarkJson;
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

/**
 * ClassName: PBProductIntroductionPresenter <br>
 * Description: Presenter for PBProductIntroduction <br>
 */
public class PBProductIntroductionPresenter implements PBProductIntroductionContract.Presenter {
    private PBProductIntroductionContract.View mPictureBookView;
    private DataRepository mDataRepository;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Request parameters shared by both methods; each request clears and refills the map inside
     * its flatMap before use.
     */
    private Map<String, String> options = new HashMap<>();

    @Inject
    public PBProductIntroductionPresenter(DataRepository dataRepository,
                                          PBProductIntroductionContract.View pictureBookView) {
        mDataRepository = dataRepository;
        mPictureBookView = pictureBookView;
        mCompositeDisposable = new CompositeDisposable();

        // Registering here is how the view gets its presenter, so constructing the presenter is
        // enough to connect the two.
        pictureBookView.setPresenter(this);
    }

    /**
     * Nothing starts on subscribe; loading begins only when the view calls one of the remark
     * methods.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes the tracked requests but leaves the container usable, so later requests
        // can still be added.
        mCompositeDisposable.clear();
    }

    @Override
    public void getPictureBooksRemark() {
        // The loading dialog is shown before the login call starts.
        mPictureBookView.showLoadingDialog("");

        // The remark request starts only after login emits, and it takes the user id, as a string,
        // and the ticket from that login result.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<GetPictureBooksRemarkJson>>() {
            @Override
            public ObservableSource<GetPictureBooksRemarkJson> apply(LoginJson loginJson) throws Exception {
                options.clear();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);

                return mDataRepository.getPictureBooksRemark(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetPictureBooksRemarkJson>(mPictureBookView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracking the disposable lets unsubscribe cancel a request that is still
                        // in flight.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetPictureBooksRemarkJson getPictureBooksRemarkJson) {
                        super.onNext(getPictureBooksRemarkJson);
                        // super.onNext runs first, then the result is passed to the view on the
                        // main thread.
                        mPictureBookView.onGetUserPictureBookRecord(getPictureBooksRemarkJson);
                    }
                });
    }

    @Override
    public void getAiBookCenterRemark() {
        mPictureBookView.showLoadingDialog("");
        // Same chain as getPictureBooksRemark; only the repository endpoint differs, and the view
        // gets the same callback and result type.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<GetPictureBooksRemarkJson>>() {
            @Override
            public ObservableSource<GetPictureBooksRemarkJson> apply(LoginJson loginJson) throws Exception {
                options.clear();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);

                return mDataRepository.getAiBookCenterRemark(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetPictureBooksRemarkJson>(mPictureBookView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetPictureBooksRemarkJson getPictureBooksRemarkJson) {
                        super.onNext(getPictureBooksRemarkJson);
                        mPictureBookView.onGetUserPictureBookRecord(getPictureBooksRemarkJson);
                    }
                });
    }
}
