/*
 * Wires SchoolExclusiveActivity to its presenter. A Builder collects a SchoolExclusiveModule and a
 * DataRepositoryComponent and refuses to build if either is missing. The resulting component's
 * inject() makes a new SchoolExclusivePresenter from the repository returned by excute() and the
 * view supplied by the module, then stores it in the activity's mPresenter field.
 */
package com.valnevex.platform.ui.training.picture_book.school_exclusive;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerSchoolExclusiveComponent implements SchoolExclusiveComponent {
  private DataRepositoryComponent dataRepositoryComponent;

  private SchoolExclusiveModule schoolExclusiveModule;

  private DaggerSchoolExclusiveComponent(
      SchoolExclusiveModule schoolExclusiveModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.schoolExclusiveModule = schoolExclusiveModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A fresh presenter is built on every call; a null from excute() becomes a NullPointerException
   * carrying the given message instead of reaching the presenter constructor.
   */
  private SchoolExclusivePresenter getSchoolExclusivePresenter() {
    return new SchoolExclusivePresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        SchoolExclusiveModule_ProvideFactory.provide(schoolExclusiveModule));
  }

  @Override
  public void inject(SchoolExclusiveActivity activity) {
    injectSchoolExclusiveActivity(activity);
  }

  private SchoolExclusiveActivity injectSchoolExclusiveActivity(
      SchoolExclusiveActivity instance) {
    // The presenter is built first and then assigned, so the activity never sees a half-built
    // presenter; the same instance is returned for chaining.
    SchoolExclusiveActivity_MembersInjector.injectMPresenter(
        instance, getSchoolExclusivePresenter());
    return instance;
  }

  public static final class Builder {
    private SchoolExclusiveModule schoolExclusiveModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public Builder schoolExclusiveModule(SchoolExclusiveModule schoolExclusiveModule) {
      this.schoolExclusiveModule = Preconditions.checkNotNull(schoolExclusiveModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Both setters reject null at once, so build() only finds a missing dependency when its setter
     * was never called, and then throws IllegalStateException naming the absent class.
     */
    public SchoolExclusiveComponent build() {
      Preconditions.checkBuilderRequirement(schoolExclusiveModule, SchoolExclusiveModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerSchoolExclusiveComponent(schoolExclusiveModule, dataRepositoryComponent);
    }
  }
}
