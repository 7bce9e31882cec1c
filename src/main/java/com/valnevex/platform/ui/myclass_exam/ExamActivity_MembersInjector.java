/*
 * Sets ExamActivity's package-visible mPresenter field, either from a provider or from a presenter
 * passed in directly.
 */
package com.valnevex.platform.ui.myclass_exam;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExamActivity_MembersInjector implements MembersInjector<ExamActivity> {
  private final Provider<ExamPresenter> mPresenterProvider;

  public ExamActivity_MembersInjector(Provider<ExamPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExamActivity> create(Provider<ExamPresenter> mPresenterProvider) {
    return new ExamActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExamActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The component calls this with a presenter it has just built.
   */
  public static void injectMPresenter(ExamActivity instance, ExamPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
