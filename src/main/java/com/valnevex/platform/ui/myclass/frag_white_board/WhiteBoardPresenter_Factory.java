/*
 * Supplies WhiteBoardPresenter instances for dependency injection, building each one from a
 * DataRepository and a WhiteBoardContract.View that it reads from two providers.
 */
package com.valnevex.platform.ui.myclass.frag_white_board;

import com.valnevex.platform.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhiteBoardPresenter_Factory implements Factory<WhiteBoardPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<WhiteBoardContract.View> whiteBoardViewProvider;

  public WhiteBoardPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<WhiteBoardContract.View> whiteBoardViewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.whiteBoardViewProvider = whiteBoardViewProvider;
  }

  @Override
  public WhiteBoardPresenter get() {
    // Both providers are read on every call, so each get builds a new presenter; the repository
    // goes first and the view second, in the constructor's order.
    return new WhiteBoardPresenter(dataRepositoryProvider.get(), whiteBoardViewProvider.get());
  }

  /**
   * Only stores the two providers; no presenter is built until get is called.
   */
  public static WhiteBoardPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<WhiteBoardContract.View> whiteBoardViewProvider) {
    return new WhiteBoardPresenter_Factory(dataRepositoryProvider, whiteBoardViewProvider);
  }

  /**
   * Builds a presenter straight from values that are already in hand, without going through the
   * providers.
   */
  public static WhiteBoardPresenter newInstance(
      DataRepository dataRepository, WhiteBoardContract.View whiteBoardView) {
    return new WhiteBoardPresenter(dataRepository, whiteBoardView);
  }
}
