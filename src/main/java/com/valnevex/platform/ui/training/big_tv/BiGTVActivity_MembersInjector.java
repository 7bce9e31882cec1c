/*
 * Assigns a BiGTVPresenter to an activity's mBiGTVPresenter field. injectMembers takes the
 * presenter from a Provider; the static injectMBiGTVPresenter takes it from the caller, and
 * DaggerBiGTVComponent uses that form directly.
 */
package com.valnevex.platform.ui.training.big_tv;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BiGTVActivity_MembersInjector implements MembersInjector<BiGTVActivity> {
    private final Provider<BiGTVPresenter> mBiGTVPresenterProvider;

    public BiGTVActivity_MembersInjector(Provider<BiGTVPresenter> mBiGTVPresenterProvider) {
        this.mBiGTVPresenterProvider = mBiGTVPresenterProvider;
    }

    public static MembersInjector<BiGTVActivity> create(
            Provider<BiGTVPresenter> mBiGTVPresenterProvider) {
        return new BiGTVActivity_MembersInjector(mBiGTVPresenterProvider);
    }

    @Override
    public void injectMembers(BiGTVActivity instance) {
        // Each call asks the provider again, so whether instances are shared depends on that
        // provider.
        injectMBiGTVPresenter(instance, mBiGTVPresenterProvider.get());
    }

    public static void injectMBiGTVPresenter(
            BiGTVActivity instance, BiGTVPresenter mBiGTVPresenter) {
        instance.mBiGTVPresenter = mBiGTVPresenter;
    }
}
