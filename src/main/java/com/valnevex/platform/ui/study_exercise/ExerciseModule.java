/*
 * Supplies the fragment-scoped exercise view given to its constructor, so the presenter can be
 * injected with it.
 */
package com.valnevex.platform.ui.study_exercise;

import com.valnevex.platform.utils.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ExerciseModule {
    private ExerciseContract.View mView;

    public ExerciseModule(ExerciseContract.View view) {
        mView = view;
    }

    @FragmentScope
    @Provides
    public ExerciseContract.View provideView(){
        return mView;
    }
}
