/*
 * Declares the launch component, which takes LaunchContract.View from LaunchPresenterModule and
 * the repository from DataRepositoryComponent in order to inject a LaunchActivity.
 */
package com.valnevex.platform.ui.launch;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(
        modules = LaunchPresenterModule.class,
        dependencies = DataRepositoryComponent.class
)
public interface LaunchPresenterComponent {
    void inject(LaunchActivity launchActivity);
}
