/*
 * Sends finished-game results to the backend for the game screen. Each upload first calls login()
 * on the repository. A flatMap then copies the returned userId and ticket, plus the lesson fields,
 * into a string map and calls the matching repository upload. The chain subscribes on the io
 * scheduler and delivers on the main thread to a BaseObserver built with the view. Each
 * subscription's Disposable is collected in one CompositeDisposable that unsubscribe() clears, and
 * both upload methods reuse the same options map.
 */
package com.valnevex.platform.ui.game;

import android.util.Log;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.ScoreResultJson;
import com.valnevex.platform.bean.StatusJson;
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

public class GamePresenter implements GameContract.Presenter {


    private CompositeDisposable mCompositeDisposable;
    private DataRepository mDataRepository;
    /**
     * Request form shared by both uploads; each flatMap clears it before filling it, so no key
     * carries over from the other request.
     */
    private Map<String, String> options = new HashMap<>();

    private GameContract.View mGameView;

    /**
     * Hands itself to the view through setPresenter, so the view can call this presenter as soon
     * as it is constructed.
     */
    @Inject
    public GamePresenter(DataRepository mDataRepository, GameContract.View mGameView) {
        this.mDataRepository = mDataRepository;
        this.mGameView = mGameView;
        this.mCompositeDisposable = new CompositeDisposable();
        this.mGameView.setPresenter(this);

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() disposes every tracked request but, unlike dispose(), leaves the composite open
        // for requests started later.
        this.mCompositeDisposable.clear();
    }

    @Override
    public void uploadLessonProcess(String lessonId, String score) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<ScoreResultJson>>() {
            @Override
            public ObservableSource<ScoreResultJson> apply(LoginJson loginJson) throws Exception {
                // Without this clear, keys left by saveLessonWorkCount, such as roomWorkId and
                // time, would be sent along with the score.
                options.clear();
                options.put("userId", loginJson.userId + "");
                options.put("ticket", loginJson.ticket);
                options.put("lessonId", lessonId);
                options.put("score", score);
                Log.d("TAG", "uploadLessonProcess: ---> lessonId=" + lessonId + ", score=" + score);
                return mDataRepository.uploadLessonProcess(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ScoreResultJson>(mGameView) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracking the request lets unsubscribe() cancel it while it is still
                        // running.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ScoreResultJson result) {
                        super.onNext(result);
                        // Only a status of exactly Success shows the level; any other status
                        // leaves the view unchanged here.
                        if (result.getStatus().equals("Success")) {
                            mGameView.showResultContent(result.getLevel());
                        }
                    }

                });

    }

    @Override
    public void saveLessonWorkCount(String customWorkId, String lessonId, int time, int score) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson tokenJson) throws Exception {
                options.clear();
                options.put("userId", tokenJson.userId + "");
                options.put("ticket", tokenJson.ticket);
                options.put("lessonId", lessonId);
                // The custom work id is sent under the key roomWorkId.
                options.put("roomWorkId", customWorkId);
                options.put("time", String.valueOf(time));
                return mDataRepository.saveLessonWorkCount(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mGameView) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson result) {
                        super.onNext(result);
                        // score never enters the request map; it is passed to the view together
                        // with the returned status.
                        mGameView.onsaveLessonWorkCount(result,score);
                    }

                });

    }
}
