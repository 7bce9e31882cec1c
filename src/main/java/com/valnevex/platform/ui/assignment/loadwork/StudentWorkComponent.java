/*
 * Declares the injector for StudentWorkActivity, building from StudentWorkModule and the data
 * repository component under FragmentScope.
 */
package com.valnevex.platform.ui.assignment.loadwork;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = StudentWorkModule.class)
public interface StudentWorkComponent {

    void inject(StudentWorkActivity studentWorkActivity);
}
