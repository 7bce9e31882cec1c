/*
 * Supplies SignInPresenter instances through Dagger's Factory interface: get() pulls a view and a
 * repository from its two providers and passes them to the constructor, create wraps the
 * providers, and newInstance builds directly from ready values.
 */
package com.valnevex.platform.ui.myclass_teacher_sign;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInPresenter_Factory implements Factory<SignInPresenter> {
    private final Provider<DataRepository> dataRepositoryProvider;
    private final Provider<SignInContract.View> viewProvider;

    public SignInPresenter_Factory(Provider<SignInContract.View> viewProvider, Provider<DataRepository> dataRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    /**
     * Both providers are read on each call and this class caches no presenter, so any reuse
     * depends on what the providers return.
     */
    @Override // javax.inject.Provider
    public SignInPresenter get() {
        return new SignInPresenter(this.viewProvider.get(), this.dataRepositoryProvider.get());
    }
    
    public static SignInPresenter_Factory create(Provider<SignInContract.View> viewProvider, Provider<DataRepository> dataRepositoryProvider) {
        return new SignInPresenter_Factory(viewProvider, dataRepositoryProvider);
    }

    public static SignInPresenter newInstance(SignInContract.View view, DataRepository dataRepository) {
        return new SignInPresenter(view, dataRepository);
    }
}
