/*
 * Declares the injector that fills ExerciseActivity from ExerciseModule and
 * DataRepositoryComponent, under FragmentScope.
 */
package com.valnevex.platform.ui.study_exercise;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = ExerciseModule.class, dependencies = DataRepositoryComponent.class)
public interface ExerciseComponent {
    void inject(ExerciseActivity activity);
}
