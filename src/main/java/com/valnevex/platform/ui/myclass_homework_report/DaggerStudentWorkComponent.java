/*
 * Builds the dependencies for the student work screen in the same way. A Builder takes a
 * StudentWorkModule and a DataRepositoryComponent, and build checks that both are present. inject
 * gives a StudentWorkActivity a newly made StudentWorkPresenter on every call.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerStudentWorkComponent implements StudentWorkComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final StudentWorkModule studentWorkModule;

  private DaggerStudentWorkComponent(
      StudentWorkModule studentWorkModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.studentWorkModule = studentWorkModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * This presenter takes the repository first and the module's view second, the reverse of the
   * report presenter. excute() returning null fails with a NullPointerException carrying the
   * message shown.
   */
  private StudentWorkPresenter getStudentWorkPresenter() {
    return new StudentWorkPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"),
        StudentWorkModule_ProvideViewFactory.provideView(studentWorkModule));
  }

  @Override
  public void inject(StudentWorkActivity studentWorkActivity) {
    injectStudentWorkActivity(studentWorkActivity);
  }

  /**
   * Sets the activity's work presenter field through its members injector, then returns the same
   * activity.
   */
  private StudentWorkActivity injectStudentWorkActivity(StudentWorkActivity instance) {
    StudentWorkActivity_MembersInjector.injectMWorkPresenter(instance, getStudentWorkPresenter());
    return instance;
  }

  public static final class Builder {
    private StudentWorkModule studentWorkModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder studentWorkModule(StudentWorkModule studentWorkModule) {
      // Null is refused immediately instead of surfacing later at build time.
      this.studentWorkModule = Preconditions.checkNotNull(studentWorkModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Both values are required. A missing setter call makes build throw IllegalStateException
     * naming the absent class.
     */
    public StudentWorkComponent build() {
      Preconditions.checkBuilderRequirement(studentWorkModule, StudentWorkModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerStudentWorkComponent(studentWorkModule, dataRepositoryComponent);
    }
  }
}
