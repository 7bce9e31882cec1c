/*
 * Declares the injector for TrainingActivity. It takes bindings from TrainingModule and from the
 * DataRepositoryComponent it depends on, under FragmentScope.
 */
package com.valnevex.platform.ui.training;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = TrainingModule.class, dependencies = DataRepositoryComponent.class)
public interface TrainingComponent {
    void inject(TrainingActivity trainingActivity);
}
