/*
 * Dagger component for the covering screen: it takes repository bindings from
 * DataRepositoryComponent and the view from CoveringModule, and injects CoverActivity in fragment
 * scope.
 */
package com.valnevex.platform.ui.training.cover_version.covering;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.ui.training.cover_version.CoverActivity;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = CoveringModule.class)
public interface CoveringComponent {
    void inject(CoverActivity activity);
}
