/*
 * Assembles the lesson-list object graph: a Builder collects a LessonListModule and a
 * DataRepositoryComponent, build() rejects a missing one, and inject() constructs a new
 * LessonListPresenter from the repository's excute() result and the module's view, then stores it
 * in the activity's mPresenter field. No presenter is kept between calls, so each inject call
 * makes a fresh one.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.lesson_list;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerLessonListComponent implements LessonListComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final LessonListModule lessonListModule;

  private DaggerLessonListComponent(LessonListModule lessonListModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.lessonListModule = lessonListModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Throws a NullPointerException with the given message if the dependency component returns null,
   * and throws the same way, through the factory, if the module's view is null.
   */
  @SuppressWarnings("unchecked")
  private LessonListPresenter getLessonListPresenter() {
    return new LessonListPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        LessonListModule_ProvideFactory.provide(lessonListModule));
  }

  @Override
  public void inject(LessonListActivity activity) {
    injectLessonListActivity(activity);
  }

  @SuppressWarnings("unchecked")
  private LessonListActivity injectLessonListActivity(LessonListActivity instance) {
    LessonListActivity_MembersInjector.injectMPresenter(instance, getLessonListPresenter());
    return instance;
  }

  public static final class Builder {
    private LessonListModule lessonListModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public Builder lessonListModule(LessonListModule lessonListModule) {
      this.lessonListModule = Preconditions.checkNotNull(lessonListModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Both setters already reject null, so these checks only catch a setter that was never called;
     * a Builder with only the module set fails here, naming DataRepositoryComponent.
     */
    public LessonListComponent build() {
      if (lessonListModule == null) {
        throw new IllegalStateException(LessonListModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLessonListComponent(lessonListModule, dataRepositoryComponent);
    }
  }
}
