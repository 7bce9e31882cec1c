/*
 * Dagger component that injects ExamReadActivity, with the view taken from ExamReadModule and the
 * rest from DataRepositoryComponent.
 */
package com.valnevex.platform.ui.myclass_exam_read;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = ExamReadModule.class)
public interface ExamReadComponent {
    void inject(ExamReadActivity examReadActivity);
}
