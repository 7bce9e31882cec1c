/*
 * Wires SearchActivity to a SearchPresenter. A builder collects a SearchModule and a
 * DataRepositoryComponent. inject then builds a new presenter from the repository supplied by the
 * second and the view supplied by the first, and stores it in the activity's field.
 */
package com.valnevex.platform.ui.training.picture_book.search;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerSearchComponent implements SearchComponent {
  private final SearchModule searchModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerSearchComponent(
      SearchModule searchModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.searchModule = searchModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private SearchPresenter getSearchPresenter() {
    // A null repository from excute stops injection with a NullPointerException carrying this
    // message. A new presenter is made on every inject call.
    return new SearchPresenter(
        Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"),
        SearchModule_ProvideFactory.provide(searchModule));
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    injectSearchActivity(searchActivity);
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    SearchActivity_MembersInjector.injectMSearchPresenter(instance, getSearchPresenter());
    return instance;
  }

  public static final class Builder {
    private SearchModule searchModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder searchModule(SearchModule searchModule) {
      // Passing null throws NullPointerException right away, not later at build time.
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public SearchComponent build() {
      // Both setters must be called before build; a missing one throws IllegalStateException
      // naming the required type.
      Preconditions.checkBuilderRequirement(searchModule, SearchModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerSearchComponent(searchModule, dataRepositoryComponent);
    }
  }
}
