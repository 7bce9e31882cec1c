/*
 * Builds the objects that give PlayBackActivity its presenter. The Builder collects a
 * PlayBackModule and a DataRepositoryComponent, and build() rejects either one left unset.
 * inject() then makes a new PlayBackPresenter from the repository the component returns and the
 * view the module holds, and stores it in the activity's mPresenter field. Nothing is cached, so
 * each inject call builds a fresh presenter.
 */
package com.valnevex.platform.ui.training.ai_class.playback;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerPlayBackComponent implements PlayBackComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final PlayBackModule playBackModule;

  private DaggerPlayBackComponent(PlayBackModule playBackModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.playBackModule = playBackModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Throws NullPointerException if excute() returns null; the view passes through the factory's
   * own null check.
   */
  private PlayBackPresenter getPlayBackPresenter() {
    return new PlayBackPresenter(Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"), PlayBackModule_ProvidePlayBackViewFactory.providePlayBackView(playBackModule));
  }

  @Override
  public void inject(PlayBackActivity activity) {
    injectPlayBackActivity(activity);
  }

  private PlayBackActivity injectPlayBackActivity(PlayBackActivity instance) {
    PlayBackActivity_MembersInjector.injectMPresenter(instance, getPlayBackPresenter());
    return instance;
  }

  public static final class Builder {
    private PlayBackModule playBackModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder playBackModule(PlayBackModule playBackModule) {
      this.playBackModule = Preconditions.checkNotNull(playBackModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public PlayBackComponent build() {
      // Requirements are checked here rather than in the setters, so calling build() before both
      // setters throws IllegalStateException.
      Preconditions.checkBuilderRequirement(playBackModule, PlayBackModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerPlayBackComponent(playBackModule, dataRepositoryComponent);
    }
  }
}
