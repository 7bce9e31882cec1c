/*
 * Dagger component interface, scoped with FragmentScope, that supplies ShankaActivity's
 * dependencies from ShankaPresenterModule and the DataRepositoryComponent.
 */
package com.valnevex.platform.ui.shanka;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = ShankaPresenterModule.class)
public interface ShankaComponent {
    void inject(ShankaActivity shankaActivity);
}
