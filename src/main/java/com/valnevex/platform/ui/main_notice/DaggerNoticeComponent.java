/*
 * Builds a NoticeActivity's dependencies from a NoticeModule and a DataRepositoryComponent.
 * Builder requires both parts: each setter rejects null, and build throws if either was never set.
 * inject then makes a new NoticePresenter from the repository component's excute() result and the
 * view the module provides, and writes that presenter into the activity.
 */
package com.valnevex.platform.ui.main_notice;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerNoticeComponent implements NoticeComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final NoticeModule noticeModule;

  private DaggerNoticeComponent(NoticeModule noticeModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.noticeModule = noticeModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(NoticeActivity NoticeActivity) {
    injectNoticeActivity(NoticeActivity);
  }

  /**
   * Nothing is cached here, so each call to inject makes a new presenter.
   */
  private NoticePresenter getNoticePresenter() {
    // The checkNotNull call throws with this message if excute() returns null.
    return new NoticePresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        NoticeModule_ProvideViewFactory.provideView(noticeModule));
  }

  private NoticeActivity injectNoticeActivity(NoticeActivity instance) {
    NoticeActivity_MembersInjector.injectNoticePresenter(instance, getNoticePresenter());
    return instance;
  }

  public static final class Builder {
    private NoticeModule noticeModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public Builder noticeModule(NoticeModule noticeModule) {
      this.noticeModule = Preconditions.checkNotNull(noticeModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Both parts must be set first; missing either one gives an IllegalStateException that names
     * the missing type.
     */
    public NoticeComponent build() {
      if (noticeModule == null) {
        throw new IllegalStateException(NoticeModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNoticeComponent(noticeModule, dataRepositoryComponent);
    }
  }
}
