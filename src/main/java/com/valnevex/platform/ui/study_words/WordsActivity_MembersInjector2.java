/*
 * A second injector for WordsActivity2 that behaves like WordsActivity2_MembersInjector: it gets a
 * WordsPresenter from its provider and assigns it to the activity's wordsPresenter field.
 */
package com.valnevex.platform.ui.study_words;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WordsActivity_MembersInjector2 implements MembersInjector<WordsActivity2> {
  private final Provider<WordsPresenter> wordsPresenterProvider;

  public WordsActivity_MembersInjector2(Provider<WordsPresenter> wordsPresenterProvider) {
    this.wordsPresenterProvider = wordsPresenterProvider;
  }

  public static MembersInjector<WordsActivity2> create(Provider<WordsPresenter> wordsPresenterProvider) {
    return new WordsActivity_MembersInjector2(wordsPresenterProvider);
  }

  @Override
  public void injectMembers(WordsActivity2 instance) {
    // The provider is asked on every injection, so whether two calls share one presenter depends
    // on how that provider is scoped.
    injectWordsPresenter(instance, wordsPresenterProvider.get());
  }

  public static void injectWordsPresenter(WordsActivity2 instance, WordsPresenter wordsPresenter) {
    instance.wordsPresenter = wordsPresenter;
  }
}
