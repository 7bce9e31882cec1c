/*
 * Runs the three contract requests, each starting with the repository's login to get a user id and
 * ticket and then chaining the real call with flatMap. Work runs on the IO scheduler, and results
 * reach the view on the main thread through BaseObserver subclasses that receive the view. Each
 * subscription is added to one CompositeDisposable that unsubscribe clears, so requests still
 * pending stop delivering once the view goes away.
 */
package com.valnevex.platform.ui.training.ai;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.AiScheduleListJson;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.online.LiveBroadcastAppraiseJson;
import com.valnevex.platform.bean.training.online.SaveAppraiseBean;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.SPHelper;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AILiveClassListPresenter implements AILiveClassListContract.Presenter {
    private DataRepository mDataRepository;
    private AILiveClassListContract.View mView;
    /**
     * clear, unlike dispose, leaves the container usable, so requests made after unsubscribe are
     * still tracked.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public AILiveClassListPresenter(DataRepository dataRepository, AILiveClassListContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
        // Registering on the view during construction gives the view its presenter as soon as
        // injection builds one.
        mView.setPresenter(this);
    }

    /**
     * Nothing starts here; requests begin only when the view calls the get or save methods.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void getAIScheduleList(int page) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<AiScheduleListJson>>() {
            @Override
            public ObservableSource<AiScheduleListJson> apply(LoginJson bean) throws Exception {
                // A fresh map per request, so keys from another request are not sent.
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(bean.userId));
                options.put("ticket", String.valueOf(bean.ticket));
                options.put("page", String.valueOf(page));
                // Must stay in step with the fragment, which treats any page of other than 20
                // items as the last one.
                options.put("pageSize", "20");
                return mDataRepository.getAIScheduleList(options);
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new BaseObserver<AiScheduleListJson>(mView) {
              @Override
              public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  // Tracking the disposable lets unsubscribe cancel a request that is still
                  // running.
                  mCompositeDisposable.add(d);
              }

              @Override
              public void onNext(AiScheduleListJson value) {
                  super.onNext(value);
                  // The loading dialog closes before the view sees the result, even when the page
                  // turns out to be empty.
                  mView.dismissLoadingDialog();
                  mView.onAIScheduleList(value);
              }

              @Override
              public void onError(Throwable e) {
                  // Errors are left entirely to BaseObserver; no view callback is made here.
                  super.onError(e);
              }
          });
    }

    /**
     * 获取互动评价
     * @param teacherId
     * @param lbScheduleId
     */
    @Override
    public void getLiveBroadcastAppraise(int teacherId,int lbScheduleId){
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<LiveBroadcastAppraiseJson>>() {
            @Override
            public ObservableSource<LiveBroadcastAppraiseJson> apply(LoginJson LoginJson) throws Exception {
                // Stores the login user id under the key the fragment later reads as the student
                // id for appraisals.
                SPHelper.put(MyApplication.application, "USER_INFO", "USERID", LoginJson.userId);
                final int USERID = (int) SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
                Map<String, String> options = new HashMap<>();
                // The schedule id goes out as its decimal string, e.g. 57 becomes "57".
                options.put("scheduleId",""+lbScheduleId);
                options.put("userId", String.valueOf(LoginJson.userId));
                options.put("ticket", LoginJson.ticket);
                return mDataRepository.getLiveBroadcastAppraise(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LiveBroadcastAppraiseJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LiveBroadcastAppraiseJson value) {
                        super.onNext(value);
                        // Passes the caller's teacherId back with the response so the view knows
                        // whose appraisal arrived.
                        mView.onAppraise(teacherId,value);

                    }

                });
    }

    /**
     * 保存评价
     * @param saveAppraiseBean
     */
    @Override
    public void saveAppraise(SaveAppraiseBean saveAppraiseBean) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson LoginJson) throws Exception {
                SPHelper.put(MyApplication.application, "USER_INFO", "USERID", LoginJson.userId);
                final int USERID = (int) SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
                // Sets user id and ticket from this login on the caller's own bean, so the
                // fragment's reused bean carries the latest credentials.
                saveAppraiseBean.setUserId(String.valueOf(LoginJson.userId));
                saveAppraiseBean.setTicket(LoginJson.ticket);
                return mDataRepository.saveLiveBroadcastAppraise(saveAppraiseBean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson value) {
                        super.onNext(value);
                        // Result goes to the view unchanged; interpreting the status is left to
                        // onSaveAppraise.
                        mView.onSaveAppraise(value);

                    }

                });
    }
}
