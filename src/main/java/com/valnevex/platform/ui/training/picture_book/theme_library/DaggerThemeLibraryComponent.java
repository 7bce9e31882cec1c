/*
 * Wires ThemeLibraryActivity's presenter in Dagger's generated style. The Builder collects a
 * ThemeLibraryModule and a DataRepositoryComponent, and build checks that both are present. inject
 * then combines the repository from excute() with the view from the module's provide method into a
 * presenter, which it stores on the activity.
 */
package com.valnevex.platform.ui.training.picture_book.theme_library;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

/**
 * Component that injects ThemeLibraryActivity. It keeps the ThemeLibraryModule and
 * DataRepositoryComponent given to its builder.
 */
public final class DaggerThemeLibraryComponent implements ThemeLibraryComponent {
  private final ThemeLibraryModule themeLibraryModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  /**
   * Private, so instances come only from Builder.build, which has already checked both arguments.
   */
  private DaggerThemeLibraryComponent(ThemeLibraryModule themeLibraryModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.themeLibraryModule = themeLibraryModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new ThemeLibraryPresenter for each injection.
   */
  private ThemeLibraryPresenter getThemeLibraryPresenter() {
    // A null from excute() throws NullPointerException here with the given message instead of
    // reaching the presenter.
    return new ThemeLibraryPresenter(
        Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"),
        ThemeLibraryModule_ProvideFactory.provide(themeLibraryModule));
  }

  @Override
  public void inject(ThemeLibraryActivity activity) {
    injectThemeLibraryActivity(activity);
  }

  private ThemeLibraryActivity injectThemeLibraryActivity(ThemeLibraryActivity instance) {
    ThemeLibraryActivity_MembersInjector.injectMThemeLibraryPresenter(instance, getThemeLibraryPresenter());
    return instance;
  }

  public static final class Builder {
    private ThemeLibraryModule themeLibraryModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null at once with NullPointerException, so a missing dependency shows up
     * where it was passed.
     */
    public Builder themeLibraryModule(ThemeLibraryModule themeLibraryModule) {
      this.themeLibraryModule = Preconditions.checkNotNull(themeLibraryModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public ThemeLibraryComponent build() {
      // A setter that was never called leaves its field null, and build then throws
      // IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(themeLibraryModule, ThemeLibraryModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerThemeLibraryComponent(themeLibraryModule, dataRepositoryComponent);
    }
  }
}
