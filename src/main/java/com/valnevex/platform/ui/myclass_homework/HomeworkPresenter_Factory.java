/*
 * Builds HomeworkPresenter from two providers. It asks each provider for a value on every get, so
 * each call yields a new presenter.
 */
package com.valnevex.platform.ui.myclass_homework;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeworkPresenter_Factory implements Factory<HomeworkPresenter> {

    private final Provider<HomeworkContract.View> viewProvider;
    private final Provider<DataRepository> dataRepositoryProvider;

    public HomeworkPresenter_Factory(Provider<HomeworkContract.View> viewProvider,
                                     Provider<DataRepository> dataRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    @Override
    public HomeworkPresenter get() {
        return newInstance(viewProvider.get(), dataRepositoryProvider.get());
    }

    /**
     * Static entry point that only stores the providers; nothing is built until get is called.
     */
    public static HomeworkPresenter_Factory create(Provider<HomeworkContract.View> viewProvider,
                                                   Provider<DataRepository> dataRepositoryProvider) {
        return new HomeworkPresenter_Factory(viewProvider, dataRepositoryProvider);
    }

    /**
     * Builds a presenter directly from ready values without providers; get goes through this same
     * path.
     */
    public static HomeworkPresenter newInstance(HomeworkContract.View view, DataRepository dataRepository) {
        return new HomeworkPresenter(view, dataRepository);
    }
}
