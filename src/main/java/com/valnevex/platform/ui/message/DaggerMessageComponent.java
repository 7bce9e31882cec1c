/*
 * Wires MessageActivity's dependencies. A Builder collects a MessageModule and a
 * DataRepositoryComponent, build() hands both to the component, and inject() assigns a
 * MessagePresenter to the activity. The presenter gets its repository from the dependency
 * component's excute() and its view from the module. Nothing is cached, so every inject call
 * constructs a new presenter.
 */
package com.valnevex.platform.ui.message;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerMessageComponent implements MessageComponent {
  private final MessageModule messageModule;
  private final DataRepositoryComponent dataRepositoryComponent;
  private DaggerMessageComponent(MessageModule messageModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.messageModule = messageModuleParam;

    
  }

  public static Builder builder() {
    return new Builder();
  }


  private MessagePresenter getMessagePresenter() {
    // checkNotNull throws NullPointerException with this message if excute() returns null, so a
    // presenter is never built without a repository.
    return new MessagePresenter(Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"),MessageModule_ProvideViewFactory.provideView(messageModule));
  }

  @Override
  public void inject(MessageActivity activity) {
    injectMessageActivity(activity);
  }

  private MessageActivity injectMessageActivity(MessageActivity instance) {
    MessageActivity_MembersInjector.injectMessagePresenter(instance, getMessagePresenter());
    return instance;
  }

  public static final class Builder {
    private MessageModule messageModule;
    private DataRepositoryComponent dataRepositoryComponent;
    private Builder() {
    }

    public Builder messageModule(MessageModule messageModule) {
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Both setters must have run first: checkBuilderRequirement throws IllegalStateException
     * naming the missing class, and the setters themselves reject null arguments.
     */
    public MessageComponent build() {
      Preconditions.checkBuilderRequirement(messageModule, MessageModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerMessageComponent(messageModule, dataRepositoryComponent);
    }
  }
}
