/*
 * Declares the graph that injects BiGTVActivity under FragmentScope, combining BiGTVModule's view
 * with what DataRepositoryComponent exposes.
 */
package com.valnevex.platform.ui.training.big_tv;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(
        dependencies = DataRepositoryComponent.class ,
        modules = BiGTVModule.class
)
public interface BiGTVComponent {
    void inject(BiGTVActivity biGTVActivity);
}
