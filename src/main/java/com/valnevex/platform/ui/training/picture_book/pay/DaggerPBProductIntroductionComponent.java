/*
 * Wires the product introduction screen the same way as the pay component. The builder takes a
 * PBProductIntroductionModule and a DataRepositoryComponent, and build() checks that both were
 * set. inject() builds a PBProductIntroductionPresenter from the repository and the module's
 * provide() result, then assigns it to the activity's mPBProductIntroductionPresenter field.
 */
package com.valnevex.platform.ui.training.picture_book.pay;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerPBProductIntroductionComponent implements PBProductIntroductionComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final PBProductIntroductionModule pBProductIntroductionModule;

  private DaggerPBProductIntroductionComponent(
      PBProductIntroductionModule pBProductIntroductionModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.pBProductIntroductionModule = pBProductIntroductionModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once per inject, so each activity instance gets its own presenter. A null from excute()
   * on the parent component throws NullPointerException before the presenter is constructed.
   */
  private PBProductIntroductionPresenter getPBProductIntroductionPresenter() {
    return new PBProductIntroductionPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        PBProductIntroductionModule_ProvideFactory.provide(pBProductIntroductionModule));
  }

  @Override
  public void inject(PBProductIntroductionActivity activity) {
    injectPBProductIntroductionActivity(activity);
  }

  private PBProductIntroductionActivity injectPBProductIntroductionActivity(
      PBProductIntroductionActivity instance) {
    PBProductIntroductionActivity_MembersInjector.injectMPBProductIntroductionPresenter(
        instance, getPBProductIntroductionPresenter());
    return instance;
  }

  public static final class Builder {
    private PBProductIntroductionModule pBProductIntroductionModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Passing null throws NullPointerException at once through checkNotNull. Never calling the
     * setter is caught later, in build().
     */
    public Builder pBProductIntroductionModule(
        PBProductIntroductionModule pBProductIntroductionModule) {
      this.pBProductIntroductionModule = Preconditions.checkNotNull(pBProductIntroductionModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * The order of the two setter calls does not matter; only their presence is checked, and a
     * missing one makes build() throw IllegalStateException.
     */
    public PBProductIntroductionComponent build() {
      Preconditions.checkBuilderRequirement(
          pBProductIntroductionModule, PBProductIntroductionModule.class);
      Preconditions.checkBuilderRequirement(
          dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerPBProductIntroductionComponent(
          pBProductIntroductionModule, dataRepositoryComponent);
    }
  }
}
