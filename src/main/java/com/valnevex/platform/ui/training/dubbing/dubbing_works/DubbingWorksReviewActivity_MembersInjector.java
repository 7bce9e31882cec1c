/*
 * Fills in the presenter field of a DubbingWorksReviewActivity. injectMembers takes one presenter
 * from the stored Provider on each call, while the static injectMPresenter assigns a presenter
 * that is already built.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_works;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DubbingWorksReviewActivity_MembersInjector implements MembersInjector<DubbingWorksReviewActivity> {
  private final Provider<DubbingWorksReviewPresenter> mPresenterProvider;

  public DubbingWorksReviewActivity_MembersInjector(Provider<DubbingWorksReviewPresenter> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DubbingWorksReviewActivity> create(Provider<DubbingWorksReviewPresenter> mPresenterProvider) {  
      return new DubbingWorksReviewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DubbingWorksReviewActivity instance) {  
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the package-visible field directly, so mPresenter cannot become private.
   */
  public static void injectMPresenter(DubbingWorksReviewActivity instance, DubbingWorksReviewPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
