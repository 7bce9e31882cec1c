/*
 * Dagger component that injects a BookInfoFragment with a new BookInfoPresenter. The presenter is
 * built from the module's view and the DataRepository exposed by a parent DataRepositoryComponent.
 * Both must be supplied through the builder before build, which fails otherwise. Each inject call
 * creates a fresh presenter.
 */
package com.valnevex.platform.ui.book_choose.book_info;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerBookInfoComponent implements BookInfoComponent {
  private final BookInfoModule bookInfoModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerBookInfoComponent(
      BookInfoModule bookInfoModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {
    bookInfoModule = bookInfoModuleParam;
    dataRepositoryComponent = dataRepositoryComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BookInfoFragment fragment) {
    injectBookInfoFragment(fragment);
  }

  private BookInfoPresenter getBookInfoPresenter() {
    // The repository comes from the parent component's excute method and is checked for null. The
    // view is checked the same way through the module factory, so a null from either throws before
    // the presenter is made.
    return new BookInfoPresenter(BookInfoModule_ProvideViewFactory.provideView(bookInfoModule), Preconditions.checkNotNull(
        dataRepositoryComponent.excute(), 
        "Cannot return null from a non-@Nullable component method"));
  }

  private BookInfoFragment injectBookInfoFragment(BookInfoFragment instance) {
    BookInfoFragment_MembersInjector.injectBookInfoPresenter(instance, getBookInfoPresenter());
    return instance;
  }

  public static final class Builder {
    private BookInfoModule bookInfoModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder bookInfoModule(BookInfoModule bookInfoModule) {
      // Setters reject null at once. build then checks that both values were set and fails with
      // the missing class named.
      this.bookInfoModule = Preconditions.checkNotNull(bookInfoModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public BookInfoComponent build() {
      Preconditions.checkBuilderRequirement(bookInfoModule, BookInfoModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerBookInfoComponent(bookInfoModule, dataRepositoryComponent);
    }
  }
}
