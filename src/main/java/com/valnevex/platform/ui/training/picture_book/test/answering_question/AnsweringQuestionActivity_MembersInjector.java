/*
 * Sets AnsweringQuestionActivity's mAnsweringQuestionPresenter field from a Provider.
 * injectMembers calls the provider's get once per injection, and the static method lets a caller
 * assign a presenter it already holds.
 */
package com.valnevex.platform.ui.training.picture_book.test.answering_question;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnsweringQuestionActivity_MembersInjector implements MembersInjector<AnsweringQuestionActivity> {
  private final Provider<AnsweringQuestionPresenter> mAnsweringQuestionPresenterProvider;

  public AnsweringQuestionActivity_MembersInjector(
      Provider<AnsweringQuestionPresenter> mAnsweringQuestionPresenterProvider) {
    this.mAnsweringQuestionPresenterProvider = mAnsweringQuestionPresenterProvider;
  }

  public static MembersInjector<AnsweringQuestionActivity> create(
      Provider<AnsweringQuestionPresenter> mAnsweringQuestionPresenterProvider) {
    return new AnsweringQuestionActivity_MembersInjector(mAnsweringQuestionPresenterProvider);
  }

  @Override
  public void injectMembers(AnsweringQuestionActivity instance) {
    injectMAnsweringQuestionPresenter(instance, mAnsweringQuestionPresenterProvider.get());
  }

  public static void injectMAnsweringQuestionPresenter(AnsweringQuestionActivity instance,
      AnsweringQuestionPresenter mAnsweringQuestionPresenter) {
    // Writes the field directly, which needs the field to be non-private and in this package.
    instance.mAnsweringQuestionPresenter = mAnsweringQuestionPresenter;
  }
}
