/*
 * Loads the lesson list for a book and passes it to the view. It shows a loading dialog, logs in
 * through DataRepository, and uses the returned user id and ticket with the book id as request
 * parameters. The result reaches onGetLessonList on the main thread, while the network work runs
 * on the io scheduler. Each subscription is added to a CompositeDisposable so that unsubscribe can
 * cancel pending requests.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.lesson_list;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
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

public class LessonListPresenter implements LessonListContract.Presenter {
    private DataRepository mDataRepository;
    private LessonListContract.View mLessonListView;
    /**
     * Shared request parameters, cleared and refilled on each call, so overlapping calls write
     * into the same map.
     */
    private Map<String, String> options = new HashMap<>();
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public LessonListPresenter(DataRepository dataRepository, LessonListContract.View lessonListView) {
        this.mDataRepository = dataRepository;
        this.mLessonListView = lessonListView;
        mCompositeDisposable = new CompositeDisposable();
        // Registers itself with the view during construction, so the view has its presenter as
        // soon as it is built.
        mLessonListView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes the tracked requests but keeps the container usable for later calls.
        mCompositeDisposable.clear();
    }

    @Override
    public void getLessonList(final int bookId) {
        mLessonListView.showLoadingDialog("");
        // Login runs first because its user id and ticket are needed to build the lesson-list
        // request.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<LessonInfoJson>>() {
                    @Override
                    public ObservableSource<LessonInfoJson> apply(LoginJson loginJson) throws Exception {
                        options.clear();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("bookId", String.valueOf(bookId));
                        return mDataRepository.getLessonList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LessonInfoJson>(mLessonListView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracked so that unsubscribe can cancel a request that is still in
                        // flight.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LessonInfoJson value) {
                        super.onNext(value);
                        // Runs on the main thread because of observeOn above, so the view can
                        // update its widgets directly.
                        mLessonListView.onGetLessonList(value);
                    }
                });
    }
}
