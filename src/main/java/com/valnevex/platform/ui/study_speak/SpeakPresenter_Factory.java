/*
 * Builds SpeakPresenter instances from two providers, one for DataRepository and one for
 * SpeakContract.View. Each get() call creates a new presenter. create() wraps the providers in a
 * factory, and newInstance() constructs a presenter directly from already-resolved values.
 */
package com.valnevex.platform.ui.study_speak;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeakPresenter_Factory implements Factory<SpeakPresenter> {
    private final Provider<DataRepository> mDataRepositoryProvider;
    private final Provider<SpeakContract.View> mSpeakViewProvider;

    public SpeakPresenter_Factory(
            Provider<DataRepository> mDataRepositoryProvider,
            Provider<SpeakContract.View> mSpeakViewProvider ) {

        this.mDataRepositoryProvider = mDataRepositoryProvider;
        this.mSpeakViewProvider = mSpeakViewProvider;
    }

    @Override
    public SpeakPresenter get() {
        // Each call builds a new presenter, and its constructor calls setPresenter on the supplied
        // view again.
        return new SpeakPresenter(
                mDataRepositoryProvider.get(), mSpeakViewProvider.get());
    }

    public static SpeakPresenter_Factory create(Provider<DataRepository> mDataRepositoryProvider, Provider<SpeakContract.View> mSpeakViewProvider) {
        return new SpeakPresenter_Factory(mDataRepositoryProvider, mSpeakViewProvider);
    }

    public static SpeakPresenter newInstance(DataRepository mDataRepository, SpeakContract.View mSpeakView) {
        return new SpeakPresenter(mDataRepository, mSpeakView);
    }

}
