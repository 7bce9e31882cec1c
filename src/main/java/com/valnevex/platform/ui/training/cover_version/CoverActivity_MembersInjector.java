/*
 * Dagger members injector for CoverActivity: it holds a Provider of CoveringPresenter and, in
 * injectMembers, takes an instance from that provider and writes it straight into the activity's
 * package-visible coveringPresenter field. The static injectCoveringPresenter performs the same
 * assignment for a presenter passed in directly.
 */
package com.valnevex.platform.ui.training.cover_version;

import com.valnevex.platform.ui.training.cover_version.covering.CoveringPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoverActivity_MembersInjector implements MembersInjector<CoverActivity> {
  private final Provider<CoveringPresenter> coveringPresenterProvider;

  public CoverActivity_MembersInjector(Provider<CoveringPresenter> coveringPresenterProvider) {
    this.coveringPresenterProvider = coveringPresenterProvider;
  }

  public static MembersInjector<CoverActivity> create(
      Provider<CoveringPresenter> coveringPresenterProvider) {
    return new CoverActivity_MembersInjector(coveringPresenterProvider);
  }

  @Override
  public void injectMembers(CoverActivity instance) {
    injectCoveringPresenter(instance, coveringPresenterProvider.get());
  }

  public static void injectCoveringPresenter(CoverActivity instance,
      CoveringPresenter coveringPresenter) {
    instance.coveringPresenter = coveringPresenter;
  }
}
