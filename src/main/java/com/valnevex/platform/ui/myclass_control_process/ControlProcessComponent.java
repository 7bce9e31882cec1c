/*
 * Dagger component that fills ControlStudyActivity's presenter, building it from a view module and
 * the shared data repository component.
 */
package com.valnevex.platform.ui.myclass_control_process;

import com.valnevex.platform.data.DataRepositoryComponent;
import com.valnevex.platform.utils.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = DataRepositoryComponent.class, modules = ControlProcessModule.class)
public interface ControlProcessComponent {
    void inject(ControlStudyActivity controlStudyActivity);
}
