/*
 * Dagger component that supplies CoverActivity with a CoveringPresenter. The Builder must receive
 * both a CoveringModule and a DataRepositoryComponent before build(). inject then creates a
 * presenter from the module's view and the result of the repository component's excute(), and
 * passes it to CoverActivity_MembersInjector.
 */
package com.valnevex.platform.ui.training.cover_version.covering;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.ui.training.cover_version.CoverActivity;
import com.valnevex.platform.ui.training.cover_version.CoverActivity_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class DaggerCoveringComponent implements CoveringComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final CoveringModule coveringModule;

  private DaggerCoveringComponent(
      CoveringModule coveringModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {
    this.coveringModule = coveringModuleParam;
    this.dataRepositoryComponent = dataRepositoryComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(CoverActivity coverActivity) {
    injectCoverActivity(coverActivity);
  }

  private CoveringPresenter getCoveringPresenter() {
    // A new presenter is built on each inject. A null from excute() throws with the given message
    // instead of reaching the constructor.
    return new CoveringPresenter(CoveringModule_ProvideViewFactory.provideView(coveringModule), Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"));
  }

  private CoverActivity injectCoverActivity(CoverActivity instance) {
    CoverActivity_MembersInjector.injectCoveringPresenter(instance, getCoveringPresenter());
    return instance;
  }

  public static final class Builder {
    private CoveringModule coveringModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder coveringModule(CoveringModule coveringModule) {
      this.coveringModule = Preconditions.checkNotNull(coveringModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Throws if either setter was skipped; each setter already rejects null, so both fields are
     * set once this returns.
     */
    public CoveringComponent build() {
      Preconditions.checkBuilderRequirement(coveringModule, CoveringModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerCoveringComponent(coveringModule, dataRepositoryComponent);
    }
  }
}
