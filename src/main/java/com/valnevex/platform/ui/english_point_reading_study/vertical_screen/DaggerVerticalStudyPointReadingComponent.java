/*
 * Assembles the dependencies for VerticalStudyPointReadingActivity: Builder collects a
 * PointReadingModule and a DataRepositoryComponent, build() checks that both are present, and
 * inject() constructs a PointReadingPresenter from them and stores it in the activity through the
 * members injector. Nothing is cached, so each inject call creates a fresh presenter.
 */
package com.valnevex.platform.ui.english_point_reading_study.vertical_screen;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.ui.english_point_reading.PointReadingModule;
import com.valnevex.platform.ui.english_point_reading.PointReadingModule_ProvideFactory;
import com.valnevex.platform.ui.english_point_reading.PointReadingPresenter;

import dagger.internal.Preconditions;

public final class DaggerVerticalStudyPointReadingComponent implements VerticalStudyPointReadingComponent {
  private final PointReadingModule pointReadingModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerVerticalStudyPointReadingComponent(PointReadingModule pointReadingModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {
    this.pointReadingModule = pointReadingModuleParam;
    this.dataRepositoryComponent = dataRepositoryComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private PointReadingPresenter getPointReadingPresenter() {
    // The module supplies the first constructor argument; the second comes from the repository
    // component's excute(), and a null there throws NullPointerException with the quoted message
    // instead of reaching the presenter.
    return new PointReadingPresenter(PointReadingModule_ProvideFactory.provide(pointReadingModule), Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(VerticalStudyPointReadingActivity activity) {
    injectVerticalStudyPointReadingActivity(activity);
  }

  private VerticalStudyPointReadingActivity injectVerticalStudyPointReadingActivity(VerticalStudyPointReadingActivity instance) {
    VerticalStudyPointReadingActivity_MembersInjector.injectMPointReadingPresenter(instance, getPointReadingPresenter());
    return instance;
  }

  public static final class Builder {
    private PointReadingModule pointReadingModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder pointReadingModule(PointReadingModule pointReadingModule) {
      // Null is rejected at the moment it is set, not deferred to build().
      this.pointReadingModule = Preconditions.checkNotNull(pointReadingModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public VerticalStudyPointReadingComponent build() {
      // A dependency that was never set fails here with an IllegalStateException naming the
      // missing class; both setters must be called, in either order.
      Preconditions.checkBuilderRequirement(pointReadingModule, PointReadingModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerVerticalStudyPointReadingComponent(pointReadingModule, dataRepositoryComponent);
    }
  }
}
