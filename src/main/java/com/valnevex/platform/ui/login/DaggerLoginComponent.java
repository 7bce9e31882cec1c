/*
 * Builds the login screen's dependency graph. The Builder collects a LoginModule and a
 * DataRepositoryComponent, and build() throws if either was never set. inject() then sets a
 * LoginActivity's presenter field. The presenter is built from the repository component's excute()
 * result and the view that the module provides.
 */
package com.valnevex.platform.ui.login;

import com.valnevex.platform.data.DataRepositoryComponent;

import dagger.internal.Preconditions;

public final class DaggerLoginComponent implements LoginComponent {
    private final DataRepositoryComponent dataRepositoryComponent;

    private final LoginModule loginModule;

    private DaggerLoginComponent(LoginModule loginModuleParam, DataRepositoryComponent dataRepositoryComponentParam) {
        this.dataRepositoryComponent = dataRepositoryComponentParam;
        this.loginModule = loginModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call builds a new presenter and caches nothing. If excute() returns null, a
     * NullPointerException with this message is thrown before the presenter is constructed.
     */
    private LoginPresenter getLoginPresenter() {
        return new LoginPresenter(
                Preconditions.checkNotNull(dataRepositoryComponent.excute(), "Cannot return null from a non-@Nullable component method"),
                LoginModule_ProvideViewFactory.provideView(loginModule));
    }

    @Override
    public void inject(LoginActivity activity) {
        injectLoginActivity(activity);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
        // LoginActivity_MembersInjector writes the presenter into the activity's @Inject field, so
        // the activity can use it only after inject() returns.
        LoginActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
        return instance;
    }

    public static final class Builder {
        private LoginModule loginModule;

        private DataRepositoryComponent dataRepositoryComponent;

        private Builder() {
        }

        public Builder loginModule(LoginModule loginModuleParam) {
            // A null argument is rejected here, so a value that reaches build() came from an
            // explicit non-null call.
            this.loginModule = Preconditions.checkNotNull(loginModuleParam);
            return this;
        }

        public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponentParam) {
            this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponentParam);
            return this;
        }

        public LoginComponent build() {
            // Dagger's checkBuilderRequirement throws IllegalStateException when a setter was
            // skipped. Both setters must be called before build().
            Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
            Preconditions.checkBuilderRequirement(dataRepositoryComponent, DataRepositoryComponent.class);
            return new DaggerLoginComponent(loginModule, dataRepositoryComponent);
        }
    }
}
