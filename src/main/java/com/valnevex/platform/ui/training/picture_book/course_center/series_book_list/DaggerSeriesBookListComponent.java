/*
 * Builds the injector for SeriesBookListActivity from a SeriesBookListModule and a
 * DataRepositoryComponent. The Builder collects both and build checks that each was supplied.
 * inject then creates a SeriesBookListPresenter from the repository component's excute() result
 * and the module's view, and writes it into the activity's mPresenter field.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.series_book_list;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerSeriesBookListComponent implements SeriesBookListComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final SeriesBookListModule seriesBookListModule;

  private DaggerSeriesBookListComponent(
      SeriesBookListModule seriesBookListModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.seriesBookListModule = seriesBookListModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is constructed on every call and nothing is cached, so injecting twice yields
   * two presenters. A null from excute() raises a NullPointerException with the given message.
   */
  private SeriesBookListPresenter getSeriesBookListPresenter() {
    return new SeriesBookListPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        SeriesBookListModule_ProvideFactory.provide(seriesBookListModule));
  }

  @Override
  public void inject(SeriesBookListActivity seriesBookListActivity) {
    injectSeriesBookListActivity(seriesBookListActivity);
  }

  private SeriesBookListActivity injectSeriesBookListActivity(
      SeriesBookListActivity instance) {
    SeriesBookListActivity_MembersInjector.injectMPresenter(instance, getSeriesBookListPresenter());
    return instance;
  }

  public static final class Builder {
    private SeriesBookListModule seriesBookListModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public Builder seriesBookListModule(SeriesBookListModule seriesBookListModule) {
      this.seriesBookListModule = Preconditions.checkNotNull(seriesBookListModule);
      return this;
    }

    public Builder dataRepositoryComponent(
        DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Either missing dependency makes build throw IllegalStateException naming the missing class,
     * so both setters must be called first. The setters themselves reject null immediately.
     */
    public SeriesBookListComponent build() {
      Preconditions.checkBuilderRequirement(seriesBookListModule, SeriesBookListModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerSeriesBookListComponent(seriesBookListModule, dataRepositoryComponent);
    }
  }
}
