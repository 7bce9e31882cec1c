/*
 * Sets the activity's mPresenter field. It does this either from a Provider through injectMembers,
 * or directly through the static injectMPresenter, which the component calls with a presenter it
 * has just built.
 */
package com.valnevex.platform.ui.training.word.report;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WordStudyReportActivity_MembersInjector implements MembersInjector<WordStudyReportActivity> {
  private final Provider<WordStudyReportPresenter> mPresenterProvider;

  public WordStudyReportActivity_MembersInjector(Provider<WordStudyReportPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WordStudyReportActivity> create(Provider<WordStudyReportPresenter> mPresenterProvider) {
    return new WordStudyReportActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WordStudyReportActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WordStudyReportActivity instance, WordStudyReportPresenter mPresenter) {
    // Writes the field directly, so mPresenter must stay non-private and in this package.
    instance.mPresenter = mPresenter;
  }
}
