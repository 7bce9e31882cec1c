/*
 * Builds presenters for the dependency graph from two providers, pulling a repository and a view
 * from them on each get().
 */
package com.valnevex.platform.ui.myclass_homework_report;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentWorkPresenter_Factory implements Factory<StudentWorkPresenter> {
    private final Provider<DataRepository> dataRepositoryProvider;
    private final Provider<StudentWorkContract.View> viewProvider;

    public StudentWorkPresenter_Factory(
            Provider<DataRepository> dataRepositoryProvider,
            Provider<StudentWorkContract.View> viewProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public StudentWorkPresenter get() {
        // Every call constructs a new presenter, and each construction calls setPresenter on the
        // view, so the view ends up holding the most recently built one.
        return new StudentWorkPresenter(dataRepositoryProvider.get(), viewProvider.get());
    }

    public static StudentWorkPresenter_Factory create(
            Provider<DataRepository> dataRepositoryProvider,
            Provider<StudentWorkContract.View> viewProvider) {
        return new StudentWorkPresenter_Factory(dataRepositoryProvider, viewProvider);
    }

    /**
     * Skips the providers and builds directly from instances the caller already has.
     */
    public static StudentWorkPresenter newInstance(
            DataRepository dataRepository, StudentWorkContract.View view) {
        return new StudentWorkPresenter(dataRepository, view);
    }
}
