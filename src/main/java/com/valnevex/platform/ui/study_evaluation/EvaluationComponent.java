/*
 * Declares the Dagger component that fills `EvaluationActivity`, from `EvaluationModule` bindings
 * and those exposed by `DataRepositoryComponent`.
 */
package com.valnevex.platform.ui.study_evaluation;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = EvaluationModule.class)
public interface EvaluationComponent {
    void inject(EvaluationActivity activity) ;

}
