/*
 * Builds the picture screen's presenter and hands it to the activity. The Builder needs both a
 * PictureModule and a DataRepositoryComponent, and build fails if either was never set. Each
 * inject call makes a new PicturePresenter from the module's provided value and the repository
 * component's excute() result.
 */
package com.valnevex.platform.ui.study_picture;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerPictureComponent implements PictureComponent {
  private final PictureModule pictureModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerPictureComponent(PictureModule pictureModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {

    this.pictureModule = pictureModuleParam;
    this.dataRepositoryComponent = dataRepositoryComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private PicturePresenter getPicturePresenter() {
    // Nothing is cached, so every call makes a fresh presenter; a null from excute() throws here
    // and never reaches the presenter.
    return new PicturePresenter(PictureModule_ProvideFactory.provide(pictureModule),
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(PictureActivity pictureActivity) {
    injectPictureActivity(pictureActivity);
  }

  private PictureActivity injectPictureActivity(PictureActivity instance) {
    PictureActivity_MembersInjector.injectPicturePresenter(instance, getPicturePresenter());
    return instance;
  }

  public static final class Builder {
    private PictureModule pictureModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder pictureModule(PictureModule pictureModule) {
      // Null arguments are rejected at once, so build's requirement checks only catch setters that
      // were never called.
      this.pictureModule = Preconditions.checkNotNull(pictureModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public PictureComponent build() {
      Preconditions.checkBuilderRequirement(pictureModule, PictureModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerPictureComponent(pictureModule, dataRepositoryComponent);
    }
  }
}
