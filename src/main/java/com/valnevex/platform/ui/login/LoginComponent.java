/*
 * Declares the Dagger component that combines LoginModule with DataRepositoryComponent's exposed
 * bindings to inject LoginActivity.
 */
package com.valnevex.platform.ui.login;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = LoginModule.class, dependencies = DataRepositoryComponent.class)
public interface LoginComponent {
    void inject(LoginActivity activity);
}
