/*
 * Sets the activity's package-visible mPresenter field in one of two ways. injectMembers() takes
 * the presenter from a stored provider. The static injectMPresenter() takes a presenter passed in
 * directly, and this is the form the component calls.
 */
package com.valnevex.platform.ui.training.picture_book.school_exclusive;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchoolExclusiveActivity_MembersInjector
    implements MembersInjector<SchoolExclusiveActivity> {
  private final Provider<SchoolExclusivePresenter> mPresenterProvider;

  public SchoolExclusiveActivity_MembersInjector(
      Provider<SchoolExclusivePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SchoolExclusiveActivity> create(
      Provider<SchoolExclusivePresenter> mPresenterProvider) {
    return new SchoolExclusiveActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SchoolExclusiveActivity instance) {
    // The provider is asked again on each call, so injecting the same activity twice reassigns the
    // field to whatever the provider returns then.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      SchoolExclusiveActivity instance, SchoolExclusivePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
