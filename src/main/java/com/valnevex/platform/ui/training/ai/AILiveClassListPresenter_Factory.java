/*
 * Builds presenters from providers of the data repository and the contract view, resolving both on
 * each get, so each call returns a new presenter that registers itself on the view it receives.
 */
package com.valnevex.platform.ui.training.ai;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AILiveClassListPresenter_Factory implements Factory<AILiveClassListPresenter> {
    private final Provider<DataRepository> dataRepositoryProvider;
    private final Provider<AILiveClassListContract.View> viewProvider;

    public AILiveClassListPresenter_Factory(Provider<DataRepository> dataRepositoryProvider, Provider<AILiveClassListContract.View> viewProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public AILiveClassListPresenter get() {
        // Both providers are asked at get time, not when the factory is created.
        return newInstance(dataRepositoryProvider.get(), viewProvider.get());
    }

    public static AILiveClassListPresenter_Factory create(Provider<DataRepository> dataRepositoryProvider, Provider<AILiveClassListContract.View> viewProvider) {
        return new AILiveClassListPresenter_Factory(dataRepositoryProvider, viewProvider);
    }

    /**
     * Direct creation without providers; the presenter constructor still sets itself on the given
     * view.
     */
    public static AILiveClassListPresenter newInstance(DataRepository dataRepository, AILiveClassListContract.View view) {
        return new AILiveClassListPresenter(dataRepository, view);
    }
}
