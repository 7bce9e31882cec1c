/*
 * Puts an `EvaluationPresenter` into `EvaluationActivity.mPresenter`. `injectMembers` takes the
 * presenter from a `Provider`, and the static `injectMPresenter` takes it directly, as
 * `DaggerEvaluationComponent` does.
 */
package com.valnevex.platform.ui.study_evaluation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvaluationActivity_MembersInjector
    implements MembersInjector<EvaluationActivity> {
  private final Provider<EvaluationPresenter> mPresenterProvider;

  public EvaluationActivity_MembersInjector(Provider<EvaluationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EvaluationActivity> create(
      Provider<EvaluationPresenter> mPresenterProvider) {
    return new EvaluationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EvaluationActivity instance) {
    // The provider is asked again on every call, so whether instances are shared depends on the
    // provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      EvaluationActivity instance, EvaluationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
