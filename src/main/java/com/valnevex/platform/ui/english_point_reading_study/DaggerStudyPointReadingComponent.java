/*
 * Wires the study point-reading activity to a presenter by combining a PointReadingModule with a
 * DataRepositoryComponent. The Builder collects both, build refuses to continue unless each was
 * supplied, and every inject call creates a fresh PointReadingPresenter from the module's provided
 * value plus the repository component's excute() result. It then stores that presenter in the
 * activity through the members injector.
 */
package com.valnevex.platform.ui.english_point_reading_study;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.ui.english_point_reading.PointReadingModule;
import com.valnevex.platform.ui.english_point_reading.PointReadingModule_ProvideFactory;
import com.valnevex.platform.ui.english_point_reading.PointReadingPresenter;

import dagger.internal.Preconditions;

public final class DaggerStudyPointReadingComponent implements StudyPointReadingComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final PointReadingModule pointReadingModule;

  private DaggerStudyPointReadingComponent(
      PointReadingModule pointReadingModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.pointReadingModule = pointReadingModuleParam;
    this.dataRepositoryComponent = dataRepositoryComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is cached, so each call builds a new presenter. If excute() returns null, checkNotNull
   * throws instead of handing the presenter a null dependency.
   */
  private PointReadingPresenter getPointReadingPresenter() {
    return new PointReadingPresenter(PointReadingModule_ProvideFactory.provide(pointReadingModule), Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(StudyPointReadingActivity activity) {
    injectStudyPointReadingActivity(activity);
  }

  /**
   * Assigns directly through the static helper and returns the same instance it was given.
   */
  private StudyPointReadingActivity injectStudyPointReadingActivity(StudyPointReadingActivity instance) {
    StudyPointReadingActivity_MembersInjector.injectMPointReadingPresenter(instance, getPointReadingPresenter());
    return instance;
  }

  public static final class Builder {
    private PointReadingModule pointReadingModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    /**
     * A null module is rejected here, when set, rather than later in build.
     */
    public Builder pointReadingModule(PointReadingModule pointReadingModule) {
      this.pointReadingModule = Preconditions.checkNotNull(pointReadingModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Throws if either setter was never called. Both dependencies are required, and the component
     * has no default for them.
     */
    public StudyPointReadingComponent build() {
      Preconditions.checkBuilderRequirement(pointReadingModule, PointReadingModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerStudyPointReadingComponent(pointReadingModule, dataRepositoryComponent);
    }
  }
}
