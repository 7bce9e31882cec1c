/*
 * Builds AnsweringQuestionPresenter instances from two providers, fetching a DataRepository and a
 * view each time get() is called.
 */
package com.valnevex.platform.ui.training.picture_book.test.answering_question;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnsweringQuestionPresenter_Factory implements Factory<AnsweringQuestionPresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;

  private final Provider<AnsweringQuestionContract.View> mAnsweringQuestionContractProvider;

  public AnsweringQuestionPresenter_Factory(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<AnsweringQuestionContract.View> mAnsweringQuestionContractProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
    this.mAnsweringQuestionContractProvider = mAnsweringQuestionContractProvider;
  }

  @Override
  public AnsweringQuestionPresenter get() {
    // A new presenter is made on every call, so the view's setPresenter runs again each time.
    return new AnsweringQuestionPresenter(
        mDataRepositoryProvider.get(), mAnsweringQuestionContractProvider.get());
  }

  /**
   * Static entry point that builds a factory from the two providers, equivalent to calling the
   * constructor.
   */
  public static AnsweringQuestionPresenter_Factory create(
      Provider<DataRepository> mDataRepositoryProvider,
      Provider<AnsweringQuestionContract.View> mAnsweringQuestionContractProvider) {
    return new AnsweringQuestionPresenter_Factory(
        mDataRepositoryProvider, mAnsweringQuestionContractProvider);
  }

  /** Proxies {@link AnsweringQuestionPresenter#AnsweringQuestionPresenter} */
  public static AnsweringQuestionPresenter newInstance(
      DataRepository dataRepository, Object answeringQuestionContractView) {
    // The view arrives as Object and is cast here; anything that is not an
    // AnsweringQuestionContract.View throws ClassCastException.
    return new AnsweringQuestionPresenter(
        dataRepository, (AnsweringQuestionContract.View) answeringQuestionContractView);
  }
}
