/*
 * Wires a CourseStudyPresenter into CourseStudyActivity. The Builder collects a CourseStudyModule,
 * which supplies the view, and a DataRepositoryComponent, which supplies the repository. inject
 * then builds a presenter from both and stores it in the activity's mPresenter.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.course_study;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerCourseStudyComponent implements CourseStudyComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final CourseStudyModule courseStudyModule;

  private DaggerCourseStudyComponent(CourseStudyModule courseStudyModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.courseStudyModule = courseStudyModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call with no caching, so each inject gives the activity its
   * own instance. If excute returns null, construction stops with a NullPointerException.
   */
  private CourseStudyPresenter getCourseStudyPresenter() {
    return new CourseStudyPresenter(Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"),CourseStudyModule_ProvideFactory.provide(courseStudyModule));
  }

  @Override
  public void inject(CourseStudyActivity activity) {
    injectCourseStudyActivity(activity);
  }

  private CourseStudyActivity injectCourseStudyActivity(CourseStudyActivity instance) {
    CourseStudyActivity_MembersInjector.injectMPresenter(instance, getCourseStudyPresenter());
    return instance;
  }

  public static final class Builder {
    private CourseStudyModule courseStudyModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder courseStudyModule(CourseStudyModule courseStudyModule) {
      // Both setters reject null immediately.
      this.courseStudyModule = Preconditions.checkNotNull(courseStudyModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public CourseStudyComponent build() {
      // build throws an IllegalStateException naming the missing class if either setter was
      // skipped, so both must be called first.
      Preconditions.checkBuilderRequirement(courseStudyModule, CourseStudyModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerCourseStudyComponent(courseStudyModule, dataRepositoryComponent);
    }
  }
}
