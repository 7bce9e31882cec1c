/*
 * Builds ShankaPresenter instances for Dagger. get() pulls a repository and a view from the two
 * providers and constructs the presenter. It then runs method injection so that setupListener has
 * been called before the instance is returned.
 */
package com.valnevex.platform.ui.shanka;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShankaPresenter_Factory implements Factory<ShankaPresenter> {
    private final Provider<DataRepository> dataRepositoryProvider;
    /**
     * Supplies the ShankaContract.View that becomes the presenter's view.
     */
    private final Provider<ShankaContract.View> learnViewProvider;

    public ShankaPresenter_Factory(Provider<DataRepository> dataRepositoryProvider,
                                   Provider<ShankaContract.View> learnViewProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.learnViewProvider = learnViewProvider;
    }

    @Override
    public ShankaPresenter get() {
        ShankaPresenter instance = newInstance(
                dataRepositoryProvider.get(), learnViewProvider.get());
        // Must follow construction, because it calls a method on the finished instance; the view
        // then receives setPresenter a second time.
        ShankaPresenter_MembersInjector.injectSetupListener(instance);
        return instance;
    }

    public static ShankaPresenter_Factory create(Provider<DataRepository> dataRepositoryProvider,
                                                 Provider<ShankaContract.View> learnViewProvider) {
        return new ShankaPresenter_Factory(dataRepositoryProvider, learnViewProvider);
    }

    /**
     * Skips method injection, so a presenter made here gets its view link only from the
     * constructor.
     */
    public static ShankaPresenter newInstance(
            DataRepository dataRepository, ShankaContract.View learnView) {
        return new ShankaPresenter(dataRepository, learnView);
    }
}
