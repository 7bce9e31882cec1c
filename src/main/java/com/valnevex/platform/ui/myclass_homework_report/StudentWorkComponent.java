/*
 * Dagger component that injects StudentWorkActivity, drawing its bindings from
 * DataRepositoryComponent and StudentWorkModule within FragmentScope.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = StudentWorkModule.class)
public interface StudentWorkComponent {

    void inject(StudentWorkActivity studentWorkActivity);
}
