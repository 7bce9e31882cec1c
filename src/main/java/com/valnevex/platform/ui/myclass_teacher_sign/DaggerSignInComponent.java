/*
 * Puts together a SignInPresenter for SignInActivity. The presenter takes the view from
 * SignInModule and the object that dataRepositoryComponent.excute() returns, and is stored in the
 * activity's mPresenter by the members injector. Both parts must be given to the Builder before
 * build(). Nothing is cached, so each inject call makes a fresh presenter.
 */
package com.valnevex.platform.ui.myclass_teacher_sign;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerSignInComponent implements SignInComponent {
  private final DataRepositoryComponent dataRepositoryComponent;

  private final SignInModule signInModule;

  private DaggerSignInComponent(SignInModule signInModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {
    this.signInModule = signInModuleParam;
    this.dataRepositoryComponent = dataRepositoryComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called once per inject; checkNotNull throws a NullPointerException with the quoted message if
   * excute() returns null.
   */
  private SignInPresenter getSignInPresenter() {
    return new SignInPresenter(
        SignInModule_ProvideViewFactory.provideView(signInModule), Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(SignInActivity signInActivity) {
    injectSignInActivity(signInActivity);
  }

  /**
   * Sets the activity's mPresenter and hands back the same instance.
   */
  private SignInActivity injectSignInActivity(SignInActivity instance) {
    SignInActivity_MembersInjector.injectMPresenter(instance, getSignInPresenter());
    return instance;
  }

  public static final class Builder {
    private SignInModule signInModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public Builder signInModule(SignInModule signInModuleParam) {
      // A null module is rejected here, at set time, rather than at build().
      this.signInModule = Preconditions.checkNotNull(signInModuleParam);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponentParam) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponentParam);
      return this;
    }

    public SignInComponent build() {
      // Throws IllegalStateException naming the class if either required part was never set.
      Preconditions.checkBuilderRequirement(signInModule, SignInModule.class);
      Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
      return new DaggerSignInComponent(signInModule, dataRepositoryComponent);
    }
  }
}
