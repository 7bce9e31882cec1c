/*
 * Builds the share screen's presenter and writes it into a PictureBookShareActivity. Builder takes
 * a PictureBookShareModule and a DataRepositoryComponent, and build() refuses to continue unless
 * both are set. inject() then makes a presenter from the repository's excute() result and the
 * module's provided value, and assigns it through the members injector's static method.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen.share;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerPictureBookShareComponent implements PictureBookShareComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final PictureBookShareModule pictureBookShareModule;

  private DaggerPictureBookShareComponent(
          PictureBookShareModule pictureBookShareModuleParam,
          DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.pictureBookShareModule = pictureBookShareModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is constructed on every call, with nothing cached. If excute() returns null,
   * checkNotNull throws a NullPointerException carrying the message below instead of passing null
   * on.
   */
  private PictureBookSharePresenter pictureBookSharePresenter() {
    return new PictureBookSharePresenter(
            Preconditions.checkNotNull(
                    dataRepositoryComponent.excute(),
                    "Cannot return null from a non-@Nullable component method"),
            PictureBookShareModule_ProvideFactory.provide(pictureBookShareModule));
  }

  @Override
  public void inject(PictureBookShareActivity activity) {
          injectPictureBookShareActivity(activity);
  }

  /**
   * The returned instance is ignored by inject(); only the field assignment matters.
   */
  private PictureBookShareActivity injectPictureBookShareActivity(PictureBookShareActivity instance) {
        PictureBookShareActivity_MembersInjector.injectMPictureBookSharePresenter(
            instance, pictureBookSharePresenter());
        return instance;
  }

  public static final class Builder {
    private PictureBookShareModule pictureBookShareModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    /**
     * checkNotNull rejects null here, so build()'s null checks can only fail when this setter was
     * never called.
     */
    public Builder pictureBookShareModule(PictureBookShareModule pictureBookShareModule) {
      this.pictureBookShareModule = Preconditions.checkNotNull(pictureBookShareModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * The module is checked first, so if neither input was set, the exception names
     * PictureBookShareModule.
     */
    public PictureBookShareComponent build() {
      if (pictureBookShareModule == null) {
        throw new IllegalStateException(
            PictureBookShareModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPictureBookShareComponent(pictureBookShareModule,
       dataRepositoryComponent);
    }
  }
}
