/*
 * Sets the presenter field of StudyAIActivity. injectMembers takes a new value from the provider
 * on each call, while the static method lets a component hand in a presenter it built itself, as
 * DaggerStudyAIComponent does.
 */
package com.valnevex.platform.ui.study_ai;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyAIActivity_MembersInjector implements MembersInjector<StudyAIActivity> {
  private final Provider<StudyAIPresenter> mStudyAIPresenterProvider;

  public StudyAIActivity_MembersInjector(Provider<StudyAIPresenter> mStudyAIPresenterProvider) {
    this.mStudyAIPresenterProvider = mStudyAIPresenterProvider;
  }

  public static MembersInjector<StudyAIActivity> create(
      Provider<StudyAIPresenter> mStudyAIPresenterProvider) {
    return new StudyAIActivity_MembersInjector(mStudyAIPresenterProvider);
  }

  @Override
  public void injectMembers(StudyAIActivity instance) {
    injectMStudyAIPresenter(instance, mStudyAIPresenterProvider.get());
  }

  public static void injectMStudyAIPresenter(StudyAIActivity instance,
      StudyAIPresenter mStudyAIPresenter) {
    // A direct field write, so the field must stay non-private and this class must stay in the
    // activity's package.
    instance.mStudyAIPresenter = mStudyAIPresenter;
  }
}
