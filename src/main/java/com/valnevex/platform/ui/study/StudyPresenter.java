/*
 * Loads the study screen's data for the view. Each request method first calls the repository's
 * login, then builds a parameter map from the returned userId and ticket plus the given id, and
 * makes the matching repository call. Work runs on the io scheduler, and results reach the view
 * callbacks on the Android main thread. Every subscription is added to one CompositeDisposable, so
 * unsubscribe cancels all requests still in flight. The constructor registers the presenter with
 * its view.
 */
package com.valnevex.platform.ui.study;

import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.books.BookInfoJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.bean.study_ai.DeductAiClassroomHours;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.VersionUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class StudyPresenter implements StudyContract.Presenter {

    private DataRepository mDataRepository;
    private StudyContract.View mStudyView;
    /**
     * Collects the Disposable from each request's onSubscribe; clearing it cancels those requests
     * together.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Book key data stored by setKeyDataP, kept as given, with the id as a String.
     */
    private String mBookId;
    private String mBookName;
    private boolean isAvailability;

    @Inject
    public StudyPresenter(DataRepository repository, StudyContract.View studyView) {
        mDataRepository = repository;
        mStudyView = studyView;
        mCompositeDisposable = new CompositeDisposable();
        // Called from inside the constructor, so the view holds this presenter before any request
        // method can run.
        mStudyView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear rather than dispose leaves the container usable, so requests made after a later
        // subscribe are still tracked and cancellable.
        mCompositeDisposable.clear();
    }


    @Override
    public void setKeyDataP(String bookId, boolean isAvailability, String bookName) {
        mBookId = bookId;
        mBookName = bookName;
        this.isAvailability = isAvailability;
    }

    @Override
    public void getLessonsList(int bookId) {
        // The login result provides userId and ticket; if login emits an error, flatMap never runs
        // and the error goes to the observer.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<LessonInfoJson>>() {
            @Override
            public ObservableSource<LessonInfoJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                // Example: bookId 12 is sent as the string "12" with the user's id and ticket.
                options.put("bookId", String.valueOf(bookId));
                return mDataRepository.getLessonsList(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<LessonInfoJson>(mStudyView) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering here, before any item arrives, lets unsubscribe cancel the request
                // while it is still running.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(LessonInfoJson lessonInfoJson) {
                super.onNext(lessonInfoJson);
                // Runs on the main thread after BaseObserver's own onNext handling.
                mStudyView.onsetLessonList(lessonInfoJson);
            }
        });

    }

    @Override
    public void getBookProductList(int bookId) {

        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<BookInfoJson>>() {
            @Override
            public ObservableSource<BookInfoJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                // Same three keys as the lesson request; HashMap order does not matter to the
                // repository call shown.
                options.put("bookId", String.valueOf(bookId));
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                return mDataRepository.getBookInfo(options);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BookInfoJson>(mStudyView){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(BookInfoJson bookInfoJson) {
                super.onNext(bookInfoJson);
                mStudyView.onsetProductInfor(bookInfoJson);
            }

            // Unlike the lesson request, this one also shows a short toast after BaseObserver's
            // error handling.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(MyApplication.application, "请求出错，请稍后再试", Toast.LENGTH_SHORT).show();

            }
        });
    }
    @Override
    public void isDeductAiClassroomHours(int lessonId) {

        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<DeductAiClassroomHours>>() {
            @Override
            public ObservableSource<DeductAiClassroomHours> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                // Also sends the school id from the application object and a device code from
                // VersionUtil, which the other two requests leave out.
                options.put("schoolId", String.valueOf(MyApplication.application.getSchoolId()));
                options.put("lessonId", String.valueOf(lessonId));
                options.put("deviceCode",  VersionUtil.getTypeOrPlatform());
                return mDataRepository.isDeductAiClassroomHours(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<DeductAiClassroomHours>(mStudyView) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(DeductAiClassroomHours deductAiClassroomHours) {
                super.onNext(deductAiClassroomHours);
                // Delivers the repository's answer to the view; this method issues the request,
                // and the view decides what to do with the result.
                mStudyView.onGetAiClassroomHours(deductAiClassroomHours);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Same toast as the product request, shown after BaseObserver's handling.
                Toast.makeText(MyApplication.application, "请求出错，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });

    }

}
