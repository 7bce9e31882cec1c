/*
 * Presenter for the word test screen that sends two kinds of results to the server through
 * DataRepository. Each save first calls login(), then flatMaps the returned userId and ticket,
 * plus the call's arguments, into a string map for the save request. Work runs on the IO
 * scheduler, and the result reaches the View on the Android main thread through a BaseObserver.
 * Each subscription's Disposable is added to one CompositeDisposable, which unsubscribe() clears.
 */
package com.valnevex.platform.ui.training.word.word_test;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.word.SaveWordBookRecordJson;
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

public class WordsPresenter implements WordsContract.Presenter {

    private DataRepository mDataRepository;
    private WordsContract.View mWordsView;
    /**
     * Holds the disposables of requests started by this presenter. It is cleared rather than
     * disposed, so later saves can still add to it.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public WordsPresenter(DataRepository dataRepository, WordsContract.View view){
        this.mDataRepository = dataRepository;
        this.mWordsView = view;
        this.mCompositeDisposable = new CompositeDisposable();
        // Registers this presenter with the view during construction, so the view has it as soon
        // as injection finishes.
        mWordsView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() disposes pending requests so their results no longer reach the view, and it
        // keeps the container usable for new requests.
        mCompositeDisposable.clear();
    }

    @Override
    public void saveWordBookRecord(final String lessonId, final String speakCount, final String spokenScore, final String answerScore, final String word) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<SaveWordBookRecordJson>>() {
            @Override
            public ObservableSource<SaveWordBookRecordJson> apply(LoginJson loginJson) throws Exception {
                // A fresh map, so keys of the other request, such as wordId or words, are not
                // sent along with this one.
                Map<String,String> options = new HashMap<>();
                // Concatenating with an empty string turns userId into text whatever its type.
                options.put("userId",loginJson.userId + "");
                options.put("ticket",loginJson.ticket);
                options.put("lessonId", lessonId);
                options.put("speakCount",speakCount);
                options.put("spokenScore",spokenScore);
                options.put("answerScore",answerScore);
                options.put("word",word);
                return mDataRepository.saveWordBookRecord(options);
            }
        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<SaveWordBookRecordJson>(mWordsView) {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                // Adding the disposable as soon as the chain starts lets
                                // unsubscribe() cancel it even while login is still running. super
                                // runs first, so BaseObserver sees the subscription too.
                                super.onSubscribe(disposable);
                                mCompositeDisposable.add(disposable);
                            }

                            @Override
                            public void onNext(SaveWordBookRecordJson saveWordBookRecordJson) {
                                super.onNext(saveWordBookRecordJson);
                                mWordsView.onSaveWordBookRecord(saveWordBookRecordJson);
                            }
                        });
    }

    @Override
    public void saveWordErrorResult(final int wordId, final String jsWordsArray) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                Map<String,String> options = new HashMap<>();
                options.put("userId",loginJson.userId + "");
                options.put("ticket",loginJson.ticket);
                // wordId becomes its decimal text; for example, 42 becomes "42".
                options.put("wordId", String.valueOf(wordId));
                options.put("words", jsWordsArray);
                return mDataRepository.saveWordErrorResult(options);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mWordsView) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        mWordsView.onSaveWordErrorResult(statusJson);
                    }
                });
    }

}
