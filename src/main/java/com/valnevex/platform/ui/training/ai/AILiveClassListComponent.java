/*
 * Dagger component that takes DataRepositoryComponent as a dependency, adds AILiveClassListModule,
 * and injects fields into AILiveClassListActivity.
 */
package com.valnevex.platform.ui.training.ai;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = {AILiveClassListModule.class})
public interface AILiveClassListComponent {
    void inject(AILiveClassListActivity activity);
}
