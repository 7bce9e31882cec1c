/*
 * Runs the message screen's server requests and passes each result back to the view. Each public
 * request first gets login credentials from the repository. It then builds a parameter map with
 * userId, ticket and its own arguments, and flat-maps into the matching repository call. The work
 * is subscribed on the IO scheduler, and results come back on the main thread. Every subscription
 * joins one CompositeDisposable, so unsubscribe cancels all of them together.
 */
package com.valnevex.platform.ui.message;

import android.text.TextUtils;
import android.util.Log;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.UniversalJson;
import com.valnevex.platform.bean.message.MessageListJson;
import com.valnevex.platform.bean.message.ParentLetterJson;
import com.valnevex.platform.bean.message.RecommendedWorkJson;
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

public class MessagePresenter implements MessageContract.Presenter {
    private DataRepository mDataRepository;
    private MessageContract.View mView;
    /**
     * Holds every request in flight. clear() disposes them but leaves the container able to take
     * later requests.
     */
    private CompositeDisposable compositeDisposable;

    @Inject
    public MessagePresenter(DataRepository dataRepository, MessageContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        compositeDisposable = new CompositeDisposable();
        // Registers itself with the view inside the constructor, so the view has this presenter as
        // soon as it is built, before any request runs.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // Disposes every pending request, so no later result reaches the view. clear is used
        // rather than dispose, so new requests can still be added afterwards.
        compositeDisposable.clear();
    }

    @Override
    public void getMessageList(final int page, final int perPage) {
        // login() runs first, because its LoginJson supplies userId and ticket. If login fails,
        // the error goes straight to the observer and the list request is never made.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<MessageListJson>>() {
            @Override
            public ObservableSource<MessageListJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("page", String.valueOf(page));
                options.put("perPage", String.valueOf(perPage));
                // The language comes from stored config, with zh as the default. lang=en is sent
                // only when the value is exactly en; a stored zh or fr sends no lang key at all.
                String language = (String) SPHelper.get(MyApplication.application, "CONFIG_INFO", "LANGUAGE", "zh");
                if (!TextUtils.isEmpty(language) && language.equals("en")) {
                    options.put("lang", "en");
                }
                return mDataRepository.getMessageList(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MessageListJson>(mView) {
                    // Adds the disposable as soon as the subscription starts, before any response,
                    // so unsubscribe can cancel a request that is still running. The super call
                    // runs first.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }


                    @Override
                    public void onNext(MessageListJson messageListJson) {
                        // super.onNext runs before the view callback, and the whole page object
                        // goes to onsetMessageList.
                        super.onNext(messageListJson);

                        mView.onsetMessageList(messageListJson);
                    }
                });
    }

    /**
     * Passes the three strings unchanged as invitationType, invitationId and reply, and hands the
     * UniversalJson answer to onReplyInvitation.
     */
    @Override
    public void replyInvitation(final String invitationType, final String invitationId, final String replyInvitation) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<UniversalJson>>() {
            @Override
            public ObservableSource<UniversalJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("invitationType", invitationType);
                options.put("invitationId", invitationId);
                options.put("reply", replyInvitation);
                String language = (String) SPHelper.get(MyApplication.application, "CONFIG_INFO", "LANGUAGE", "zh");
                if (!TextUtils.isEmpty(language) && language.equals("en")) {
                    options.put("lang", "en");
                }
                return mDataRepository.replyInvitation(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new BaseObserver<UniversalJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UniversalJson userJsonMessage) {
                        super.onNext(userJsonMessage);

                        mView.onReplyInvitation(userJsonMessage);
                    }
                });
    }

    /**
     * workResultId is turned into a string, while version goes into the map as given. The result
     * goes to onsetRecommendedWork.
     */
    @Override
    public void getRecommendedWork(final int workResultId, final String version) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<RecommendedWorkJson>>() {
            @Override
            public ObservableSource<RecommendedWorkJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("workResultId", String.valueOf(workResultId));
                options.put("version", version);
                String language = (String) SPHelper.get(MyApplication.application, "CONFIG_INFO", "LANGUAGE", "zh");
                if (!TextUtils.isEmpty(language) && language.equals("en")) {
                    options.put("lang", "en");
                }
                return mDataRepository.getRecommendedWork(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new BaseObserver<RecommendedWorkJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RecommendedWorkJson recommendedWorkJson) {
                        super.onNext(recommendedWorkJson);

                        mView.onsetRecommendedWork(recommendedWorkJson);
                    }

                    // This is the only request with its own onError. It logs the throwable's
                    // message after BaseObserver's handling, while the other requests rely on the
                    // super class alone.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.d("TAG", "未拿到推荐作业: --->" + throwable.getMessage());

                    }
                });
    }

    /**
     * Sends roomLetterId along with the credentials and passes the ParentLetterJson to
     * onsetParentLetterJson.
     */
    @Override
    public void getParentLetterContent(final int roomLetterId) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<ParentLetterJson>>() {
            @Override
            public ObservableSource<ParentLetterJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("roomLetterId", String.valueOf(roomLetterId));
                String language = (String) SPHelper.get(MyApplication.application, "CONFIG_INFO", "LANGUAGE", "zh");
                if (!TextUtils.isEmpty(language) && language.equals("en")) {
                    options.put("lang", "en");
                }
                return mDataRepository.getParentLetterContent(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new BaseObserver<ParentLetterJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ParentLetterJson recommendedWorkJson) {
                        super.onNext(recommendedWorkJson);

                        mView.onsetParentLetterJson(recommendedWorkJson);
                    }
                });
    }

    /**
     * Reports one message by id and passes the StatusJson to onUpdateMessageStatus. It is the only
     * one of the five requests without the language check.
     */
    @Override
    public void updateMessageStatus(final int messageId) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("messageId", String.valueOf(messageId));
                // No lang parameter is added here.
                return mDataRepository.updateMessageStatus(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson recommendedWorkJson) {
                        super.onNext(recommendedWorkJson);

                        mView.onUpdateMessageStatus(recommendedWorkJson);
                    }
                });
    }
}
