/*
 * Builds the PayPresenter for PayActivity from a PayModule and a DataRepositoryComponent. The
 * Builder collects both, rejecting null in each setter, and build refuses to continue if either is
 * missing. Each inject call creates a fresh presenter from the repository's excute() result and
 * the module's view, then stores it on the activity.
 */
package com.valnevex.platform.ui.book_choose.pay_to_currency;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerPayComponent implements PayComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final PayModule payModule;

  private DaggerPayComponent(PayModule payModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.payModule = payModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private PayPresenter getPayPresenter() {
    // checkNotNull throws NullPointerException with this message if excute() returns null.
    return new PayPresenter(Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"), PayModule_ProvideViewFactory.provideView(payModule));
  }

  @Override
  public void inject(PayActivity activity) {
    injectPayActivity(activity);
  }

  private PayActivity injectPayActivity(PayActivity instance) {
    // Nothing is cached: injecting again gives the activity a new presenter instance.
    PayActivity_MembersInjector.injectMPresenter(instance, getPayPresenter());
    return instance;
  }

  public static final class Builder {
    private PayModule payModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder payModule(PayModule payModule) {
      this.payModule = Preconditions.checkNotNull(payModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public PayComponent build() {
      // Throws IllegalStateException naming the missing type when a setter was never called.
      Preconditions.checkBuilderRequirement(payModule, PayModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerPayComponent(payModule, dataRepositoryComponent);
    }
  }
}
