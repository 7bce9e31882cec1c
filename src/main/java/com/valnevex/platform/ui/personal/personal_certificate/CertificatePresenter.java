/*
 * Presenter for the certificate list: getCertList logs in through DataRepository, builds the
 * request from the login's userId and ticket plus the paging values, and delivers the CertListJson
 * to the view's onsetCertList. The request subscribes on the IO scheduler and is observed on the
 * main thread. Its disposable goes into a CompositeDisposable that unsubscribe() clears.
 */
package com.valnevex.platform.ui.personal.personal_certificate;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.personal.CertListJson;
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

public class CertificatePresenter implements CertificateContract.Presenter {

    private DataRepository mDataRepository;
    private CertificateContract.View mView;
    private Map<String, String> options;
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public CertificatePresenter(DataRepository dataRepository, CertificateContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        options = new HashMap<>();
        mCompositeDisposable = new CompositeDisposable();
        // Wires the view to this presenter, which the fragment needs before it requests data in
        // onCreateView.
        this.mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getCertList(final int page, final int per_page) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<CertListJson>>() {
                    @Override
                    public ObservableSource<CertListJson> apply(LoginJson loginJson) throws Exception {
                        // The shared map is cleared so nothing from a previous call is sent again.
                        options.clear();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("page", String.valueOf(page));
                        // per_page is sent under the key perPage; the fragment's call
                        // getCertList(1, 100) yields page "1" and perPage "100".
                        options.put("perPage", String.valueOf(per_page));

                        return mDataRepository.getCertList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CertListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracked so unsubscribe() can dispose a request still in flight.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(CertListJson certListJson) {
                        super.onNext(certListJson);
                        mView.onsetCertList(certListJson);
                    }
                });
    }

    @Override
    public void unsubscribe() {
        // Disposes all tracked requests while keeping the composite open for new ones.
        mCompositeDisposable.clear();
    }
}
