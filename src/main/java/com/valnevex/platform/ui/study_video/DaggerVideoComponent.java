/*
 * Builds a VideoComponent from a VideoModule and a DataRepositoryComponent, both of which the
 * builder requires, and uses them to inject a VideoActivity. Each inject call constructs a fresh
 * VideoPresenter from the module's provided value and the repository component's excute() result,
 * then stores it in the activity's presenterC field. Nothing is cached between calls, so injecting
 * twice yields two presenters.
 */
package com.valnevex.platform.ui.study_video;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerVideoComponent implements VideoComponent {
  private final VideoModule videoModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerVideoComponent(VideoModule videoModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {
    this.videoModule = videoModuleParam;
    this.dataRepositoryComponent = dataRepositoryComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(VideoActivity activity) {
    injectVideoActivity(activity);
  }

  /**
   * Rejects a null excute() result with a NullPointerException carrying this message, because that
   * component method is not marked nullable.
   */
  private VideoPresenter getVideoPresenter() {
    return new VideoPresenter(
        VideoModule_ProvideFactory.provide(videoModule),
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private VideoActivity injectVideoActivity(VideoActivity instance) {
    VideoActivity_MembersInjector.injectPresenterC(instance, getVideoPresenter());
    return instance;
  }

  public static final class Builder {
    private VideoModule videoModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public Builder videoModule(VideoModule videoModule) {
      this.videoModule = Preconditions.checkNotNull(videoModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was never called; the
     * setters already reject null arguments.
     */
    public VideoComponent build() {
      Preconditions.checkBuilderRequirement(videoModule, VideoModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerVideoComponent(videoModule, dataRepositoryComponent);
    }
  }
}
