/*
 * Sets the presenter on an ExerciseActivity. injectMembers takes a presenter from the provider and
 * passes it to injectMPresenter.
 */
package com.valnevex.platform.ui.study_exercise;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExerciseActivity_MembersInjector implements MembersInjector<ExerciseActivity> {
    private final Provider<ExercisePresenter> mPresenterProvider;

    public ExerciseActivity_MembersInjector(Provider<ExercisePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ExerciseActivity> create(Provider<ExercisePresenter> mPresenterProvider) {
        return new ExerciseActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ExerciseActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Writes the field directly, so mPresenter must stay non-private and in this package.
     */
    public static void injectMPresenter(ExerciseActivity instance, ExercisePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
