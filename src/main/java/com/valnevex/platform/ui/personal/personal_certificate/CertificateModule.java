/*
 * Dagger module that hands the view given to its constructor to CertificatePresenter's injected
 * constructor as CertificateContract.View.
 */
package com.valnevex.platform.ui.personal.personal_certificate;

import dagger.Module;
import dagger.Provides;

/**
 * 证书module
 */
@Module
public class CertificateModule {

    private CertificateContract.View mView;

    public CertificateModule(CertificateContract.View view) {
        this.mView = view;
    }

    @Provides
    public CertificateContract.View provideView() {
        return mView;
    }
}
