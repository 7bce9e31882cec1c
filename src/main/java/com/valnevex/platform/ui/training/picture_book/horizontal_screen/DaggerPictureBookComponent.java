/*
 * Builds the injection graph for PictureBookActivity from a PictureBookModule and a
 * DataRepositoryComponent, then fills the activity's presenter field. Both parts must be passed
 * through Builder before build(). inject() then creates a PictureBookPresenter from the repository
 * component's excute() result and the module's provided value, and assigns it through
 * PictureBookActivity_MembersInjector.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerPictureBookComponent implements PictureBookComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final PictureBookModule pictureBookModule;

  private DaggerPictureBookComponent(
      PictureBookModule pictureBookModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.pictureBookModule = pictureBookModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is made on each call with no caching, so each inject() gets its own instance;
   * a null from excute() fails here with a NullPointerException carrying the message below.
   */
  private PictureBookPresenter getPictureBookPresenter() {
    return new PictureBookPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        PictureBookModule_ProvideFactory.provide(pictureBookModule));
  }

  @Override
  public void inject(PictureBookActivity pictureBookActivity) {
    injectPictureBookActivity(pictureBookActivity);
  }

  private PictureBookActivity injectPictureBookActivity(
      PictureBookActivity instance) {
    PictureBookActivity_MembersInjector.injectMPictureBookPresenter(instance, getPictureBookPresenter());
    return instance;
  }

  public static final class Builder {
    private PictureBookModule pictureBookModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder pictureBookModule(PictureBookModule pictureBookModule) {
      // Null is rejected at the setter, so a bad argument fails here rather than later inside
      // build().
      this.pictureBookModule = Preconditions.checkNotNull(pictureBookModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public PictureBookComponent build() {
      // Throws IllegalStateException when either setter was never called; neither part has a
      // default.
      Preconditions.checkBuilderRequirement(pictureBookModule, PictureBookModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerPictureBookComponent(pictureBookModule, dataRepositoryComponent);
    }
  }
}
