/*
 * Assigns a WordsPresenter to the wordsPresenter field of WordsActivity. injectMembers gets a
 * value from the provider and passes it to the static injectWordsPresenter, which can also be
 * called directly.
 */
package com.valnevex.platform.ui.study_words;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WordsActivity_MembersInjector implements MembersInjector<WordsActivity> {
  private final Provider<WordsPresenter> wordsPresenterProvider;

  public WordsActivity_MembersInjector(Provider<WordsPresenter> wordsPresenterProvider) {
    this.wordsPresenterProvider = wordsPresenterProvider;
  }

  public static MembersInjector<WordsActivity> create(Provider<WordsPresenter> wordsPresenterProvider) {
    return new WordsActivity_MembersInjector(wordsPresenterProvider);
  }

  @Override
  public void injectMembers(WordsActivity instance) {
    // The provider is asked on every injection, so whether two calls share one presenter depends
    // on how that provider is scoped.
    injectWordsPresenter(instance, wordsPresenterProvider.get());
  }

  public static void injectWordsPresenter(WordsActivity instance, WordsPresenter wordsPresenter) {
    instance.wordsPresenter = wordsPresenter;
  }
}
