/*
 * Dagger factory that builds WordsPresenter from two providers. Each get() takes a DataRepository
 * and a View from the providers and constructs a new presenter, so nothing is cached here and each
 * new presenter registers itself with the view again. newInstance bypasses the providers and takes
 * both values directly.
 */
package com.valnevex.platform.ui.training.word.word_test;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordsPresenter_Factory
  implements Factory<WordsPresenter>
{
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<WordsContract.View> wordsViewProvider;
  
  public WordsPresenter_Factory(Provider<DataRepository> dataRepositoryProvider, Provider<WordsContract.View> wordsViewProvider)
  {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.wordsViewProvider = wordsViewProvider;
  }
  
  public static WordsPresenter_Factory create(Provider<DataRepository> dataRepositoryProvider, Provider<WordsContract.View> wordsViewProvider)
  {
    return new WordsPresenter_Factory(dataRepositoryProvider, wordsViewProvider);
  }
  
  public static WordsPresenter newInstance(DataRepository dataRepository, WordsContract.View view)
  {
    return new WordsPresenter(dataRepository, view);
  }
  
  @Override
  public WordsPresenter get()
  {
    return new WordsPresenter(this.dataRepositoryProvider.get(), this.wordsViewProvider.get());
  }
}
