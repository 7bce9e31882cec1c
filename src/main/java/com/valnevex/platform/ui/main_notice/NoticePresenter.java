/*
 * Fetches a notice's share info for NoticeFragment. The constructor stores the repository and view
 * and registers itself with the view through setPresenter. getNoticeShareInfo chains a login call
 * into the share-info request, runs it on the io scheduler and delivers the answer on the main
 * thread to the view's onGetNoticeShareInfo. Each request's disposable is kept in one
 * CompositeDisposable, which unsubscribe clears.
 */
package com.valnevex.platform.ui.main_notice;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.training.ShareInfoJson;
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
 * Presenter of the notice detail screen: asks for the share info of a notice.
 */
public class NoticePresenter implements NoticeContract.Presenter {

    private DataRepository mDataRepository;
    private NoticeContract.View mView;
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public NoticePresenter(DataRepository dataRepository, NoticeContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        mCompositeDisposable = new CompositeDisposable();
        // This call is what gives NoticeFragment its presenter, so the fragment's share button
        // works only after this constructor has run.
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() disposes every tracked request but leaves the container usable for later
        // requests.
        mCompositeDisposable.clear();
    }

    @Override
    public void getNoticeShareInfo(final String noticeId) {
        // Login comes first; its userId, turned into text, and its ticket are sent with the notice
        // id as the options of the share-info request.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<ShareInfoJson>>() {
                    @Override
                    public ObservableSource<ShareInfoJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("noticeId", noticeId);
                        return mDataRepository.getNoticeShareInfo(options);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShareInfoJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracking the disposable lets unsubscribe cancel a request that is still
                        // running when the view is destroyed.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ShareInfoJson shareInfoJson) {
                        super.onNext(shareInfoJson);
                        mView.onGetNoticeShareInfo(shareInfoJson);
                    }
                });
    }
}
