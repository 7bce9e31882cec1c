/*
 * Loads the lesson list for a book and passes it to the course study view. getLessonList first
 * logs in through DataRepository, then uses the returned user id and ticket to request the
 * lessons. The work runs on the IO scheduler and results arrive on the Android main thread. Each
 * subscription is kept in a CompositeDisposable, so unsubscribe can cancel requests still in
 * flight.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.course_study;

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

public class CourseStudyPresenter implements CourseStudyContract.Presenter {
    private DataRepository mDataRepository;
    private CourseStudyContract.View mCourseStudyView;
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public CourseStudyPresenter(DataRepository dataRepository, CourseStudyContract.View courseStudyView) {
        this.mDataRepository = dataRepository;
        this.mCourseStudyView = courseStudyView;
        this.mCompositeDisposable = new CompositeDisposable();

        // The presenter registers itself with the view as soon as it is constructed, so injection
        // alone links the two.
        this.mCourseStudyView.setPresenter(this);
    }

    /**
     * Starts nothing; lessons are requested only when getLessonList is called.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes every tracked request but leaves the container usable, so getLessonList
        // still works afterwards.
        mCompositeDisposable.clear();
    }

    /**
     * Request parameters, reused across calls and filled inside flatMap once login has produced a
     * LoginJson.
     */
    private Map<String, String> options = new HashMap<>();

    @Override
    public void getLessonList(final int bookId) {
        mCourseStudyView.showLoadingDialog("");

        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<LessonInfoJson>>() {
            @Override
            public ObservableSource<LessonInfoJson> apply(LoginJson loginJson) throws Exception {
                // Cleared so the map holds exactly these three entries for this request.
                options.clear();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("bookId", String.valueOf(bookId));
                return mDataRepository.getLessonList(options);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LessonInfoJson>(mCourseStudyView) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Tracked so that unsubscribe disposes this request if it is still
                        // running.
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(LessonInfoJson lessonInfoJson) {
                        super.onNext(lessonInfoJson);
                        mCourseStudyView.onGetLessonList(lessonInfoJson);
                    }
                });
    }
}
