/*
 * Loads the picture-book report for the signed-in user. It logs in through the repository, passes
 * the login's user id and ticket into the report request, and hands the parsed report to the view
 * on the main thread. Subscriptions are collected so that unsubscribe can cancel a request in
 * progress. Construction registers the presenter on its view.
 */
package com.valnevex.platform.ui.training.picture_book.report;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksReportJson;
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

public class StudyReportPresenter implements StudyReportContract.Presenter {
    private DataRepository mDataRepository;
    private StudyReportContract.View mPictureBookView;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Request parameters reused across calls; they are cleared inside each flatMap so keys from an
     * earlier request never carry over into the next.
     */
    private Map<String, String> options = new HashMap<>();

    @Inject
    public StudyReportPresenter(DataRepository dataRepository, StudyReportContract.View view) {
        mDataRepository = dataRepository;
        mPictureBookView = view;
        mCompositeDisposable = new CompositeDisposable();
        // Registering here gives the view its presenter as soon as injection creates this object.
        mPictureBookView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes pending requests but keeps the container usable, so a later
        // getPictureBooksReport still works.
        mCompositeDisposable.clear();
    }

    @Override
    public void getPictureBooksReport() {
        mPictureBookView.showLoadingDialog("");
        // Subscription happens on the io scheduler and results arrive on the main thread, so
        // onGetPictureBooksReport can update views directly.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<GetPictureBooksReportJson>>() {
                    @Override
                    public ObservableSource<GetPictureBooksReportJson> apply(LoginJson loginJson) throws Exception {
                        options.clear();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        return mDataRepository.getPictureBooksReport(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetPictureBooksReportJson>(mPictureBookView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracked so that unsubscribe can dispose this request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetPictureBooksReportJson reportJson) {
                        super.onNext(reportJson);
                        mPictureBookView.onGetPictureBooksReport(reportJson);
                    }
                });
    }
}
