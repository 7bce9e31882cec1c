/*
 * Wires up the picture book record screen. A builder collects the module and the repository
 * component, and inject puts a freshly built presenter into the activity. The presenter gets its
 * repository from the dependency component and its second argument from the module's provide
 * factory, and it reaches the activity through the members injector's static setter. Both builder
 * inputs must be set before build.
 */
package com.valnevex.platform.ui.training.picture_book.everyday_read;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerPictureBookRecordComponent implements PictureBookRecordComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final PictureBookRecordModule pictureBookRecordModule;

  private DaggerPictureBookRecordComponent(
      PictureBookRecordModule pictureBookRecordModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.pictureBookRecordModule = pictureBookRecordModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private PictureBookRecordPresenter getPictureBookRecordPresenter() {
    // A new presenter is created on each inject call; a null repository from excute stops
    // injection with a NullPointerException carrying the message below.
    return new PictureBookRecordPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        PictureBookRecordModule_ProvideFactory.provide(
            pictureBookRecordModule));
  }

  @Override
  public void inject(PictureBookRecordActivity pictureBookRecordActivity) {
    injectPictureBookRecordActivity(pictureBookRecordActivity);
  }

  private PictureBookRecordActivity injectPictureBookRecordActivity(
      PictureBookRecordActivity instance) {
    PictureBookRecordActivity_MembersInjector.injectMPictureBookRecordPresenter(
        instance, getPictureBookRecordPresenter());
    return instance;
  }

  public static final class Builder {
    private PictureBookRecordModule pictureBookRecordModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public Builder pictureBookRecordModule(PictureBookRecordModule pictureBookRecordModule) {
      // A null value is rejected here at once rather than at build time.
      this.pictureBookRecordModule = Preconditions.checkNotNull(pictureBookRecordModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public PictureBookRecordComponent build() {
      // build fails if either input was never set, naming the missing class.
      Preconditions.checkBuilderRequirement(pictureBookRecordModule, PictureBookRecordModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerPictureBookRecordComponent(pictureBookRecordModule, dataRepositoryComponent);
    }
  }
}
