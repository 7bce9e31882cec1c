/*
 * Puts a NoticePresenter into a NoticeActivity's field. The injector can take it from a Provider
 * through injectMembers, or the static method can assign it directly, as DaggerNoticeComponent
 * does.
 */
package com.valnevex.platform.ui.main_notice;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeActivity_MembersInjector implements MembersInjector<NoticeActivity> {
  private final Provider<NoticePresenter> noticePresenterProvider;

  public NoticeActivity_MembersInjector(Provider<NoticePresenter> noticePresenterProvider) {
    this.noticePresenterProvider = noticePresenterProvider;
  }

  public static MembersInjector<NoticeActivity> create(
      Provider<NoticePresenter> noticePresenterProvider) {
    return new NoticeActivity_MembersInjector(noticePresenterProvider);
  }

  @Override
  public void injectMembers(NoticeActivity instance) {
    // Each call asks the provider anew, so whether the presenter is shared depends on that
    // provider.
    injectNoticePresenter(instance, noticePresenterProvider.get());
  }

  public static void injectNoticePresenter(
      NoticeActivity instance, NoticePresenter noticePresenter) {
    // This sets the package-private field directly, which is why the injector must be in the same
    // package as the activity.
    instance.noticePresenter = noticePresenter;
  }
}
