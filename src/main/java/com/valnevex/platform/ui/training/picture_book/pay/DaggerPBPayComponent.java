/*
 * Builds the object graph for the pay screen. The builder collects a PBPayModule and a
 * DataRepositoryComponent, and build() rejects either one if it is missing. inject() then creates
 * a fresh PBPayPresenter from the repository returned by excute() and the module's view, and
 * stores it in the activity's mPresenter field.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerPBPayComponent implements PBPayComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final PBPayModule pBPayModule;

  private DaggerPBPayComponent(PBPayModule pBPayModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.pBPayModule = pBPayModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is created on every call, so no two injections share one. A null from excute()
   * fails here with a NullPointerException carrying the message below, before the presenter is
   * built.
   */
  private PBPayPresenter getPBPayPresenter() {
    return new PBPayPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        PBPayModule_ProvideViewFactory.provideView(pBPayModule));
  }

  @Override
  public void inject(PBPayActivity activity) {
    injectPBPayActivity(activity);
  }

  private PBPayActivity injectPBPayActivity(PBPayActivity instance) {
    PBPayActivity_MembersInjector.injectMPresenter(instance, getPBPayPresenter());
    return instance;
  }

  public static final class Builder {
    private PBPayModule pBPayModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public Builder pBPayModule(PBPayModule pBPayModule) {
      this.pBPayModule = Preconditions.checkNotNull(pBPayModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Both setters must have been called first; otherwise checkBuilderRequirement throws
     * IllegalStateException naming the missing class.
     */
    public PBPayComponent build() {
      Preconditions.checkBuilderRequirement(pBPayModule, PBPayModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerPBPayComponent(pBPayModule, dataRepositoryComponent);
    }
  }
}
