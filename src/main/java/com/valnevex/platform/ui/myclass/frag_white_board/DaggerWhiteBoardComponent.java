/*
 * Dagger component that gives WhiteBoardDetailsActivity its presenter. The Builder needs both a
 * WhiteBoardModule and a DataRepositoryComponent before build. Each inject call constructs a
 * WhiteBoardPresenter from the repository returned by the component's excute method and the view
 * the module provides. It then writes that presenter into the activity's mPresenter field.
 */
package com.valnevex.platform.ui.myclass.frag_white_board;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerWhiteBoardComponent implements WhiteBoardComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final WhiteBoardModule whiteBoardModule;

  private DaggerWhiteBoardComponent(
      WhiteBoardModule whiteBoardModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.whiteBoardModule = whiteBoardModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  // No presenter is cached, so two inject calls produce two separate instances. A null from excute
  // fails here with the message shown instead of reaching the presenter.
  private WhiteBoardPresenter getWhiteBoardPresenter() {
    return new WhiteBoardPresenter(
        Preconditions.checkNotNull(dataRepositoryComponent.excute(),"Cannot return null from a non-@Nullable component method"),
        WhiteBoardModule_ProvideViewFactory.provideView(whiteBoardModule));
  }

  @Override
  public void inject(WhiteBoardDetailsActivity activity) {
    injectWhiteBoardDetailsActivity(activity);
  }

  private WhiteBoardDetailsActivity injectWhiteBoardDetailsActivity(
      WhiteBoardDetailsActivity instance) {
    WhiteBoardDetailsActivity_MembersInjector.injectMPresenter(instance, getWhiteBoardPresenter());
    return instance;
  }

  public static final class Builder {
    private WhiteBoardModule whiteBoardModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder whiteBoardModule(WhiteBoardModule whiteBoardModule) {
      // Setters reject null at once with NullPointerException, so a null dependency shows up where
      // it is passed in.
      this.whiteBoardModule = Preconditions.checkNotNull(whiteBoardModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public WhiteBoardComponent build() {
      // If either dependency was never set, build throws IllegalStateException naming the missing
      // class.
      Preconditions.checkBuilderRequirement(whiteBoardModule, WhiteBoardModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent,
          DataRepositoryComponent.class);
      return new DaggerWhiteBoardComponent(whiteBoardModule, dataRepositoryComponent);
    }
  }
}
