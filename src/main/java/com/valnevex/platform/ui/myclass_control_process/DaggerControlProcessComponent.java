/*
 * Component that injects ControlStudyActivity from a ControlProcessModule and a
 * DataRepositoryComponent. The Builder must receive both before build. inject then constructs a
 * ControlStudyPresenter from the module's view and the repository returned by excute, and writes
 * it into the activity through the members injector.
 */
package com.valnevex.platform.ui.myclass_control_process;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerControlProcessComponent implements ControlProcessComponent {
  private final ControlProcessModule controlProcessModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerControlProcessComponent(
      ControlProcessModule controlProcessModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.controlProcessModule = controlProcessModuleParam;
    this.dataRepositoryComponent = dataRepositoryComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is cached, so each inject call builds a fresh presenter. A null view or a null
   * repository from excute fails here with a NullPointerException.
   */
  private ControlStudyPresenter getControlStudyPresenter() {
    return new ControlStudyPresenter(
        ControlProcessModule_ProvideViewFactory.provideView(controlProcessModule),
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ControlStudyActivity controlStudyActivity) {
    injectControlStudyActivity(controlStudyActivity);
  }

  private ControlStudyActivity injectControlStudyActivity(
      ControlStudyActivity instance) {
    ControlStudyActivity_MembersInjector.injectMPresenter(instance, getControlStudyPresenter());
    return instance;
  }

  public static final class Builder {
    private ControlProcessModule controlProcessModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder controlProcessModule(ControlProcessModule controlProcessModule) {
      // A null argument fails immediately here rather than later in build.
      this.controlProcessModule = Preconditions.checkNotNull(controlProcessModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public ControlProcessComponent build() {
      // build throws an IllegalStateException naming whichever dependency was never set.
      Preconditions.checkBuilderRequirement(controlProcessModule, ControlProcessModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerControlProcessComponent(controlProcessModule, dataRepositoryComponent);
    }
  }
}
