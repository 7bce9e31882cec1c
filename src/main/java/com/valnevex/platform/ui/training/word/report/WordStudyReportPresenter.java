/*
 * Loads the word book report for the view. getWordBookReport shows a loading dialog and logs in.
 * It then puts the returned user id and ticket into a shared options map and fetches the report on
 * an io thread. The result goes to the view on the main thread. Each subscription is kept in a
 * CompositeDisposable so unsubscribe can cancel requests in flight; subscribe does nothing. The
 * constructor registers itself through setPresenter, so the view has its presenter as soon as the
 * presenter is built.
 */
package com.valnevex.platform.ui.training.word.report;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.training.word.GetWordBookReportJson;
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

public class WordStudyReportPresenter implements WordStudyReportContract.Presenter {
    private DataRepository mDataRepository;
    private WordStudyReportContract.View mView;
    private CompositeDisposable compositeDisposable;
    /**
     * These request parameters are shared across calls. Each login overwrites the userId and
     * ticket keys, so a later request carries the latest values.
     */
    private Map<String, String> options;

    @Inject
    public WordStudyReportPresenter(DataRepository repository, WordStudyReportContract.View view) {
        mDataRepository = repository;
        mView = view;
        compositeDisposable = new CompositeDisposable();
        options = new HashMap<>();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes the current subscriptions but keeps the container usable, so
        // getWordBookReport still works after unsubscribe.
        compositeDisposable.clear();
    }

    @Override
    public void getWordBookReport() {
        mView.showLoadingDialog("");
        // The report request runs only after login succeeds. flatMap chains the two calls, so a
        // failed login never reaches getWordBookReport.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<GetWordBookReportJson>>() {
                    @Override
                    public ObservableSource<GetWordBookReportJson> apply(LoginJson loginJson) throws Exception {
                        // The map holds strings only, so the numeric user id is converted to text
                        // first.
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        return mDataRepository.getWordBookReport(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetWordBookReportJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The base observer sees the subscription first. The disposable is then
                        // tracked so unsubscribe can cancel this request.
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetWordBookReportJson getWordBookReportJson) {
                        // The base handling runs before the view receives the report.
                        super.onNext(getWordBookReportJson);
                        mView.onGetWordBookReport(getWordBookReportJson);
                    }
                });
    }
}
