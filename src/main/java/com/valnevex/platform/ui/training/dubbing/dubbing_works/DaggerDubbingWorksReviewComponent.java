/*
 * Wires a DubbingWorksReviewActivity to a new DubbingWorksReviewPresenter. The Builder collects a
 * DubbingWorksReviewModule and a DataRepositoryComponent, and build() rejects either one if it is
 * missing. inject() then creates a presenter from the repository component's excute() result and
 * the view supplied by the module, and stores it in the activity's mPresenter field.
 */
package com.valnevex.platform.ui.training.dubbing.dubbing_works;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerDubbingWorksReviewComponent implements DubbingWorksReviewComponent {
  private final DataRepositoryComponent dataRepositoryComponent;
  private final DubbingWorksReviewModule dubbingWorksReviewModule;

  private DaggerDubbingWorksReviewComponent(
      DubbingWorksReviewModule dubbingWorksReviewModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.dubbingWorksReviewModule = dubbingWorksReviewModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call with nothing cached. If excute() returns null,
   * checkNotNull throws a NullPointerException with the given message instead of passing null to
   * the presenter.
   */
  private DubbingWorksReviewPresenter getDubbingWorksReviewPresenter() {
    return new DubbingWorksReviewPresenter(
        Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"),
        DubbingWorksReviewModule_ProvideViewFactory.provideView(dubbingWorksReviewModule));
  }

  @Override
  public void inject(DubbingWorksReviewActivity activity) {
    injectDubbingWorksReviewActivity(activity);
  }

  /**
   * Returns the same instance it was given, after its mPresenter has been set.
   */
  private DubbingWorksReviewActivity injectDubbingWorksReviewActivity(
      DubbingWorksReviewActivity instance) {
    DubbingWorksReviewActivity_MembersInjector.injectMPresenter(instance, getDubbingWorksReviewPresenter());
    return instance;
  }

  public static final class Builder {
    private DubbingWorksReviewModule dubbingWorksReviewModule;
    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder dubbingWorksReviewModule(DubbingWorksReviewModule dubbingWorksReviewModule) {
      this.dubbingWorksReviewModule = Preconditions.checkNotNull(dubbingWorksReviewModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Both setters must be called before build(), or checkBuilderRequirement throws an
     * IllegalStateException naming the missing class.
     */
    public DubbingWorksReviewComponent build() {
      Preconditions.checkBuilderRequirement(dubbingWorksReviewModule, DubbingWorksReviewModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerDubbingWorksReviewComponent(
          dubbingWorksReviewModule, dataRepositoryComponent);
    }
  }
}
