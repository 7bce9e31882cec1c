/*
 * A Dagger factory. create wraps the two providers, get resolves both providers on every call, and
 * newInstance calls the constructor, so callers holding ready instances can use it directly.
 */
package com.valnevex.platform.ui.training.online_teaching;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the presenter from DataRepository and View providers. Each get creates a new presenter.
 */
public final class OnLinePresenter_Factory implements Factory<OnLinePresenter> {
    private final Provider<DataRepository> dataRepositoryProvider;
    private final Provider<OnLineContract.View> viewProvider;

    public OnLinePresenter_Factory(Provider<DataRepository> dataRepositoryProvider, Provider<OnLineContract.View> viewProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public OnLinePresenter get() {
        // Both providers are asked at each get, so whether the repository and view are shared
        // depends on their scopes.
        return newInstance(dataRepositoryProvider.get(), viewProvider.get());
    }

    public static OnLinePresenter_Factory create(Provider<DataRepository> dataRepositoryProvider, Provider<OnLineContract.View> viewProvider) {
        return new OnLinePresenter_Factory(dataRepositoryProvider, viewProvider);
    }

    /**
     * Constructing also runs view.setPresenter, so the view ends up bound to the most recently
     * built presenter.
     */
    public static OnLinePresenter newInstance(DataRepository dataRepository, OnLineContract.View view) {
        return new OnLinePresenter(dataRepository, view);
    }
}
