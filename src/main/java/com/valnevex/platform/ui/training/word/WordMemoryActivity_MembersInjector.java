/*
 * Sets the activity's package-private mPresenter field from a Provider when Dagger calls
 * injectMembers, and the static helper lets a component assign a presenter it already holds.
 */
package com.valnevex.platform.ui.training.word;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WordMemoryActivity_MembersInjector implements MembersInjector<WordMemoryActivity> {
  private final Provider<WordMemoryPresenter> mPresenterProvider;

  public WordMemoryActivity_MembersInjector(Provider<WordMemoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WordMemoryActivity> create(
      Provider<WordMemoryPresenter> mPresenterProvider) {
    return new WordMemoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WordMemoryActivity instance) {
    // Each injection calls get() once, and whether that yields a shared presenter depends on the
    // provider passed in.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WordMemoryActivity instance,
      WordMemoryPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
