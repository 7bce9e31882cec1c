/*
 * Implements the Dagger component that fills ShankaActivity's presenter field. The Builder must
 * receive both a ShankaPresenterModule and a DataRepositoryComponent before build. inject then
 * creates a new ShankaPresenter from the repository's excute() result and the view supplied by the
 * module. It runs the presenter's setupListener member injection and assigns the presenter to the
 * activity.
 */
package com.valnevex.platform.ui.shanka;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerShankaComponent implements ShankaComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final ShankaPresenterModule shankaPresenterModule;

  private DaggerShankaComponent(ShankaPresenterModule shankaPresenterModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.shankaPresenterModule = shankaPresenterModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ShankaActivity shankaActivity) {
    injectShankaActivity(shankaActivity);
  }

  private ShankaPresenter getShankaPresenter() {
    // Every call creates a new presenter. A null from excute() fails with a NullPointerException
    // that carries the message shown.
    return injectShankaPresenter(ShankaPresenter_Factory.newInstance(Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"), ShankaPresenterModule_ProvideShankaContractViewFactory.provideShankaContractView(shankaPresenterModule)));
  }

  private ShankaActivity injectShankaActivity(ShankaActivity instance) {
    ShankaActivity_MembersInjector.injectMShankaPresenter(instance, getShankaPresenter());
    return instance;
  }

  private ShankaPresenter injectShankaPresenter(ShankaPresenter instance) {
    // This method injection runs only after the presenter's constructor has finished.
    ShankaPresenter_MembersInjector.injectSetupListener(instance);

    return instance;
  }

  public static final class Builder {
    private ShankaPresenterModule shankaPresenterModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder shankaPresenterModule(ShankaPresenterModule shankaPresenterModule) {
      this.shankaPresenterModule = Preconditions.checkNotNull(shankaPresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public ShankaComponent build() {
      // build throws IllegalStateException if either setter was skipped, and the setters
      // themselves reject null arguments.
      Preconditions.checkBuilderRequirement(shankaPresenterModule, ShankaPresenterModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerShankaComponent(shankaPresenterModule, dataRepositoryComponent);
    }
  }
}
