/*
 * Fills the activity's presenter field from a provider: create wraps the provider, injectMembers
 * takes one presenter from it and passes it to the static helper, and the helper writes it
 * directly into the activity's package-visible field.
 */
package com.valnevex.platform.ui.study;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyActivity_MembersInjector implements MembersInjector<StudyActivity> {
  private final Provider<StudyPresenter> mStudyPresenterProvider;

  public StudyActivity_MembersInjector(Provider<StudyPresenter> mStudyPresenterProvider) {
    this.mStudyPresenterProvider = mStudyPresenterProvider;
  }

  public static MembersInjector<StudyActivity> create(
      Provider<StudyPresenter> mStudyPresenterProvider) {
    return new StudyActivity_MembersInjector(mStudyPresenterProvider);
  }

  @Override
  public void injectMembers(StudyActivity instance) {
    // Each call asks the provider again, so whether activities share one presenter depends on the
    // provider passed in.
    injectMStudyPresenter(instance, mStudyPresenterProvider.get());
  }

  public static void injectMStudyPresenter(
      StudyActivity instance, StudyPresenter mStudyPresenter) {
    instance.mStudyPresenter = mStudyPresenter;
  }
}
