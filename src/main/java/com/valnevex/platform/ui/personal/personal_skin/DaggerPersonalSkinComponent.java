/*
 * Injects a new PersonalSkinPresenter into PersonalSkinFragment. The Builder must receive a
 * PersonalSkinModule and a DataRepositoryComponent before build(). inject() builds the presenter
 * from the repository returned by excute() and the value PersonalSkinModule_ProvideFactory
 * provides, then stores it in the fragment's mPresenter field.
 */
package com.valnevex.platform.ui.personal.personal_skin;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerPersonalSkinComponent implements PersonalSkinComponent {
  private final PersonalSkinModule personalSkinModule;

  private final DataRepositoryComponent dataRepositoryComponent;

  private DaggerPersonalSkinComponent(
      PersonalSkinModule personalSkinModuleParam,
      DataRepositoryComponent dataRepositoryComponentParam) {
    this.dataRepositoryComponent = dataRepositoryComponentParam;
    this.personalSkinModule = personalSkinModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is built for every injection; if excute() returns null, checkNotNull throws a
   * NullPointerException carrying the given message.
   */
  private PersonalSkinPresenter getPersonalSkinPresenter() {
    return new PersonalSkinPresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.excute(),
            "Cannot return null from a non-@Nullable component method"),
        PersonalSkinModule_ProvideFactory.provide(personalSkinModule));
  }

  @Override
  public void inject(PersonalSkinFragment personalSkinFragment) {
    injectPersonalSkinFragment(personalSkinFragment);
  }

  private PersonalSkinFragment injectPersonalSkinFragment(
      PersonalSkinFragment instance) {
    // The fragment's field is set directly, so the presenter is available as soon as inject()
    // returns.
    PersonalSkinFragment_MembersInjector.injectMPresenter(
        instance, getPersonalSkinPresenter());
    return instance;
  }

  public static final class Builder {
    private PersonalSkinModule personalSkinModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder personalSkinModule(PersonalSkinModule personalSkinModule) {
      // Null arguments are rejected at once, so the builder never holds a null module or
      // component.
      this.personalSkinModule = Preconditions.checkNotNull(personalSkinModule);
      return this;
    }

    public Builder dataRepositoryComponent(
        DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    public PersonalSkinComponent build() {
      // build() throws IllegalStateException if either dependency was never set, so a component
      // always has both.
      Preconditions.checkBuilderRequirement(personalSkinModule, PersonalSkinModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerPersonalSkinComponent(personalSkinModule, dataRepositoryComponent);
    }
  }
}
