/*
 * Wires the dubbing review screen's dependencies. The Builder takes a DubbingReviewModule and a
 * DataRepositoryComponent, and build() hands both to the private constructor. Each inject call
 * creates a new DubbingReviewPresenter from the repository component's excute() result and the
 * module's view, and stores it in the activity's mPresenter field through
 * DubbingReviewActivity_MembersInjector. No presenter is cached, so injecting twice yields two
 * separate presenters.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_review;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerDubbingReviewComponent implements DubbingReviewComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final DubbingReviewModule dubbingReviewModule;

  private DaggerDubbingReviewComponent(
      DubbingReviewModule dubbingReviewModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.dubbingReviewModule = dubbingReviewModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(DubbingReviewActivity dubbingReviewActivity) {
    injectDubbingReviewActivity(dubbingReviewActivity);
  }

  /**
   * If excute() returns null, checkNotNull throws a NullPointerException with the given message
   * before any presenter is built.
   */
  private DubbingReviewPresenter getDubbingReviewPresenter() {
    return new DubbingReviewPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        DubbingReviewModule_ProvideViewFactory.provideView(dubbingReviewModule));
  }

  private DubbingReviewActivity injectDubbingReviewActivity(DubbingReviewActivity instance) {
    DubbingReviewActivity_MembersInjector.injectMPresenter(instance, getDubbingReviewPresenter());
    return instance;
  }

  public static final class Builder {
    private DubbingReviewModule dubbingReviewModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public Builder dubbingReviewModule(DubbingReviewModule dubbingReviewModule) {
      this.dubbingReviewModule = Preconditions.checkNotNull(dubbingReviewModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Both setters must have been called first, or checkBuilderRequirement throws
     * IllegalStateException; the setters already reject null with a NullPointerException.
     */
    public DubbingReviewComponent build() {
      Preconditions.checkBuilderRequirement(dubbingReviewModule, DubbingReviewModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerDubbingReviewComponent(dubbingReviewModule, dataRepositoryComponent);
    }
  }
}
