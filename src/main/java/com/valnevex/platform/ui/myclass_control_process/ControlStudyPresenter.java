/*
 * Presenter that loads and saves a room's part lock list. Each request first calls login on the
 * repository, then builds its parameters from the returned userId and ticket plus the room id. The
 * work runs on the IO scheduler, and results come back on the main thread to the view's callbacks.
 * Every subscription is added to one CompositeDisposable, so unsubscribe cancels any request still
 * running.
 */
package com.valnevex.platform.ui.myclass_control_process;

import android.util.Log;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.BaseResponse;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.study_control.PartLockListJson;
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

public class ControlStudyPresenter implements ControlProcessContract.Presenter {

    private ControlProcessContract.View mView;
    private DataRepository mDataRepository;
    /**
     * CompositeDisposable.clear disposes every tracked subscription and leaves the container
     * usable for later requests.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public ControlStudyPresenter(ControlProcessContract.View mView, DataRepository mDataRepository) {
        this.mView = mView;
        this.mDataRepository = mDataRepository;
        mCompositeDisposable = new CompositeDisposable();
        // This call must stay last. The view answers setPresenter by calling getPartLockList at
        // once, which needs the repository and the disposable container already set.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void getPartLockList(final String roomId) {
        mView.showLoadingDialog("");
        // flatMap issues the list request only after login emits a LoginJson, so the credentials
        // are always fresh for this call.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<PartLockListJson>>() {
                    @Override
                    public ObservableSource<PartLockListJson>
                    apply(LoginJson loginJson) throws Exception {
                        // Each request builds its own map, which keeps a save's lockList out of
                        // the list request.
                        Map<String, String> options = new HashMap<>();
                        // userId is sent as its text form.
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("roomId", roomId);
                        Log.d("TAG",
                                "去请求Control学习进度: --->" + options.toString());
                        Log.d("P层的roomId：", roomId);

                        return mDataRepository.getPartLockList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PartLockListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Added so unsubscribe can cancel a request that is still in flight.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PartLockListJson partLockListJson) {
                        super.onNext(partLockListJson);
                        // The reply is passed on unchecked; the view decides what counts as
                        // success.
                        mView.onsetPartLockList(partLockListJson);
                    }
                });
    }

    @Override
    public void setPartLock(final String roomId, final String lockList) {
        mView.showLoadingDialog("正在保存数据");
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(LoginJson loginJson) throws Exception {
                        // Its own map for the same reason, so only this request's four keys are sent.
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("roomId", roomId);
                        // lockList is forwarded exactly as the view built it; the view sends an
                        // empty string when the adapter gives none.
                        options.put("lockList", lockList);

                        return mDataRepository.setParkLock(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(mView) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // The view closes the screen on success, so no state is kept here.
                        mView.onsetPartLock(baseResponse);
                    }
                });
    }
}
