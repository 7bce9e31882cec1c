/*
 * Drives the test-paper screen's two network calls: fetching the user's test paper and saving a
 * score. Each call first gets login data from DataRepository, copies its userId and ticket into
 * the shared options map, then chains the real request with flatMap. The work runs on the io
 * scheduler, and results come back on the Android main thread, where they are handed to the view.
 * Each subscription's Disposable is collected in mCompositeDisposable, so unsubscribe() can cancel
 * pending calls.
 */
package com.valnevex.platform.ui.training.picture_book.test.answering_question;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.training.picture_book.GetUserTestPaperJson;
import com.valnevex.platform.bean.training.picture_book.SaveTestResultJson;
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

public class AnsweringQuestionPresenter implements AnsweringQuestionContract.Presenter {

    private DataRepository mDataRepository;
    private AnsweringQuestionContract.View mAnsweringQuestionContractView;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Request parameters reused by both calls. Each flatMap step clears the map before filling it,
     * so keys left over from an earlier call, such as score, do not leak into the next request.
     */
    private Map<String,String> options = new HashMap<>();

    @Inject
    public AnsweringQuestionPresenter(DataRepository dataRepository,AnsweringQuestionContract.View answeringQuestionContractView){
        this.mDataRepository = dataRepository;
        this.mAnsweringQuestionContractView = answeringQuestionContractView;
        mCompositeDisposable = new CompositeDisposable();
        // Hands this presenter back to the view, so the view can call getUserTestPaper and
        // saveTestResult once construction is done.
        this.mAnsweringQuestionContractView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() disposes every tracked subscription but leaves the container usable, so later
        // calls can still add to it.
        mCompositeDisposable.clear();
    }

    @Override
    public void getUserTestPaper() {
        // Shown before the chain starts; onNext below dismisses it when the paper arrives.
        mAnsweringQuestionContractView.showLoadingDialog("");
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<GetUserTestPaperJson>>() {
                    @Override
                    public ObservableSource<GetUserTestPaperJson> apply(LoginJson loginJson) throws Exception {
                        options.clear();
                        options.put("userId",String.valueOf(loginJson.userId));
                        options.put("ticket",loginJson.ticket);
                        return mDataRepository.getUserTestPaper(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetUserTestPaperJson>(mAnsweringQuestionContractView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering here lets unsubscribe() cancel the request if the screen
                        // goes away before it completes.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetUserTestPaperJson mGetUserTestPaperJson) {
                        super.onNext(mGetUserTestPaperJson);
                        mAnsweringQuestionContractView.dismissLoadingDialog();
                        mAnsweringQuestionContractView.onGetUserTestPaper(mGetUserTestPaperJson);
                    }
                });
    }

    @Override
    public void saveTestResult(int score, String result) {

        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<SaveTestResultJson>>() {
                    @Override
                    public ObservableSource<SaveTestResultJson> apply(LoginJson loginJson) throws Exception {
                        // Every parameter is sent as a string alongside userId and ticket; for
                        // example, a score of 80 becomes "80".
                        options.clear();
                        options.put("userId",String.valueOf(loginJson.userId));
                        options.put("ticket",loginJson.ticket);
                        options.put("score",String.valueOf(score));
                        return mDataRepository.saveTestResult(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SaveTestResultJson>(mAnsweringQuestionContractView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(SaveTestResultJson mSaveTestResultJson) {
                        super.onNext(mSaveTestResultJson);
                        // Unlike getUserTestPaper, no loading dialog is shown or dismissed for
                        // this call; the saved result is only passed to the view.
                        mAnsweringQuestionContractView.onSaveTestResult(mSaveTestResultJson);
                    }
                });

    }
}
