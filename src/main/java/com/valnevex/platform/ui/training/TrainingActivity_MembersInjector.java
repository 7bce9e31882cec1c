/*
 * Sets TrainingActivity's presenter field in one of two ways. injectMembers takes the presenter
 * from a Provider, while the static injectMTrainingPresenter takes one directly;
 * DaggerTrainingComponent uses the static form with a presenter it builds itself.
 */
package com.valnevex.platform.ui.training;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingActivity_MembersInjector
    implements MembersInjector<TrainingActivity> {
  private final Provider<TrainingPresenter> mTrainingPresenterProvider;

  public TrainingActivity_MembersInjector(
      Provider<TrainingPresenter> mTrainingPresenterProvider) {
    this.mTrainingPresenterProvider = mTrainingPresenterProvider;
  }

  public static MembersInjector<TrainingActivity> create(
      Provider<TrainingPresenter> mTrainingPresenterProvider) {
    return new TrainingActivity_MembersInjector(mTrainingPresenterProvider);
  }

  @Override
  public void injectMembers(TrainingActivity instance) {
    // The provider is asked once per injected activity, so each activity gets whatever the
    // provider returns at that moment.
    injectMTrainingPresenter(instance, mTrainingPresenterProvider.get());
  }

  public static void injectMTrainingPresenter(
      TrainingActivity instance, TrainingPresenter mTrainingPresenter) {
    instance.mTrainingPresenter = mTrainingPresenter;
  }
}
