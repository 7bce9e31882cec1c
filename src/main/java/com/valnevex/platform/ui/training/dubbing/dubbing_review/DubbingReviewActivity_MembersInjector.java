/*
 * Assigns DubbingReviewActivity's package-private mPresenter field. injectMembers takes the value
 * from a Provider, while the static injectMPresenter sets a given presenter directly; the
 * component uses the static form.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_review;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DubbingReviewActivity_MembersInjector
    implements MembersInjector<DubbingReviewActivity> {
  private final Provider<DubbingReviewPresenter> mPresenterProvider;

  public DubbingReviewActivity_MembersInjector(
      Provider<DubbingReviewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DubbingReviewActivity> create(
      Provider<DubbingReviewPresenter> mPresenterProvider) {
    return new DubbingReviewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DubbingReviewActivity instance) {
    // Each call asks the provider for a presenter, so it decides whether instances are shared.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      DubbingReviewActivity instance, DubbingReviewPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
