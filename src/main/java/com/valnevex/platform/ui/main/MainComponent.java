/*
 * Dagger component declaration; the generated DaggerMainComponent injects MainActivity using
 * MainModule plus the DataRepositoryComponent dependency.
 */
package com.valnevex.platform.ui.main;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = MainModule.class)
public interface MainComponent {
    void inject(MainActivity mainActivity);
}
