/*
 * Declares the exam screen's injector, which takes the view from ExamModule and the repository
 * from DataRepositoryComponent.
 */
package com.valnevex.platform.ui.myclass_exam;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = ExamModule.class)
public interface ExamComponent {

    void inject(ExamActivity examActivity);

}
