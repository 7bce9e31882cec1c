/*
 * Builds a BiGTVPresenter from two providers, reading a repository and a view from them on each
 * get(), so every call yields a new presenter. The static newInstance does the same from plain
 * values.
 */
package com.valnevex.platform.ui.training.big_tv;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BiGTVPresenter_Factory implements Factory<BiGTVPresenter> {
    private final Provider<DataRepository> dataRepositoryProvider;

    private final Provider<BiGTVContract.View> viewProvider;

    public BiGTVPresenter_Factory(
            Provider<DataRepository> dataRepositoryProvider, Provider<BiGTVContract.View> viewProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public BiGTVPresenter get() {
        return new BiGTVPresenter(dataRepositoryProvider.get(), viewProvider.get());
    }

    public static BiGTVPresenter_Factory create(
            Provider<DataRepository> dataRepositoryProvider, Provider<BiGTVContract.View> viewProvider) {
        return new BiGTVPresenter_Factory(dataRepositoryProvider, viewProvider);
    }

    /**
     * newInstance takes values already resolved, for callers that hold them without providers.
     */
    public static BiGTVPresenter newInstance(
            DataRepository dataRepository, BiGTVContract.View view) {
        return new BiGTVPresenter(dataRepository, view);
    }
}
