/*
 * Declares the listening screen's Dagger component, which injects ListenActivity using
 * DataRepositoryComponent and ListenModule.
 */
package com.valnevex.platform.ui.study_listen;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(
    dependencies = DataRepositoryComponent.class,
    modules = ListenModule.class)
public interface ListenComponent {
    void inject(ListenActivity activity);
}
