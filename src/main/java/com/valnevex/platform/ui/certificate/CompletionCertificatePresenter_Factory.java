/*
 * Supplies CompletionCertificatePresenter instances to Dagger by pulling a view and a
 * DataRepository from two providers each time one is requested.
 */
package com.valnevex.platform.ui.certificate;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompletionCertificatePresenter_Factory implements Factory<CompletionCertificatePresenter> {
    private final Provider<CompletionCertificateContract.View> mViewProvider;
    
    private final Provider<DataRepository> mDataRepositoryProvider;

    public CompletionCertificatePresenter_Factory(
        Provider<CompletionCertificateContract.View> mViewProvider,
        Provider<DataRepository> mDataRepositoryProvider) {
        this.mViewProvider = mViewProvider;
        this.mDataRepositoryProvider = mDataRepositoryProvider;
    }

    @Override
    public CompletionCertificatePresenter get() {
        // Each get() builds a fresh presenter and asks both providers again, so no instance is
        // cached here.
        return new CompletionCertificatePresenter(mViewProvider.get(), mDataRepositoryProvider.get());
    }

    /**
     * create only wraps the providers; nothing is fetched until get() is called.
     */
    public static CompletionCertificatePresenter_Factory create(
            Provider<CompletionCertificateContract.View> mViewProvider,
            Provider<DataRepository> mDataRepositoryProvider) {
        return new CompletionCertificatePresenter_Factory(mViewProvider, mDataRepositoryProvider);
    }

    /**
     * newInstance takes ready values and skips the providers, constructing the presenter directly.
     */
    public static CompletionCertificatePresenter newInstance(CompletionCertificateContract.View mView,
        DataRepository mDataRepository) {
        return new CompletionCertificatePresenter(mView, mDataRepository);
    }
}
