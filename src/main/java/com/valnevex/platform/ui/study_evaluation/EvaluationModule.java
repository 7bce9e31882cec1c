/*
 * Dagger module that keeps the view passed to its constructor and supplies it wherever
 * EvaluationContract.View is injected.
 */
package com.valnevex.platform.ui.study_evaluation;

import dagger.Module;
import dagger.Provides;

@Module
public class EvaluationModule {
    EvaluationContract.View mView;
    public EvaluationModule(EvaluationContract.View view) {
        mView = view;
    }

    @Provides EvaluationContract.View provideView() {
        return mView;
    }
}
