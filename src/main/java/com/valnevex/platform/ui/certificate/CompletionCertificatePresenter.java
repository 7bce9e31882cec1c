/*
 * Fetches a completion certificate by first logging in, then sending the login's user id and
 * ticket, along with the book id from ModouInfoManager, to the certificate request. The chain runs
 * on the IO scheduler and delivers its result on the Android main thread. There the result is
 * handed to the view, or on error the message is reported. Each subscription is tracked in a
 * shared CompositeDisposable, so unsubscribe cancels any request still in flight.
 */
package com.valnevex.platform.ui.certificate;

import android.util.Log;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.completion_certificate.CertificateJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.ModouInfoManager;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CompletionCertificatePresenter implements CompletionCertificateContract.Presenter {
    private CompletionCertificateContract.View mView;
    
    private DataRepository mDataRepository;
    
    private CompositeDisposable compositeDisposable;
    
    /**
     * Request parameters shared by every getCertificate call; each call overwrites the same three
     * keys rather than building a new map.
     */
    private Map<String, String> options;
    
    @Inject
    public CompletionCertificatePresenter(CompletionCertificateContract.View mView, DataRepository mDataRepository) {
        this.mView = mView;
        this.mDataRepository = mDataRepository;
        compositeDisposable = new CompositeDisposable();
        options = new HashMap<>();
        mView.setPresenter(this);
    }
    
    @Override
    public void subscribe() {
        
    }
    
    @Override
    public void unsubscribe() {
        // clear disposes the tracked subscriptions but leaves the container usable, so a later
        // getCertificate can still add to it.
        compositeDisposable.clear();
    }
    
    @Override
    public void getCertificate() {
        
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<CertificateJson>>() {
            @Override
            public ObservableSource<CertificateJson> apply(LoginJson loginJson) throws Exception {
                
                // Concatenating with "" turns userId into its String form for the map.
                options.put("userId", loginJson.userId + "");
                
                options.put("ticket", loginJson.ticket);
                
                options.put("bookId", ModouInfoManager.getBookId());
                
                return mDataRepository.createCompletionCertificate(options);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                 BaseObserver<CertificateJson>(mView) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adding the disposable here is what lets unsubscribe stop this request.
                compositeDisposable.add(d);
            }
            
            @Override
            public void onNext(CertificateJson value) {
                super.onNext(value);
                
                Log.d("TAG", "onNext: --->getActivityList: " + value.getStatus());
                
                mView.onsetCertificate(value);
            }
            
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error is passed on with code 0 after the base observer has handled it.
                mView.onError(e.getMessage(), 0);
            }
        });
    }
}
