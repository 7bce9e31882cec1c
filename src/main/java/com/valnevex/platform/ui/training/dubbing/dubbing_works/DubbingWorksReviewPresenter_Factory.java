/*
 * Builds DubbingWorksReviewPresenter for Dagger from a repository provider and a view provider.
 * get asks both providers for values and calls the constructor each time, so every call yields a
 * new presenter that registers itself with the view it received. create only wraps the two
 * providers, and newInstance builds a presenter directly from values already in hand.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_works;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DubbingWorksReviewPresenter_Factory
        implements Factory<DubbingWorksReviewPresenter> {
    private final Provider<DataRepository> dataRepositoryProvider;
    private final Provider<DubbingWorksReviewContract.View> viewProvider;

    public DubbingWorksReviewPresenter_Factory(
            Provider<DataRepository> dataRepositoryProvider,
            Provider<DubbingWorksReviewContract.View> viewProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public DubbingWorksReviewPresenter get() {
        // The arguments are resolved in constructor order, repository first and then view.
        return new DubbingWorksReviewPresenter(
                dataRepositoryProvider.get(), viewProvider.get());
    }

    public static DubbingWorksReviewPresenter_Factory create(
            Provider<DataRepository> dataRepositoryProvider,
            Provider<DubbingWorksReviewContract.View> viewProvider) {
        return new DubbingWorksReviewPresenter_Factory(dataRepositoryProvider, viewProvider);
    }

    public static DubbingWorksReviewPresenter newInstance(
            DataRepository dataRepository, DubbingWorksReviewContract.View view) {
        return new DubbingWorksReviewPresenter(dataRepository, view);
    }
}
