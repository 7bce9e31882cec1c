/*
 * Builds the object graph that hands VerticalPictureBookShareActivity its presenter. The Builder
 * collects a VerticalPictureBookShareModule and a DataRepositoryComponent, and build() fails if
 * either is missing. Each inject call then makes a new presenter from the repository returned by
 * excute() plus the value the module provides, and writes it into the activity. Nothing is cached
 * between calls.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen.share;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerVerticalPictureBookShareComponent implements VerticalPictureBookShareComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final VerticalPictureBookShareModule verticalPictureBookShareModule;

  private DaggerVerticalPictureBookShareComponent(
      VerticalPictureBookShareModule verticalPictureBookShareModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.verticalPictureBookShareModule = verticalPictureBookShareModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once per inject call. If excute() returns null, checkNotNull throws a
   * NullPointerException carrying the message below instead of passing null into the presenter.
   */
  private VerticalPictureBookSharePresenter getVerticalPictureBookSharePresenter() {
    return new VerticalPictureBookSharePresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        VerticalPictureBookShareModule_ProvideFactory.provide(verticalPictureBookShareModule));
  }

  @Override
  public void inject(VerticalPictureBookShareActivity verticalPictureBookShareActivity) {
    injectVerticalPictureBookShareActivity(verticalPictureBookShareActivity);
  }

  /**
   * Returns the same instance it received. The presenter is built inside this call, so the
   * module's provide method runs at injection time, not when the builder is built.
   */
  private VerticalPictureBookShareActivity injectVerticalPictureBookShareActivity(
      VerticalPictureBookShareActivity instance) {
    VerticalPictureBookShareActivity_MembersInjector.injectMPictureBookSharePresenter(
        instance, getVerticalPictureBookSharePresenter());
    return instance;
  }

  /**
   * Both setters must be called before build(); their order does not matter, and calling one twice
   * keeps the last value.
   */
  public static final class Builder {
    private VerticalPictureBookShareModule verticalPictureBookShareModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public Builder verticalPictureBookShareModule(
        VerticalPictureBookShareModule verticalPictureBookShareModule) {
      // A null argument fails here at once, rather than later in build().
      this.verticalPictureBookShareModule =
          Preconditions.checkNotNull(verticalPictureBookShareModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public VerticalPictureBookShareComponent build() {
      // If a setter was never called, checkBuilderRequirement throws an IllegalStateException
      // naming the missing class.
      Preconditions.checkBuilderRequirement(
          verticalPictureBookShareModule, VerticalPictureBookShareModule.class);
      Preconditions.checkBuilderRequirement(
          dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerVerticalPictureBookShareComponent(
          verticalPictureBookShareModule, dataRepositoryComponent);
    }
  }
}
