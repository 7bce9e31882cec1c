/*
 * Builds the study screen's injector from the repository component's bindings plus the view that
 * StudyModule supplies.
 */
package com.valnevex.platform.ui.study;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = {StudyModule.class})
public interface StudyComponent {
    void inject(StudyActivity studyActivity);
}
