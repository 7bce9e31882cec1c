/*
 * Loads the AI lesson schedule and records lesson repeats for the view, each time logging in first
 * and passing the returned userId and ticket to the next request. Both requests run on the io
 * scheduler and deliver on the main thread. Each shows a loading dialog first, dismisses it in
 * onNext and hands the result to the view's matching callback. Their disposables are collected so
 * unsubscribe can cancel all pending work.
 */
package com.valnevex.platform.ui.training.ai_class.appointment;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.ai_new.GetUserAiLessonScheduleListJson;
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

public class AiAppointmentPresenter implements AiAppointmentContract.Presenter {

    private DataRepository mDataRepository;
    private AiAppointmentContract.View mView;
    private CompositeDisposable compositeDisposable;
    /**
     * Request parameters shared by both calls and never cleared, so keys from an earlier call,
     * such as page or scheduleUserId, remain in later requests.
     */
    private Map<String, String> options;

    @Inject
    public AiAppointmentPresenter(DataRepository dataRepository, AiAppointmentContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        compositeDisposable = new CompositeDisposable();
        options = new HashMap<>();
        // Hands itself to the view, which is how the fragment gets its mPresenter; the view must
        // already exist when this constructor runs.
        mView.setPresenter(this);
    }

    @Override
    public void getUserAiLessonScheduleList(final int page) {
        mView.showLoadingDialog("");
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<GetUserAiLessonScheduleListJson>>() {
                    @Override
                    public ObservableSource<GetUserAiLessonScheduleListJson> apply(LoginJson loginJson) throws Exception {
                        // Filled inside flatMap because userId and ticket exist only after login
                        // returns.
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("page", String.valueOf(page));
                        return mDataRepository.getUserAiLessonScheduleList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetUserAiLessonScheduleListJson>(mView) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracked so unsubscribe can cancel this request.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetUserAiLessonScheduleListJson getUserAiLessonScheduleListJson) {
                        super.onNext(getUserAiLessonScheduleListJson);
                        // Dismissed here and not in onSubscribe, so the dialog stays up until data
                        // arrives.
                        mView.dismissLoadingDialog();
                        mView.onGetUserAiLessonScheduleList(getUserAiLessonScheduleListJson);
                    }
                });
    }

    /**
     * Asks the server to repeat a lesson for scheduleUserId. Title and lesson are not sent; they
     * are passed back through the callback so the view can open the lesson after success.
     */
    @Override
    public void updateUserAiLessonRepeat(final String title, final int scheduleUserId, final GetUserAiLessonScheduleListJson.UserAiLessonScheduleListBean.LessonBean lesson) {
        mView.showLoadingDialog("");
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("scheduleUserId", String.valueOf(scheduleUserId));
                        return mDataRepository.updateUserAiLessonRepeat(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        mView.dismissLoadingDialog();
                        mView.onUpdateUserAiLessonRepeat(statusJson, title, scheduleUserId, lesson);
                    }
                });
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // Clearing disposes every tracked request but leaves the container usable, so later
        // requests can still be added.
        compositeDisposable.clear();
    }
}
