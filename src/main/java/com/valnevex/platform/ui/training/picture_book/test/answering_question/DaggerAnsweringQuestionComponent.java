/*
 * Wires AnsweringQuestionActivity to its presenter. A builder collects an AnsweringQuestionModule
 * and a DataRepositoryComponent. inject() then builds a presenter from the repository exposed by
 * that component and the view supplied by the module, and stores it in the activity. Nothing is
 * cached, so each injection creates a fresh presenter.
 */
package com.valnevex.platform.ui.training.picture_book.test.answering_question;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerAnsweringQuestionComponent implements AnsweringQuestionComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final AnsweringQuestionModule answeringQuestionModule;

  private DaggerAnsweringQuestionComponent(AnsweringQuestionModule answeringQuestionModule,
      DataRepositoryComponent dataRepositoryComponent) {
    this.dataRepositoryComponent = dataRepositoryComponent;
    this.answeringQuestionModule = answeringQuestionModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  private AnsweringQuestionPresenter getAnsweringQuestionPresenter() {
    // excute() must not return null. checkNotNull turns a null repository into an exception
    // carrying the message below, instead of producing a presenter that holds null.
    return new AnsweringQuestionPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        AnsweringQuestionModule_ProvideFactory.provide(answeringQuestionModule));
  }

  @Override
  public void inject(AnsweringQuestionActivity answeringQuestionActivity) {
    injectAnsweringQuestionActivity(answeringQuestionActivity);
  }

  private AnsweringQuestionActivity injectAnsweringQuestionActivity(
      AnsweringQuestionActivity instance) {
    // The activity's presenter field is set through its members injector rather than directly.
    AnsweringQuestionActivity_MembersInjector.injectMAnsweringQuestionPresenter(
        instance, getAnsweringQuestionPresenter());
    return instance;
  }

  public static final class Builder {
    private AnsweringQuestionModule answeringQuestionModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public Builder answeringQuestionModule(AnsweringQuestionModule answeringQuestionModule) {
      this.answeringQuestionModule = Preconditions.checkNotNull(answeringQuestionModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public AnsweringQuestionComponent build() {
      // Both setters must have been called before build(); if one is missing,
      // checkBuilderRequirement throws and names the absent class.
      Preconditions.checkBuilderRequirement(answeringQuestionModule, AnsweringQuestionModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerAnsweringQuestionComponent(answeringQuestionModule, dataRepositoryComponent);
    }
  }
}
