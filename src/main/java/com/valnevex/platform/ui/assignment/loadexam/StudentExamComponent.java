/*
 * Dagger component that injects StudentExamActivity under FragmentScope, using StudentExamModule
 * plus the dependencies exposed by DataRepositoryComponent.
 */
package com.valnevex.platform.ui.assignment.loadexam;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = StudentExamModule.class)
public interface StudentExamComponent {
  void inject(StudentExamActivity studentExamActivity);
}
