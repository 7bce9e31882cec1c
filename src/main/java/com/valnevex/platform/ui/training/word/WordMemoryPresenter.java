/*
 * Fetches word-book data for a view by chaining two requests. The login runs first, and flatMap
 * builds the real request's options from its result. Work runs on the io scheduler and results
 * come back on the main thread. Each response first goes through BaseObserver and then to the
 * matching onGet callback of the view. Every subscription is collected in one CompositeDisposable,
 * and unsubscribe clears it.
 */
package com.valnevex.platform.ui.training.word;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.training.word.GetWordBookListJson;
import com.valnevex.platform.bean.training.word.GetWordErrorListJson;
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
 * Loads the word books and a book's wrong words. Each request logs in first, because the login
 * result supplies the userId and ticket.
 */
public class WordMemoryPresenter implements WordMemoryContract.Presenter {

    private DataRepository mDataRepository;
    private WordMemoryContract.View mView;
    private CompositeDisposable mCompositeDisposable;

    /**
     * The presenter hands itself to the view while it is being built, so the view can call it as
     * soon as injection finishes.
     */
    @Inject
    public WordMemoryPresenter(DataRepository dataRepository, WordMemoryContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        this.mCompositeDisposable = new CompositeDisposable();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Unlike dispose, clear leaves the container usable, so requests started after an
        // unsubscribe are still tracked.
        mCompositeDisposable.clear();
    }

    @Override
    public void getWordBookList() {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<GetWordBookListJson>>() {
            @Override
            public ObservableSource<GetWordBookListJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                // Both options come from the login just performed, so every request carries a
                // ticket from its own login.
                options.put("userId", loginJson.userId + "");
                options.put("ticket", loginJson.ticket);
                return mDataRepository.getWordBookList(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetWordBookListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Keeping the disposable lets unsubscribe stop a request that is still in
                        // flight.
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(GetWordBookListJson json) {
                        super.onNext(json);
                        // BaseObserver's onNext runs first, and only then does the view receive
                        // the response.
                        mView.onGetWordBookList(json);
                    }
                });
    }

    @Override
    public void getWordErrorList(final int book_id) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<GetWordErrorListJson>>() {
            @Override
            public ObservableSource<GetWordErrorListJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", loginJson.userId + "");
                options.put("ticket", loginJson.ticket);
                // The chosen book id is sent under the key wordId.
                options.put("wordId", String.valueOf(book_id));
                return mDataRepository.getWordErrorList(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetWordErrorListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(GetWordErrorListJson json) {
                        super.onNext(json);
                        mView.onGetWordErrorList(json);
                    }
                });
    }
}
