/*
 * Assembles OnLineTeachActivity's dependencies by hand: the builder takes the screen's module and
 * the data repository component, build checks that both were given, and inject makes a presenter
 * from the repository and the module's view and puts it into the activity's presenter field.
 */
package com.valnevex.platform.ui.training.online_teaching;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerOnLineComponent implements OnLineComponent {
  private final OnLineModle onLineModle;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerOnLineComponent(OnLineModle onLineModleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.onLineModle = onLineModleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(OnLineTeachActivity activity) {
    injectOnLineTeachActivity(activity);
  }

  /**
   * Each call builds a new presenter, so every inject gives the activity its own instance.
   */
  private OnLinePresenter getOnLinePresenter() {
    return new OnLinePresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        OnLineModle_ProvideViewFactory.provideView(onLineModle));
  }

  private OnLineTeachActivity injectOnLineTeachActivity(OnLineTeachActivity instance) {
    // Writes the new presenter into the activity's presenter field.
    OnLineTeachActivity_MembersInjector.injectMPresenter(instance, getOnLinePresenter());
    return instance;
  }

  public static final class Builder {
    private OnLineModle onLineModle;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder onLineModle(OnLineModle onLineModle) {
      // A null module is rejected when it is passed in, not at build time.
      this.onLineModle = Preconditions.checkNotNull(onLineModle);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public OnLineComponent build() {
      // build fails if either setter was never called, so both are required.
      Preconditions.checkBuilderRequirement(onLineModle, OnLineModle.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerOnLineComponent(onLineModle, dataRepositoryComponent);
    }
  }
}
