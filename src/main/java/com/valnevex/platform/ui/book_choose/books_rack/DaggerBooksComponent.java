/*
 * Wires BooksActivity to a new BooksPresenter. The Builder collects a BooksModule and a
 * DataRepositoryComponent, and build() refuses to proceed unless both were set. inject() builds a
 * presenter from the repository that the data component returns and the view that the module
 * provides, then stores it in the activity. Each inject() call creates a fresh presenter.
 */
package com.valnevex.platform.ui.book_choose.books_rack;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerBooksComponent implements BooksComponent {
  private final BooksModule booksModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerBooksComponent(BooksModule booksModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    dataRepositoryComponent = dataRepositoryComponentParam;
    booksModule = booksModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  private BooksPresenter getBooksPresenter() {
    // Fails with the given message if dataRepositoryComponent.excute() returns null, instead of
    // passing null into the presenter.
    return new BooksPresenter(
        Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"),
        BooksModule_ProvideViewFactory.provideView(booksModule)
        );
  }

  @Override
  public void inject(BooksActivity activity) {
    injectBooksActivity(activity);
  }

  private BooksActivity injectBooksActivity(BooksActivity instance) {
    BooksActivity_MembersInjector.injectBooksPresenter(instance, getBooksPresenter());
    return instance;
  }

  public static final class Builder {
    private BooksModule booksModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder booksModule(BooksModule booksModule) {
      // Rejects null right away, so a missing part is reported here rather than later at build
      // time.
      this.booksModule = Preconditions.checkNotNull(booksModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public BooksComponent build() {
      // Throws if either builder method was never called, so a component is never built with a
      // missing part.
      Preconditions.checkBuilderRequirement(booksModule, BooksModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerBooksComponent(booksModule, dataRepositoryComponent);
    }
  }
}
