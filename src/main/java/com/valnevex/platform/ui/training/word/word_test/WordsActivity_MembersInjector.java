/*
 * Dagger member injector for WordsActivity: each injectMembers call takes a WordsPresenter from
 * the provider and assigns it to the activity's package-private wordsPresenter field. The field
 * has to stay non-private for that direct assignment to compile.
 */
package com.valnevex.platform.ui.training.word.word_test;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WordsActivity_MembersInjector implements MembersInjector<WordsActivity> {
  private final Provider<WordsPresenter> wordsPresenterProvider;

  public WordsActivity_MembersInjector(Provider<WordsPresenter> wordsPresenterProvider) {
    this.wordsPresenterProvider = wordsPresenterProvider;
  }

  public static MembersInjector<WordsActivity> create(
      Provider<WordsPresenter> wordsPresenterProvider) {
    return new WordsActivity_MembersInjector(wordsPresenterProvider);
  }

  @Override
  public void injectMembers(WordsActivity instance) {
    injectWordsPresenter(instance, wordsPresenterProvider.get());
  }

  public static void injectWordsPresenter(WordsActivity instance, WordsPresenter wordsPresenter) {
    instance.wordsPresenter = wordsPresenter;
  }
}
