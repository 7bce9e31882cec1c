/*
 * Declares the Dagger component that injects StudyAIActivity from DataRepositoryComponent and
 * StudyAIModule under FragmentScope.
 */
package com.valnevex.platform.ui.study_ai;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = StudyAIModule.class)
public interface StudyAIComponent {
    void inject(StudyAIActivity studyAIActivity);
}
