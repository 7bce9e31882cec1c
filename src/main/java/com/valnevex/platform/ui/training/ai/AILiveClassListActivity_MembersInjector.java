/*
 * Injects the presenter into the activity's mPresenter field for Dagger. Each injectMembers call
 * takes one presenter from the provider and hands it to the static injectMPresenter, which assigns
 * the field directly. This works because the field is package-visible and this class is in the
 * same package.
 */
package com.valnevex.platform.ui.training.ai;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AILiveClassListActivity_MembersInjector
    implements MembersInjector<AILiveClassListActivity> {
  private final Provider<AILiveClassListPresenter> mPresenterProvider;

  public AILiveClassListActivity_MembersInjector(
      Provider<AILiveClassListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AILiveClassListActivity> create(
      Provider<AILiveClassListPresenter> mPresenterProvider) {
    return new AILiveClassListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AILiveClassListActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      AILiveClassListActivity instance, AILiveClassListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
