/*
 * Assembles an UpdateMessagePresenter from the module's view and the repository returned by the
 * data component's excute(), then hands it to an UpdateMessageActivity. The Builder must be given
 * both the module and the data component, or build() throws. The component keeps both objects and
 * creates a new presenter on every inject call.
 */
package com.valnevex.platform.ui.update_share_message;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

/**
 * Creates UpdateMessagePresenter from the module's view and the data repository, then puts it into
 * UpdateMessageActivity.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerUpdateMessageComponent implements UpdateMessageComponent {
  private final UpdateMessageModule updateMessageModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerUpdateMessageComponent(UpdateMessageModule updateMessageModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.updateMessageModule = updateMessageModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  // No presenter is cached; a null from excute() throws here with the message shown.
  private UpdateMessagePresenter getUpdateMessagePresenter() {
    return UpdateMessagePresenter_Factory.newInstance(UpdateMessageModule_ProvideViewFactory.provideView(updateMessageModule), Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(UpdateMessageActivity activity) {
    injectUpdateMessageActivity(activity);
  }

  private UpdateMessageActivity injectUpdateMessageActivity(UpdateMessageActivity instance) {
    // The presenter is set directly on the activity's field, so inject must run before the
    // activity uses it.
    UpdateMessageActivity_MembersInjector.injectMUpdateMessagePresenter(instance, getUpdateMessagePresenter());
    return instance;
  }

  public static final class Builder {
    private UpdateMessageModule updateMessageModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder updateMessageModule(UpdateMessageModule updateMessageModule) {
      // Null is refused at once, so a null argument fails when it is set and an unset one fails
      // when build() runs.
      this.updateMessageModule = Preconditions.checkNotNull(updateMessageModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public UpdateMessageComponent build() {
      // Each required part is checked in turn; the first missing one throws, naming its class.
      Preconditions.checkBuilderRequirement(updateMessageModule, UpdateMessageModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerUpdateMessageComponent(updateMessageModule, dataRepositoryComponent);
    }
  }
}
