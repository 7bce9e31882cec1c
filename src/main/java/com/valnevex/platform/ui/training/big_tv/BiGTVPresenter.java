/*
 * Runs the video training requests for the view. Each method first logs in, then builds a fresh
 * parameter map from the login's userId and ticket plus the call's own arguments, and sends it
 * through DataRepository. The login and request run on the io scheduler, and results return on the
 * Android main thread, where onNext hands them to the matching View callback. Every subscription
 * goes into one CompositeDisposable, so unsubscribe can cancel all pending requests at once.
 */
package com.valnevex.platform.ui.training.big_tv;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.BaseResponse;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.training.tv.SetListJson;
import com.valnevex.platform.bean.training.tv.VideoInfoJson;
import com.valnevex.platform.bean.training.tv.VideoListJson;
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

public class BiGTVPresenter implements BiGTVContract.Presenter {
    private DataRepository mDataRepository;
    private BiGTVContract.View mView;
    /**
     * Created once in the constructor and only cleared, never replaced, so it can take new
     * subscriptions after unsubscribe.
     */
    private CompositeDisposable mCompositeDisposable ;

    @Inject
    public BiGTVPresenter(DataRepository mDataRepository, BiGTVContract.View mView) {
        this.mDataRepository = mDataRepository;
        this.mView = mView;
        mCompositeDisposable = new CompositeDisposable();
        // Registers itself with the view while still in its constructor; the activity's
        // setPresenter ignores it because the presenter is injected.
        this.mView.setPresenter(this);
    }

    /**
     * Empty: requests start only when the view calls one of the get or upload methods.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void getSetList() {
        // Each request chains from login(), taking userId and ticket from the LoginJson it emits
        // rather than from fields of this class.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<SetListJson>>() {
                    @Override
                    public ObservableSource<SetListJson> apply(LoginJson loginJson) throws Exception {
                        // A fresh map keeps keys from another endpoint, such as videoId or page,
                        // out of this request.
                        Map<String,String> options = new HashMap<>();
                        options.put("userId",String.valueOf(loginJson.userId));
                        options.put("ticket",loginJson.ticket);
                        return mDataRepository.getSetList(options);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SetListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so unsubscribe can dispose this request if the screen closes before
                        // it finishes.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(SetListJson setListJson) {
                        super.onNext(setListJson);
                        mView.onSetList(setListJson);
                    }
                });
    }

    @Override
    public void getVideoList(final int setId, final int withWatched, final int page, final int perPage) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<VideoListJson>>() {
                    @Override
                    public ObservableSource<VideoListJson> apply(LoginJson loginJson) throws Exception {
                        Map<String,String> options = new HashMap<>();
                        options.put("userId",String.valueOf(loginJson.userId));
                        options.put("ticket",loginJson.ticket);
                        // All values are sent as strings; for example setId 3, withWatched 1, page
                        // 2 and perPage 20 become "3", "1", "2" and "20".
                        options.put("setId",String.valueOf(setId));
                        options.put("withWatched",String.valueOf(withWatched));
                        options.put("page",String.valueOf(page));
                        options.put("perPage",String.valueOf(perPage));
                        return mDataRepository.getVideoList(options);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VideoListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(VideoListJson videoListJson) {
                        super.onNext(videoListJson);
                        mView.onsetVideoList(videoListJson, setId);
                    }
                });
    }

    @Override
    public void getVideoInfo(final int videoId) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<VideoInfoJson>>() {
                    @Override
                    public ObservableSource<VideoInfoJson> apply(LoginJson loginJson) throws Exception {
                        Map<String,String> options = new HashMap<>();
                        options.put("userId",String.valueOf(loginJson.userId));
                        options.put("ticket",loginJson.ticket);
                        options.put("videoId",String.valueOf(videoId));
                        return mDataRepository.getVideoInfo(options);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VideoInfoJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(VideoInfoJson videoInfoJson) {
                        super.onNext(videoInfoJson);
                        mView.onsetVideoInfo(videoInfoJson);
                    }
                });
    }

    @Override
    public void uploadWatchProcess(final int videoId, final int begin, final int end) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(LoginJson loginJson) throws Exception {
                        Map<String,String> options = new HashMap<>();
                        options.put("userId",String.valueOf(loginJson.userId));
                        options.put("ticket",loginJson.ticket);
                        options.put("videoId",String.valueOf(videoId));
                        // begin and end are forwarded as given, with videoId taken from the
                        // activity's current video.
                        options.put("begin",String.valueOf(begin));
                        options.put("end",String.valueOf(end));
                        return mDataRepository.uploadWatchProcess(options);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // The view only logs the response message.
                        mView.uploadedWatchProcess(baseResponse);
                    }
                });
    }

    @Override
    public void unsubscribe() {
        // clear disposes every added subscription, so pending responses no longer reach the view;
        // the container stays usable for later requests.
        mCompositeDisposable.clear();
    }
}
