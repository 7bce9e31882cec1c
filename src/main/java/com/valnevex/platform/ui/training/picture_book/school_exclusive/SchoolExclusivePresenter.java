/*
 * Loads data for a school-exclusive picture book screen by chaining two repository calls: each
 * request first runs login, then uses the returned userId and ticket to build the query map for
 * the real request. The work runs on the IO scheduler and results come back on the Android main
 * thread, where they are handed to the view. Every subscription goes into one shared
 * CompositeDisposable, so unsubscribe cancels whatever requests are still in flight.
 */
package com.valnevex.platform.ui.training.picture_book.school_exclusive;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.picture_book.GetTagListJson;
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksListJson;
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

public class SchoolExclusivePresenter implements SchoolExclusiveContract.Presenter {
    private DataRepository mDataRepository;
    private SchoolExclusiveContract.View mSchoolExclusiveView;

    /**
     * Holds the disposable of each request this presenter starts; in this class it is emptied only
     * by unsubscribe.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public SchoolExclusivePresenter(DataRepository dataRepository, SchoolExclusiveContract.View view) {
        mDataRepository = dataRepository;
        mSchoolExclusiveView = view;
        mCompositeDisposable = new CompositeDisposable();
        // The presenter registers itself with the view during construction, so the view holds a
        // reference back as soon as injection builds the presenter.
        mSchoolExclusiveView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes every tracked request but, unlike dispose, leaves the container usable,
        // so later calls can still add new requests.
        mCompositeDisposable.clear();
    }

    /**
     * 得到标签列表
     */
    @Override
    public void getTagList() {
        // Login runs first for every tag request, and the tag request is built from its result.
        // The userId is sent as a string, the ticket as is, and type is fixed at "1". Unlike the
        // book list request, no loading dialog is opened here.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<GetTagListJson>>() {
                    @Override
                    public ObservableSource<GetTagListJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("type", "1");
                        return mDataRepository.getTagList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetTagListJson>(mSchoolExclusiveView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adding the disposable here is what lets unsubscribe cancel this request,
                        // so no result reaches the view after unsubscribe.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetTagListJson getTagListJson) {
                        // The base observer's handling runs before the view receives the data.
                        super.onNext(getTagListJson);
                        mSchoolExclusiveView.onGetTagList(getTagListJson);
                    }
                });
    }

    /**
     * 得到校本绘本列表
     * @param page
     * @param degree
     * @param age
     */
    @Override
    public void getSchoolPictureBooksList(int page, int degree, int age) {
        // The loading dialog opens with an empty message before login starts.
        mSchoolExclusiveView.showLoadingDialog("");
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<GetPictureBooksListJson>>() {
                    @Override
                    public ObservableSource<GetPictureBooksListJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        // The three ints are sent as decimal strings, with degree under param1 and
                        // age under param2. For example, page 2, degree 3 and age 5 become page=2,
                        // param1=3 and param2=5.
                        options.put("page", String.valueOf(page));
                        options.put("param1", String.valueOf(degree));
                        options.put("param2", String.valueOf(age));

                        return mDataRepository.getSchoolPictureBooksList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetPictureBooksListJson>(mSchoolExclusiveView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracked like the tag request, so unsubscribe also cancels a pending list
                        // load.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetPictureBooksListJson getPictureBooksListJson) {
                        super.onNext(getPictureBooksListJson);
                        mSchoolExclusiveView.onGetSchoolPictureBooksList(getPictureBooksListJson);
                    }
                });
    }
}
