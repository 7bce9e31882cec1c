/*
 * Dagger component that injects a PointReadingPresenter into VerticalPointReadingActivity. The
 * Builder must receive both a PointReadingModule, which supplies the view, and a
 * DataRepositoryComponent, which supplies the repository, before build succeeds. Each inject call
 * creates a fresh presenter from these two sources and sets it on the activity's
 * mPointReadingPresenter member.
 */
package com.valnevex.platform.ui.english_point_reading.vertical_screen;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.ui.english_point_reading.PointReadingModule;
import com.valnevex.platform.ui.english_point_reading.PointReadingModule_ProvideFactory;
import com.valnevex.platform.ui.english_point_reading.PointReadingPresenter;

import dagger.internal.Preconditions;

public final class DaggerVerticalPointReadingComponent implements VerticalPointReadingComponent {
  private final PointReadingModule pointReadingModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerVerticalPointReadingComponent(
      PointReadingModule pointReadingModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.pointReadingModule = pointReadingModuleParam;
    this.dataRepositoryComponent = dataRepositoryComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  private PointReadingPresenter getPointReadingPresenter() {
    // The view comes from the module and the repository from excute(); a null repository throws
    // with the given message instead of reaching the presenter.
    return new PointReadingPresenter(PointReadingModule_ProvideFactory.provide(pointReadingModule), Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(VerticalPointReadingActivity activity) {
    injectVerticalPointReadingActivity(activity);
  }

  private VerticalPointReadingActivity injectVerticalPointReadingActivity(
      VerticalPointReadingActivity instance) {
    VerticalPointReadingActivity_MembersInjector.injectMPointReadingPresenter(instance, getPointReadingPresenter());
    return instance;
  }

  public static final class Builder {
    private PointReadingModule pointReadingModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder pointReadingModule(PointReadingModule pointReadingModule) {
      // Null is rejected at once here, so a missing dependency is reported at the setter rather
      // than later.
      this.pointReadingModule = Preconditions.checkNotNull(pointReadingModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public VerticalPointReadingComponent build() {
      // build fails if either setter was never called, since neither dependency has a default.
      Preconditions.checkBuilderRequirement(pointReadingModule, PointReadingModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerVerticalPointReadingComponent(pointReadingModule, dataRepositoryComponent);
    }
  }
}
