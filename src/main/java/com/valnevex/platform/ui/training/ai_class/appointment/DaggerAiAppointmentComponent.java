/*
 * Wires the appointment screen: the builder collects the module and the data repository component,
 * and inject gives AiAppointmentActivity a newly built presenter. The presenter gets its
 * repository from dataRepositoryComponent.excute() and its view from the module. Its constructor
 * then registers itself with that view.
 */
package com.valnevex.platform.ui.training.ai_class.appointment;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerAiAppointmentComponent implements AiAppointmentComponent {
  private final AiAppointmentModule aiAppointmentModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerAiAppointmentComponent(AiAppointmentModule aiAppointmentModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.aiAppointmentModule = aiAppointmentModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(AiAppointmentActivity aiAppointmentActivity) {
    injectAiAppointmentActivity(aiAppointmentActivity);
  }

  private AiAppointmentPresenter getAiAppointmentPresenter() {
    // A null result from excute() is rejected with an exception before the presenter is built.
    return new AiAppointmentPresenter(Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"), AiAppointmentModule_ProvideViewFactory.provideView(aiAppointmentModule));
  }

  private AiAppointmentActivity injectAiAppointmentActivity(
      AiAppointmentActivity instance) {
    // Each inject call builds a new presenter; the component caches none.
    AiAppointmentActivity_MembersInjector.injectMPresenter(instance, getAiAppointmentPresenter());
    return instance;
  }

  public static final class Builder {
    private AiAppointmentModule aiAppointmentModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder aiAppointmentModule(AiAppointmentModule aiAppointmentModule) {
      this.aiAppointmentModule = Preconditions.checkNotNull(aiAppointmentModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Both setters must have been called first; otherwise build throws an exception naming the
     * missing dependency.
     */
    public AiAppointmentComponent build() {
      Preconditions.checkBuilderRequirement(aiAppointmentModule, AiAppointmentModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerAiAppointmentComponent(aiAppointmentModule, dataRepositoryComponent);
    }
  }
}
